/*
 * Asks for the age, days and speciality of one player, applies them to that player and adds the
 * player to the Plantilla singleton. Unlike the other dialogs it is built per player through the
 * constructor, though setJugador lets the instance be pointed at another player. Accept maps the
 * controls' indexes to values, and on any exception it shows an error. Success or failure, it
 * resets the controls, hides the dialog and calls actualizar on the GUI singleton.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import model.Jugador;
import model.Plantilla;
import model.Utilidades;

//------------------------------------------------------------------------------------------------------------------------------
// Clase DialogoNuevoJugador, un cuadro de diálogo para elegir los años, días y especialidad para el nuevo jugador.
//------------------------------------------------------------------------------------------------------------------------------

public class DialogoNuevoJugador extends JDialog {
	private JPanel _panelDatos, _panelBotones;
	private JLabel _labelAños, _labelDias, _labelEspecialidad;
	private JComboBox _desplegableAños, _desplegableEspecialidad;
	private JTextField _campoDias;
	private JButton _botonAceptar, _botonCancelar;
	/**
	 * The player being edited. Accept changes it in place and then hands it to Plantilla.
	 */
	private Jugador _jugador;

	/**
	 * Consecutive ages starting at 15. Accept converts by index, not by the selected value, so
	 * this list must stay in step with the arithmetic there.
	 */
	private Integer[] _años = {15, 16, 17, 18, 19};

	//----------------------------------------------------------------------------------------------------------------------------
	// Constructor del cuadro de diálogo
	//----------------------------------------------------------------------------------------------------------------------------
	
	public DialogoNuevoJugador(Jugador j) {
		// The components are created before setJugador and init. j must not be null, because
		// setJugador reads its name for the title.
		_panelDatos = new JPanel();
			_labelAños = new JLabel();
			_desplegableAños = new JComboBox();
			_labelDias = new JLabel();
			_campoDias = new JTextField();
			_labelEspecialidad = new JLabel();
			_desplegableEspecialidad = new JComboBox();
		_panelBotones = new JPanel();
			_botonAceptar = new JButton();
			_botonCancelar = new JButton();		
			
		setJugador(j);

		init();
	}

	//----------------------------------------------------------------------------------------------------------------------------
	// Inicializa todos los componentes
	//----------------------------------------------------------------------------------------------------------------------------
	
	private void init() {
			setSize(320,160);
			setLayout(new BorderLayout(0, 20));
				_panelDatos.setLayout(new GridLayout(3, 2));
					_labelAños.setText(Utilidades.getTexto("NuevoJugadorAnnos"));
				_panelDatos.add(_labelAños);
					_desplegableAños.setModel(new DefaultComboBoxModel(_años));
				_panelDatos.add(_desplegableAños);
					_labelDias.setText(Utilidades.getTexto("NuevoJugadorDias"));
				_panelDatos.add(_labelDias);
					_campoDias.setText("0");
				_panelDatos.add(_campoDias);
					_labelEspecialidad.setText(Utilidades.getTexto("Especialidad"));
				_panelDatos.add(_labelEspecialidad);
					// The model is built straight from Jugador.getEspecialidades(), so the
					// selected index is the position in that array, and that index is what Accept
					// stores.
					_desplegableEspecialidad.setModel(new DefaultComboBoxModel(Jugador.getEspecialidades()));
				_panelDatos.add(_desplegableEspecialidad);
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
	// Establece el jugador sobre el que se elegirán los años, días o especialidad.
	//----------------------------------------------------------------------------------------------------------------------------
	
	public void setJugador(Jugador j) {
		// This replaces the target player and the title only. The controls keep their current
		// values.
		_jugador = j;
		setTitle(Utilidades.getTexto("NuevoJugador") + " " + j.getNombre() + "!");
	}

	//----------------------------------------------------------------------------------------------------------------------------
	// Al aceptar le establece al jugador los años, días y especialidad marcados y cierra el cuadro de diálogo
	//----------------------------------------------------------------------------------------------------------------------------
	
	private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
		if (_jugador != null) {
			try {
				// The age is derived from the index. For example, picking 17 gives index 2, and 15
				// + 2 = 17.
				_jugador.setAños(15 + _desplegableAños.getSelectedIndex());
				// The age is already set on the player before the days are parsed. With text such
				// as "abc", parseInt throws, so the age change stays on the player while the days,
				// speciality and the add to Plantilla are skipped and the error dialog appears.
				_jugador.setDias(Integer.parseInt(_campoDias.getText()));
				_jugador.setEspecialidad(_desplegableEspecialidad.getSelectedIndex());
				Plantilla.getInstancia().añadirJugador(_jugador);
				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorNuevoJugadorTexto"), Utilidades.getTexto("ErrorNuevoJugadorTitulo"), JOptionPane.ERROR_MESSAGE);
			}
			
			// Reached after both success and error, so the dialog always resets and hides. The
			// refresh below runs even when no player is set.
			botonCancelarActionPerformed(null);
		}
		
		GUI.getInstancia().actualizar();
	}

	//----------------------------------------------------------------------------------------------------------------------------
	// Al cancelar restablece los valores por defecto y cierra el cuadro de diálogo
	//----------------------------------------------------------------------------------------------------------------------------
	
	private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
		// Index 0 is age 15, the days are back to "0" and the first speciality is selected, the
		// same as the initial state.
		_desplegableAños.setSelectedIndex(0);
		_campoDias.setText("0");
		_desplegableEspecialidad.setSelectedIndex(0);
		
		setVisible(false);
	}
}
