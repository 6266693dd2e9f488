/*
 * Exercises comment handling: pasting many comments at once, removing every comment, and adding,
 * editing and removing one comment for the player selected in the squad table. A comment that
 * names a skill and a level brings up a prompt that sets either the current level or the potential
 * for that skill. Each test builds its squad by putting comment elements in place of the fixture's
 * empty comments element. The last test checks that the squad tab's comment pane shows skill and
 * level words in bold.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.BeforeClass;
import org.junit.Test;

import model.Jugador;
import model.Plantilla;

/** Menú Comentarios, añadir, editar y eliminar un comentario del menú Jugador, y los comentarios de la pestaña Plantilla. */
public class ComentariosTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Ui.arrancarYEsperar("Español", null);
	}

	/**
	 * Returns one comment element per text, all sharing one fixed date; with no texts it returns
	 * an empty comments element. Each text is pasted into an XML attribute as is, so it must not
	 * contain double quotes or markup characters.
	 */
	private static String comentario(String... textos) {
		String comentarios = "";
		for (String texto : textos) { comentarios += "<comentario fecha=\"01-03-2026\" texto=\"" + texto + "\"/>"; }
		return "<comentarios>" + comentarios + "</comentarios>";
	}

	/** Carga a Ana, con esos comentarios, y la selecciona en la tabla de la pestaña Plantilla. */
	private static void cargarAnaSeleccionada(String... textos) throws Exception {
		// Works only if the player fixture contains an empty comments element; otherwise replace
		// leaves the fixture as is and no comments are loaded.
		Ui.cargar(Ui.plantilla(Ui.jugador("Ana", Ui.actuacion("08-03-2026", 3, 5)).replace("<comentarios/>", comentario(textos)) + Ui.jugador("Luis", ""), ""));
		// Ana is listed first, so row 0 selects her for the Jugador menu items.
		Ui.edt(() -> { TablaPlantilla.getInstancia().setRowSelectionInterval(0, 0); return null; });
	}

	@Test
	public void añadirComentariosPegadosYFijarElNivelQueNombran() throws Exception {
		Ui.cargar(Ui.plantilla(Ui.jugador("Ana", Ui.actuacion("08-03-2026", 3, 5)) + Ui.jugador("Luis", ""), ""));
		Ui.menu("Comentarios", "Añadir comentarios");
		Window dialogo = Ui.ventana("Añadir comentarios");
		// Of the three pasted lines, the first begins with Ana's name and names a skill and a
		// level, the second names no player, and the third begins with Luis.
		Ui.edt(() -> { Ui.buscar(dialogo, JTextArea.class).get(0).setText("Ana: Anotación excelente\nNada que ver\nLuis juega bien"); return null; });
		Ui.pulsar(Ui.edt(() -> Ui.boton(dialogo, "Aceptar")));
		Ui.responder("Establecer nivel para Ana", "Nivel actual");
		Ui.responder("Nivel establecido", "OK");
		// Choosing Nivel actual for a line naming Anotación and excelente stores level 8 at skill
		// index 6.
		assertEquals(8, Ui.enPlantilla("Ana").getNivel(6));
		// The pasted comment takes the date of Ana's only performance rather than the fixed
		// fixture date.
		assertEquals("(08-03-2026) Ana: Anotación excelente", Ui.enPlantilla("Ana").getComentarios().get(0).toString());
		Ui.esperar(() -> Ui.enPlantilla("Luis").getComentarios().size() == 1);
		// The line naming no player is dropped, and the line beginning with Luis becomes his only
		// comment.
		assertEquals("Luis juega bien", Ui.enPlantilla("Luis").getComentarios().get(0).getTexto());
	}

	@Test
	public void eliminarTodosLosComentarios() throws Exception {
		// Both a player and a former player carry one comment, so the removal has to reach both
		// lists.
		Ui.cargar(Ui.plantilla(Ui.jugador("Ana", "").replace("<comentarios/>", comentario("Rápida")),
				Ui.exjugador("Iker").replace("<comentarios/>", comentario("Lento"))));
		Ui.menu("Comentarios", "Eliminar");
		Ui.responder("¿Eliminar todos los comentarios", "Yes");
		assertEquals(0, Ui.enPlantilla("Ana").getComentarios().size());
		assertEquals(0, (int) Ui.edt(() -> Plantilla.getInstancia().enExPlantilla("Iker").getComentarios().size()));
	}

	@Test
	public void añadirComentarioAlJugadorSeleccionadoComoPotencial() throws Exception {
		cargarAnaSeleccionada("Rápida");
		Ui.menu("Jugador", "Añadir comentario");
		Window dialogo = Ui.ventana("Añadir comentario para Ana");
		Ui.rellenar(dialogo, "Portería pobre");
		Ui.pulsar(Ui.edt(() -> Ui.boton(dialogo, "Aceptar")));
		Ui.responder("Establecer nivel para Ana", "Potencial");
		Ui.responder("Potencial establecido", "OK");
		// Choosing Potencial for Portería and pobre stores 3 at skill index 1, while the current
		// level at that index reads 9.
		assertEquals(3, Ui.enPlantilla("Ana").getPotencial(1));
		assertEquals(9, Ui.enPlantilla("Ana").getNivel(1));
		// The new comment is added after the loaded one.
		assertEquals("(08-03-2026) Portería pobre", Ui.enPlantilla("Ana").getComentarios().get(1).toString());
	}

	@Test
	public void editarComentario() throws Exception {
		cargarAnaSeleccionada("Rápida", "Lenta");
		Ui.menu("Jugador", "Editar comentario");
		Window dialogo = Ui.ventana("Editar comentario de Ana");
		// Al abrirse, los campos muestran el primer comentario; editado, sigue en su sitio.
		assertEquals("Rápida 01-03-2026", Ui.edt(() -> Ui.buscar(dialogo, JTextField.class).get(0).getText() + " " + Ui.buscar(dialogo, JTextField.class).get(1).getText()));
		Ui.rellenar(dialogo, "Muy rápida");
		Ui.responder("Editar comentario de Ana", "Aceptar");
		// The edited comment keeps its date and its place at the front of the list.
		assertEquals("[(01-03-2026) Muy rápida, (01-03-2026) Lenta]", Ui.enPlantilla("Ana").getComentarios().toString());
	}

	@Test
	public void eliminarComentario() throws Exception {
		cargarAnaSeleccionada("Rápida");
		Ui.menu("Jugador", "Eliminar comentario");
		Ui.responder("Eliminar comentario de Ana", "Aceptar");
		assertEquals(0, Ui.enPlantilla("Ana").getComentarios().size());
	}

	@Test
	public void losComentariosDelSeleccionadoMarcanHabilidadesYNiveles() throws Exception {
		// A single comment that names a skill, a level and an ordinary word.
		cargarAnaSeleccionada("Pases excelente hoy");
		JTextPane area = Ui.edt(() -> Ui.buscar(GUI.getInstancia().getContentPane(), JTextPane.class).get(0));
		String texto = Ui.edt(area::getText);
		// The pane shows the comment's date, its text, a trailing space and two newlines.
		assertEquals("01-03-2026 Pases excelente hoy \n\n", texto);
		StyledDocument documento = area.getStyledDocument();
		// Pases, as a skill, and excelente, as a level, must be bold, while hoy stays plain.
		assertTrue(Ui.edt(() -> StyleConstants.isBold(documento.getCharacterElement(texto.indexOf("Pases")).getAttributes())));
		assertTrue(Ui.edt(() -> StyleConstants.isBold(documento.getCharacterElement(texto.indexOf("excelente")).getAttributes())));
		assertFalse(Ui.edt(() -> StyleConstants.isBold(documento.getCharacterElement(texto.indexOf("hoy")).getAttributes())));
	}
}
