/*
 * Starts the program with a squad file already present and checks the squad menu's save and load.
 * The first test expects a loaded squad to fill the squad table in order. The round-trip test
 * saves, waits until plantilla.xml exists and checks that both names are in it. It then loads and
 * expects the same counts of players, former players and performances, with plantilla.backup.xml
 * equal to the saved text.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** El arranque con plantilla.xml, Plantilla > Guardar y Plantilla > Cargar. */
public class PlantillaTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Ui.arrancarYEsperar("Español", Ui.plantilla(Ui.jugador("Ana Pérez", "") + Ui.jugador("Luis Gil", ""), Ui.exjugador("Iker Sanz")));
	}

	@Test
	public void laPlantillaDelArranqueLlenaLaTabla() throws Exception {
		Ui.cargar(Ui.plantilla(Ui.jugador("Ana Pérez", "") + Ui.jugador("Luis Gil", ""), ""));
		assertEquals(2, (int) Ui.edt(() -> TablaPlantilla.getInstancia().getRowCount()));
		assertEquals("Ana Pérez", Ui.edt(() -> TablaPlantilla.getInstancia().getValueAt(0, 0)));
		assertEquals("Luis Gil", Ui.edt(() -> TablaPlantilla.getInstancia().getValueAt(1, 0)));
	}

	@Test
	public void guardarYCargarDejanLaMismaPlantilla() throws Exception {
		Ui.cargar(Ui.plantilla(Ui.jugador("Ana Pérez", Ui.actuacion("01-03-2026", 3.5, 5)) + Ui.jugador("Luis Gil", ""), Ui.exjugador("Iker Sanz")));
		Ui.escribir("plantilla.xml", null);
		Ui.menu("Plantilla", "Guardar");
		Ui.esperar(() -> new java.io.File("plantilla.xml").exists());
		Ui.edt(() -> null);
		String guardada = Ui.leer("plantilla.xml");
		// The saved file must name both a player and the former player.
		assertTrue(guardada.contains("Ana Pérez") && guardada.contains("Iker Sanz"));

		Ui.menu("Plantilla", "Cargar");
		Ui.edt(() -> null);
		assertEquals(2, (int) Ui.edt(() -> TablaPlantilla.getInstancia().getRowCount()));
		assertEquals(1, (int) Ui.edt(() -> TablaExJugadores.getInstancia().getRowCount()));
		// The first player's single performance must survive the round trip.
		assertEquals(1, (int) Ui.edt(() -> model.Plantilla.getInstancia().getJugadores().get(0).getActuaciones().size()));
		// After Cargar, the backup file must hold exactly the text that was saved.
		assertEquals(guardada, Ui.leer("plantilla.backup.xml"));
	}
}
