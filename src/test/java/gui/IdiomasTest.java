/*
 * Checks translations in two ways. One test scans every Java source under the main tree for
 * getTexto calls with a literal key. It adds the keys held in three private arrays, read by
 * reflection, and requires every language file to define each key. The other test switches the
 * language through the menu and waits until idioma.conf holds English. It then reloads the texts
 * and checks the menu captions in English.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.swing.JComboBox;

import org.junit.Test;

import model.Futbolista;
import model.Utilidades;

/** Los nueve idiomas de Utilidades._idiomas tienen todos los textos, y Archivo > Cambiar idioma. */
public class IdiomasTest {

	/**
	 * Reads a private static String array by reflection; get(null) is valid only because the field
	 * is static.
	 */
	private static String[] lista(Class<?> clase, String campo) throws Exception {
		Field f = clase.getDeclaredField(campo);
		f.setAccessible(true);
		return (String[]) f.get(null);
	}

	@Test
	public void cadaIdiomaTieneTodosLosTextosQueLeeElPrograma() throws Exception {
		List<String> claves = new ArrayList<>();
		// Captures only string-literal keys, so calls that build the key at run time are not
		// collected.
		Pattern getTexto = Pattern.compile("getTexto\\(\"([^\"]+)\"\\)");
		try (Stream<Path> fuentes = Files.walk(Paths.get("../../src/main/java"))) {
			// Casting the stream's iterator method reference to Iterable allows a for-each loop
			// over the filtered paths.
			for (Path fuente : (Iterable<Path>) fuentes.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher m = getTexto.matcher(new String(Files.readAllBytes(fuente), "UTF-8"));
				while (m.find()) { claves.add(m.group(1)); }
			}
		}
		// Makes the test fail if the scan finds few keys, for example when the relative source
		// path points at nothing.
		assertTrue(claves.size() > 200);
		claves.addAll(List.of(lista(Utilidades.class, "_habilidades")));
		claves.addAll(List.of(lista(Utilidades.class, "_niveles")));
		claves.addAll(List.of(lista(Futbolista.class, "_especialidades")));
		for (String idioma : lista(Utilidades.class, "_idiomas")) {
			Properties textos = new Properties();
			// Each language in the array maps to a classpath resource under /idioma with the same
			// name, and a missing one fails with that language as the message.
			try (InputStream entrada = Utilidades.class.getResourceAsStream("/idioma/" + idioma + ".txt")) {
				assertNotNull(idioma, entrada);
				textos.load(entrada);
			}
			for (String clave : claves) { assertNotNull(idioma + ": " + clave, textos.getProperty(clave)); }
		}
	}

	@Test
	public void cambiarIdiomaGuardaElElegidoParaElProximoArranque() throws Exception {
		Ui.arrancarYEsperar("Español", null);
		Ui.menu("Archivo", "Cambiar idioma");
		Window dialogo = Ui.ventana("Elija idioma");
		Ui.edt(() -> { Ui.buscar(dialogo, JComboBox.class).get(0).setSelectedItem("English"); return null; });
		Ui.responder("Elija idioma", "OK");
		Ui.esperar(() -> Ui.leer("idioma.conf").equals("English"));
		// Reloads the texts so that getTexto returns the newly stored language before the captions
		// are compared.
		Utilidades.cargarTextos();
		assertEquals("File Squad Comments Player Former player Help", String.join(" ",
				Utilidades.getTexto("Archivo"), Utilidades.getTexto("Plantilla"), Utilidades.getTexto("Comentarios"),
				Utilidades.getTexto("Jugador"), Utilidades.getTexto("ExJugador"), Utilidades.getTexto("Ayuda")));
	}
}
