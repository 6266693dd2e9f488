package model;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import xml.ConversorModeloXML;

/**
 * Static helpers shared by the model. getTexto needs cargarTextos to have run first, because
 * _textos stays null until then.
 */
public class Utilidades {
	
	/** Lista de idiomas que podemos elegir */
	private static String[] _idiomas = {"Español","English","Galego","Català","Italiano","Deutsch","Português","EspañolSudamericano","EspañolCentroamericano"};
	
	/**
	 * Almacena en un xml de nombre 'nombreArchivo' la plantilla actual
	 * @param nombreArchivo nombre del archivo
	 */
	public static void grabarPlantilla(String nombreArchivo) {
		// Errors are only shown in a dialog, so callers cannot tell whether saving succeeded.
		try {
			OutputStream salida = new FileOutputStream(nombreArchivo);
			Plantilla plantilla = Plantilla.getInstancia();
			ConversorModeloXML.crearXML(plantilla,salida);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					getTexto("ErrorGrabarPlantillaTexto"),
					getTexto("ErrorGrabarPlantillaTitulo"),
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Carga una plantilla desde el archivo 'nombreArchivo' y sustituye la actual
	 * @param nombreArchivo nombre del archivo que contiene la plantilla
	 */
	public static void cargarPlantilla(String nombreArchivo) {
		try {
			InputStream entrada = new FileInputStream(nombreArchivo);
			Plantilla plantilla = ConversorModeloXML.leerXML(entrada);
			// The new instance is set before the backup is written, so plantilla.backup.xml holds
			// the template just loaded. It is overwritten on every load. A parse error leaves the
			// current instance unchanged.
			Plantilla.setInstancia(plantilla);
			//Guardamos también una copia de seguridad de la plantilla cargada
			Utilidades.grabarPlantilla("plantilla.backup.xml");
		} catch (FileNotFoundException f) {
			JOptionPane.showMessageDialog(null,
					getTexto("ProblemaCargarPlantillaTexto"),
					getTexto("ProblemaCargarPlantillaTitulo"),
					JOptionPane.WARNING_MESSAGE);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					getTexto("ErrorCargarPlantillaTexto"),
					getTexto("ErrorCargarPlantillaTitulo"),
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Consulta el idioma en el que debe aparecer el programa buscando
	 * en el archivo "idioma.conf" por si ya lo hubiera elegido.
	 * Si no ha elegido idioma lo solicita y guarda el idioma elegido.
	 * @return String idioma elegido por el usuario
	 */
	public static String cargarIdiomaElegido() {
		try {
			BufferedReader archivo = new BufferedReader(
	    			new InputStreamReader(
					new FileInputStream(
					new File("idioma.conf"))));
			// Only a missing file triggers the prompt. An existing empty file returns null.
			String idioma = archivo.readLine();
			archivo.close();
			return idioma;
		} catch (FileNotFoundException f) {
			return elegirIdioma();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					"No se ha podido cargar el archivo de configuración de idioma",
					"Error al cargar el archivo de configuración de idioma",
					JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}
	
	/**
	 * Solicita el idioma que se desea para la aplicación y lo guarda
	 * @return String idioma Idioma elegido por el usuario
	 */
	public static String elegirIdioma(){
		// Elegir idioma del programa
		String idioma = (String)
			JOptionPane.showInputDialog(
					null,
					"Elija idioma",
					"Selección de idioma",
					JOptionPane.QUESTION_MESSAGE,
					null,
					_idiomas,
					_idiomas[0]);
		if (idioma != null) {
			try {
				File archivoIdioma = new File("idioma.conf");
				BufferedWriter archivo = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(archivoIdioma)));
				archivo.write(idioma);
				archivo.close();
				return idioma;
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null,
						"No se ha podido crear archivo de configuración de idioma",
						"Error al crear archivo de configuración de idioma",
						JOptionPane.ERROR_MESSAGE);
				// The choice is still returned, so this session uses it, but the next start asks
				// again because nothing was saved.
				return idioma;
			}			
		}
		// A cancelled dialog writes nothing and returns null.
		return null;
	}
	
	/** HashMap que almacena la relación entre variables y su valor en el idioma elegido */
	private static HashMap<String,String> _textos;
	
	/**
	 * Rellena el HashMap de textos según el idioma elegido
	 */
	public static void cargarTextos() {
		try {
			String idioma = cargarIdiomaElegido();
	        // The resource name must match an entry of _idiomas exactly, for example
	        // /idioma/English.txt. A cancelled choice leaves idioma null, so no resource is found,
	        // the catch shows the error, and _textos keeps its previous value.
	        InputStream entrada = Utilidades.class.getResourceAsStream("/idioma/" + idioma + ".txt");
	        Properties textos = new Properties();
	        textos.load(entrada);
	        entrada.close();
	        _textos = new HashMap<String, String>((Map)textos);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "No se han podido cargar los textos", "Error al cargar textos", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Obtiene el texto en idioma elegido del recurso de nombre nombre
	 * Esta función debe ser utilizada siempre que se desee obtener un texto
	 * @param nombre identificador del texto
	 * @return devuelve el String obtenido
	 */
	public static String getTexto(String nombre) {
		// A missing key shows a dialog and returns null, so callers receive null.
		String valor = _textos.get(nombre);
		if (valor == null) {
			JOptionPane.showMessageDialog(null,
					getTexto("ErrorGetTextoTexto") + " - "+ nombre,
					getTexto("ErrorGetTextoTitulo"),
					JOptionPane.ERROR_MESSAGE);
		}
		
		return valor;
	}
	
	/**
	 * Crea un archivo htj con la fecha del día (Formato ISO 8601) y almacena en él la plantilla
	 * @param plantilla String que contiene la plantilla
	 * @return File archivo en el que se ha almacenado la plantilla
	 */
	public static File crearArchivo(String plantilla) {
		String fecha = Fecha.getFechaActual().toString();
		// Reorders a "dd-mm-aaaa" text into "aaaa-mm-dd", which becomes the file name. A second
		// file on the same day overwrites the first.
		String fechaInvertida = fecha.substring(6, 10) + "-" + fecha.substring(3,5) + "-" + fecha.substring(0, 2);
		try {
			File archivoDatos = new File(fechaInvertida + ".htj");
			BufferedWriter archivo = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(archivoDatos)));
			archivo.write(plantilla);
			archivo.close();
			return archivoDatos;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					getTexto("ErrorCrearArchivoTexto"),
					getTexto("ErrorCrearArchivoTitulo"),
					JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}
	
	/**
	 * Actualiza los valores de los jugadores según la plantilla almacenada en el archivo archivoDatos
	 * @param archivoDatos archivo que contiene la plantilla
	 */
	public static void leerArchivo(File archivoDatos){
		try {
			Plantilla plantilla = Plantilla.getInstancia();
			BufferedReader archivo = new BufferedReader(new InputStreamReader(new FileInputStream(archivoDatos)));
			// Every player read in this pass is given the same arrival date.
			Fecha llegada = Fecha.getFechaActual();

			// The first line must have the player count as its second space-separated token. Each
			// player then takes seven lines, or eight when a specialty line is present.
			int numeroJugadores = Integer.parseInt(archivo.readLine().split(" ")[1]); //Primera línea
			Vector<Jugador> leidos = new Vector<Jugador>();
			for (int i=0; i<numeroJugadores; i++) {
				//Segunda línea
				String nombre = archivo.readLine().substring(1);
				
				if (nombre.endsWith(Utilidades.getTexto("TextoSupporter"))) {
					// Drops the suffix and one more character before it. For example, a
					// 20-character name with a 9-character suffix keeps its first 10 characters.
					nombre = nombre.substring(0, nombre.length() - Utilidades.getTexto("TextoSupporter").length() - 1);
				}
				
				//Tercera línea
				String edad[] = archivo.readLine().split(" ");
				// The age line needs at least four space-separated tokens: years in token 0 and
				// days in token 3.
				int años = Integer.parseInt(edad[0]);
				int dias = Integer.parseInt(edad[3]);
				
				//Cuarta línea
				String textoEspecialidad = archivo.readLine();
				int especialidad = 0;
				// A line of one character or less means no specialty, and the index stays 0.
				// Otherwise the first and last characters are stripped. If several names match,
				// the last one wins. Only in this case is one extra line consumed below.
				if (textoEspecialidad.length() > 1) {				
					textoEspecialidad = textoEspecialidad.substring(1, textoEspecialidad.length()-1);
					for (int j=0; j<Jugador.getEspecialidades().length; j++) {
						if (textoEspecialidad.equals(getTexto(Jugador.getEspecialidades()[j]))) {
							especialidad = j;
						}
					}
					//Quinta línea
					archivo.readLine();
				}
				
				//Sexta línea
				String ultimoPartido = archivo.readLine();
				// The date starts after the label plus three characters and is exactly 10
				// characters long. For example, a 13-character label gives an offset of 16, and
				// the date is read from characters 16 to 25.
				int tamañoPartido = getTexto("UltimoPartido").length()+3;
				if (ultimoPartido.length() > tamañoPartido) {
					ultimoPartido = ultimoPartido.substring(tamañoPartido, tamañoPartido+10); //10 = tamaño fecha 01-01-1970
				} else {
					// This sentinel marks a player with no last match, so no performance is added
					// below.
					ultimoPartido = "00-00-0000";
				}
				Fecha fecha = new Fecha(ultimoPartido);
				
				//Séptima línea
				String calificacion = archivo.readLine();
				int tamañoCalificacion = getTexto("UltimaCalificacion").length()+3;
				if (calificacion.length() > tamañoCalificacion) {
					calificacion = calificacion.substring(tamañoCalificacion);
				} else {
					calificacion = "";
				}
				
				//Octava línea
				String ultimaPosicion = archivo.readLine();
				int tamañoPosicion = getTexto("UltimaPosicion").length()+3;
				if (ultimaPosicion.length() > tamañoPosicion) {
					ultimaPosicion = ultimaPosicion.substring(tamañoPosicion);
				} else {
					ultimaPosicion = getTexto("Ninguna");
				}
				Posicion posicion = Posicion.getPosicion(ultimaPosicion);
				
				//Novena línea
				int lesiones = 0;
				// The value is the second tab-separated token, with surrounding brackets removed.
				// Healthy maps to 0 and bruised to 10; anything else uses only its final character
				// as a digit. For example, "...3" gives 3. The range 0..10 matches the 11 images
				// from cargarLesiones.
				String stringLesiones = archivo.readLine().split("\t")[1];
				if (stringLesiones.startsWith("[")) {
					stringLesiones = stringLesiones.substring(1, stringLesiones.length());
				}
				if (stringLesiones.endsWith("]")) {
					stringLesiones = stringLesiones.substring(0, stringLesiones.length()-1);
				}
				if (stringLesiones.equals(getTexto("Saludable"))) {
					lesiones = 0;
				} else if (stringLesiones.equals(getTexto("Lastimado"))) {
					lesiones = 10;
				} else {
					stringLesiones = stringLesiones.substring(stringLesiones.length()-1);
					lesiones = Integer.parseInt(stringLesiones);
				}

				//Décima línea
				int tarjetas = 0;
				// A line without a tab carries no card data. Suspended maps to 3; otherwise the
				// first space-separated token is the count. The range 0..3 matches the 4 images
				// from cargarTarjetas.
				String[] stringTarjetas = archivo.readLine().split("\t");
				if (stringTarjetas.length == 1) {
					//la línea no trae dato de tarjetas
					tarjetas = 0;
				} else {
					String numeroTarjetas = stringTarjetas[1];
					if (numeroTarjetas.startsWith("[")) {
						numeroTarjetas = numeroTarjetas.substring(1, numeroTarjetas.length()-1);
					}
					if (numeroTarjetas.equals(getTexto("Sancionado"))) {
						tarjetas = 3;
					} else {
						numeroTarjetas = numeroTarjetas.split(" ")[0];
						tarjetas = Integer.parseInt(numeroTarjetas);
					}
				}

				Jugador nuevo = new Jugador(nombre, años, dias, lesiones, tarjetas, especialidad, llegada);
				// A player already in the squad is updated in place, so the object in leidos is
				// the same one the removal loop finds in the squad.
				Jugador original = plantilla.enPlantilla(nombre);
				if (original != null) {
					original.actualizarDatos(nuevo);
					leidos.add(original);
				} else {
					plantilla.añadirJugador(nuevo);
					leidos.add(nuevo);
				}
    	        
				Actuacion ultima = new Actuacion(fecha, calificacion, posicion, 0);
				// This only matches the sentinel when that same literal was assigned above. A date
				// taken by substring always adds a performance.
				if (ultimoPartido != "00-00-0000") {
					if (original != null) {
						original.añadirActuacion(ultima);
					} else {
						nuevo.añadirActuacion(ultima);
					}
				}
			} //FIN BUCLE FOR
			archivo.close();
			
			//AHORA ELIMINAMOS LOS JUGADORES QUE NO APARECEN EN EL ARCHIVO
			for (int i=plantilla.getJugadores().size()-1;i>=0;i--) {
				Jugador jugador = plantilla.getJugadores().elementAt(i);
				
				if (!leidos.contains(jugador)) {
					plantilla.eliminarJugador(jugador);
				}
				
			}
			
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					getTexto("ErrorParserTexto"),
					getTexto("ErrorParserTitulo"),
					JOptionPane.ERROR_MESSAGE);
		} 
	}
	
	/**
	 * Extrae de texto los comentarios sobre jugadores de la plantilla y los agrega a los respectivos jugadores.
	 * @param texto cadena de texto de donde se extraerán los comentarios
	 */
	public static void leerComentarios(String texto) {
		// Each line is matched against every player name by substring. A line mentioning two
		// players goes to both, and a name contained in a longer name matches both players.
		String comentarios[] = texto.split("\n");
		Vector<Jugador>jugadores = Plantilla.getInstancia().getJugadores();
		for (int i=0;i<comentarios.length;i++) {
			for (int j=0;j<jugadores.size();j++) {
				if (comentarios[i].contains(jugadores.elementAt(j).getNombre())) {
					//Si es un comentario sobre un jugador lo añadimos a la lista de comentarios del jugador
					Fecha fecha;
					// The comment is dated with the player's last performance, or with today when
					// there is none.
					if (jugadores.elementAt(j).getActuaciones().size() != 0) {
						//La fecha del comentario será la de su última actuación
						fecha = jugadores.elementAt(j).getActuaciones().lastElement().getFecha();
					} else {
						//Si no hay actuación se usa la fecha actual
						fecha = Fecha.getFechaActual();
					}
					Comentario comentario = new Comentario(comentarios[i], fecha);
					jugadores.elementAt(j).añadirComentario(comentario);
					
					//Y miramos a ver si el comentario lleva "habilidad y nivel"
					nivelPotencial(comentarios[i], jugadores.elementAt(j));
				}
			}
		}
	}
	
	/**
	 * Extrae de texto los comentarios sobre jugadores de la plantilla y los agrega a los respectivos jugadores.
	 * @param texto cadena de texto de donde se extraerán los comentarios
	 */
	public static void leerComentarios(String texto, Fecha fecha) {
		// Same as leerComentarios(String), but every comment takes the given date.
		String comentarios[] = texto.split("\n");
		Vector<Jugador>jugadores = Plantilla.getInstancia().getJugadores();
		for (int i=0;i<comentarios.length;i++) {
			for (int j=0;j<jugadores.size();j++) {
				if (comentarios[i].contains(jugadores.elementAt(j).getNombre())) {
					//Si es un comentario sobre un jugador lo añadimos a la lista de comentarios del jugador
					Comentario comentario = new Comentario(comentarios[i], fecha);
					jugadores.elementAt(j).añadirComentario(comentario);
					
					//Y miramos a ver si el comentario lleva "habilidad y nivel"
					nivelPotencial(comentarios[i], jugadores.elementAt(j));
				}
			}
		}
	}
	
	/**
	 * Analiza el comentario y comprueba si aparece algún nivel para alguna habilidad
	 * En ese caso pregunta al usuario si desea establecer ese nivel para el jugador jugador
	 * como nivel actual o establecer ese nivel como su potencial
	 * @param comentario
	 * @param jugador
	 */
	public static void nivelPotencial(String comentario, final Jugador jugador) {
		final Vector<Integer>habilidades = new Vector<Integer>();
		Object [] posibilidades = {getTexto("NivelActual"),getTexto("Potencial"),getTexto("Cancelar")};
		
		//Buscamos en el comentario habilidades posibles
		for (int k=0; k<_habilidades.length;k++) {
			if (comentario.contains(getHabilidad(k))) {
				habilidades.add(k);
			}
		}
		
		//Buscamos en el comentario niveles posibles
		final Vector<Integer>niveles = new Vector<Integer>();
		// Every entry, including NoSabe and NivelDesconocido, is searched for.
		for (int l=0; l<_niveles.length;l++) {
			if (comentario.contains(getNivel(l))) {
				niveles.add(l);
			}
		}
		
		// One dialog appears for each skill and level pair found. For example, two skills and two
		// levels give four dialogs.
		if ((habilidades.size() > 0) && (niveles.size() > 0)) {
			//Si encontramos habilidades y niveles en el comentario
			for (int k=0; k<habilidades.size();k++) {
				for (int l=0; l<niveles.size();l++) {
					//Y las asignamos a los jugadores
					int opcion = JOptionPane.showOptionDialog(
							null,
							getTexto("ComentarioEncontrado")
							+ ":\n\n" 
							+ "\"" 
							+ comentario
							+ "\"\n\n"
							+ getTexto("Habilidad")
							+ ": "
							+ getHabilidad(habilidades.elementAt(k))
							+ ". "
							+ getTexto("Nivel")
							+ ": "
							+ getNivel(niveles.elementAt(l))
							+ "\n\n"
							+ getTexto("ComentarioEncontradoPregunta"),
							getTexto("EstablecerNivelPara") + " " + jugador.getNombre(),
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							null,
							posibilidades,
							null);
					// Cancel (2) and closing the dialog (-1) match no case, so nothing changes.
					switch (opcion){
						case 0: //Establecer como nivel actual
							try {
								jugador.setNivel(habilidades.elementAt(k),niveles.elementAt(l));
								JOptionPane.showMessageDialog(
										null,
										getTexto("NivelEstablecidoTexto")
										+ " "
										+ getHabilidad(habilidades.elementAt(k))
										+ " "
										+ getTexto("NivelEstablecidoTextoDe")
										+ " "
										+ jugador.getNombre()
										+ " "
										+ getTexto("NivelEstablecidoTextoA")
										+ " "
										+ getNivel(niveles.elementAt(l)),
										getTexto("NivelEstablecidoTitulo"),	
										JOptionPane.INFORMATION_MESSAGE);
							} catch (Exception ex) {
								JOptionPane.showMessageDialog(null,
										getTexto("ErrorAgregarNivelTexto"),
										getTexto("ErrorAgregarNivelTitulo"),
										JOptionPane.ERROR_MESSAGE);
							}
							break;
						case 1: //Establecer como potencial
							try {
								jugador.setPotencial(habilidades.elementAt(k),niveles.elementAt(l));
								JOptionPane.showMessageDialog(
										null,
										getTexto("PotencialEstablecidoTexto")
										+ " "
										+ getHabilidad(habilidades.elementAt(k))
										+ " "
										+ getTexto("PotencialEstablecidoTextoDe")
										+ " "
										+ jugador.getNombre()
										+ " "
										+ getTexto("PotencialEstablecidoTextoA")
										+ " "
										+ getNivel(niveles.elementAt(l)),
										getTexto("PotencialEstablecidoTitulo"),	
										JOptionPane.INFORMATION_MESSAGE);
							} catch (Exception ex) {
								JOptionPane.showMessageDialog(null,
										getTexto("ErrorEstablecerPotencialTexto"),
										getTexto("ErrorEstablecerPotencialTitulo"),
										JOptionPane.ERROR_MESSAGE);
							}
							break;
					}
				}
			}
		}
	}
	
	/**
	 * Carga de archivo las imagenes de las estrellas de actuación
	 * @return array de imagenes
	 */
	public static ImageIcon [] cargarEstrellas() {
		try {
			// Slots 0..19 are filled from estrella0.png to estrella19.png. Any missing file makes
			// the method return null.
			ImageIcon [] imagenes = new ImageIcon[20];
			for (int i=0; i<20; i++) {
				String nombre = "/res/estrellas/estrella" + i + ".png";
				String comentario = "";
				// The description is padded to two digits: 5 becomes "05", while 12 stays "12".
				if (i < 10)
					comentario += "0";
				comentario += Integer.toString(i);
		        imagenes[i] = new ImageIcon(Utilidades.class.getResource(nombre), comentario);
			}
			return imagenes;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					getTexto("ErrorCargarImagenesTexto"),
					getTexto("ErrorCargarImagenesTitulo"),
					JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}

	/**
	 * Carga de archivo las imagenes de las casillas para indicar si se ha ido y/o vuelto del campo
	 * en un partido
	 * @return array de imagenes
	 */
	public static ImageIcon [] cargarCasillas() {
		try {
			ImageIcon [] imagenes = new ImageIcon[2];
        	String nombre = "/res/casillas/";
        	imagenes[0] = new ImageIcon(Utilidades.class.getResource(nombre+"no.png"), "0");
        	imagenes[1] = new ImageIcon(Utilidades.class.getResource(nombre+"si.png"), "1");
        	return imagenes;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					getTexto("ErrorCargarImagenesTexto"),
					getTexto("ErrorCargarImagenesTitulo"),
					JOptionPane.ERROR_MESSAGE);
		}
		return null;		
	}
	
	/**
	 * Carga de archivo las imagenes de las lesiones que puede tener un jugador
	 * @return array de imagenes
	 */
	public static ImageIcon [] cargarLesiones() {
		try {
			// Eleven slots, 0..10, matching the injury values parsed in leerArchivo.
			ImageIcon [] imagenes = new ImageIcon[11];
			for (int i=0; i<11; i++) {
				String nombre = "/res/lesiones/lesion" + i + ".png";
				String comentario = Integer.toString(i);
		        imagenes[i] = new ImageIcon(Utilidades.class.getResource(nombre), comentario);
			}
			return imagenes;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					getTexto("ErrorCargarImagenesTexto"),
					getTexto("ErrorCargarImagenesTitulo"),
					JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}
	
	/**
	 * Carga de archivo las imagenes de las tarjetas amarillas que puede tener
	 * un jugador
	 * @return array de imagenes
	 */
	public static ImageIcon [] cargarTarjetas() {
		try {
			// Four slots, 0..3, matching the card values parsed in leerArchivo.
			ImageIcon [] imagenes = new ImageIcon[4];
			for (int i=0; i<4; i++) {
				String nombre = "/res/tarjetas/tarjeta" + i + ".png";
				String comentario = Integer.toString(i);
		        imagenes[i] = new ImageIcon(Utilidades.class.getResource(nombre), comentario);
			}
			return imagenes;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					getTexto("ErrorCargarImagenesTexto"),
					getTexto("ErrorCargarImagenesTitulo"),
					JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}
	
	/**
	 * Carga de archivo las imagenes de las especialidades de un jugador
	 * @return array de imagenes
	 */
	public static ImageIcon [] cargarEspecialidades() {
		try {
			// Seven slots, one per specialty index.
			ImageIcon [] imagenes = new ImageIcon[7];
			for (int i=0; i<7; i++) {
				String nombre = "/res/especialidades/especialidad" + i + ".jpg";
				String comentario = Integer.toString(i);
		        imagenes[i] = new ImageIcon(Utilidades.class.getResource(nombre), comentario);
			}
			return imagenes;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					getTexto("ErrorCargarImagenesTexto"),
					getTexto("ErrorCargarImagenesTitulo"),
					JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}	
	
	/**
	 * Carga de archivo el icono de la aplicación
	 * @return icono
	 */
	public static ImageIcon cargarIcono() {
		try {
			String nombre = "/res/icono/icono.jpg";
			ImageIcon icono = new ImageIcon(Utilidades.class.getResource(nombre));
			return icono;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					getTexto("ErrorCargarImagenesTexto"),
					getTexto("ErrorCargarImagenesTitulo"),
					JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}	
	
	/**
	 * Carga de archivo las imagenes de niveles de un jugador
	 * @return array de imagenes
	 */
	public static ImageIcon [] cargarBarras(){
		try {
			ImageIcon [] imagenes = new ImageIcon[100];
			for (int i=0;i<10;i++) {
				for (int j=0;j<10;j++) {
					// The index and the file number are both 10*i+j. For example, i=3 and j=7 load
					// nivel37.png into slot 37, with a description built from j and then i.
					String nombre = "/res/niveles/nivel" + (10*i + j) +".png";
					String comentario = getTexto("Nivel") + j + getTexto("NivelDe") + i;
					imagenes[10*i + j] = new ImageIcon(Utilidades.class.getResource(nombre),comentario);
				}
			}
			return imagenes;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					getTexto("ErrorCargarImagenesTexto"),
					getTexto("ErrorCargarImagenesTitulo"),
					JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}
	
	/**
	 * Indica los días que faltan para el ascenso de jugador, contando
	 * 112 días desde su fecha de llegada
	 * @return los días que faltan, o 0 si ya han pasado los 112 días
	 */	
	public static int diasParaAscender(Fecha llegada) {
		//Partimos de la fecha de llegada
		Calendar fechaLlegada = Calendar.getInstance();
		// Calendar months are zero-based, while Fecha's month is taken as one-based. The time of
		// day comes from getInstance.
		fechaLlegada.set(llegada.getAño(), llegada.getMes()-1, llegada.getDia());

		//Realizamos el bucle para sumar los días desde la fecha de llegada
		//hasta superar la fecha de hoy
		for (int i=0; i<112; i++) {
			// For example, a player who arrived 10 days ago first passes "now" at i=10, so the
			// method returns 102. A player who arrived today gets 112.
			fechaLlegada.add(Calendar.DATE, 1); //Añadir 1 día
			//Si se supera la fecha de hoy todavía no ha ascendido
			if (fechaLlegada.after(Calendar.getInstance())) {
				//Devolvemos cuántos días faltan
				return (112-i);
			}
		}
		
		//Si estamos aquí ya han pasado los 112 días
		return 0;
	}
	
	/**
	 * Comprueba si la cadena cadena se trata de una cadena que identifica a una habilidad
	 * @param cadena String sobre el cual hacer la comprobación
	 * @return devuelve true si contiene una habilidad
	 */
	public static boolean esHabilidad(String cadena) {
		// Condicion is not checked here.
		if (cadena.contains(getTexto("Porteria"))) {
			return true;
		} else if (cadena.contains(getTexto("Defensa"))) {
			return true;
		} else if (cadena.contains(getTexto("Jugadas"))) {
			return true;
		} else if (cadena.contains(getTexto("Lateral"))) {
			return true;
		} else if (cadena.contains(getTexto("Pases"))) {
			return true;
		} else if (cadena.contains(getTexto("Anotacion"))) {
			return true;
		} else if (cadena.contains(getTexto("BalonParado"))) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Comprueba si la cadena cadena se trata de una cadena que identifica a un nivel de una habilidad
	 * @param cadena String sobre el cual hacer la comprobación
	 * @return devuelve true si contiene un nivel de habilidad
	 */
	public static boolean esNivelHabilidad(String cadena) {
		// NoSabe and NivelDesconocido are not checked here.
		if (cadena.contains(getTexto("Desastroso"))) {
			return true;			
		} else if (cadena.contains(getTexto("Horrible"))) {
			return true;			
		} else if (cadena.contains(getTexto("Pobre"))) {
			return true;			
		} else if (cadena.contains(getTexto("Debil"))) {
			return true;			
		} else if (cadena.contains(getTexto("Insuficiente"))) {
			return true;			
		} else if (cadena.contains(getTexto("Aceptable"))) {
			return true;			
		} else if (cadena.contains(getTexto("Bueno"))) {
			return true;			
		} else if (cadena.contains(getTexto("Excelente"))) {
			return true;			
		} else {
			return false;
		}
	}
	
	/**
	 * Indica si la cadena tiene formato de fecha
	 * @param String cadena a analizar
	 * @return true si lo es, false en caso contrario
	 */
	public static boolean esFecha(String cadena) {
		//Un error saltará si cadena no tiene el tamaño suficiente,
		//por lo tanto, no es una fecha correcta
    	try {
	    	//Comprobamos caracteres para ver si es una fecha normal
    		if (!cadena.substring(0,1).equals("(")) {
    			return false;
    		}
    		
    		// This expects "(dd-mm-aaaa)": "(" at 0, "-" at 3 and 6, and ")" at 11. A shorter or
    		// null string throws and returns false.
    		if (!cadena.substring(3,4).equals("-")) {
    			return false;
    		}
			
    		if (!cadena.substring(6,7).equals("-")) {
    			return false;
    		}
    		
    		if (cadena.substring(11,12).equals(")")) {
    			return true;
    		} else {
    			return false;
    		}
    	} catch (Exception e) {
    		//cadena tiene tamaño menor a 12
    		return false;
    	}
	}
	
	/**
	 * Devuelve un String que contiene el nombre de la habilidad i
	 * @param i entero que identifica la habilidad
	 * @return devuelve el String identificador de esa habilidad
	 */
	public static String getHabilidad(int i) {
		return getTexto(_habilidades[i]);
	}
	
	/**
	 * Devuelve un entero 0 <= i <= 7 que identifica a la habilidad s
	 * @param s String que representa la habilidad
	 * @return devuelve el entero o 9 si s no se encuentra presente en el vector
	 */
	public static int getHabilidad(String s) {
		//Buscamos identificador de habilidad
		for (int i=0; i<_habilidades.length; i++) {
			// The position in _habilidades is the skill id passed to setNivel and setPotencial.
			if (s.equals(getTexto(_habilidades[i]))) {
				return i;
			}
		}
		
		//Si no lo hemos encontrado hasta ahora == error
		return 9;
	}

	/**
	 * Devuelve un String que contiene el nombre del nivel de habilidad i
	 * @param i entero que identifica el nivel de habilidad
	 * @return devuelve el String identificador de ese nivel
	 */
	public static String getNivel(int i) {
		return getTexto(_niveles[i]);
	}
	
	/**
	 * Devuelve un entero 0 <= i <= 9 que identifica al nivel s
	 * @param s String que representa el nivel
	 * @return devuelve el entero o -1 si s no se encuentra presente en el vector
	 */
	public static int getNivel(String s) {
		//Buscamos identificador de nivel de habilidad
		for (int i=0; i<_niveles.length; i++) {
			if (s.equals(getTexto(_niveles[i]))) {
				return i;
			}
		}
				
		//Si no lo hemos encontrado hasta ahora == error
		return -1;
	}
	
	/** Vector que almacena habilidades */
	private static String [] _habilidades = {
    	"Condicion",
    	"Porteria",
    	"Jugadas",
    	"Pases",
    	"Lateral",
    	"Defensa",
    	"Anotacion",
    	"BalonParado"
    };

	/** Vector que almacena niveles de habilidades */
	private static String [] _niveles = {
		"NoSabe",
		"Desastroso",
		"Horrible",
		"Pobre",
		"Debil",
		"Insuficiente",
		"Aceptable",
		"Bueno",
		"Excelente",
		"NivelDesconocido"
    };
}
