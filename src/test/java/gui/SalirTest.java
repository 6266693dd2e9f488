package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** J10: Archivo > Salir y el aspa de la ventana preguntan si guardar, guardan y terminan el programa. */
public class SalirTest {

	/** El programa en su propio proceso: arranca, borra plantilla.xml y sale por el menú o por el aspa, guardando. */
	public static void main(String[] args) throws Exception {
		Ui.arrancarYEsperar("Español", Ui.plantilla(Ui.jugador("Ana", ""), Ui.exjugador("Iker")));
		Ui.escribir("plantilla.xml", null);
		if (args[0].equals("aspa")) {
			SwingUtilities.invokeLater(() -> GUI.getInstancia().dispatchEvent(new WindowEvent(GUI.getInstancia(), WindowEvent.WINDOW_CLOSING)));
		} else {
			Ui.menu("Archivo", "Salir");
		}
		Ui.responder("¿Guardar la plantilla antes de salir?", "Yes");
		Thread.sleep(20000);
	}

	private static void salir(String como) throws Exception {
		File carpeta = new File(como);
		carpeta.mkdirs();
		Process programa = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8", "-Duser.language=en",
				"-cp", System.getProperty("java.class.path"), SalirTest.class.getName(), como).directory(carpeta).inheritIO().start();
		assertTrue(programa.waitFor(15, TimeUnit.SECONDS));
		assertEquals(0, programa.exitValue());
		String guardada = Ui.leer(como + "/plantilla.xml");
		assertTrue(guardada.contains("<nombre>Ana</nombre>") && guardada.contains("<nombre>Iker</nombre>"));
	}

	@Test
	public void salirPorElMenuGuardaYTermina() throws Exception {
		salir("menu");
	}

	@Test
	public void salirPorElAspaGuardaYTermina() throws Exception {
		salir("aspa");
	}
}
