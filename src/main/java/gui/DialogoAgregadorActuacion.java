/*
 * Collects one match performance for one player and appends it to that player. The performance is
 * a date, a numeric rating, a position and an order, built into an Actuacion. Callers fetch the
 * shared dialog with getInstancia, call setJugador to choose the target player and set the title,
 * then show the dialog. Accept builds and adds the entry, shows an error box if anything in that
 * step throws, then clears the form and hides the dialog. It always ends by asking the main GUI to
 * refresh.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import model.Actuacion;
import model.Fecha;
import model.Jugador;
import model.Posicion;
import model.Utilidades;

public class DialogoAgregadorActuacion extends JDialog {

	private JPanel _panelDatos = new JPanel();
	private JLabel _labelFecha = new JLabel();
	private JTextField _campoFecha = new JTextField();
	private JLabel _labelCalificacion = new JLabel();
	private JTextField _campoCalificacion = new JTextField();
	private JLabel _labelPosicion = new JLabel();
	private JComboBox _desplegablePosicion = new JComboBox();
	private JLabel _labelOrden = new JLabel();
	private JComboBox _desplegableOrden = new JComboBox();
	private JPanel _panelBotones = new JPanel();
	private JButton _botonAceptar = new JButton();
	private JButton _botonCancelar = new JButton();
	private Jugador _jugador = null;
	/**
	 * Created on the first getInstancia call and reused on every later call, so the typed values
	 * and target player carry over between openings until the reset in
	 * botonCancelarActionPerformed runs.
	 */
	private static DialogoAgregadorActuacion _dialogo;

	private DialogoAgregadorActuacion() {
		init();
	}

	public static DialogoAgregadorActuacion getInstancia() {
		if (_dialogo == null) {
			_dialogo = new DialogoAgregadorActuacion();
		}
		return _dialogo;
	}

	private void init() {
		this.setSize(320, 160);
		this.setLayout(new BorderLayout(0, 20));
		_panelDatos.setLayout(new GridLayout(4, 2));
		_labelFecha.setText(Utilidades.getTexto("FechaEj"));
		_panelDatos.add(_labelFecha);
		_panelDatos.add(_campoFecha);
		_labelCalificacion.setText(Utilidades.getTexto("CalificacionEj"));
		_panelDatos.add(_labelCalificacion);
		_panelDatos.add(_campoCalificacion);
		_labelPosicion.setText(Utilidades.getTexto("Posicion") + ":");
		_panelDatos.add(_labelPosicion);
		// Both combo lists are filled only once here, because init runs only from the private
		// constructor of the single instance.
		_desplegablePosicion.setModel(new DefaultComboBoxModel(Posicion.getPosiciones()));
		_panelDatos.add(_desplegablePosicion);
		_labelOrden.setText(Utilidades.getTexto("Orden") + ":");
		_panelDatos.add(_labelOrden);
		_desplegableOrden.setModel(new DefaultComboBoxModel(Posicion.getOrdenes()));
		_panelDatos.add(_desplegableOrden);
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
	 * Accept adds nothing until this has been called, since _jugador starts out null; a null
	 * argument fails at getNombre.
	 */
	void setJugador(Jugador jugador) {
		_jugador = jugador;
		this.setTitle(Utilidades.getTexto("AgregarActuacionPara") + " "
															  + jugador.getNombre());
	}

	private void botonAceptarActionPerformed(ActionEvent evt) {
		// Without a target player nothing is added and the dialog stays visible, but the GUI
		// refresh below still happens.
		if (_jugador != null) {
            try {
				// Double.valueOf throws NumberFormatException for empty or non-numeric text, so
				// "7.5" gives 7.5 but "7,5" fails and lands in the catch with nothing added. The
				// order is passed as the selected index into Posicion.getOrdenes(), not as the
				// item itself, and it is -1 when nothing is selected.
				Actuacion actuacion = new Actuacion(
													new Fecha(_campoFecha.getText()),
													Double.valueOf(_campoCalificacion.getText()).doubleValue(),
													(Posicion)_desplegablePosicion.getSelectedItem(),
													_desplegableOrden.getSelectedIndex());
				_jugador.añadirActuacion(actuacion);
            }
            catch(Exception e) {
                JOptionPane.showMessageDialog(null,
                    Utilidades.getTexto("ErrorAgregarActuacionTexto"),
                    Utilidades.getTexto("ErrorAgregarActuacionTitulo"),
                    JOptionPane.ERROR_MESSAGE);
            }
			// The reset runs whether or not the add succeeded; null is passed because the reset
			// never reads its event.
			this.botonCancelarActionPerformed(null);
		}
        GUI.getInstancia().actualizar();
	}

	private void botonCancelarActionPerformed(ActionEvent evt) {
		_campoFecha.setText("");
		_campoCalificacion.setText("");
		// Resets the position to the first entry, which needs at least one position in the list;
		// the order combo and the target player are left unchanged.
		_desplegablePosicion.setSelectedIndex(0);
		this.setVisible(false);
	}
}
