/*
 * Lets the user delete one performance from a player. A single lazily created instance is reused.
 * setJugador must be called before showing it: it refills the combo box with that player's
 * Actuacion objects in vector order and sets the title. Accept passes the selected index to
 * eliminarActuacion, reports any exception, hides the dialog and calls actualizar on the GUI
 * singleton.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import model.Actuacion;
import model.Jugador;
import model.Utilidades;

//------------------------------------------------------------------------------------------------------------------------------
// Clase DialogoSupresorActuacion, ventana para eliminar una actuación del jugador.
//------------------------------------------------------------------------------------------------------------------------------

public class DialogoSupresorActuacion extends JDialog {
	private JPanel _panelDatos, _panelBotones;
	private JLabel _label;
	private JComboBox _desplegable;
	private JButton _botonAceptar, _botonCancelar;
	/**
	 * Stays null until setJugador is called. While it is null, Accept neither deletes nor hides;
	 * it only calls actualizar.
	 */
	private Jugador _jugador = null;

	/**
	 * The single shared instance. It is only hidden after use and built on the first call to
	 * getInstancia.
	 */
	private static DialogoSupresorActuacion _dialogo;

	//----------------------------------------------------------------------------------------------------------------------------
	// Constructor del cuadro de diálogo, es privado por el patrón singleton
	//----------------------------------------------------------------------------------------------------------------------------

	private DialogoSupresorActuacion() {
		_panelDatos = new JPanel();
			_label = new JLabel();
			_desplegable = new JComboBox();
		_panelBotones = new JPanel();
			_botonAceptar = new JButton();
			_botonCancelar = new JButton();
		
		init();
	}
	
	//----------------------------------------------------------------------------------------------------------------------------
	// Getter del patrón singleton
	//----------------------------------------------------------------------------------------------------------------------------
	
	public static DialogoSupresorActuacion getInstancia() {
		if (_dialogo == null) _dialogo = new DialogoSupresorActuacion();
		return _dialogo;
	}
	
	//----------------------------------------------------------------------------------------------------------------------------
	// Inicializa todos los componentes
	//----------------------------------------------------------------------------------------------------------------------------
	
	private void init() {
			// The size is set once here. A later manual resize therefore survives reopening.
			setSize(420, 100);
			getContentPane().setLayout(new BorderLayout(0, 20));
				_panelDatos.setLayout(new GridLayout(1, 2));
					_label.setText(Utilidades.getTexto("Actuacion") + ":");
				_panelDatos.add(_label);
				_panelDatos.add(_desplegable);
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
	// Establece el jugador al que se suprimirá la actuación
	//----------------------------------------------------------------------------------------------------------------------------
	
	void setJugador(Jugador j) {
		// The box is emptied before refilling, so item i is exactly element i of the player's
		// performance vector. Accept relies on that one-to-one index match. Each item is the
		// Actuacion object itself, shown through its toString.
		_desplegable.removeAllItems();
		Vector<Actuacion> as = j.getActuaciones();
		for (int i=0; i<as.size(); i++) {
			_desplegable.addItem(as.elementAt(i));
		}
		_jugador = j;
		setTitle(Utilidades.getTexto("EliminarActuacionDe") + " " + j.getNombre());
	}

	//----------------------------------------------------------------------------------------------------------------------------
	// Al aceptar elimina la actuación del jugador elegido y cierra el cuadro de diálogo
	//----------------------------------------------------------------------------------------------------------------------------
	
	private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
		if (_jugador != null) {
			try {
				// The position of the selected item in the player's vector. With an empty list,
				// getSelectedIndex gives -1 and that value is passed on. Any exception shows the
				// error dialog, and the dialog is still hidden afterwards.
				_jugador.eliminarActuacion(_desplegable.getSelectedIndex());
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorEliminarActuacionTexto"), Utilidades.getTexto("ErrorEliminarActuacionTitulo"), JOptionPane.ERROR_MESSAGE);
			}
			
			botonCancelarActionPerformed(null);
		}
		
		// Runs on every Accept, whether or not a player was set.
		GUI.getInstancia().actualizar();
	}

	//----------------------------------------------------------------------------------------------------------------------------
	// Al cancelar simplemente cierra el cuadro de diálogo
	//----------------------------------------------------------------------------------------------------------------------------
	
	private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
		// The combo items are kept. The next setJugador clears them.
		setVisible(false);
	}
}
