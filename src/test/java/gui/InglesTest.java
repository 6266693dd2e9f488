/*
 * Starts the program with English preset, dismisses the notice about the missing squad file and
 * checks that the first menu reads File. It then imports an English export and expects the same
 * parsing as for Spanish. The trailing word is dropped from the name, Technical gives specialty 3,
 * Bruised gives injury 10 and one card gives 1. The rating ***+ reads as 3.5 at position Forward.
 */
package gui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import model.Jugador;

/** Un arranque en inglés: los menús en inglés y un archivo de plantilla en inglés se importa. */
public class InglesTest {

	@Test
	public void arrancaEnInglesEImportaUnArchivoEnIngles() throws Exception {
		Ui.arrancar("English", null);
		Ui.responder("plantilla.xml was not found", "OK");
		Ui.esperarVentanaPrincipal();
		assertEquals("File", Ui.edt(() -> GUI.getInstancia().getJMenuBar().getMenu(0).getText()));

		Ui.escribir("ingles.htj", "Players: 1\n·Ann Smith Supporter\n16 years and 45 days\n[Technical]\nGood on the ball\n"
				+ "Last match:  12-03-2026\nLast rating:  ***+\nLast position:  Forward\nInjuries:\t[Bruised]\nCards:\t[1 card]\n");
		Ui.menu("File", "Import data");
		Ui.elegirArchivos("Open data file", "ingles.htj");
		Ui.esperar(() -> Ui.enPlantilla("Ann Smith") != null);
		Jugador ann = Ui.enPlantilla("Ann Smith");
		assertEquals(3, ann.getEspecialidad());
		assertEquals(10, ann.getLesion());
		assertEquals(1, ann.getTarjetas());
		assertEquals("(12-03-2026) 3.5* - Forward [Normal]", ann.getActuaciones().get(0).toString());
	}
}
