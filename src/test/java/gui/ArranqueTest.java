/*
 * Covers the very first start, with no language setting and no squad file. The language prompt
 * offers nine languages, and accepting it writes the choice to idioma.conf. After a notice about
 * plantilla.xml is dismissed, the main window must show six menus, five tabs in a fixed order and
 * an empty squad table.
 */
package gui;

import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

import org.junit.Test;

/** El primer arranque pide el idioma, avisa de que falta plantilla.xml y abre la ventana con sus cinco pestañas. */
public class ArranqueTest {

	@Test
	public void primerArranquePideIdiomaAvisaYAbreLasCincoPestañas() throws Exception {
		Ui.arrancar(null, null);
		java.awt.Window ventana = Ui.ventana("Elija idioma");
		JComboBox<?> idiomas = Ui.edt(() -> Ui.buscar(ventana, JComboBox.class).get(0));
		assertEquals(9, (int) Ui.edt(idiomas::getItemCount));
		// The combo is accepted unchanged, and the stored Español shows it is the preselected
		// item.
		Ui.responder("Elija idioma", "OK");
		// The file is polled until it has content before it is read.
		Ui.esperar(() -> new java.io.File("idioma.conf").length() > 0);
		assertEquals("Español", Ui.leer("idioma.conf"));

		Ui.responder("plantilla.xml", "OK");
		Ui.esperarVentanaPrincipal();
		assertEquals(6, (int) Ui.edt(() -> GUI.getInstancia().getJMenuBar().getMenuCount()));
		JTabbedPane pestañas = Ui.edt(() -> Ui.buscar(GUI.getInstancia().getContentPane(), JTabbedPane.class).get(0));
		assertEquals("Plantilla Habilidades Club Actuaciones Exjugadores", Ui.edt(() -> {
			String titulos = "";
			// Joins the tab titles with single spaces so that one string comparison checks both
			// their order and their count.
			for (int i = 0; i < pestañas.getTabCount(); i++) { titulos += (i > 0 ? " " : "") + pestañas.getTitleAt(i); }
			return titulos;
		}));
		assertEquals(0, (int) Ui.edt(() -> TablaPlantilla.getInstancia().getRowCount()));
	}
}
