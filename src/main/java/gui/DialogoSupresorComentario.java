/*
 * Lets the user delete one comment from a player. A single lazily created instance is reused.
 * setJugador must run first: it refills the combo box with the player's Comentario objects in
 * vector order, sets the title and sets the size. Accept passes the selected index to
 * eliminarComentario, shows an error on any exception, hides the dialog and calls actualizar on
 * the GUI singleton.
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

import model.Comentario;
import model.Jugador;
import model.Utilidades;

//------------------------------------------------------------------------------------------------------------------------------
// Clase DialogoSupresorComentario, cuadro de diálogo para eliminar un comentario de un jugador.
//------------------------------------------------------------------------------------------------------------------------------

public class DialogoSupresorComentario extends JDialog {
	private JPanel _panelDatos, _panelBotones;
	private JLabel _label;
	private JComboBox _desplegable;
	private JButton _botonAceptar, _botonCancelar;
	/**
	 * Stays null until setJugador is called. While it is null, Accept skips the deletion and the
	 * hiding and only calls actualizar.
	 */
	private Jugador _jugador = null;

	/**
	 * The single shared instance. It is created on the first getInstancia call and only hidden
	 * after each use.
	 */
	private static DialogoSupresorComentario _dialogo;

	//----------------------------------------------------------------------------------------------------------------------------
	// Constructor del cuadro de diálogo, es privado debido al patrón singleton
	//----------------------------------------------------------------------------------------------------------------------------

	private DialogoSupresorComentario() {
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
	
	public static DialogoSupresorComentario getInstancia() {
		if (_dialogo == null) _dialogo = new DialogoSupresorComentario();
		return _dialogo;
	}

	//----------------------------------------------------------------------------------------------------------------------------
	// Inicializaciones de los componentes del cuadro de diálogo
	//----------------------------------------------------------------------------------------------------------------------------
	
	private void init() {
			// No size is set here. setJugador sets it each time a player is chosen.
			getContentPane().setLayout(new BorderLayout(0, 20));
				_panelDatos.setLayout(new GridLayout(1, 2));
					_label.setText(Utilidades.getTexto("Comentario"));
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
	// Establece el jugador al que se le eliminará el comentario
	//----------------------------------------------------------------------------------------------------------------------------
	
	public void setJugador(Jugador j) {
		// The box is cleared before adding, so the combo index equals the comment's position in
		// the player's vector. The deletion by index depends on this. The items are the Comentario
		// objects, displayed through toString.
		_desplegable.removeAllItems();
		Vector<Comentario> cs = j.getComentarios();
		for (int i=0; i<cs.size(); i++) {
			_desplegable.addItem(cs.elementAt(i));
		}
		_jugador = j;
		setTitle(Utilidades.getTexto("EliminarComentarioDe") + " " + j.getNombre());
		// This runs on every setJugador, so any manual resize is undone each time a new player is
		// loaded.
		setSize(420, 100);
	}
	
	//----------------------------------------------------------------------------------------------------------------------------
	// Gestión de eventos, al aceptar borra el comentario marcado y cierra el cuadro de diálogo
	//----------------------------------------------------------------------------------------------------------------------------
	
	private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
		if (_jugador != null) {
			try {
				// With no comments, the selected index is -1 and it is passed as is. Whatever
				// exception results is caught, the error dialog is shown, and the dialog still
				// closes.
				_jugador.eliminarComentario(_desplegable.getSelectedIndex());
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorEliminarComentarioTexto"), Utilidades.getTexto("ErrorEliminarComentarioTitulo"), JOptionPane.ERROR_MESSAGE);
			}
			
			botonCancelarActionPerformed(null);
		}
		
		// Called after every Accept, including when no player has been set.
		GUI.getInstancia().actualizar();
	}
	
	//----------------------------------------------------------------------------------------------------------------------------
	// Al cancelar lo único que hace es cerrar el cuadro de diálogo
	//----------------------------------------------------------------------------------------------------------------------------

	private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
		// Only hides the dialog. The stale combo items stay until the next setJugador removes
		// them.
		setVisible(false);
	}
}
