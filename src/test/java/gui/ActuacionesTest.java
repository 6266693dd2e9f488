/*
 * Exercises the performance items of the Jugador menu and the Actuaciones tab. Each test starts
 * from a squad holding only a player named Ana, with zero, one or two performances. The test picks
 * the menu item, fills the dialog titled with Ana's name and confirms with Aceptar. It then checks
 * both Ana's list of performances and the best performance kept per position index. The program is
 * started once in Spanish, so every menu text and dialog title searched for is a Spanish label.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import model.Jugador;

/** Añadir, editar y eliminar una actuación y la pestaña Actuaciones: el jugador del desplegable de la pestaña Actuaciones. */
public class ActuacionesTest {

	/**
	 * Runs once for the whole class, so all tests share one started program and each test sets up
	 * its own squad.
	 */
	@BeforeClass
	public static void arrancar() throws Exception {
		Ui.arrancarYEsperar("Español", null);
	}

	/**
	 * Takes all performances as one concatenated string, so several fixtures can be joined with +;
	 * an empty string gives Ana no performances.
	 */
	private static void cargarAna(String actuaciones) throws Exception {
		Ui.cargar(Ui.plantilla(Ui.jugador("Ana", actuaciones), ""));
	}

	@Test
	public void laPestañaMuestraLasActuacionesDelJugadorElegido() throws Exception {
		// The third argument is the position index: 5 reads back as Delantero elsewhere in this
		// class, and 4 as Extremo in the second row here.
		cargarAna(Ui.actuacion("01-03-2026", 3.5, 5) + Ui.actuacion("08-03-2026", 2, 4));
		assertEquals(2, (int) Ui.edt(() -> TablaActuaciones.getInstancia().getRowCount()));
		// The table shows dates in year-month-day form while the fixtures use day-month-year, and
		// rows keep the order in which performances were loaded.
		assertEquals("2026-03-08", Ui.edt(() -> TablaActuaciones.getInstancia().getValueAt(1, 0)));
		assertEquals("Extremo", Ui.edt(() -> String.valueOf(TablaActuaciones.getInstancia().getValueAt(1, 1))));
	}

	@Test
	public void añadirActuacion() throws Exception {
		cargarAna("");
		Ui.menu("Jugador", "Añadir actuación");
		Window dialogo = Ui.ventana("Añadir actuación para Ana");
		Ui.rellenar(dialogo, "15-03-2026", "4.5");
		Ui.elegir(dialogo, 0, "Mediocentro");
		Ui.pulsar(Ui.edt(() -> Ui.boton(dialogo, "Aceptar")));
		Ui.esperar(() -> Ui.enPlantilla("Ana").getActuaciones().size() == 1);
		// Choosing Mediocentro in the first combo makes the new 4.5 the best performance at
		// position index 3.
		assertEquals(4.5, Ui.enPlantilla("Ana").getMejorActuacion(3).getCalificacion(), 0);
		assertEquals(1, (int) Ui.edt(() -> TablaActuaciones.getInstancia().getRowCount()));
	}

	@Test
	public void unaCalificacionQueNoEsNumeroMuestraElErrorYNoAñadeNada() throws Exception {
		cargarAna("");
		Ui.menu("Jugador", "Añadir actuación");
		Window dialogo = Ui.ventana("Añadir actuación para Ana");
		// A rating written in words is not a number, so the add fails.
		Ui.rellenar(dialogo, "15-03-2026", "tres");
		Ui.pulsar(Ui.edt(() -> Ui.boton(dialogo, "Aceptar")));
		Ui.responder("Error al añadir la actuación", "OK");
		// After the error the list is still empty, so a failed add stores nothing.
		assertEquals(0, Ui.enPlantilla("Ana").getActuaciones().size());
	}

	@Test
	public void editarActuacion() throws Exception {
		cargarAna(Ui.actuacion("01-03-2026", 3.5, 5));
		Ui.menu("Jugador", "Editar actuación");
		Window dialogo = Ui.ventana("Editar actuación de Ana");
		// Al abrirse, los campos muestran la única actuación.
		assertEquals("01-03-2026 3.5 Delantero", Ui.edt(() -> Ui.buscar(dialogo, JTextField.class).get(0).getText() + " "
				+ Ui.buscar(dialogo, JTextField.class).get(1).getText() + " " + Ui.buscar(dialogo, JComboBox.class).get(1).getSelectedItem()));
		// Only the rating gets a new value here; the date stays as loaded, as the toString check
		// below confirms.
		Ui.rellenar(dialogo, null, "1.5");
		// When editing, the position combo is at index 1, while the add dialog above used index 0.
		Ui.elegir(dialogo, 1, "Portero");
		Ui.pulsar(Ui.edt(() -> Ui.boton(dialogo, "Aceptar")));
		Ui.esperar(() -> Ui.enPlantilla("Ana").getActuaciones().get(0).getCalificacion() == 1.5);
		// The edit changes the stored performance in place: same date, rating 1.5, position
		// Portero and the same trailing tag.
		assertEquals("(01-03-2026) 1.5* - Portero [Normal]", Ui.enPlantilla("Ana").getActuaciones().get(0).toString());
		// Las mejores siguen a la actuación editada: ya no es de Delantero, ahora es de Portero.
		assertNull(Ui.enPlantilla("Ana").getMejorActuacion(5));
		assertEquals(1.5, Ui.enPlantilla("Ana").getMejorActuacion(0).getCalificacion(), 0);
	}

	@Test
	public void eliminarActuacionDevuelveLaMejorALaSiguiente() throws Exception {
		// Both performances are at position index 5, with 3.5 as the better one.
		cargarAna(Ui.actuacion("01-03-2026", 3.5, 5) + Ui.actuacion("08-03-2026", 2, 5));
		Ui.menu("Jugador", "Eliminar actuación");
		Window dialogo = Ui.ventana("Eliminar actuación de Ana");
		// No choice is made, so the dialog's default entry is removed; since 2.0 is left as best,
		// that default is the first performance, the 3.5 one.
		Ui.pulsar(Ui.edt(() -> Ui.boton(dialogo, "Aceptar")));
		Ui.esperar(() -> Ui.enPlantilla("Ana").getActuaciones().size() == 1);
		// The best at index 5 is recomputed from what remains rather than left empty.
		assertEquals(2.0, Ui.enPlantilla("Ana").getMejorActuacion(5).getCalificacion(), 0);
	}

	@Test
	public void eliminarUnaActuacionEnNinguna() throws Exception {
		cargarAna(Ui.actuacion("01-03-2026", 3.5, 5) + Ui.actuacion("08-03-2026", 1, 6));
		Ui.menu("Jugador", "Eliminar actuación");
		Window dialogo = Ui.ventana("Eliminar actuación de Ana");
		// The combo item is picked by the performance's own toString, so the dialog lists
		// performances with the same text as the model; here the second one, rated 1, is removed.
		Ui.elegir(dialogo, 0, Ui.enPlantilla("Ana").getActuaciones().get(1).toString());
		Ui.pulsar(Ui.edt(() -> Ui.boton(dialogo, "Aceptar")));
		Ui.esperar(() -> Ui.enPlantilla("Ana").getActuaciones().size() == 1);
		assertEquals(3.5, Ui.enPlantilla("Ana").getActuaciones().get(0).getCalificacion(), 0);
	}
}
