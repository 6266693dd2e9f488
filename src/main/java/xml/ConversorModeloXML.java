/*
 * Converts a squad (Plantilla) and its current and former players to and from a JDOM XML tree, and
 * applies downloaded XML fragments to the shared Plantilla instance. crearXML turns the model into
 * elements through the overloaded aXML methods and writes them pretty-printed. leerXML parses a
 * stream and rebuilds a fresh Plantilla through plantillaDeXML, jugadorDeXML and exjugadorDeXML.
 * The element and attribute names the writers use must match the ones the readers look up, so both
 * sides have to change together. actualizarExJugadores and procesarPartido work on the singleton
 * from Plantilla.getInstancia and ask the user through Swing dialogs as they go.
 */
package xml;

import gui.DialogoNuevoJugador;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import model.Actuacion;
import model.Comentario;
import model.ExJugador;
import model.Fecha;
import model.Jugador;
import model.Plantilla;
import model.Posicion;
import model.Utilidades;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ConversorModeloXML {
	/**
	 * Number of level slots, indexes 0 to 7, that the readers fill from skill_N attributes. The
	 * writers emit named level attributes only for indexes 1 to 7, so index 0 can be read only
	 * from a skill_0 attribute.
	 */
	private static final int HABILIDADES = 8;

	/**
	 * Private so the class is used only through its static methods.
	 */
	private ConversorModeloXML() {
	}

	/**
	 * Escribe en el flujo de salida un documento xml con los datos de la
	 * Plantilla.
	 * 
	 * @param plantilla
	 *            plantilla
	 * @param out
	 *            flujo de salida
	 */
	public static void crearXML(Plantilla plantilla, OutputStream out)
			throws IOException {
		// The whole tree is built in memory first, so a failure in any model getter happens before
		// a single byte reaches out.
		Element elementoPlantilla = aXML(plantilla);
		Document documento = new Document(elementoPlantilla);
		// The pretty format adds indentation around text content. The readers use
		// getChildTextNormalize, which trims it, so parsed values are unaffected.
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		outputter.output(documento, out);
	}

	/**
	 * Lee el documento XML y devuelve la informacion en forma de modelo.
	 * 
	 * @param in
	 *            flujo de entrada
	 * @return Objeto Plantilla con los datos del xml
	 */
	public static Plantilla leerXML(InputStream in) throws IOException,
			JDOMException {
		SAXBuilder builder = new SAXBuilder();
		// No se resuelven entidades externas
		builder.setFeature(
				"http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature(
				"http://xml.org/sax/features/external-parameter-entities",
				false);
		// build reads the whole stream into a Document. A malformed document raises JDOMException
		// and a read failure raises IOException, and both reach the caller before any model object
		// is created.
		Document documento = builder.build(in);
		Element elementoPlantilla = documento.getRootElement();
		// Only the root element is used, and it must carry both a jugadores and an exjugadores
		// child.
		return plantillaDeXML(elementoPlantilla);
	}

	/**
	 * Crea un Element de XML para la Plantilla
	 */
	private static Element aXML(Plantilla plantilla) {
		Element elementoPlantilla = new Element("plantilla");

		Element elementoJugadores = new Element("jugadores");
		// Players are written in Vector order, and plantillaDeXML reads the children back in the
		// same document order.
		for (int i = 0; i < plantilla.getJugadores().size(); i++) {
			Element elementoJugador = aXML(plantilla.getJugadores().elementAt(i));
			elementoJugadores.addContent(elementoJugador);
		}
		// The wrapper is added even when the list is empty, so a file written here always has the
		// wrapper the reader requires.
		elementoPlantilla.addContent(elementoJugadores);

		Element elementoExJugadores = new Element("exjugadores");
		for (int i = 0; i < plantilla.getExjugadores().size(); i++) {
			Element elementoExJugador = aXML(plantilla.getExjugadores().elementAt(i));
			elementoExJugadores.addContent(elementoExJugador);
		}
		elementoPlantilla.addContent(elementoExJugadores);

		return elementoPlantilla;
	}

	/**
	 * Lee jugadores y exjugadores de un elemento XML y devuelve la Plantilla
	 */
	private static Plantilla plantillaDeXML(Element elementoPlantilla) {
		// Players are added to a new instance, which the caller sets in place of the current one.
		Plantilla plantilla = new Plantilla();

		// Both wrappers are required: getChild yields null for a missing one, and the following
		// getChildren call then throws.
		Element elementoJugadores = elementoPlantilla.getChild("jugadores");
		List<Element> listaJugadores = elementoJugadores.getChildren();
		for (int i = 0; i < listaJugadores.size(); i++) {
			// getChildren returns every direct child, so each one is read as a player whatever its
			// tag name.
			Jugador jugador = jugadorDeXML(listaJugadores.get(i));
			plantilla.añadirJugador(jugador);
		}

		Element elementoExJugadores = elementoPlantilla.getChild("exjugadores");
		List<Element> listaExJugadores = elementoExJugadores.getChildren();
		for (int i = 0; i < listaExJugadores.size(); i++) {
			ExJugador exjugador = exjugadorDeXML(listaExJugadores.get(i));
			plantilla.añadirExJugador(exjugador);
		}

		return plantilla;
	}

	/**
	 * Crea un Element de XML para el Jugador
	 */
	private static Element aXML(Jugador jugador) {
		// These tag and attribute names, including the accented ones such as lesión and actuación,
		// are the exact keys jugadorDeXML looks up. Renaming one side only makes reading throw or
		// fall back to defaults.
		Element elementoJugador = new Element("jugador");

		Element elementoNombreJugador = new Element("nombre");
		elementoNombreJugador.setText(jugador.getNombre());
		elementoJugador.addContent(elementoNombreJugador);

		// Age is split into two attributes of one edad element, which are read back as the años
		// and días constructor arguments.
		Element elementoEdadJugador = new Element("edad");
		elementoEdadJugador.setAttribute("años", String.valueOf(jugador
				.getAñosLlegada()));
		elementoEdadJugador.setAttribute("días", String.valueOf(jugador
				.getDiasLlegada()));
		elementoJugador.addContent(elementoEdadJugador);

		Element elementoLesion = new Element("lesión");
		elementoLesion.setText(String.valueOf(jugador.getLesion()));
		elementoJugador.addContent(elementoLesion);

		Element elementoTarjetas = new Element("tarjetas");
		elementoTarjetas.setText(String.valueOf(jugador.getTarjetas()));
		elementoJugador.addContent(elementoTarjetas);

		Element elementoEspecialidad = new Element("especialidad");
		elementoEspecialidad.setText(String.valueOf(jugador.getEspecialidad()));
		elementoJugador.addContent(elementoEspecialidad);

		Element elementoActuaciones = new Element("actuaciones");
		Vector<Actuacion> actuaciones = jugador.getActuaciones();
		for (int i = 0; i < actuaciones.size(); i++) {
			Element elementoActuacion = new Element("actuación");
			Actuacion actuacion = actuaciones.elementAt(i);
			// Dates go out through Fecha.toString and come back through the Fecha(String)
			// constructor, so those two must keep agreeing on the format.
			elementoActuacion.setAttribute("fecha", actuacion.getFecha()
					.toString());
			elementoActuacion.setAttribute("calificación", String
					.valueOf(actuacion.getCalificacion()));
			// The position is stored as its number, which the readers use directly as an index
			// into Posicion.getPosiciones().
			elementoActuacion.setAttribute("posición", String.valueOf(actuacion
					.getPosicion().getNumero()));
			elementoActuacion.setAttribute("orden", String.valueOf(actuacion
					.getOrden()));
			elementoActuaciones.addContent(elementoActuacion);
		}
		elementoJugador.addContent(elementoActuaciones);

		Element elementoComentarios = new Element("comentarios");
		Vector<Comentario> comentarios = jugador.getComentarios();
		for (int i = 0; i < comentarios.size(); i++) {
			Element elementoComentario = new Element("comentario");
			Comentario comentario = comentarios.elementAt(i);
			elementoComentario.setAttribute("fecha", comentario.getFecha()
					.toString());
			elementoComentario.setAttribute("texto", comentario.getTexto());
			elementoComentarios.addContent(elementoComentario);
		}
		elementoJugador.addContent(elementoComentarios);

		Element elementoLlegada = new Element("llegada");
		elementoLlegada.setText(jugador.getLlegada().toString());
		elementoJugador.addContent(elementoLlegada);

		// Levels are written by name for indexes 1 to 7 only. Index 0 gets no attribute here, so
		// after a round trip it comes back as 9 from the skill_0 fallback.
		Element elementoNiveles = new Element("niveles");
		elementoNiveles.setAttribute("porteria", String.valueOf(jugador
				.getNivel(1)));
		elementoNiveles.setAttribute("jugadas", String.valueOf(jugador
				.getNivel(2)));
		elementoNiveles.setAttribute("pases", String.valueOf(jugador
				.getNivel(3)));
		elementoNiveles.setAttribute("lateral", String.valueOf(jugador
				.getNivel(4)));
		elementoNiveles.setAttribute("defensa", String.valueOf(jugador
				.getNivel(5)));
		elementoNiveles.setAttribute("anotacion", String.valueOf(jugador
				.getNivel(6)));
		elementoNiveles.setAttribute("balonparado", String.valueOf(jugador
				.getNivel(7)));
		elementoJugador.addContent(elementoNiveles);

		// Potentials use the same seven names and indexes as the levels.
		Element elementoPotenciales = new Element("potenciales");
		elementoPotenciales.setAttribute("porteria", String.valueOf(jugador
				.getPotencial(1)));
		elementoPotenciales.setAttribute("jugadas", String.valueOf(jugador
				.getPotencial(2)));
		elementoPotenciales.setAttribute("pases", String.valueOf(jugador
				.getPotencial(3)));
		elementoPotenciales.setAttribute("lateral", String.valueOf(jugador
				.getPotencial(4)));
		elementoPotenciales.setAttribute("defensa", String.valueOf(jugador
				.getPotencial(5)));
		elementoPotenciales.setAttribute("anotacion", String.valueOf(jugador
				.getPotencial(6)));
		elementoPotenciales.setAttribute("balonparado", String.valueOf(jugador
				.getPotencial(7)));
		elementoJugador.addContent(elementoPotenciales);

		return elementoJugador;
	}

	/**
	 * Crea un Jugador con los datos del Element del XML.
	 */
	private static Jugador jugadorDeXML(Element elementoJugador) {
		// getChildTextNormalize returns null for a missing child, and Integer.parseInt then throws
		// NumberFormatException. That makes nombre-to-especialidad and llegada effectively
		// required, and a gap aborts the whole read.
		String nombre = elementoJugador.getChildTextNormalize("nombre");
		int años = Integer.parseInt(elementoJugador.getChild("edad")
				.getAttributeValue("años"));
		int dias = Integer.parseInt(elementoJugador.getChild("edad")
				.getAttributeValue("días"));
		int lesion = Integer
				.parseInt(elementoJugador.getChildTextNormalize("lesión"));
		int tarjetas = Integer.parseInt(elementoJugador
				.getChildTextNormalize("tarjetas"));
		int especialidad = Integer.parseInt(elementoJugador
				.getChildTextNormalize("especialidad"));
		Fecha fechaLlegada = new Fecha(elementoJugador
				.getChildTextNormalize("llegada"));
		Jugador jugador = new Jugador(nombre, años, dias, lesion, tarjetas,
				especialidad, fechaLlegada);

		Element elementoActuaciones = elementoJugador.getChild("actuaciones");
		List<Element> listaActuaciones = elementoActuaciones.getChildren();
		for (int i = 0; i < listaActuaciones.size(); i++) {
			Fecha fecha = new Fecha(listaActuaciones.get(i).getAttributeValue(
					"fecha"));
			double calificacion = Double.parseDouble(listaActuaciones.get(i)
					.getAttributeValue("calificación"));
			// The stored position number is used as an array index, so a number outside the array
			// raises ArrayIndexOutOfBoundsException.
			Posicion posicion = Posicion.getPosiciones()[Integer
					.parseInt(listaActuaciones.get(i).getAttributeValue(
							"posición"))];
			// orden is optional. A missing attribute gives null, parseInt(null) throws
			// NumberFormatException, and the catch leaves 0.
			int orden = 0;
			try {
				orden = Integer.parseInt(listaActuaciones.get(i)
						.getAttributeValue("orden"));
			} catch (NumberFormatException e) {
				orden = 0;
			}
			Actuacion actuacion = new Actuacion(fecha, calificacion, posicion,
					orden);
			jugador.añadirActuacion(actuacion);
		}

		Element elementoComentarios = elementoJugador.getChild("comentarios");
		List<Element> listaComentarios = elementoComentarios.getChildren();
		for (int i = 0; i < listaComentarios.size(); i++) {
			Fecha fecha = new Fecha(listaComentarios.get(i).getAttributeValue(
					"fecha"));
			// A missing texto attribute passes null on to Comentario.
			String texto = listaComentarios.get(i).getAttributeValue("texto");
			Comentario comentario = new Comentario(texto, fecha);
			jugador.añadirComentario(comentario);
		}

		// A missing niveles element makes every call in the loop throw inside its try, so all
		// eight slots become 9 and the named pass is swallowed too.
		Element elementoNiveles = elementoJugador.getChild("niveles");
		// Niveles guardados como skill_0, skill_1...; 9 si no estan
		for (int i = 0; i < HABILIDADES; i++) {
			try {
				int nivel = Integer.parseInt(elementoNiveles
						.getAttributeValue("skill_" + String.valueOf(i)));
				jugador.setNivel(i, nivel);
			} catch (Exception e) {
				jugador.setNivel(i, 9);
			}
		}
		// Niveles guardados por nombre, si estan presentes
		try {
			// The named attributes are set one by one inside a single try. If, for example,
			// lateral is missing, porteria through pases are already set, defensa onward keep
			// their skill_N values, and the exception is dropped.
			jugador.setNivel(1, Integer
					.parseInt(elementoNiveles.getAttributeValue("porteria")));
			jugador.setNivel(2, Integer
					.parseInt(elementoNiveles.getAttributeValue("jugadas")));
			jugador.setNivel(3, Integer
					.parseInt(elementoNiveles.getAttributeValue("pases")));
			jugador.setNivel(4, Integer
					.parseInt(elementoNiveles.getAttributeValue("lateral")));
			jugador.setNivel(5, Integer
					.parseInt(elementoNiveles.getAttributeValue("defensa")));
			jugador.setNivel(6, Integer
					.parseInt(elementoNiveles.getAttributeValue("anotacion")));
			jugador.setNivel(7, Integer
					.parseInt(elementoNiveles
							.getAttributeValue("balonparado")));
		} catch (Exception e) {
		}

		// The same two-pass reading as for the levels, with 9 as the fallback; a missing
		// potenciales element leaves every potential at 9.
		Element elementoPotenciales = elementoJugador.getChild("potenciales");
		// Potenciales guardados como potencial_1, potencial_2...; 9 si no estan
		for (int i = 0; i < 7; i++) {
			try {
				int potencial = Integer.parseInt(elementoPotenciales
						.getAttributeValue("potencial_" + String.valueOf(i + 1)));
				jugador.setPotencial(i, potencial);
			} catch (Exception e) {
				jugador.setPotencial(i, 9);
			}
		}
		// Potenciales guardados por nombre, si estan presentes
		try {
			jugador.setPotencial(1, Integer
					.parseInt(elementoPotenciales.getAttributeValue("porteria")));
			jugador.setPotencial(2, Integer
					.parseInt(elementoPotenciales.getAttributeValue("jugadas")));
			jugador.setPotencial(3, Integer
					.parseInt(elementoPotenciales.getAttributeValue("pases")));
			jugador.setPotencial(4, Integer
					.parseInt(elementoPotenciales.getAttributeValue("lateral")));
			jugador.setPotencial(5, Integer
					.parseInt(elementoPotenciales.getAttributeValue("defensa")));
			jugador.setPotencial(6, Integer
					.parseInt(elementoPotenciales.getAttributeValue("anotacion")));
			jugador.setPotencial(7, Integer
					.parseInt(elementoPotenciales
							.getAttributeValue("balonparado")));
		} catch (Exception e) {
		}

		return jugador;
	}

	/**
	 * Crea un Element de XML para el ExJugador.
	 */
	private static Element aXML(ExJugador exjugador) {
		// Former players carry no edad, lesión, tarjetas or potenciales elements. A descargado
		// flag is written instead, and exjugadorDeXML reads exactly this set.
		Element elementoExJugador = new Element("exjugador");

		Element elementoNombreExJugador = new Element("nombre");
		elementoNombreExJugador.setText(exjugador.getNombre());
		elementoExJugador.addContent(elementoNombreExJugador);

		Element elementoEspecialidad = new Element("especialidad");
		elementoEspecialidad
				.setText(String.valueOf(exjugador.getEspecialidad()));
		elementoExJugador.addContent(elementoEspecialidad);

		Element elementoActuaciones = new Element("actuaciones");
		Vector<Actuacion> actuaciones = exjugador.getActuaciones();
		for (int i = 0; i < actuaciones.size(); i++) {
			Element elementoActuacion = new Element("actuación");
			Actuacion actuacion = actuaciones.elementAt(i);
			elementoActuacion.setAttribute("fecha", actuacion.getFecha()
					.toString());
			elementoActuacion.setAttribute("calificación", String
					.valueOf(actuacion.getCalificacion()));
			elementoActuacion.setAttribute("posición", String.valueOf(actuacion
					.getPosicion().getNumero()));
			elementoActuacion.setAttribute("orden", String.valueOf(actuacion
					.getOrden()));
			elementoActuaciones.addContent(elementoActuacion);
		}
		elementoExJugador.addContent(elementoActuaciones);

		Element elementoComentarios = new Element("comentarios");
		Vector<Comentario> comentarios = exjugador.getComentarios();
		for (int i = 0; i < comentarios.size(); i++) {
			Element elementoComentario = new Element("comentario");
			Comentario comentario = comentarios.elementAt(i);
			elementoComentario.setAttribute("fecha", comentario.getFecha()
					.toString());
			elementoComentario.setAttribute("texto", comentario.getTexto());
			elementoComentarios.addContent(elementoComentario);
		}
		elementoExJugador.addContent(elementoComentarios);

		Element elementoLlegada = new Element("llegada");
		elementoLlegada.setText(exjugador.getLlegada().toString());
		elementoExJugador.addContent(elementoLlegada);

		Element elementoNiveles = new Element("niveles");
		elementoNiveles.setAttribute("porteria", String.valueOf(exjugador
				.getNivel(1)));
		elementoNiveles.setAttribute("jugadas", String.valueOf(exjugador
				.getNivel(2)));
		elementoNiveles.setAttribute("pases", String.valueOf(exjugador
				.getNivel(3)));
		elementoNiveles.setAttribute("lateral", String.valueOf(exjugador
				.getNivel(4)));
		elementoNiveles.setAttribute("defensa", String.valueOf(exjugador
				.getNivel(5)));
		elementoNiveles.setAttribute("anotacion", String.valueOf(exjugador
				.getNivel(6)));
		elementoNiveles.setAttribute("balonparado", String.valueOf(exjugador
				.getNivel(7)));
		elementoExJugador.addContent(elementoNiveles);

		Element elementoDescargado = new Element("descargado");
		// getDescargado is a boolean, so this writes true or false, the text Boolean.parseBoolean
		// reads back.
		elementoDescargado.setText(String.valueOf(exjugador.getDescargado()));
		elementoExJugador.addContent(elementoDescargado);

		return elementoExJugador;
	}

	/**
	 * Crea un ExJugador con los datos del Element del XML.
	 */
	private static ExJugador exjugadorDeXML(Element elementoExJugador) {
		String nombre = elementoExJugador.getChildTextNormalize("nombre");
		int especialidad = Integer.parseInt(elementoExJugador
				.getChildTextNormalize("especialidad"));
		Fecha fechaLlegada = new Fecha(elementoExJugador
				.getChildTextNormalize("llegada"));
		// The former player is first assembled as a plain Jugador, with 0 for años, días, lesion
		// and tarjetas since the element has none. It is wrapped in ExJugador only after
		// actuaciones, comentarios and levels are in place.
		Jugador jugador = new Jugador(nombre, 0, 0, 0, 0, especialidad,
				fechaLlegada);

		Element elementoActuaciones = elementoExJugador
				.getChild("actuaciones");
		List<Element> listaActuaciones = elementoActuaciones.getChildren();
		for (int i = 0; i < listaActuaciones.size(); i++) {
			Fecha fecha = new Fecha(listaActuaciones.get(i).getAttributeValue(
					"fecha"));
			double calificacion = Double.parseDouble(listaActuaciones.get(i)
					.getAttributeValue("calificación"));
			Posicion posicion = Posicion.getPosiciones()[Integer
					.parseInt(listaActuaciones.get(i).getAttributeValue(
							"posición"))];
			int orden = 0;
			try {
				orden = Integer.parseInt(listaActuaciones.get(i)
						.getAttributeValue("orden"));
			} catch (NumberFormatException e) {
				orden = 0;
			}
			Actuacion actuacion = new Actuacion(fecha, calificacion, posicion,
					orden);
			jugador.añadirActuacion(actuacion);
		}

		Element elementoComentarios = elementoExJugador
				.getChild("comentarios");
		List<Element> listaComentarios = elementoComentarios.getChildren();
		for (int i = 0; i < listaComentarios.size(); i++) {
			Fecha fecha = new Fecha(listaComentarios.get(i).getAttributeValue(
					"fecha"));
			String texto = listaComentarios.get(i).getAttributeValue("texto");
			Comentario comentario = new Comentario(texto, fecha);
			jugador.añadirComentario(comentario);
		}

		// Levels go through the same skill_N pass and then the named pass as in jugadorDeXML, with
		// identical fallbacks.
		Element elementoNiveles = elementoExJugador.getChild("niveles");
		// Niveles guardados como skill_0, skill_1...; 9 si no estan
		for (int i = 0; i < HABILIDADES; i++) {
			try {
				int nivel = Integer.parseInt(elementoNiveles
						.getAttributeValue("skill_" + String.valueOf(i)));
				jugador.setNivel(i, nivel);
			} catch (Exception e) {
				jugador.setNivel(i, 9);
			}
		}
		// Niveles guardados por nombre, si estan presentes
		try {
			jugador.setNivel(1, Integer
					.parseInt(elementoNiveles.getAttributeValue("porteria")));
			jugador.setNivel(2, Integer
					.parseInt(elementoNiveles.getAttributeValue("jugadas")));
			jugador.setNivel(3, Integer
					.parseInt(elementoNiveles.getAttributeValue("pases")));
			jugador.setNivel(4, Integer
					.parseInt(elementoNiveles.getAttributeValue("lateral")));
			jugador.setNivel(5, Integer
					.parseInt(elementoNiveles.getAttributeValue("defensa")));
			jugador.setNivel(6, Integer
					.parseInt(elementoNiveles.getAttributeValue("anotacion")));
			jugador.setNivel(7, Integer
					.parseInt(elementoNiveles
							.getAttributeValue("balonparado")));
		} catch (Exception e) {
		}

		// The ExJugador is built from the completed Jugador; no potentials are read for former
		// players.
		ExJugador exjugador = new ExJugador(jugador);

		// Boolean.parseBoolean returns true only for the text true in any letter case, so a
		// missing descargado element (null) or any other text gives false.
		boolean descargado = Boolean.parseBoolean(elementoExJugador
				.getChildTextNormalize("descargado"));
		exjugador.setDescargado(descargado);

		return exjugador;
	}

	/***************************************************************************
	 * Métodos para actualizar desde Xml.
	 **************************************************************************/

	/**
	 * A partir de un Elemento XML actualiza, previa confirmacion, los niveles
	 * de los exjugadores indicados que aun no se hayan descargado.
	 */
	static void actualizarExJugadores(Element elementoExJugadores) {
		// Each child is matched by PlayerName against the former players of the shared Plantilla.
		// Names not found there, or already marked descargado, are skipped without a prompt.
		List<Element> listaExJugadores = elementoExJugadores.getChildren();
		for (int i = 0; i < listaExJugadores.size(); i++) {
			Element elementoExJugador = listaExJugadores.get(i);
			String nombre = elementoExJugador.getChildTextNormalize("PlayerName");
			ExJugador exjugador = Plantilla.getInstancia()
					.enExPlantilla(nombre);
			if (exjugador != null && !exjugador.getDescargado()) {
				// One confirmation is shown for each eligible former player, with the name
				// appended to the localized question text.
				int opcion = JOptionPane.showConfirmDialog(null,
						Utilidades.getTexto("ConfirmarActualizarExJugadorTexto")
								+ " " + nombre + "?",
						Utilidades
								.getTexto("ConfirmarActualizarExJugadorTitulo"),
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				// With YES_NO_OPTION a yes answer returns YES_OPTION, which has the same value as
				// OK_OPTION. No or closing the dialog skips the update.
				if (opcion == JOptionPane.OK_OPTION) {
					// All eight levels, index 0 included, are replaced from these tags. A missing
					// or non-numeric tag throws partway, leaving the earlier levels updated,
					// descargado unchanged and the remaining former players unprocessed.
					exjugador.setNivel(0, Integer.parseInt(elementoExJugador
							.getChildTextNormalize("StaminaSkill")));
					exjugador.setNivel(1, Integer.parseInt(elementoExJugador
							.getChildTextNormalize("KeeperSkill")));
					exjugador.setNivel(2, Integer.parseInt(elementoExJugador
							.getChildTextNormalize("PlaymakerSkill")));
					exjugador.setNivel(3, Integer.parseInt(elementoExJugador
							.getChildTextNormalize("PassingSkill")));
					exjugador.setNivel(4, Integer.parseInt(elementoExJugador
							.getChildTextNormalize("WingerSkill")));
					exjugador.setNivel(5, Integer.parseInt(elementoExJugador
							.getChildTextNormalize("DefenderSkill")));
					exjugador.setNivel(6, Integer.parseInt(elementoExJugador
							.getChildTextNormalize("ScorerSkill")));
					exjugador.setNivel(7, Integer.parseInt(elementoExJugador
							.getChildTextNormalize("SetPiecesSkill")));
					// Once set, the flag makes later calls skip this former player, so the user is
					// not asked again.
					exjugador.setDescargado(true);
					JOptionPane.showMessageDialog(null, Utilidades
							.getTexto("ExJugadorActualizadoTexto")
							+ " " + nombre, Utilidades.getTexto("ExJugadorActualizadoTitulo"),
							JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
	}

	/**
	 * Procesa un elemento XML de partido añadiendo las actuaciones del
	 * partido a los jugadores.
	 */
	static void procesarPartido(Element elementoPartido) {
		String fechaString = elementoPartido.getChildTextNormalize("MatchDate");
		// MatchDate is cut at fixed character positions: characters 8-9 become the day, 5-6 the
		// month and 0-3 the year, joined with hyphens as day-month-year for Fecha. Text shorter
		// than 10 characters throws StringIndexOutOfBoundsException.
		Fecha fecha = new Fecha(fechaString.substring(8, 10) + "-"
				+ fechaString.substring(5, 7) + "-"
				+ fechaString.substring(0, 4));
		// getChild returns the first matching child, so only the first Team and its Lineup are
		// read.
		Element elementoEquipo = elementoPartido.getChild("Team");
		Element elementoAlineacion = elementoEquipo.getChild("Lineup");
		List<Element> listaJugadores = elementoAlineacion.getChildren();
		for (int i = 0; i < listaJugadores.size(); i++) {
			Element elementoJugador = listaJugadores.get(i);
			// El xml a veces puede incluir una linea de tecnico
			int rol = Integer.parseInt(elementoJugador
					.getChildTextNormalize("RoleID"));
			// A RoleID above 11 ends the whole method, not just this entry, so lineup entries
			// after it are never processed.
			if (rol > 11) {
				return;
			}
			String nombre = elementoJugador.getChildTextNormalize("PlayerName");
			double calificacion = Double.parseDouble(elementoJugador
					.getChildTextNormalize("RatingStars"));
			// Here the position comes from Posicion.getPosicion by code, unlike the file readers,
			// which index getPosiciones() directly.
			Posicion posicion = Posicion.getPosicion(Integer
					.parseInt(elementoJugador
							.getChildTextNormalize("PositionCode")));
			int orden = Integer.parseInt(elementoJugador
					.getChildTextNormalize("Behaviour"));
			Actuacion actuacion = new Actuacion(fecha, calificacion, posicion,
					orden);
			// The actuación goes to the first match: a current player, then a former player with
			// that name. Only when neither exists is a new Jugador created and offered through
			// DialogoNuevoJugador.
			Jugador jugador = Plantilla.getInstancia().enPlantilla(nombre);
			if (jugador != null) {
				jugador.añadirActuacion(actuacion);
			} else {
				ExJugador exjugador = Plantilla.getInstancia().enExPlantilla(
						nombre);
				if (exjugador != null) {
					exjugador.añadirActuacion(actuacion);
				} else {
					// The new player takes the match date as arrival and 15 as the años argument,
					// with the other numbers zero. It is not added to the Plantilla here, only
					// handed to the dialog.
					jugador = new Jugador(nombre, 15, 0, 0, 0, 0, fecha);
					jugador.añadirActuacion(actuacion);
					DialogoNuevoJugador dialogo = new DialogoNuevoJugador(
							jugador);
					dialogo.setVisible(true);
				}
			}
		}
	}
}
