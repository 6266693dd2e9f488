/*
 * Adds one text comment to one player, dated either automatically or from a typed date. Callers
 * take the shared instance, call setJugador, then show it. A checkbox switches between the two
 * ways of dating the comment, and its listener enables or disables the manual date row to match.
 * Accept builds a Comentario, appends it to the player and then passes the same text and player to
 * Utilidades.nivelPotencial. It then resets the form and hides the dialog, and in every case it
 * refreshes the main GUI.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import model.Comentario;
import model.Fecha;
import model.Jugador;
import model.Utilidades;

public class DialogoAgregadorComentario extends JDialog {

    private JPanel _panelDatos = new JPanel();
    private JLabel _labelTexto = new JLabel();
    private JTextField _campoTexto = new JTextField();
    private JLabel _labelFechaActual = new JLabel();
    private JCheckBox _checkboxFechaActual = new JCheckBox();
    private JLabel _labelIndicarFecha = new JLabel();
    private JTextField _campoIndicarFecha = new JTextField();
    private JPanel _panelBotones = new JPanel();
    private JButton _botonAceptar = new JButton();
    private JButton _botonCancelar = new JButton();
    private Jugador _jugador = null;
    /**
     * Lazily created single instance, so the form state is shared across every use until the reset
     * runs.
     */
    private static DialogoAgregadorComentario _dialogo;

    private DialogoAgregadorComentario() {
        init();
    }

    public static DialogoAgregadorComentario getInstancia() {
        if (_dialogo == null) {
            _dialogo = new DialogoAgregadorComentario();
        }
        return _dialogo;
    }

    private void init() {
        this.setSize(320, 160);
		this.getContentPane().setLayout(new BorderLayout(0, 20));
		_panelDatos.setLayout(new GridLayout(3, 2));
        _labelTexto.setText(Utilidades.getTexto("Comentario")+":");
        _panelDatos.add(_labelTexto);
        _panelDatos.add(_campoTexto);
        _labelFechaActual.setText(Utilidades.getTexto("IncluirFechaUltimoPartido"));
        _panelDatos.add(_labelFechaActual);
        // Checked by default, which is why the manual date label and field start disabled below;
        // the reset restores this same state.
        _checkboxFechaActual.setSelected(true);
        _checkboxFechaActual.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    checkboxFechaActualActionPerformed(evt);
                }
        } );
        _panelDatos.add(_checkboxFechaActual);
        _labelIndicarFecha.setText(Utilidades.getTexto("FechaAIncluir"));
        _labelIndicarFecha.setEnabled(false);
        _panelDatos.add(_labelIndicarFecha);
        _campoIndicarFecha.setEnabled(false);
        _panelDatos.add(_campoIndicarFecha);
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

    void setJugador(Jugador jugador) {
        _jugador = jugador;
        this.setTitle(Utilidades.getTexto("AgregarComentarioPara") + " " +
                        jugador.getNombre());
    }

    /**
     * Keeps the manual date label and field enabled only while the checkbox is cleared.
     */
    private void checkboxFechaActualActionPerformed(ActionEvent evt) {
        _labelIndicarFecha.setEnabled(!_checkboxFechaActual.isSelected());
        _campoIndicarFecha.setEnabled(!_checkboxFechaActual.isSelected());
    }

    private void botonAceptarActionPerformed(ActionEvent evt) {
        // With no target player set, nothing is added and the dialog stays open, though the GUI
        // still refreshes.
        if (_jugador != null) {
            try {
                String texto = _campoTexto.getText();
                Fecha fecha = null;
                // When the box is checked, the date comes from the last element of the player's
                // actuaciones, and Fecha.getFechaActual() is used only when that list is empty.
                // When it is cleared, the typed text is parsed, and any exception from that parse
                // skips the add entirely.
                if (_checkboxFechaActual.isSelected()) {
                    if (_jugador.getActuaciones().size() != 0) {
                        fecha = _jugador.getActuaciones().lastElement().getFecha();
                    }
                    else {
                        fecha = Fecha.getFechaActual();
                    }
                } else {
                    fecha = new Fecha(_campoIndicarFecha.getText());
                }
                Comentario comentario = new Comentario(texto,fecha);
                // nivelPotencial runs after the comment is stored, so if it throws, the comment
                // stays on the player but the error box still appears.
                _jugador.añadirComentario(comentario);
                Utilidades.nivelPotencial(texto,_jugador);
            }
            catch(Exception e) {
                JOptionPane.showMessageDialog(null,
                    Utilidades.getTexto("ErrorAgregarComentarioTexto"),
                    Utilidades.getTexto("ErrorAgregarComentarioTitulo"),
                    JOptionPane.ERROR_MESSAGE);
            }
            // Cleared and hidden after both success and failure; the reset ignores its event,
            // hence null.
            this.botonCancelarActionPerformed(null);
        }
        GUI.getInstancia().actualizar();
    }

    private void botonCancelarActionPerformed(ActionEvent evt) {
        _campoTexto.setText("");
        // setSelected does not fire an ActionEvent, so checkboxFechaActualActionPerformed is not
        // triggered and the manual date row must be disabled by hand here.
        _checkboxFechaActual.setSelected(true);
        _labelIndicarFecha.setEnabled(false);
        _campoIndicarFecha.setText("");
        _campoIndicarFecha.setEnabled(false);
        this.setVisible(false);
    }
}
