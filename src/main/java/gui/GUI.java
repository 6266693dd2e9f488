package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import model.Comentario;
import model.ExJugador;
import model.Fecha;
import model.Jugador;
import model.Plantilla;
import model.Utilidades;

/**
 * Interfaz gráfica principal del programa.
 */
public class GUI extends JFrame
{

	/**
	 * Panel de texto donde se muestran los comentarios del jugador seleccionado en la tabla de plantilla.
	 */
	private JTextPane areaTextoComentarios;
	/**
	 * Barra de menú del programa.
	 */
	private JMenuBar barraMenu;
	/**
	 * Borde de la <code>JScrollPane</code> que contiene el panel de plantilla.
	 */
	private JScrollPane bordePlantillaLista;
	/**
	 * Borde de la <code>JScrollPane</code> que contiene el panel de habilidades.
	 */
	private JScrollPane bordeHabilidades;
	/**
	 * Borde de la <code>JScrollPane</code> que contiene el panel de club.
	 */
	private JScrollPane bordeClub;
	/**
	 * Borde de la <code>JScrollPane</code> que contiene el panel de texto de comentarios.
	 */
	private JScrollPane bordeComentariosAreaTexto;
	/**
	 * Menú <b>Archivo - Descargar datos</b>.
	 */
	private JMenuItem itemDescargarDatos;
	/**
	 * Menú <b>Archivo - Importar datos</b>.
	 */
	private JMenuItem itemImportarDatos;
	/**
	 * Menú <b>Archivo - Actualizar llegadas</b>.
	 */
	private JMenuItem itemActualizarLlegadas;
	/**
	 * Menú <b>Archivo - Cambiar idioma</b>.
	 */
	private JMenuItem itemCambiarIdioma;
	/**
	 * Menú <b>Archivo - Salir</b>.
	 */
	private JMenuItem itemSalir;
	/**
	 * Menú <b>Plantilla - Guardar</b>
	 */
	private JMenuItem itemGuardarPlantilla;
	/**
	 * Menú <b>Plantilla - Cargar</b>
	 */
	private JMenuItem itemCargarPlantilla;
	/**
	 * Menú <b>Comentarios - Añadir comentarios</b>
	 */
	private JMenuItem itemAñadirComentarios;
	/**
	 * Menú <b>Comentarios - Eliminar comentarios</b>
	 */
	private JMenuItem itemEliminarComentarios;
	/**
	 * Menú <b>Jugador - Añadir comentario</b>
	 */
	private JMenuItem itemAñadirComentario;
	/**
	 * Menú <b>Jugador - Editar comentario</b>
	 */
	private JMenuItem itemEditarComentario;
	/**
	 * Menú <b>Jugador - Eliminar comentario</b>
	 */
	private JMenuItem itemEliminarComentario;
	/**
	 * Menú <b>Jugador - Añadir actuación</b>
	 */
	private JMenuItem itemAñadirActuacion;
	/**
	 * Menú <b>Jugador - Editar actuación</b>
	 */
	private JMenuItem itemEditarActuacion;
	/**
	 * Menú <b>Jugador - Eliminar actuación</b>
	 */
	private JMenuItem itemEliminarActuacion;
	/**
	 * Menú <b>Jugador - Añadir especialidad</b>
	 */
	private JMenuItem itemAñadirEspecialidad;
	/**
	 * Menú <b>Jugador - Fecha de llegada</b>
	 */
	private JMenuItem itemFechaLlegada;
	/**
	 * Menú <b>Jugador - Eliminar jugador</b>
	 */
	private JMenuItem itemEliminarJugador;
	/**
	 * Menú <b>Exjugador - Añadir nivel</b>
	 */
	private JMenuItem itemAñadirNivel;
	/**
	 * Menú <b>Exjugador - Eliminar exjugador</b>
	 */
	private JMenuItem itemEliminarExJugador;
	/**
	 * Menú <b>Ayuda - Contenido</b>
	 */
	private JMenuItem itemContenido;
	/**
	 * Menú <b>Ayuda - Versión</b>
	 */
	private JMenuItem itemVersion;
	/**
	 * Menú <b>Ayuda - Créditos</b>
	 */
	private JMenuItem itemCreditos;
	/**
	 * Menú <b>Ayuda - Acerca de...</b>
	 */
	private JMenuItem itemAcercaDe;
	/**
	 * Menú archivo.
	 */
	private JMenu menuArchivo;
	/**
	 * Menú plantilla.
	 */
	private JMenu menuPlantilla;
	/**
	 * Menú comentarios.
	 */
	private JMenu menuComentarios;
	/**
	 * Menú jugador.
	 */
	private JMenu menuJugador;
	/**
	 * Menú exjugador.
	 */
	private JMenu menuExJugador;
	/**
	 * Menú ayuda.
	 */
	private JMenu menuAyuda;
	/**
	 * Panel principal.
	 */
	private JPanel panelPrincipal;
	/**
	 * Panel de la plantilla.
	 */
	private JPanel panelPlantilla;
	/**
	 * Panel de las habilidades.
	 */
	private JPanel panelHabilidades;
	/**
	 * Panel del club.
	 */
	private JPanel panelClub;
	/**
	 * Pestañas del programa.
	 */
	private JTabbedPane pestañasPrincipal;
	/**
	 * Seleccionador de archivos para importar los datos.
	 */
	private JFileChooser seleccionadorArchivoDatos;
	/**
	 * Separador del menú archivo.
	 */
	private JSeparator separadorMenuArchivo;
	/**
	 * Separador 1 del menú jugador.
	 */
	private JSeparator separadorMenuJugador1;
	/**
	 * Separador 2 del menú jugador.
	 */
	private JSeparator separadorMenuJugador2;
	/**
	 * Separador 3 del menú jugador.
	 */
	private JSeparator separadorMenuJugador3;
	/**
	 * Separador 4 del menú jugador.
	 */
	private JSeparator separadorMenuJugador4;
	/**
	 * Icono del programa.
	 */
	private ImageIcon icono;
	
	/**
	 * Nombre por defecto del archivo de la plantilla.
	 */
	private static final String ARCHIVO_PLANTILLA = "plantilla.xml";
	
	/**
	 * Instancia única de la interfaz gráfica.
	 */
	private static GUI _gui;
	
	/**
	 * Método constructor.
	 */
	private GUI()
	{
		// The order matters: initComponents builds the tabs around the table singletons,
		// initElements adds the close handler and icon, and only then does actualizar fill the
		// tables.
		initComponents();
		initElements();
		actualizar();
	}
	
	/** 
	 * Devuelve la instancia única de la interfaz gráfica del programa.
	 * @return la instancia única.
	 */
	public static GUI getInstancia()
	{
		// The instance is created lazily and without synchronization, so the first call should
		// come from the Swing event thread, like every later call.
		if (_gui == null) { _gui = new GUI(); }
		return _gui;
	}
	
	/**
	 * Inicializa los elementos de la interfaz gráfica.
	 */
	private void initComponents()
	{
		// All fields are created first and configured afterwards. Every field read later in this
		// method or in the listeners is non-null once this method returns.
		seleccionadorArchivoDatos = new JFileChooser();
		panelPrincipal = new JPanel();
		pestañasPrincipal = new JTabbedPane();
		panelPlantilla = new JPanel();
		bordePlantillaLista = new JScrollPane();
		bordeComentariosAreaTexto = new JScrollPane();
		areaTextoComentarios = new JTextPane();
		panelHabilidades = new JPanel();
		bordeHabilidades = new JScrollPane();
		panelClub = new JPanel();
		bordeClub = new JScrollPane();
		barraMenu = new JMenuBar();
		menuArchivo = new JMenu();
		itemDescargarDatos = new JMenuItem();
		itemImportarDatos = new JMenuItem();
		itemActualizarLlegadas = new JMenuItem();
		itemCambiarIdioma = new JMenuItem();
		separadorMenuArchivo = new JSeparator();
		itemSalir = new JMenuItem();
		menuPlantilla = new JMenu();
		itemGuardarPlantilla = new JMenuItem();
		itemCargarPlantilla = new JMenuItem();
		menuComentarios = new JMenu();
		itemAñadirComentarios = new JMenuItem();
		itemEliminarComentarios = new JMenuItem();
		menuJugador = new JMenu();
		itemAñadirComentario = new JMenuItem();
		itemEditarComentario = new JMenuItem();
		itemEliminarComentario = new JMenuItem();
		separadorMenuJugador1 = new JSeparator();
		itemAñadirActuacion = new JMenuItem();
		itemEditarActuacion = new JMenuItem();
		itemEliminarActuacion = new JMenuItem();
		separadorMenuJugador2 = new JSeparator();
		itemFechaLlegada = new JMenuItem();
		separadorMenuJugador3 = new JSeparator();
		itemAñadirEspecialidad = new JMenuItem();
		separadorMenuJugador4 = new JSeparator();
		itemEliminarJugador = new JMenuItem();
		menuExJugador = new JMenu();
		itemAñadirNivel = new JMenuItem();
		itemEliminarExJugador = new JMenuItem();
		menuAyuda = new JMenu();
		itemContenido = new JMenuItem();
		itemVersion = new JMenuItem();
		itemCreditos = new JMenuItem();
		itemAcercaDe = new JMenuItem();
		
		seleccionadorArchivoDatos.setDialogTitle(Utilidades.getTexto("AbrirArchivoDeDatos"));
		
		// A listener in initElements handles window closing by asking whether to save before
		// exiting; closing that question keeps the program running.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("HT_Juveniles");
		panelPrincipal.setLayout(new BorderLayout());

		// Two rows of equal height: the squad table on top, the read-only comment text for the
		// selected player below.
		panelPlantilla.setLayout(new GridLayout(2, 1));

		// The same TablaPlantilla instance is read later by getJugadorSeleccionado and refreshed
		// by actualizar, so it must not be replaced with a new table here.
		bordePlantillaLista.setViewportView(TablaPlantilla.getInstancia());

		panelPlantilla.add(bordePlantillaLista);

		// The comment area is for display only; its content is rewritten entirely by
		// actualizarPanelComentarios.
		areaTextoComentarios.setEditable(false);
		bordeComentariosAreaTexto.setViewportView(areaTextoComentarios);

		panelPlantilla.add(bordeComentariosAreaTexto);

		// Tabs are added in a fixed order (Plantilla, Habilidades, Club, Actuaciones,
		// ExJugadores), so their indices are 0 to 4 in that order.
		pestañasPrincipal.addTab(Utilidades.getTexto("Plantilla"), null, panelPlantilla, Utilidades.getTexto("PlantillaConsejo"));

		panelHabilidades.setLayout(new BorderLayout());

		bordeHabilidades.setViewportView(TablaHabilidades.getInstancia());

		panelHabilidades.add(bordeHabilidades, BorderLayout.CENTER);

		pestañasPrincipal.addTab(Utilidades.getTexto("Habilidades"), null, panelHabilidades, Utilidades.getTexto("HabilidadesConsejo"));

		panelClub.setLayout(new BorderLayout());

		bordeClub.setViewportView(TablaClub.getInstancia());

		panelClub.add(bordeClub, BorderLayout.CENTER);

		pestañasPrincipal.addTab(Utilidades.getTexto("Club"), null, panelClub, Utilidades.getTexto("ClubConsejo"));

		pestañasPrincipal.addTab(Utilidades.getTexto("Actuaciones"), null, PanelActuaciones.getInstancia(), Utilidades.getTexto("ActuacionesConsejo"));

		pestañasPrincipal.addTab(Utilidades.getTexto("ExJugadoresPestanna"), null, PanelExJugadores.getInstancia(), Utilidades.getTexto("ExJugadoresPestannaConsejo"));

		panelPrincipal.add(pestañasPrincipal, BorderLayout.CENTER);

		menuArchivo.setText(Utilidades.getTexto("Archivo"));

		itemDescargarDatos.setText(Utilidades.getTexto("DescargarDatos"));
		itemDescargarDatos.setToolTipText(Utilidades.getTexto("DescargarDatosConsejo"));
		// Each menu item forwards to a private handler below. The event argument is passed on, but
		// none of the handlers reads it.
		itemDescargarDatos.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemDescargarDatosActionPerformed(evt);
			}
		});

		menuArchivo.add(itemDescargarDatos);

		itemImportarDatos.setText(Utilidades.getTexto("ImportarDatos"));
		itemImportarDatos.setToolTipText(Utilidades.getTexto("ImportarDatosConsejo"));
		itemImportarDatos.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemImportarDatosActionPerformed(evt);
			}
		});

		menuArchivo.add(itemImportarDatos);

		itemActualizarLlegadas.setText(Utilidades.getTexto("ActualizarLlegadas"));
		itemActualizarLlegadas.setToolTipText(Utilidades.getTexto("ActualizarLlegadasConsejo"));
		itemActualizarLlegadas.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemActualizarLlegadasActionPerformed(evt);
			}
		});

		menuArchivo.add(itemActualizarLlegadas);

		itemCambiarIdioma.setText(Utilidades.getTexto("CambiarIdioma"));
		itemCambiarIdioma.setToolTipText(Utilidades.getTexto("CambiarIdiomaConsejo"));
		itemCambiarIdioma.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemCambiarIdiomaActionPerformed(evt);
			}
		});

		menuArchivo.add(itemCambiarIdioma);

		menuArchivo.add(separadorMenuArchivo);

		itemSalir.setText(Utilidades.getTexto("Salir"));
		itemSalir.setToolTipText(Utilidades.getTexto("SalirConsejo"));
		itemSalir.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemSalirActionPerformed(evt);
			}
		});

		menuArchivo.add(itemSalir);

		barraMenu.add(menuArchivo);

		menuPlantilla.setText(Utilidades.getTexto("Plantilla"));

		itemGuardarPlantilla.setText(Utilidades.getTexto("Guardar"));
		itemGuardarPlantilla.setToolTipText(Utilidades.getTexto("GuardarPlantillaConsejo"));
		itemGuardarPlantilla.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemGuardarPlantillaActionPerformed(evt);
			}
		});

		menuPlantilla.add(itemGuardarPlantilla);

		itemCargarPlantilla.setText(Utilidades.getTexto("Cargar"));
		itemCargarPlantilla.setToolTipText(Utilidades.getTexto("CargarPlantillaConsejo"));
		itemCargarPlantilla.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemCargarPlantillaActionPerformed(evt);
			}
		});

		menuPlantilla.add(itemCargarPlantilla);

		barraMenu.add(menuPlantilla);

		menuComentarios.setText(Utilidades.getTexto("Comentarios"));

		itemAñadirComentarios.setText(Utilidades.getTexto("AnnadirComentarios"));
		itemAñadirComentarios.setToolTipText(Utilidades.getTexto("AnnadirComentariosConsejo"));
		itemAñadirComentarios.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemAñadirComentariosActionPerformed(evt);
			}
		});

		menuComentarios.add(itemAñadirComentarios);

		itemEliminarComentarios.setText(Utilidades.getTexto("Eliminar"));
		itemEliminarComentarios.setToolTipText(Utilidades.getTexto("EliminarComentariosConsejo"));
		itemEliminarComentarios.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemEliminarComentariosActionPerformed(evt);
			}
		});

		menuComentarios.add(itemEliminarComentarios);

		barraMenu.add(menuComentarios);

		menuJugador.setText(Utilidades.getTexto("Jugador"));

		itemAñadirComentario.setText(Utilidades.getTexto("AnnadirComentario"));
		itemAñadirComentario.setToolTipText(Utilidades.getTexto("AnnadirComentarioConsejo"));
		itemAñadirComentario.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemAñadirComentarioActionPerformed(evt);
			}
		});

		menuJugador.add(itemAñadirComentario);

		itemEditarComentario.setText(Utilidades.getTexto("EditarComentario"));
		itemEditarComentario.setToolTipText(Utilidades.getTexto("EditarComentarioConsejo"));
		itemEditarComentario.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemEditarComentarioActionPerformed(evt);
			}
		});

		menuJugador.add(itemEditarComentario);

		itemEliminarComentario.setText(Utilidades.getTexto("EliminarComentario"));
		itemEliminarComentario.setToolTipText(Utilidades.getTexto("EliminarComentarioConsejo"));
		itemEliminarComentario.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemEliminarComentarioActionPerformed(evt);
			}
		});

		menuJugador.add(itemEliminarComentario);

		menuJugador.add(separadorMenuJugador1);

		itemAñadirActuacion.setText(Utilidades.getTexto("AnnadirActuacion"));
		itemAñadirActuacion.setToolTipText(Utilidades.getTexto("AnnadirActuacionConsejo"));
		itemAñadirActuacion.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemAñadirActuacionActionPerformed(evt);
			}
		});

		menuJugador.add(itemAñadirActuacion);

		itemEditarActuacion.setText(Utilidades.getTexto("EditarActuacion"));
		itemEditarActuacion.setToolTipText(Utilidades.getTexto("EditarActuacionConsejo"));
		itemEditarActuacion.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemEditarActuacionActionPerformed(evt);
			}
		});

		menuJugador.add(itemEditarActuacion);

		itemEliminarActuacion.setText(Utilidades.getTexto("EliminarActuacion"));
		itemEliminarActuacion.setToolTipText(Utilidades.getTexto("EliminarActuacionConsejo"));
		itemEliminarActuacion.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemEliminarActuacionActionPerformed(evt);
			}
		});

		menuJugador.add(itemEliminarActuacion);

		menuJugador.add(separadorMenuJugador2);

		itemAñadirEspecialidad.setText(Utilidades.getTexto("AnnadirEspecialidad"));
		itemAñadirEspecialidad.setToolTipText(Utilidades.getTexto("AnnadirEspecialidadConsejo"));
		itemAñadirEspecialidad.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemAñadirEspecialidadActionPerformed(evt);
			}
		});

		menuJugador.add(itemAñadirEspecialidad);
		menuJugador.add(separadorMenuJugador3);

		itemFechaLlegada.setText(Utilidades.getTexto("LlegadaAlClub"));
		itemFechaLlegada.setToolTipText(Utilidades.getTexto("LlegadaAlClubConsejo"));
		itemFechaLlegada.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemFechaLlegadaActionPerformed(evt);
			}
		});

		menuJugador.add(itemFechaLlegada);

		menuJugador.add(separadorMenuJugador4);

		itemEliminarJugador.setText(Utilidades.getTexto("EliminarJugador"));
		itemEliminarJugador.setToolTipText(Utilidades.getTexto("EliminarJugadorConsejo"));
		itemEliminarJugador.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemEliminarJugadorActionPerformed(evt);
			}
		});
		menuJugador.add(itemEliminarJugador);

		barraMenu.add(menuJugador);

		menuExJugador.setText(Utilidades.getTexto("ExJugador"));

		itemAñadirNivel.setText(Utilidades.getTexto("AnnadirNivel"));
		itemAñadirNivel.setToolTipText(Utilidades.getTexto("AnnadirNivelConsejo"));
		itemAñadirNivel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemAñadirNivelActionPerformed(evt);
			}
		});

		menuExJugador.add(itemAñadirNivel);

		itemEliminarExJugador.setText(Utilidades.getTexto("EliminarExJugador"));
		itemEliminarExJugador.setToolTipText(Utilidades.getTexto("EliminarExJugadorConsejo"));
		itemEliminarExJugador.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemEliminarExJugadorActionPerformed(evt);
			}
		});

		menuExJugador.add(itemEliminarExJugador);

		barraMenu.add(menuExJugador);

		menuAyuda.setText(Utilidades.getTexto("Ayuda"));

		itemContenido.setText(Utilidades.getTexto("Contenido"));
		itemContenido.setToolTipText(Utilidades.getTexto("ContenidoConsejo"));
		itemContenido.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemContenidoActionPerformed(evt);
			}
		});

		menuAyuda.add(itemContenido);

		itemVersion.setText(Utilidades.getTexto("Version"));
		itemVersion.setToolTipText(Utilidades.getTexto("VersionConsejo"));
		itemVersion.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemVersionActionPerformed(evt);
			}
		});

		menuAyuda.add(itemVersion);

		itemCreditos.setText(Utilidades.getTexto("Creditos"));
		itemCreditos.setToolTipText(Utilidades.getTexto("CreditosConsejo"));
		itemCreditos.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemCreditosActionPerformed(evt);
			}
		});

		menuAyuda.add(itemCreditos);

		itemAcercaDe.setText(Utilidades.getTexto("AcercaDe"));
		itemAcercaDe.setToolTipText(Utilidades.getTexto("AcercaDeConsejo"));
		itemAcercaDe.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				itemAcercaDeActionPerformed(evt);
			}
		});

		menuAyuda.add(itemAcercaDe);

		barraMenu.add(menuAyuda);

		setJMenuBar(barraMenu);

		// The main panel fills the content pane. Its preferred size is 400 in each direction, and
		// it can grow without limit when the window is resized.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			 layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
		);
		// pack sizes the frame to the preferred sizes set above, so it must run after the menu bar
		// and layout are in place.
		pack();
	}
	
	/**
	 * Inicializa los elementos especiales de la interfaz gráfica.
	 */
	private void initElements()
	{
		// Closing the window with the title-bar button runs itemSalirXActionPerformed. It is
		// passed null because that handler never reads its argument.
		addWindowListener(new WindowListener()
		{
			public void windowActivated(WindowEvent evt) { }

			public void windowClosed(WindowEvent evt) { }

			public void windowClosing(WindowEvent evt) { itemSalirXActionPerformed(null); }

			public void windowDeactivated(WindowEvent evt) { }

			public void windowDeiconified(WindowEvent evt) { }

			public void windowIconified(WindowEvent evt) { }

			public void windowOpened(WindowEvent evt) { }
		});
		// The icon is kept in a field, and its image becomes the frame icon.
		icono = Utilidades.cargarIcono();
		setIconImage(icono.getImage());
	}
 
	////////////////////////
	// Listeners de menús //
	////////////////////////

	/**
	 * Listener del menú "Archivo-Descargar datos".
	 * @param evt Evento de ratón.
	 */
	private void itemDescargarDatosActionPerformed(ActionEvent evt)
	{
		DialogoLogin.getInstancia().setVisible(true);
	}

	/**
	 * Listener del menú "Archivo-Importar datos".
	 * @param evt Evento de ratón.
	 */
	private void itemImportarDatosActionPerformed(ActionEvent evt)
	{
		// Several data files may be chosen at once, and each is read in the order getSelectedFiles
		// returns them.
		seleccionadorArchivoDatos.setMultiSelectionEnabled(true);
		// The chooser always starts in the process working directory, not in the last folder used.
		seleccionadorArchivoDatos.setCurrentDirectory(new File("."));
		int opcion = seleccionadorArchivoDatos.showOpenDialog(null);
		if (opcion == JFileChooser.APPROVE_OPTION)
		{
			File[] archivos = seleccionadorArchivoDatos.getSelectedFiles();
			for (int i = 0; i < archivos.length; i++) { Utilidades.leerArchivo(archivos[i]); }
		}
		// The tables are refreshed even when the dialog was cancelled and no file was read.
		actualizar();
	}

	/**
	 * Listener del menú "Archivo-Actualizar llegadas".
	 * @param evt Evento de ratón.
	 */
	private void itemActualizarLlegadasActionPerformed(ActionEvent evt)
	{
		// Three buttons are offered, but only YES changes data. NO reaches the refresh below
		// without changes; CANCEL and closing the dialog return without refreshing.
		int opcion = JOptionPane.showConfirmDialog(
			null,
			Utilidades.getTexto("ActualizarLlegadasTexto"),
			Utilidades.getTexto("ActualizarLlegadasTitulo"),
			JOptionPane.YES_NO_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE);
		switch (opcion)
		{
			case JOptionPane.CLOSED_OPTION: return;
			case JOptionPane.YES_OPTION:
				Vector<Jugador> jugadores = Plantilla.getInstancia().getJugadores();
				// Each player's arrival date is overwritten with the date of the performance at
				// index 0. Players with no performances keep their current arrival date. La edad de
				// hoy no cambia: se vuelve a establecer tras cambiar la llegada.
				for (int i = 0; i < jugadores.size(); i++) { if (jugadores.elementAt(i).getActuaciones().size() > 0) { int años = jugadores.elementAt(i).getAños(), dias = jugadores.elementAt(i).getDias(); jugadores.elementAt(i).setLlegada(jugadores.elementAt(i).getActuaciones().elementAt(0).getFecha()); jugadores.elementAt(i).setEdad(años, dias); } }
				Vector<ExJugador> exjugadores = Plantilla.getInstancia().getExjugadores();
				// Former players get the same rule: the date of the performance at index 0, or no
				// change when the list is empty.
				for (int i = 0; i < exjugadores.size(); i++) { if (exjugadores.elementAt(i).getActuaciones().size() > 0) { exjugadores.elementAt(i).setLlegada(exjugadores.elementAt(i).getActuaciones().elementAt(0).getFecha()); } }
				break;
			case JOptionPane.CANCEL_OPTION: return;
		}
		actualizar();
	}
	
	/**
	 * Listener del menú "Archivo-Cambiar idioma".
	 * @param evt Evento de ratón.
	 */
	private void itemCambiarIdiomaActionPerformed(ActionEvent evt)
	{
		Utilidades.elegirIdioma();
	}

	/**
	 * Listener del menú "Archivo-Salir".
	 * Damos la opción de guardar la plantilla y salimos.
	 * @param evt Evento de ratón.
	 */
	private void itemSalirActionPerformed(ActionEvent evt)
	{
		// YES saves the squad to ARCHIVO_PLANTILLA and exits, NO exits without saving, and CANCEL
		// or closing the dialog keeps the program running.
		int opcion = JOptionPane.showConfirmDialog(
			null,
			Utilidades.getTexto("GrabarPlantillaTexto"),
			Utilidades.getTexto("GrabarPlantillaTitulo"),
			JOptionPane.YES_NO_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE);
		switch (opcion)
		{
			case JOptionPane.CLOSED_OPTION: return;
			// grabarPlantilla runs to completion before System.exit below.
			case JOptionPane.YES_OPTION: Utilidades.grabarPlantilla(ARCHIVO_PLANTILLA); break;
			case JOptionPane.CANCEL_OPTION: return;
			default: break;
		}
		System.exit(0);
	}
	
	/**
	 * Listener del aspa (cerrar ventana) de la interfaz gráfica.
	 * Damos la opción de guardar la plantilla y salimos.
	 * @param evt Evento de ratón.
	 */
	private void itemSalirXActionPerformed(ActionEvent evt)
	{
		// Only YES and NO are offered here. YES saves to ARCHIVO_PLANTILLA before System.exit, and
		// NO exits without saving.
		int opcion = JOptionPane.showConfirmDialog(
			null,
			Utilidades.getTexto("GrabarPlantillaTexto"),
			Utilidades.getTexto("GrabarPlantillaTitulo"),
			JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE);
		switch (opcion)
		{
			// Closing the confirmation dialog returns from this method without saving or calling
			// System.exit.
			case JOptionPane.CLOSED_OPTION: return;
			case JOptionPane.YES_OPTION: Utilidades.grabarPlantilla(ARCHIVO_PLANTILLA); break;
			default: break;
		}
		System.exit(0);
	}

	/**
	 * Listener del menú "Plantilla-Guardar".
	 * @param evt Evento de ratón.
	 */
	private void itemGuardarPlantillaActionPerformed(ActionEvent evt)
	{
		// The squad is always saved to the fixed file name in the working directory, with no file
		// chooser.
		Utilidades.grabarPlantilla(ARCHIVO_PLANTILLA);
	}

	/**
	 * Listener del menú "Plantilla-Cargar".
	 * @param evt Evento de ratón.
	 */
	private void itemCargarPlantillaActionPerformed(ActionEvent evt)
	{
		// The squad is loaded from the same fixed file name used by save and exit, and then all
		// tables are refreshed.
		Utilidades.cargarPlantilla(ARCHIVO_PLANTILLA);
		actualizar();
	}

	/**
	 * Listener del menú "Comentarios-Añadir comentarios".
	 * @param evt Evento de ratón.
	 */
	private void itemAñadirComentariosActionPerformed(ActionEvent evt)
	{
		DialogoAgregadorComentarios.getInstancia().setVisible(true);
	}

	/**
	 * Listener del menú "Comentarios-Eliminar comentarios".
	 * @param evt Evento de ratón.
	 */
	private void itemEliminarComentariosActionPerformed(ActionEvent evt)
	{
		// This clears comments for both current and former players at once. Only YES deletes; NO
		// just refreshes, and CANCEL or closing returns.
		int opcion = JOptionPane.showConfirmDialog(
			null,
			Utilidades.getTexto("EliminarComentariosTexto"),
			Utilidades.getTexto("EliminarComentariosTitulo"),
			JOptionPane.YES_NO_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE);
		switch (opcion)
		{
			case JOptionPane.CLOSED_OPTION: return;
			case JOptionPane.YES_OPTION:
				Plantilla plantilla = Plantilla.getInstancia();
				// Comment vectors are emptied in place rather than replaced, so any other holder
				// of these vectors also sees them empty.
				for (int i = 0; i < plantilla.getJugadores().size(); i++) { plantilla.getJugadores().elementAt(i).getComentarios().removeAllElements(); }
				for (int i = 0; i < plantilla.getExjugadores().size(); i++) { plantilla.getExjugadores().elementAt(i).getComentarios().removeAllElements(); }
				break;
			case JOptionPane.CANCEL_OPTION: return;
		}
		actualizar();
	}

	/**
	 * Listener del menú "Jugador-Añadir comentario".
	 * @param evt evento de ratón.
	 */
	private void itemAñadirComentarioActionPerformed(ActionEvent evt)
	{
		// Comment actions act on the row selected in the squad table. With no selection, nothing
		// happens and no dialog opens.
		Jugador jugador = getJugadorSeleccionado();
		if (jugador != null)
		{
			// The shared dialog is told which player it serves before it is shown, because the
			// same instance is reused for every player.
			DialogoAgregadorComentario.getInstancia().setJugador(jugador);
			DialogoAgregadorComentario.getInstancia().setVisible(true);
		}
	}

	/**
	 * Listener del menú "Jugador-Editar comentario".
	 * @param evt evento de ratón.
	 */
	private void itemEditarComentarioActionPerformed(ActionEvent evt)
	{
		Jugador jugador = getJugadorSeleccionado();
		if (jugador != null)
		{
			DialogoEditorComentario.getInstancia().setJugador(jugador);
			DialogoEditorComentario.getInstancia().setVisible(true);
		}
	}

	/**
	 * Listener del menú "Jugador-Eliminar comentario".
	 * @param evt evento de ratón.
	 */
	private void itemEliminarComentarioActionPerformed(ActionEvent evt)
	{
		Jugador jugador = getJugadorSeleccionado();
		if (jugador != null)
		{
			DialogoSupresorComentario.getInstancia().setJugador(jugador);
			DialogoSupresorComentario.getInstancia().setVisible(true);
		}
	}

	/**
	 * Listener del menú "Jugador-Añadir actuación".
	 * @param evt evento de ratón.
	 */
	private void itemAñadirActuacionActionPerformed(ActionEvent evt)
	{
		// Performance actions take their player from the PanelActuaciones drop-down, not from the
		// squad table selection.
		Jugador jugador = PanelActuaciones.getInstancia().getJugadorDesplegable();
		if (jugador != null)
		{
			DialogoAgregadorActuacion.getInstancia().setJugador(jugador);
			DialogoAgregadorActuacion.getInstancia().setVisible(true);
		}
	}

	/**
	 * Listener del menú "Jugador-Editar actuación".
	 * @param evt evento de ratón.
	 */
	private void itemEditarActuacionActionPerformed(ActionEvent evt)
	{
		Jugador jugador = PanelActuaciones.getInstancia().getJugadorDesplegable();
		if (jugador != null)
		{
			DialogoEditorActuacion.getInstancia().setJugador(jugador);
			DialogoEditorActuacion.getInstancia().setVisible(true);
		}
	}

	/**
	 * Listener del menú "Jugador-Eliminar actuación".
	 * @param evt evento de ratón.
	 */
	private void itemEliminarActuacionActionPerformed(ActionEvent evt)
	{
		Jugador jugador = PanelActuaciones.getInstancia().getJugadorDesplegable();
		if (jugador != null)
		{
			DialogoSupresorActuacion.getInstancia().setJugador(jugador);
			DialogoSupresorActuacion.getInstancia().setVisible(true);
		}
	}

	/**
	 * Listener del menú "Jugador-Añadir especialidad".
	 */
	private void itemAñadirEspecialidadActionPerformed(ActionEvent evt)
	{
		// The player list is reloaded each time, before the dialog is shown, so it reflects the
		// current squad.
		DialogoAgregadorEspecialidad.getInstancia().setJugadores();
		DialogoAgregadorEspecialidad.getInstancia().setVisible(true);
	}

	/**
	 * Listener del menú "Jugador-Fecha de llegada".
	 */
	private void itemFechaLlegadaActionPerformed(ActionEvent evt)
	{
		// As with specialties, the list is reloaded before showing, so players added or removed
		// since the last use appear correctly.
		DialogoFechaLlegada.getInstancia().setJugadores();
		DialogoFechaLlegada.getInstancia().setVisible(true);
	}

	/**
	 * Listener del menú "Jugador-Eliminar jugador".
	 * @param evt evento de ratón.
	 */
	private void itemEliminarJugadorActionPerformed(ActionEvent evt)
	{
		Jugador jugador = getJugadorSeleccionado();
		if (jugador != null)
		{
			// The player's name is added to both the question and the title, so the user can see
			// which row will be deleted.
			int opcion = JOptionPane.showConfirmDialog(
				null,
				Utilidades.getTexto("EliminarJugadorTexto") + " " + jugador.getNombre() + "?",
				Utilidades.getTexto("EliminarJugadorTitulo") + " " + jugador.getNombre(),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
			switch (opcion)
			{
				case JOptionPane.CLOSED_OPTION: return;
				// Only YES deletes. NO still refreshes the tables, and closing the dialog returns
				// without refreshing.
				case JOptionPane.YES_OPTION: Plantilla.getInstancia().eliminarJugador(jugador); break;
				default: break;
			}
			actualizar();
		}
	}

	/**
	 * Listener del menú "Exjugador-Añadir nivel".
	 * @param evt evento de ratón.
	 */
	private void itemAñadirNivelActionPerformed(ActionEvent evt)
	{
		// The player list of the shared dialog is reloaded before each showing.
		DialogoAgregadorNivel.getInstancia().setJugadores();
		DialogoAgregadorNivel.getInstancia().setVisible(true);
	}

	/**
	 * Listener para "Exjugador-Eliminar exjugador".
	 * @param evt evento de ratón.
	 */
	private void itemEliminarExJugadorActionPerformed(ActionEvent evt)
	{
		// The former player comes from the row selected in the former players table. With no
		// selection, nothing happens.
		ExJugador exjugador = getExJugadorSeleccionado();
		if (exjugador != null)
		{
			int opcion = JOptionPane.showConfirmDialog(
				null,
				Utilidades.getTexto("EliminarExJugadorTexto") + " " + exjugador.getNombre() + "?",
				Utilidades.getTexto("EliminarExJugadorTitulo") + " " + exjugador.getNombre(),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
			switch (opcion)
			{
				case JOptionPane.CLOSED_OPTION: return;
				// Only YES deletes. NO refreshes without changes, and closing the dialog returns
				// early.
				case JOptionPane.YES_OPTION: Plantilla.getInstancia().eliminarExJugador(exjugador); break;
				default: break;
			}
			actualizar();
		}
	}
	
	/**
	 * Listener del menú "Ayuda-Contenido".
	 * @param evt evento de ratón.
	 */
	private void itemContenidoActionPerformed(ActionEvent evt)
	{
		DialogoAyuda.getInstancia().setVisible(true);
	}

	/**
	 * Listener del menú "Ayuda-Versión".
	 * @param evt evento de ratón.
	 */
	private void itemVersionActionPerformed(ActionEvent evt)
	{
		DialogoVersion.getInstancia().setVisible(true);
	}

	/**
	 * Listener del menú "Ayuda-Créditos".
	 * @param evt evento de ratón.
	 */
	private void itemCreditosActionPerformed(ActionEvent evt)
	{
		// Only the section headings are translated through getTexto. The language names and the
		// entries after them stay the same in every interface language.
		String creditos = "";
		creditos += Utilidades.getTexto("Programacion") + ": Dev_Alfa\n\n";
		creditos += Utilidades.getTexto("Traducciones") + "\n";
		creditos += "Español: Dev_Alfa\n";
		creditos += "English: Dev_Alfa\n";
		creditos += "Galego: Dev_Alfa\n";
		creditos += "Català: Traductor_Beta\n";
		creditos += "Español Sudamericano: Dev_Alfa\n";
		creditos += "Español Centroamericano: Traductor_Gamma\n";
		creditos += "Deutsch: Traductor_Delta\n";
		creditos += "Italiano: Traductor_Epsilon\n";
		creditos += "Português: Traductor_Zeta\n\n";
		creditos += Utilidades.getTexto("Icono") + ": Traductor_Beta\n";
		JOptionPane.showMessageDialog(null, creditos, Utilidades.getTexto("Creditos"), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Listener del menú "Ayuda-Acerca de..."
	 * @param evt evento de ratón.
	 */
	private void itemAcercaDeActionPerformed(ActionEvent evt)
	{
		JOptionPane.showMessageDialog(
			null,
			Utilidades.getTexto("TextoAcercaDe"),
			Utilidades.getTexto("AcercaDeConsejo"),
			JOptionPane.INFORMATION_MESSAGE);
	}

	///////////////
	// Funciones //
	///////////////

	/**
	 * Función encargada del refresco de los paneles.
	 */
	void actualizar()
	{
		// The comment area is not refreshed here; actualizarPanelComentarios has to be called
		// separately when the selection or the comments change.
		TablaPlantilla.getInstancia().actualizar();
		TablaHabilidades.getInstancia().actualizar();
		TablaClub.getInstancia().actualizar();
		PanelActuaciones.getInstancia().actualizarDesplegable();
		TablaExJugadores.getInstancia().actualizar();
	}

	/**
	 * Esta función se encarga de refrescar el área de texto de comentarios de la pestaña de plantilla.
	 */
	void actualizarPanelComentarios()
	{
		// The text is cleared first, so with no player selected the area stays empty.
		areaTextoComentarios.setText("");

		Jugador jugador = getJugadorSeleccionado();
		if(jugador == null) { return; }
		
		Vector<Comentario> comentarios = jugador.getComentarios();
		StyledDocument texto = areaTextoComentarios.getStyledDocument();

		// Styles are chained: negrita inherits the font and size of textoPlano, and cursiva
		// inherits from negrita, so dates are bold and italic, blue on cyan.
		Style estandar = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		// Adding a style with an existing name replaces the previous one, so calling this method
		// repeatedly does not pile up styles.
		Style textoPlano = texto.addStyle("textoPlano", estandar);
		StyleConstants.setFontFamily(textoPlano, "Dialog");
		StyleConstants.setFontSize(textoPlano, 12);
		Style negrita = texto.addStyle("negrita", textoPlano);
		StyleConstants.setBold(negrita, true);
		StyleConstants.setForeground(negrita, new Color(0,128,0));
		Style cursiva = texto.addStyle("cursiva", negrita);
		StyleConstants.setItalic(cursiva, true);
		StyleConstants.setBackground(cursiva, Color.CYAN);
		StyleConstants.setForeground(cursiva, Color.BLUE);
		
		try
		{
			for (int i = 0; i < comentarios.size(); i++)
			{
				// Splitting on single spaces means consecutive spaces produce empty words. Each
				// word is written back followed by one space, so every line ends with a trailing
				// space.
				String[] palabras = comentarios.elementAt(i).getTexto().split(" ");
				Fecha fecha = comentarios.elementAt(i).getFecha();

				// A comment whose date equals Fecha("00-00-0000") is shown without a date prefix.
				// Any other date is written first, followed by one plain space.
				if (!fecha.equals(new Fecha("00-00-0000")))
				{
					texto.insertString(texto.getLength(), fecha.toString(), texto.getStyle("cursiva"));
					texto.insertString(texto.getLength(), " ", texto.getStyle("textoPlano"));
				}

				for (int j = 0; j < palabras.length; j++)
				{
					// Words recognised as a skill or a skill level are shown in green bold, and
					// all other words in plain text.
					if (Utilidades.esHabilidad(palabras[j]) || Utilidades.esNivelHabilidad(palabras[j]))
					{
						texto.insertString(texto.getLength(), palabras[j] + " ", texto.getStyle("negrita"));
					}
					else
					{
						texto.insertString(texto.getLength(), palabras[j] + " ", texto.getStyle("textoPlano"));
					}
				}
				
				// A blank line separates consecutive comments, and a blank line also follows the
				// last one.
				texto.insertString(texto.getLength(), "\n\n", texto.getStyle("textoPlano"));
			}
		}
		catch (BadLocationException e) 
		{
			//Si algo falla, sacamos los comentarios sin formatear
			String textoExcepcion = "";
			// If an insertion fails, all comments are shown again as plain text, without dates.
			// setText replaces any partly styled content already written.
			for (int i = 0; i < comentarios.size(); i++) { textoExcepcion += comentarios.elementAt(i).getTexto() + "\n\n"; }
			areaTextoComentarios.setText(textoExcepcion);
		}
	}

	/**
	 * Devuelve el jugador seleccionado en la tabla de la plantilla.
	 * @return el jugador seleccionado.
	 */
	private Jugador getJugadorSeleccionado()
	{
		// getSelectedRow and getValueAt both use view indices, so this lookup stays consistent
		// even if the table is sorted. The name column is found where the user has moved it.
		int fila = TablaPlantilla.getInstancia().getSelectedRow();
		if(fila == -1) { return null; }
		// Model column 0 must hold the player's name as a String. The player is then found by that name,
		// so the result depends on how enPlantilla handles repeated names.
		String nombre = (String)TablaPlantilla.getInstancia().getValueAt(fila, TablaPlantilla.getInstancia().convertColumnIndexToView(0));
		Jugador jugador = Plantilla.getInstancia().enPlantilla(nombre);
		return jugador;
	}

	/**
	 * Devuelve el exjugador seleccionado en la tabla de exjugadores.
	 * @return el exjugador seleccionado.
	 */
	private ExJugador getExJugadorSeleccionado()
	{
		// Same rule as for the squad table: model column 0 of the former players table must hold the
		// name, and the lookup is done by name through enExPlantilla.
		int fila = TablaExJugadores.getInstancia().getSelectedRow();
		if(fila == -1) { return null; }
		String nombre = (String)TablaExJugadores.getInstancia().getValueAt(fila, TablaExJugadores.getInstancia().convertColumnIndexToView(0));
		ExJugador exjugador = Plantilla.getInstancia().enExPlantilla(nombre);
		return exjugador;
	}

}
