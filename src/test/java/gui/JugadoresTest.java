/*
 * Covers the remaining Jugador and ExJugador menu items and the Habilidades, Club and ExJugadores
 * tabs. Most tests reload a squad of one player, Ana, and one former player, Iker. Dialog tests
 * pick combos by index and text, fill fields, confirm and then read the model. The removal tests
 * first move a table column and select row 0, so the selected person must be found by name
 * whatever the column order. The last test puts level and potential elements into the fixture and
 * reads icon descriptions, formatted cells and the former-players pane text.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JTextPane;

import org.junit.BeforeClass;
import org.junit.Test;

import model.Jugador;
import model.Plantilla;

/** Los menús Jugador y ExJugador y las pestañas Habilidades, Club y ExJugadores. */
public class JugadoresTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Ui.arrancarYEsperar("Español", null);
	}

	private static void cargar() throws Exception {
		Ui.cargar(Ui.plantilla(Ui.jugador("Ana", ""), Ui.exjugador("Iker")));
	}

	@Test
	public void añadirEspecialidad() throws Exception {
		cargar();
		Ui.menu("Jugador", "Añadir especialidad");
		Window dialogo = Ui.ventana("Añadir especialidad");
		// Combo 1 holds the specialties, and Técnico is stored as 3.
		Ui.elegir(dialogo, 1, "Técnico");
		Ui.responder("Añadir especialidad", "Aceptar");
		assertEquals(3, Ui.enPlantilla("Ana").getEspecialidad());
	}

	@Test
	public void llegadaAlClub() throws Exception {
		cargar();
		Ui.menu("Jugador", "Llegada al club");
		Window dialogo = Ui.ventana("Llegada al club");
		// Date, years and days are filled in that order, and the date reads back in the same
		// day-month-year text.
		Ui.rellenar(dialogo, "02-02-2026", "15", "100");
		Ui.responder("Llegada al club", "Aceptar");
		assertEquals("02-02-2026", Ui.enPlantilla("Ana").getLlegada().toString());
		assertEquals(15, Ui.enPlantilla("Ana").getAñosLlegada());
		assertEquals(100, Ui.enPlantilla("Ana").getDiasLlegada());
	}

	@Test
	public void unosAñosQueNoSonNumeroMuestranElError() throws Exception {
		cargar();
		Ui.menu("Jugador", "Llegada al club");
		Window dialogo = Ui.ventana("Llegada al club");
		Ui.rellenar(dialogo, "02-02-2026", "quince", "100");
		Ui.pulsar(Ui.edt(() -> Ui.boton(dialogo, "Aceptar")));
		Ui.responder("Revise la fecha, los años y los días", "OK");
		// A non-numeric year shows the error and leaves the fixture's 16 years as they were.
		assertEquals(16, Ui.enPlantilla("Ana").getAñosLlegada());
	}

	@Test
	public void eliminarJugadorLoPasaAExjugadores() throws Exception {
		cargar();
		// Con otra columna arrastrada al primer lugar, el jugador se sigue hallando por su nombre
		Ui.edt(() -> { TablaPlantilla.getInstancia().moveColumn(1, 0); TablaPlantilla.getInstancia().setRowSelectionInterval(0, 0); return null; });
		Ui.menu("Jugador", "Eliminar jugador");
		Ui.responder("¿Eliminar al jugador Ana?", "Yes");
		assertNull(Ui.enPlantilla("Ana"));
		assertEquals(0, (int) Ui.edt(() -> TablaPlantilla.getInstancia().getRowCount()));
		// Ana becomes the second former player, after Iker.
		assertEquals(2, (int) Ui.edt(() -> TablaExJugadores.getInstancia().getRowCount()));
		assertEquals("Ana", Ui.edt(() -> TablaExJugadores.getInstancia().getValueAt(1, 0)));
	}

	@Test
	public void añadirNivelAUnExjugador() throws Exception {
		cargar();
		Ui.menu("ExJugador", "Añadir nivel");
		Window dialogo = Ui.ventana("Añadir nivel");
		Ui.elegir(dialogo, 1, "Pases");
		// Pases with bueno stores level 7 at skill index 3.
		Ui.elegir(dialogo, 2, "bueno");
		Ui.responder("Añadir nivel", "Aceptar");
		assertEquals(7, (int) Ui.edt(() -> Plantilla.getInstancia().enExPlantilla("Iker").getNivel(3)));
	}

	@Test
	public void eliminarExjugador() throws Exception {
		cargar();
		// Column 7 is moved to the front before Iker is selected, and the pane must name him
		// before the menu item is used.
		Ui.edt(() -> { TablaExJugadores.getInstancia().moveColumn(7, 0); TablaExJugadores.getInstancia().setRowSelectionInterval(0, 0); return null; });
		assertTrue(Ui.edt(() -> Ui.buscar(PanelExJugadores.getInstancia(), JTextPane.class).get(0).getText()).contains("Iker"));
		Ui.menu("ExJugador", "Eliminar exjugador");
		Ui.responder("¿Eliminar al exjugador Iker?", "Yes");
		assertEquals(0, (int) Ui.edt(() -> Plantilla.getInstancia().getExjugadores().size()));
		assertEquals(0, (int) Ui.edt(() -> TablaExJugadores.getInstancia().getRowCount()));
	}

	@Test
	public void lasPestañasHabilidadesClubYExjugadores() throws Exception {
		// Seven skill levels, with defensa and anotacion both at 5.
		String niveles = "<niveles porteria=\"1\" jugadas=\"2\" pases=\"3\" lateral=\"4\" defensa=\"5\" anotacion=\"5\" balonparado=\"6\"/>";
		// The potential copy differs only in raising anotacion to 7.
		String potenciales = niveles.replace("niveles", "potenciales").replace("anotacion=\"5\"", "anotacion=\"7\"");
		// Puts these elements in place of the fixture's empty level and potential elements and
		// sets specialty 4; if those exact substrings are missing, replace leaves the fixture
		// unchanged.
		Ui.cargar(Ui.plantilla(Ui.jugador("Ana", "").replace("<niveles/><potenciales/>", niveles + potenciales).replace("<especialidad>0", "<especialidad>4"),
				Ui.exjugador("Iker").replace("<niveles/>", niveles)));
		// Column 7 of the skills table shows anotación as an icon whose description carries level
		// 5 against potential 7.
		assertEquals("Nivel5 de 7", Ui.edt(() -> ((ImageIcon) TablaHabilidades.getInstancia().getValueAt(0, 7)).getDescription()));
		assertEquals("4", Ui.edt(() -> ((ImageIcon) TablaClub.getInstancia().getValueAt(0, 2)).getDescription()));
		assertEquals("2026-01-01", Ui.edt(() -> TablaClub.getInstancia().getValueAt(0, 5)));
		assertEquals("1", Ui.edt(() -> ((ImageIcon) TablaClub.getInstancia().getValueAt(0, 6)).getDescription()));
		// Zero days are shown padded to three digits.
		assertEquals("000 días", Ui.edt(() -> TablaClub.getInstancia().getValueAt(0, 7)));

		Ui.edt(() -> { TablaExJugadores.getInstancia().setRowSelectionInterval(0, 0); return null; });
		String habilidades = Ui.edt(() -> Ui.buscar(PanelExJugadores.getInstancia(), JTextPane.class).get(0).getText());
		// Levels become words: 1 desastroso, 5 insuficiente, 6 aceptable; Resistencia, which these
		// attributes do not set, reads débil.
		assertTrue(habilidades, habilidades.contains("Iker") && habilidades.contains("Resistencia:\tdébil") && habilidades.contains("Anotación:\tinsuficiente")
				&& habilidades.contains("Portería:\tdesastroso") && habilidades.contains("Balón parado:\taceptable"));
	}
}
