/*
 * Assigns a specialty to a player chosen from the squad. Before each showing, setJugadores refills
 * one combo with the players from Plantilla and the other with the localized names from
 * Jugador.getEspecialidades(). Accept passes the selected player and the index of the chosen
 * specialty to Jugador.setEspecialidad, showing an error box if that throws. It then hides the
 * dialog and always refreshes the main GUI.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import model.Jugador;
import model.Plantilla;
import model.Utilidades;

public class DialogoAgregadorEspecialidad extends JDialog {

	private JPanel _panelDatos = new JPanel();
	private JLabel _labelNombre = new JLabel();
	private JComboBox _desplegableNombre = new JComboBox();
	private JLabel _label = new JLabel();
	private JComboBox _desplegableEspecialidad = new JComboBox();
	private JPanel _panelBotones = new JPanel();
	private JButton _botonAceptar = new JButton();
	private JButton _botonCancelar = new JButton();
	/**
	 * Single shared instance created on the first getInstancia call.
	 */
	private static DialogoAgregadorEspecialidad _dialogo;

	private DialogoAgregadorEspecialidad() {
		init();
	}

	public static DialogoAgregadorEspecialidad getInstancia() {
		if (_dialogo == null) {
			_dialogo = new DialogoAgregadorEspecialidad();
		}
		return _dialogo;
	}

	private void init() {
		this.setSize(380, 140);
		this.getContentPane().setLayout(new BorderLayout(0, 20));
		_panelDatos.setLayout(new GridLayout(2, 2));
		_labelNombre.setText(Utilidades.getTexto("Jugador")+":");
		_panelDatos.add(_labelNombre);
		_panelDatos.add(_desplegableNombre);
		_label.setText(Utilidades.getTexto("Especialidad")+":");
		_panelDatos.add(_label);
		_panelDatos.add(_desplegableEspecialidad);
		this.getContentPane().add(_panelDatos, BorderLayout.CENTER);
		_panelBotones.setLayout(new GridLayout(1, 2, 20, 0));
		_botonAceptar.setText(Utilidades.getTexto("Aceptar"));
		_botonAceptar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAceptarActionPerformed(evt);
			}
		});
		_panelBotones.add(_botonAceptar);
		_botonCancelar.setText(Utilidades.getTexto("Cancelar"));
		_botonCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCancelarActionPerformed(evt);
			}
		});
		_panelBotones.add(_botonCancelar);
		this.getContentPane().add(_panelBotones, BorderLayout.SOUTH);
	}

	/**
	 * Must run before each showing, since it is the only place the combos get filled. It removes
	 * old items first, so repeated calls do not duplicate entries, and each player is shown
	 * through its toString.
	 */
	void setJugadores() {
		Vector jugadores = Plantilla.getInstancia().getJugadores();
		_desplegableNombre.removeAllItems();
		for (int i=0; i < jugadores.size(); i++) {
			_desplegableNombre.addItem(jugadores.elementAt(i));
		}
		_desplegableEspecialidad.removeAllItems();
		// Specialties are added in array order, so the combo index equals the array index: picking
		// the third entry passes 2 to setEspecialidad.
		for (int i=0; i < Jugador.getEspecialidades().length; i++) {
			_desplegableEspecialidad.addItem(Utilidades.getTexto(Jugador.getEspecialidades()[i]));
		}
		this.setTitle(Utilidades.getTexto("AnnadirEspecialidad"));
	}

	private void botonAceptarActionPerformed(ActionEvent evt) {
		Jugador jugador = (Jugador)_desplegableNombre.getSelectedItem();
		int especialidad = _desplegableEspecialidad.getSelectedIndex();
		// With an empty player combo the selection is null and nothing changes, though the GUI
		// refresh below still runs.
		if (jugador != null) {
			try {
				jugador.setEspecialidad(especialidad);
			}
			catch(Exception e) {
				JOptionPane.showMessageDialog(null,
					Utilidades.getTexto("ErrorAgregarEspecialidadTexto"),
					Utilidades.getTexto("ErrorAgregarEspecialidadTitulo"),
					JOptionPane.ERROR_MESSAGE);
			}
			this.botonCancelarActionPerformed(null);
		}
		GUI.getInstancia().actualizar();
	}

	/**
	 * Only hides the dialog; the combos are not cleared because setJugadores rebuilds them before
	 * the next use.
	 */
	private void botonCancelarActionPerformed(ActionEvent evt) {
		this.setVisible(false);
  }
}
