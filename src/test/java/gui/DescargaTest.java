/*
 * Runs the download action against a local server, started as a separate Java process from the
 * stubs directory and reached through the dialog's proxy fields. The class first finds a free port
 * and starts the server on it. It polls until the port accepts connections and only then starts
 * the program; the server process is destroyed once all tests are done. Every test goes through
 * descargar, which reloads a squad of two players and one former player before filling the dialog.
 * The expected ratings, positions, new-player prompts and former-player levels therefore all come
 * from the server's data.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import model.Actuacion;
import model.ExJugador;
import model.Jugador;
import model.Plantilla;

/** Archivo > Descargar datos a través del sustituto del servidor (stubs/ServidorChpp.java) como proxy. */
public class DescargaTest {

	/**
	 * Process handle kept so the server can be destroyed after the class.
	 */
	private static Process _servidor;
	/**
	 * Held as text because it is typed into a dialog field; one test swaps it for a while.
	 */
	private static String _puerto;

	@BeforeClass
	public static void arrancar() throws Exception {
		// Binding port 0 lets the system choose a free port, which is read and then released for
		// the server.
		try (ServerSocket libre = new ServerSocket(0)) { _puerto = String.valueOf(libre.getLocalPort()); }
		// Relative to the working directory, as is the source path in IdiomasTest, so the tests
		// run from a directory two levels below the one holding stubs and src.
		File stubs = new File("../../stubs");
		// Runs the server's source file with the same Java installation as the tests, passing the
		// port, a data directory and the user and code it accepts; inheritIO sends its output to
		// the test console.
		_servidor = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", new File(stubs, "ServidorChpp.java").getPath(),
				_puerto, new File(stubs, "equipo").getPath(), "usuario", "clave").inheritIO().start();
		// Retries a TCP connection until the server is listening.
		Ui.esperar(() -> { try (Socket s = new Socket("127.0.0.1", Integer.parseInt(_puerto))) { return true; } catch (Exception e) { return false; } });
		Ui.arrancarYEsperar("Español", null);
	}

	@AfterClass
	public static void parar() {
		_servidor.destroy();
	}

	/** Rellena el diálogo de descarga con el proxy del sustituto y pulsa Aceptar. */
	private static Window descargar(String codigo, boolean ultimo, String idAnterior, boolean exjugadores) throws Exception {
		Ui.cargar(Ui.plantilla(Ui.jugador("Ana Pérez", "") + Ui.jugador("Luis Gil", ""), Ui.exjugador("Iker Sanz")));
		Ui.menu("Archivo", "Descargar datos");
		Window dialogo = Ui.ventana("Descargar datos");
		Ui.edt(() -> {
			List<JCheckBox> casillas = Ui.buscar(dialogo, JCheckBox.class);
			// doClick fires the box's action listeners, unlike setSelected, which is what turns on
			// the proxy fields checked later in the error test.
			casillas.get(0).doClick();
			casillas.get(2).setSelected(ultimo);
			if (idAnterior != null) { casillas.get(3).doClick(); }
			casillas.get(4).setSelected(exjugadores);
			return null;
		});
		Ui.rellenar(dialogo, "usuario", codigo, "127.0.0.1", _puerto, null, null, idAnterior);
		Ui.pulsar(Ui.edt(() -> Ui.boton(dialogo, "Aceptar")));
		return dialogo;
	}

	private static ExJugador exjugador(String nombre) throws Exception {
		return Ui.edt(() -> Plantilla.getInstancia().enExPlantilla(nombre));
	}

	@Test
	public void elUltimoPartidoAñadeUnaActuacionACadaJugadorYExjugador() throws Exception {
		descargar("clave", true, null, false);
		// Cancelling the prompt for a name absent from the squad leaves that player out, while the
		// rest of the download still applies.
		Ui.responder("Nuevo jugador: Pablo Ruiz", "Cancelar");
		Actuacion ana = Ui.enPlantilla("Ana Pérez").getActuaciones().get(0);
		assertEquals("(14-03-2026) 4.0* - Delantero [Normal]", ana.toString());
		// The last match gives Ana 4.0 as Delantero and Luis 2.5 as Extremo with a different
		// tactic tag, and Iker also gets one entry.
		assertEquals("(14-03-2026) 2.5* - Extremo [Hacia la banda]", Ui.enPlantilla("Luis Gil").getActuaciones().get(0).toString());
		assertEquals(1, exjugador("Iker Sanz").getActuaciones().size());
		assertEquals(null, Ui.enPlantilla("Pablo Ruiz"));
	}

	@Test
	public void unNombreNuevoAbreElDialogoYAceptarLoAñade() throws Exception {
		descargar("clave", true, null, false);
		Window dialogo = Ui.ventana("Nuevo jugador: Pablo Ruiz");
		// The first combo sets the years, the text field the days and the second combo the
		// specialty; Tecnico, without the accent, is stored as 3.
		Ui.elegir(dialogo, 0, "17");
		Ui.rellenar(dialogo, "20");
		Ui.elegir(dialogo, 1, "Tecnico");
		Ui.responder("Nuevo jugador: Pablo Ruiz", "Aceptar");
		Jugador pablo = Ui.enPlantilla("Pablo Ruiz");
		assertEquals(17, pablo.getAñosLlegada());
		assertEquals(20, pablo.getDiasLlegada());
		assertEquals(3, pablo.getEspecialidad());
		// The new player also receives his performance from the same match.
		assertEquals("(14-03-2026) 3.0* - Extremo [Normal]", pablo.getActuaciones().get(0).toString());
		assertEquals(3, (int) Ui.edt(() -> TablaPlantilla.getInstancia().getRowCount()));
	}

	@Test
	public void unPartidoAnteriorPorSuId() throws Exception {
		// With the last match off and id 1001 given, the earlier match is used instead, with its
		// own date and tactic tags.
		descargar("clave", false, "1001", false);
		Ui.esperar(() -> Ui.enPlantilla("Ana Pérez").getActuaciones().size() == 1);
		assertEquals("(07-03-2026) 3.5* - Delantero [Ofensivo]", Ui.enPlantilla("Ana Pérez").getActuaciones().get(0).toString());
		assertEquals("(07-03-2026) 3.0* - Defensa central [Defensivo]", exjugador("Iker Sanz").getActuaciones().get(0).toString());
	}

	@Test
	public void losNivelesDeLosExjugadoresSeDescarganUnaVez() throws Exception {
		descargar("clave", false, null, true);
		Ui.responder("¿Actualizar los niveles del exjugador Iker Sanz?", "Yes");
		Ui.responder("Niveles actualizados del exjugador Iker Sanz", "OK");
		ExJugador iker = exjugador("Iker Sanz");
		int[] niveles = new int[8];
		for (int i = 0; i < 8; i++) { niveles[i] = iker.getNivel(i); }
		// Eight values, one for each skill index from 0 to 7, all taken from the server.
		assertEquals("[6, 1, 5, 4, 3, 2, 7, 8]", java.util.Arrays.toString(niveles));
		assertTrue(iker.getDescargado());

		// Ya descargado: guardado y vuelto a cargar, la siguiente descarga no pregunta por él
		Ui.menu("Plantilla", "Guardar");
		Ui.edt(() -> null);
		Ui.menu("Plantilla", "Cargar");
		Ui.menu("Archivo", "Descargar datos");
		Window dialogo = Ui.ventana("Descargar datos");
		// Only proxy on and last match off are set here, and the levels box is not touched.
		Ui.edt(() -> { Ui.buscar(dialogo, JCheckBox.class).get(0).doClick(); Ui.buscar(dialogo, JCheckBox.class).get(2).setSelected(false); return null; });
		Ui.rellenar(dialogo, "usuario", "clave", "127.0.0.1", _puerto);
		Ui.pulsar(Ui.edt(() -> Ui.boton(dialogo, "Aceptar")));
		// No question about Iker is answered here, so the test only waits for the dialog to close.
		Ui.esperar(() -> Ui.edt(() -> !dialogo.isShowing()));
		assertTrue(exjugador("Iker Sanz").getDescargado());
	}

	@Test
	public void unIdErroneoMuestraElErrorYElDialogoVuelveLimpio() throws Exception {
		// An unknown numeric id and a non-numeric one must both end in the same error and close
		// the dialog.
		for (String id : new String[] { "9999", "uno" }) {
			Window dialogo = descargar("clave", false, id, false);
			Ui.responder("No se han podido descargar los datos", "OK");
			Ui.esperar(() -> Ui.edt(() -> !dialogo.isShowing()));
		}
		// Vuelto a abrir, las casillas de proxy y partido anterior están desmarcadas y sus campos deshabilitados
		Ui.menu("Archivo", "Descargar datos");
		Window otraVez = Ui.ventana("Descargar datos");
		List<JTextField> campos = Ui.edt(() -> Ui.buscar(otraVez, JTextField.class));
		// Text fields 2 and 6 are the proxy host and the match id filled by descargar, and both
		// must be disabled when the dialog is opened again.
		assertFalse(Ui.edt(() -> campos.get(2).isEnabled() || campos.get(6).isEnabled()));
		Ui.responder("Descargar datos", "Cancelar");
	}

	@Test
	public void unCodigoErroneoMuestraElErrorYNoCambiaNada() throws Exception {
		Window dialogo = descargar("otra", true, null, false);
		// The server accepts only the code clave, so otra is refused, and neither player nor
		// former player gains a performance.
		Ui.responder("El usuario o el código de seguridad no son correctos", "OK");
		Ui.esperar(() -> Ui.edt(() -> !dialogo.isShowing()));
		assertEquals(0, Ui.enPlantilla("Ana Pérez").getActuaciones().size());
		assertEquals(0, exjugador("Iker Sanz").getActuaciones().size());
	}

	@Test
	public void sinServidorMuestraElErrorDeConexion() throws Exception {
		// Keeps the working port and points the dialog at a newly freed port with no listener;
		// finally restores it so later tests still reach the server.
		String puerto = _puerto;
		try (ServerSocket libre = new ServerSocket(0)) { _puerto = String.valueOf(libre.getLocalPort()); }
		try {
			descargar("clave", true, null, false);
			Ui.responder("No se ha podido conectar con el servidor", "OK");
		} finally {
			_puerto = puerto;
		}
		assertEquals(0, Ui.enPlantilla("Ana Pérez").getActuaciones().size());
	}
}
