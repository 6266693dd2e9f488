/*
 * Opens the four Help items in turn, checks a distinctive part of each text and closes each dialog
 * before opening the next. Contenido and Versión are windows whose text components are searched.
 * Créditos and Acerca de are matched and closed by a fragment of their message.
 */
package gui;

import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JTextArea;
import javax.swing.JTextPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** Los cuatro elementos del menú Ayuda muestran su texto. */
public class AyudaTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Ui.arrancarYEsperar("Español", null);
	}

	@Test
	public void cadaElementoDeAyudaMuestraSuTexto() throws Exception {
		Ui.menu("Ayuda", "Contenido");
		Window contenido = Ui.ventana("Contenido");
		// Contenido shows its help in a styled text pane, so the check looks for a sentence about
		// data import inside it.
		assertTrue(Ui.edt(() -> Ui.buscar(contenido, JTextPane.class).get(0).getText()).contains("Importar datos: lee uno o varios archivos"));
		Ui.responder("Contenido", "Aceptar");

		Ui.menu("Ayuda", "Versión");
		Window version = Ui.ventana("Versión");
		// The version text must begin with the program name followed by its version number.
		assertTrue(Ui.edt(() -> Ui.buscar(version, JTextArea.class).get(0).getText()).startsWith("Juveniles 1.32"));
		Ui.responder("Versión", "Aceptar");

		Ui.menu("Ayuda", "Créditos");
		Ui.responder("Programación: Dev_Alfa", "OK");

		Ui.menu("Ayuda", "Acerca de");
		Ui.responder("Lleva la cuenta de los juveniles de tu equipo", "OK");
	}
}
