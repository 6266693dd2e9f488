/*
 * Collects a login, a security code, optional proxy settings and a choice of downloads, then
 * passes them to the Conexion singleton. A single lazily created dialog is shared. The constructor
 * creates every component and init then lays them out and labels them. Three checkbox handlers
 * enable or disable the dependent fields. Accept sets the proxy first, runs each selected download
 * and then reuses the cancel handler. That handler restores the defaults, calls actualizar on the
 * GUI singleton and hides the dialog, so the next time it opens it starts clean.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import model.Utilidades;

import xml.Conexion;

//------------------------------------------------------------------------------------------------------------------------------
// Clase DialogoLogin, una ventana para que el usuario escriba sus credenciales y las opciones de conexión
//------------------------------------------------------------------------------------------------------------------------------

public class DialogoLogin extends JDialog {
	/**
	 * Components are fields because the checkbox handlers toggle them after construction and
	 * Accept and Cancel read and reset them long after init has finished.
	 */
	private JPanel _panelDatos, _panelDatosUsuario, _panelDatosProxy, _panelDatosADescargar, _panelBotones;
	private JLabel _labelLogin, _labelCodigoSeguridad, _labelUsarProxy, _labelServidorProxy, _labelPuertoProxy, _labelIdentificacionProxy, _labelLoginProxy, _labelPasswordProxy, _labelUltimoPartido, _labelPartidoAnterior, _labelIdPartidoAnterior, _labelExJugadores;
	private JTextField _campoLogin, _campoServidorProxy, _campoPuertoProxy, _campoLoginProxy, _campoIdPartidoAnterior;
	private JPasswordField _campoCodigoSeguridad, _campoPasswordProxy;
	private JCheckBox _casillaUsarProxy, _casillaIdentificacionProxy, _casillaUltimoPartido, _casillaPartidoAnterior, _casillaExJugadores;
	private JButton _botonAceptar, _botonCancelar;

	/**
	 * The one shared instance. It is only hidden, never recreated, so whatever the controls hold
	 * when it closes is what the next opening shows unless the cancel handler clears it.
	 */
	private static DialogoLogin _dialogo;
	
	//----------------------------------------------------------------------------------------------------------------------------
	// Constructor es privado debido al patrón singleton
	//----------------------------------------------------------------------------------------------------------------------------
	
	private DialogoLogin() {
		// Every component must exist before init runs, since init dereferences each field. Calling
		// init earlier would throw NullPointerException. The indentation mirrors how the panels
		// nest.
		_panelDatos = new JPanel();
			_panelDatosUsuario = new JPanel();
				_labelLogin = new JLabel();
				_campoLogin = new JTextField();
				_labelCodigoSeguridad = new JLabel();
				_campoCodigoSeguridad = new JPasswordField();
			_panelDatosProxy = new JPanel();
				_labelUsarProxy = new JLabel();
				_casillaUsarProxy = new JCheckBox();
				_labelServidorProxy = new JLabel();
				_campoServidorProxy = new JTextField();
				_labelPuertoProxy = new JLabel();
				_campoPuertoProxy = new JTextField();
				_labelIdentificacionProxy = new JLabel();
				_casillaIdentificacionProxy = new JCheckBox();
				_labelLoginProxy = new JLabel();
				_campoLoginProxy = new JTextField();
				_labelPasswordProxy = new JLabel();
				_campoPasswordProxy = new JPasswordField();
			_panelDatosADescargar = new JPanel();
				_labelUltimoPartido = new JLabel();
				_casillaUltimoPartido = new JCheckBox();
				_labelPartidoAnterior = new JLabel();
				_casillaPartidoAnterior = new JCheckBox();
				_labelIdPartidoAnterior = new JLabel();
				_campoIdPartidoAnterior = new JTextField();
				_labelExJugadores = new JLabel();
				_casillaExJugadores = new JCheckBox();
		_panelBotones = new JPanel();
			_botonAceptar = new JButton();
			_botonCancelar = new JButton();

		init();
	}
	
	//----------------------------------------------------------------------------------------------------------------------------
	// Getter del singleton
	//----------------------------------------------------------------------------------------------------------------------------
	
	public static DialogoLogin getInstancia() {
		// Created on the first call only. Every later call returns the same object, with its
		// component tree already built.
		if (_dialogo == null) _dialogo = new DialogoLogin();
		return _dialogo;
	}

	//----------------------------------------------------------------------------------------------------------------------------
	// Inicializaciones de componentes de la ventana, con sus etiquetas correspondientes cargadas y traducidas
	//----------------------------------------------------------------------------------------------------------------------------
	
	private void init() {
			// The content pane uses a BorderLayout with the data panel in the centre and the
			// buttons at the bottom. The data panel stacks the user, proxy and download panels
			// north, centre and south. Every visible text comes from Utilidades.getTexto by key.
			setSize(420, 420);
			setTitle(Utilidades.getTexto("DescargarDatos"));
			setLayout(new BorderLayout(0, 20));
				_panelDatos.setLayout(new BorderLayout(0, 10));
					// GridLayout fills row by row in the order of add. Each label must therefore
					// be added right before its field to land beside it.
					_panelDatosUsuario.setLayout(new GridLayout(2, 2));
					_panelDatosUsuario.setBorder(new TitledBorder(Utilidades.getTexto("DatosUsuario")));
						_labelLogin.setText(Utilidades.getTexto("Login"));
							_panelDatosUsuario.add(_labelLogin);
						_panelDatosUsuario.add(_campoLogin);
						_labelCodigoSeguridad.setText(Utilidades.getTexto("CodigoSeguridad"));
							_panelDatosUsuario.add(_labelCodigoSeguridad);
						_panelDatosUsuario.add(_campoCodigoSeguridad);
					_panelDatos.add(_panelDatosUsuario, BorderLayout.NORTH);
					// Every control below the first checkbox starts disabled, which matches that
					// box being unchecked. From here on the action handlers keep the two in step.
					_panelDatosProxy.setLayout(new GridLayout(6, 2));
					_panelDatosProxy.setBorder(new TitledBorder(Utilidades.getTexto("DatosProxy")));
						_labelUsarProxy.setText(Utilidades.getTexto("UsarProxy"));
							_panelDatosProxy.add(_labelUsarProxy);
						_casillaUsarProxy.setSelected(false);
						_casillaUsarProxy.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
								casillaUsarProxyActionPerformed(evt);
							}
						});
							_panelDatosProxy.add(_casillaUsarProxy);
						_labelServidorProxy.setText(Utilidades.getTexto("ServidorProxy"));
						_labelServidorProxy.setEnabled(false);
							_panelDatosProxy.add(_labelServidorProxy);
						_campoServidorProxy.setEnabled(false);
							_panelDatosProxy.add(_campoServidorProxy);
						_labelPuertoProxy.setText(Utilidades.getTexto("PuertoProxy"));
						_labelPuertoProxy.setEnabled(false);
							_panelDatosProxy.add(_labelPuertoProxy);
						_campoPuertoProxy.setEnabled(false);
							_panelDatosProxy.add(_campoPuertoProxy);
						_labelIdentificacionProxy.setText(Utilidades.getTexto("IdentificacionProxy"));
						_labelIdentificacionProxy.setEnabled(false);
							_panelDatosProxy.add(_labelIdentificacionProxy);
						_casillaIdentificacionProxy.setSelected(false);
						_casillaIdentificacionProxy.setEnabled(false);
						_casillaIdentificacionProxy.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
								casillaIdentificacionProxyActionPerformed(evt);
							}
						});
							_panelDatosProxy.add(_casillaIdentificacionProxy);
						_labelLoginProxy.setText(Utilidades.getTexto("LoginProxy"));
						_labelLoginProxy.setEnabled(false);
							_panelDatosProxy.add(_labelLoginProxy);
						_campoLoginProxy.setEnabled(false);
							_panelDatosProxy.add(_campoLoginProxy);
						_labelPasswordProxy.setText(Utilidades.getTexto("PasswordProxy"));
						_labelPasswordProxy.setEnabled(false);
							_panelDatosProxy.add(_labelPasswordProxy);
						_campoPasswordProxy.setEnabled(false);
							_panelDatosProxy.add(_campoPasswordProxy);
					_panelDatos.add(_panelDatosProxy, BorderLayout.CENTER);
					// Four label and control pairs fill the four rows. The defaults are last match
					// on, previous match off with its ID field disabled, and ex-players on. The
					// cancel handler restores exactly these.
					_panelDatosADescargar.setLayout(new GridLayout(4, 2));
					_panelDatosADescargar.setBorder(new TitledBorder(Utilidades.getTexto("DatosADescargar")));
						_labelUltimoPartido.setText(Utilidades.getTexto("DescargarUltimoPartido"));
							_panelDatosADescargar.add(_labelUltimoPartido);
						_casillaUltimoPartido.setSelected(true);
							_panelDatosADescargar.add(_casillaUltimoPartido);
						_labelPartidoAnterior.setText(Utilidades.getTexto("DescargarPartidoAnterior"));
							_panelDatosADescargar.add(_labelPartidoAnterior);
						_casillaPartidoAnterior.setSelected(false);
						_casillaPartidoAnterior.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
								casillaPartidoAnteriorActionPerformed(evt);
							}
						});
							_panelDatosADescargar.add(_casillaPartidoAnterior);
						_labelIdPartidoAnterior.setText(Utilidades.getTexto("IdPartidoAnterior"));
						_labelIdPartidoAnterior.setEnabled(false);
							_panelDatosADescargar.add(_labelIdPartidoAnterior);
						_campoIdPartidoAnterior.setEnabled(false);
							_panelDatosADescargar.add(_campoIdPartidoAnterior);
						_labelExJugadores.setText(Utilidades.getTexto("DescargarExJugadores"));
							_panelDatosADescargar.add(_labelExJugadores);
						_casillaExJugadores.setSelected(true);
							_panelDatosADescargar.add(_casillaExJugadores);
					_panelDatos.add(_panelDatosADescargar, BorderLayout.SOUTH);
				getContentPane().add(_panelDatos, BorderLayout.CENTER);
				_panelBotones.setLayout(new GridLayout(1, 2, 20, 0));
					_botonAceptar.setText(Utilidades.getTexto("Aceptar"));
					_botonAceptar.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent evt) {
							botonAceptarActionPerformed(evt);
						}
					});
						_panelBotones.add(_botonAceptar);
					_botonCancelar.setText(Utilidades.getTexto("Cancelar"));
					_botonCancelar.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent evt) {
							botonCancelarActionPerformed(evt);
						}
					});
						_panelBotones.add(_botonCancelar);
				getContentPane().add(_panelBotones, BorderLayout.SOUTH);
	}
	
	//----------------------------------------------------------------------------------------------------------------------------
	// Gestión de eventos, habilita los componentes de cada grupo o si el proxy necesita identificación o no
	//----------------------------------------------------------------------------------------------------------------------------
	
	private void casillaUsarProxyActionPerformed(java.awt.event.ActionEvent evt) {
		// Server, port and the identification box follow the proxy box. The login and password
		// need both boxes. For example, with the proxy checked and identification unchecked,
		// server and port are enabled while login and password stay disabled. Unchecking the proxy
		// keeps identification's selection but disables it.
		_labelServidorProxy.setEnabled(_casillaUsarProxy.isSelected());
		_campoServidorProxy.setEnabled(_casillaUsarProxy.isSelected());
		_labelPuertoProxy.setEnabled(_casillaUsarProxy.isSelected());
		_campoPuertoProxy.setEnabled(_casillaUsarProxy.isSelected());
		_labelIdentificacionProxy.setEnabled(_casillaUsarProxy.isSelected());
		_casillaIdentificacionProxy.setEnabled(_casillaUsarProxy.isSelected());
		_labelLoginProxy.setEnabled(_casillaUsarProxy.isSelected() && _casillaIdentificacionProxy.isSelected());
		_campoLoginProxy.setEnabled(_casillaUsarProxy.isSelected() && _casillaIdentificacionProxy.isSelected());
		_labelPasswordProxy.setEnabled(_casillaUsarProxy.isSelected() && _casillaIdentificacionProxy.isSelected());
		_campoPasswordProxy.setEnabled(_casillaUsarProxy.isSelected() && _casillaIdentificacionProxy.isSelected());
	}
	
	private void casillaIdentificacionProxyActionPerformed(java.awt.event.ActionEvent evt) {
		// This recomputes the same both-boxes condition. While the proxy box is off, the
		// identification box is disabled, so the result can only become true with the proxy on.
		_labelLoginProxy.setEnabled(_casillaUsarProxy.isSelected() && _casillaIdentificacionProxy.isSelected());
		_campoLoginProxy.setEnabled(_casillaUsarProxy.isSelected() && _casillaIdentificacionProxy.isSelected());
		_labelPasswordProxy.setEnabled(_casillaUsarProxy.isSelected() && _casillaIdentificacionProxy.isSelected());
		_campoPasswordProxy.setEnabled(_casillaUsarProxy.isSelected() && _casillaIdentificacionProxy.isSelected());
	}
	
	private void casillaPartidoAnteriorActionPerformed(java.awt.event.ActionEvent evt) {
		// The ID field is only editable while its box is checked. Its text is read only when the
		// box is selected on Accept.
		_labelIdPartidoAnterior.setEnabled(_casillaPartidoAnterior.isSelected());
		_campoIdPartidoAnterior.setEnabled(_casillaPartidoAnterior.isSelected());
	}
	
	//----------------------------------------------------------------------------------------------------------------------------
	// Gestión de eventos, al aceptar realiza las descargas seleccionadas y cierra el cuadro de diálogo
	//----------------------------------------------------------------------------------------------------------------------------
	
	private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
		// Read once and shared by every download below. The char array is turned into a String for
		// each Conexion call.
		String login = _campoLogin.getText();
		char[] codigoSeguridad = _campoCodigoSeguridad.getPassword();
		
		// The proxy is set before any download is requested, so the settings reach Conexion first.
		// The port goes as raw text. The proxy login and password are passed even with
		// identification off, and the boolean flag tells Conexion whether to use them.
		if (_casillaUsarProxy.isSelected()) {
			Conexion.getInstancia().usarProxy(_campoServidorProxy.getText(), _campoPuertoProxy.getText(), _casillaIdentificacionProxy.isSelected(), _campoLoginProxy.getText(), String.valueOf(_campoPasswordProxy.getPassword()));
		}
		
		// Each download is independent, so any combination runs. If none is selected, Accept only
		// resets and closes.
		if (_casillaUltimoPartido.isSelected()) {
			Conexion.getInstancia().descargarUltimoPartido(login, String.valueOf(codigoSeguridad));		
		}
		
		if (_casillaPartidoAnterior.isSelected()) {
			// An empty or non-numeric ID makes parseInt throw NumberFormatException: that match is
			// not downloaded, the error is shown, and the rest of the handler still runs.
			try {
				Conexion.getInstancia().descargarPartidoAnterior(login, String.valueOf(codigoSeguridad), Integer.parseInt(_campoIdPartidoAnterior.getText()));
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorDescargarDatosTexto"), Utilidades.getTexto("ErrorDescargarDatosTitulo"), JOptionPane.ERROR_MESSAGE);
			}
		}
				
		if (_casillaExJugadores.isSelected()) {
			Conexion.getInstancia().descargarExJugadores(login, String.valueOf(codigoSeguridad));
		}
		
		// The cancel logic is reused so that a successful Accept also clears the credentials,
		// refreshes and hides the dialog.
		botonCancelarActionPerformed(null);
	}
	
	//----------------------------------------------------------------------------------------------------------------------------
	// Gestión de eventos, al cancelar cierra el cuadro de diálogo y limpia todos los datos introducidos.
	//----------------------------------------------------------------------------------------------------------------------------
	
	private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
		// These values match the initial state set in init. Both the login and the security code
		// are emptied, so they do not remain in the hidden, reused dialog.
		_campoLogin.setText("");
		_campoCodigoSeguridad.setText("");
		_casillaUsarProxy.setSelected(false);
		_campoServidorProxy.setText("");
		_campoPuertoProxy.setText("");
		_casillaIdentificacionProxy.setSelected(false);
		_campoLoginProxy.setText("");
		_campoPasswordProxy.setText("");
		_casillaUltimoPartido.setSelected(true);
		_casillaPartidoAnterior.setSelected(false);
		_campoIdPartidoAnterior.setText("");
		_casillaExJugadores.setSelected(true);
		// setSelected no lanza eventos de acción: aquí los campos se habilitan según sus casillas
		casillaUsarProxyActionPerformed(null);
		casillaPartidoAnteriorActionPerformed(null);

		// This runs after Accept as well as after a plain cancel.
		GUI.getInstancia().actualizar();

		// The dialog is hidden, not disposed, so getInstancia keeps returning this same reset
		// object.
		setVisible(false);
	}
}
