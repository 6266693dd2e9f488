package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Ayudante de las pruebas: maneja el programa como un usuario, buscando ventanas, menús y botones
 * por su texto. Todo lo que toca Swing se hace en el hilo de eventos.
 */
public class Ui {

	/** Escribe un archivo de texto en la carpeta de trabajo, o lo borra si texto es null. */
	public static void escribir(String archivo, String texto) throws Exception {
		File f = new File(archivo);
		if (texto == null) { f.delete(); } else { Files.write(f.toPath(), texto.getBytes(StandardCharsets.UTF_8)); }
	}

	public static String leer(String archivo) throws Exception {
		return new String(Files.readAllBytes(new File(archivo).toPath()), StandardCharsets.UTF_8);
	}

	/** Arranca gui.Main en otro hilo, como al lanzar el programa, con ese idioma.conf y esa plantilla.xml. */
	public static void arrancar(String idioma, String plantilla) throws Exception {
		escribir("idioma.conf", idioma);
		escribir("plantilla.xml", plantilla);
		new Thread(() -> Main.main(new String[0])).start();
	}

	/** Arranca y espera la ventana principal; sin plantilla.xml responde antes al aviso. */
	public static void arrancarYEsperar(String idioma, String plantilla) throws Exception {
		arrancar(idioma, plantilla);
		if (plantilla == null) { responder("plantilla.xml", "OK"); }
		esperarVentanaPrincipal();
	}

	/** Espera a que gui.Main muestre la ventana principal; antes no se pide GUI.getInstancia(). */
	public static void esperarVentanaPrincipal() throws Exception {
		esperar(() -> edt(() -> java.util.Arrays.stream(java.awt.Frame.getFrames()).anyMatch(f -> f instanceof GUI && f.isShowing())));
	}

	/** Plantilla en el formato de plantilla.xml con los jugadores y exjugadores dados. */
	public static String plantilla(String jugadores, String exjugadores) {
		return "<plantilla><jugadores>" + jugadores + "</jugadores><exjugadores>" + exjugadores + "</exjugadores></plantilla>";
	}

	public static String jugador(String nombre, String actuaciones) {
		return "<jugador><nombre>" + nombre + "</nombre><edad años=\"16\" días=\"10\"/><lesión>0</lesión><tarjetas>0</tarjetas>"
				+ "<especialidad>0</especialidad><actuaciones>" + actuaciones + "</actuaciones><comentarios/>"
				+ "<llegada>01-01-2026</llegada><niveles/><potenciales/></jugador>";
	}

	public static String exjugador(String nombre) {
		return "<exjugador><nombre>" + nombre + "</nombre><especialidad>0</especialidad><actuaciones/><comentarios/>"
				+ "<llegada>01-01-2026</llegada><niveles/><descargado>false</descargado></exjugador>";
	}

	public static String actuacion(String fecha, double calificacion, int posicion) {
		return "<actuación fecha=\"" + fecha + "\" calificación=\"" + calificacion + "\" posición=\"" + posicion + "\" orden=\"0\"/>";
	}

	/** El jugador de la plantilla actual con ese nombre, o null. */
	public static model.Jugador enPlantilla(String nombre) throws Exception {
		return edt(() -> model.Plantilla.getInstancia().enPlantilla(nombre));
	}

	/** Carga la plantilla dada con Plantilla > Cargar, como haría el usuario tras escribir plantilla.xml. */
	public static void cargar(String plantilla) throws Exception {
		escribir("plantilla.xml", plantilla);
		menu("Plantilla", "Cargar");
		edt(() -> null);
	}

	public static <T> T edt(Callable<T> tarea) throws Exception {
		AtomicReference<T> resultado = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try { resultado.set(tarea.call()); } catch (Exception e) { error.set(e); }
		});
		if (error.get() != null) { throw error.get(); }
		return resultado.get();
	}

	/** Pulsa sin esperar a que termine, porque la acción puede abrir un diálogo modal. */
	public static void pulsar(AbstractButton boton) {
		SwingUtilities.invokeLater(boton::doClick);
	}

	public interface Condicion { boolean cumple() throws Exception; }

	/** Espera hasta 15 segundos a que se cumpla la condición. */
	public static void esperar(Condicion condicion) throws Exception {
		long fin = System.currentTimeMillis() + 15000;
		while (!condicion.cumple()) {
			if (System.currentTimeMillis() > fin) { throw new AssertionError("tiempo agotado"); }
			Thread.sleep(50);
		}
	}

	/** Todos los componentes de ese tipo dentro del contenedor, en orden. */
	public static <T> List<T> buscar(Container contenedor, Class<T> tipo) {
		List<T> encontrados = new ArrayList<>();
		for (Component c : contenedor.getComponents()) {
			if (tipo.isInstance(c)) { encontrados.add(tipo.cast(c)); }
			if (c instanceof JMenu) { encontrados.addAll(buscar(((JMenu) c).getPopupMenu(), tipo)); }
			if (c instanceof Container) { encontrados.addAll(buscar((Container) c, tipo)); }
		}
		return encontrados;
	}

	public static AbstractButton boton(Container contenedor, String texto) {
		for (AbstractButton b : buscar(contenedor, AbstractButton.class)) {
			if (texto.equals(b.getText())) { return b; }
		}
		throw new AssertionError("no hay botón " + texto);
	}

	/** Escribe los textos, en orden, en los campos de texto de la ventana; null deja el campo como está. */
	public static void rellenar(Window ventana, String... textos) throws Exception {
		edt(() -> {
			List<JTextField> campos = buscar(ventana, JTextField.class);
			for (int i = 0; i < textos.length; i++) { if (textos[i] != null) { campos.get(i).setText(textos[i]); } }
			return null;
		});
	}

	/** Elige en el desplegable número n de la ventana el elemento que se muestra con ese texto. */
	public static void elegir(Window ventana, int n, String texto) throws Exception {
		edt(() -> {
			JComboBox<?> desplegable = buscar(ventana, JComboBox.class).get(n);
			for (int i = 0; i < desplegable.getItemCount(); i++) {
				if (texto.equals(String.valueOf(desplegable.getItemAt(i)))) { desplegable.setSelectedIndex(i); return null; }
			}
			throw new AssertionError("no hay " + texto);
		});
	}

	/** Elige los archivos en el selector de archivos de ese título y acepta. */
	public static void elegirArchivos(String titulo, String... archivos) throws Exception {
		Window ventana = ventana(titulo);
		edt(() -> {
			JFileChooser selector = buscar(ventana, JFileChooser.class).get(0);
			File[] elegidos = new File[archivos.length];
			for (int i = 0; i < archivos.length; i++) { elegidos[i] = new File(archivos[i]).getAbsoluteFile(); }
			selector.setSelectedFiles(elegidos);
			selector.approveSelection();
			return null;
		});
	}

	/** Pulsa el elemento de menú de la ventana principal: menu("Archivo", "Salir"). */
	public static void menu(String menu, String elemento) throws Exception {
		pulsar(edt(() -> boton(GUI.getInstancia().getJMenuBar().getMenu(indiceMenu(menu)).getPopupMenu(), elemento)));
	}

	private static int indiceMenu(String menu) {
		for (int i = 0; i < GUI.getInstancia().getJMenuBar().getMenuCount(); i++) {
			if (GUI.getInstancia().getJMenuBar().getMenu(i).getText().equals(menu)) { return i; }
		}
		throw new AssertionError("no hay menú " + menu);
	}

	/** Espera una ventana visible cuyo título contenga el texto, o que muestre un mensaje con él. */
	public static Window ventana(String texto) throws Exception {
		AtomicReference<Window> encontrada = new AtomicReference<>();
		esperar(() -> edt(() -> {
			for (Window w : Window.getWindows()) {
				if (!w.isShowing() || !(w instanceof JDialog)) { continue; }
				String contenido = ((JDialog) w).getTitle();
				for (JOptionPane p : buscar(w, JOptionPane.class)) { contenido += "\n" + p.getMessage(); }
				if (contenido.contains(texto)) { encontrada.set(w); return true; }
			}
			return false;
		}));
		return encontrada.get();
	}

	/** Espera el diálogo que muestra el texto y pulsa en él el botón indicado. */
	public static void responder(String texto, String boton) throws Exception {
		Window w = ventana(texto);
		pulsar(edt(() -> boton(w, boton)));
		esperar(() -> edt(() -> !w.isShowing()));
	}
}
