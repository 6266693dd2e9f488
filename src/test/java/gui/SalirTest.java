package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Archivo > Salir y el aspa de la ventana preguntan si guardar, guardan y terminan el programa;
 * cerrar la pregunta del aspa sin contestarla no lo termina. */
public class SalirTest {

	/** El programa en su propio proceso: arranca, borra plantilla.xml y sale por el menú o por el aspa, guardando
	 * (o, con "pregunta", cierra la pregunta y termina con 3 si sigue abierto). */
	public static void main(String[] args) throws Exception {
		Ui.arrancarYEsperar("Español", Ui.plantilla(Ui.jugador("Ana", ""), Ui.exjugador("Iker")));
		Ui.escribir("plantilla.xml", null);
		if (args[0].equals("menu")) {
			Ui.menu("Archivo", "Salir");
		} else {
			SwingUtilities.invokeLater(() -> GUI.getInstancia().dispatchEvent(new WindowEvent(GUI.getInstancia(), WindowEvent.WINDOW_CLOSING)));
		}
		if (args[0].equals("pregunta")) {
			// Se cierra la pregunta sin contestarla: el programa sigue abierto
			Window pregunta = Ui.ventana("¿Guardar la plantilla antes de salir?");
			SwingUtilities.invokeLater(() -> pregunta.dispatchEvent(new WindowEvent(pregunta, WindowEvent.WINDOW_CLOSING)));
			Thread.sleep(2000);
			System.exit(3);
		}
		Ui.responder("¿Guardar la plantilla antes de salir?", "Yes");
		Thread.sleep(20000);
	}

	/** Lanza el programa en la carpeta como y devuelve su código de salida. */
	private static int lanzar(String como) throws Exception {
		File carpeta = new File(como);
		carpeta.mkdirs();
		Process programa = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8", "-Duser.language=en",
				"-cp", System.getProperty("java.class.path"), SalirTest.class.getName(), como).directory(carpeta).inheritIO().start();
		assertTrue(programa.waitFor(15, TimeUnit.SECONDS));
		return programa.exitValue();
	}

	private static void salir(String como) throws Exception {
		assertEquals(0, lanzar(como));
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

	@Test
	public void cerrarLaPreguntaDelAspaNoTermina() throws Exception {
		assertEquals(3, lanzar("pregunta"));
		assertFalse(new File("pregunta/plantilla.xml").exists());
	}
}
