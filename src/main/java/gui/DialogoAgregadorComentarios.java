/*
 * Takes a block of free text holding many comments and hands it all at once to
 * Utilidades.leerComentarios. Unlike the single-comment dialog, this one has no target player of
 * its own. A checkbox picks between letting leerComentarios work without a date and parsing a
 * typed date to pass along. Its listener toggles the manual date row to match. Accept always
 * clears the form, hides the dialog and refreshes the main GUI, showing an error box first if
 * parsing or reading threw.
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import model.Fecha;
import model.Utilidades;

public class DialogoAgregadorComentarios extends JDialog {

    private JPanel _panelDatos = new JPanel();
    private JPanel _panelFechas = new JPanel();
    private JLabel _labelFechaActual = new JLabel();
    private JCheckBox _checkboxFechaActual = new JCheckBox();
    private JLabel _labelIndicarFecha = new JLabel();
    private JTextField _campoIndicarFecha = new JTextField();
    private JPanel _panelBotones = new JPanel();
    private JLabel _label = new JLabel();
    private JTextArea _area = new JTextArea();
    private JScrollPane _borde = new JScrollPane();
    private JButton _botonAceptar = new JButton();
    private JButton _botonCancelar = new JButton();
    /**
     * Created on first request and reused, so unsent text survives hiding until the reset clears
     * it.
     */
    private static DialogoAgregadorComentarios _dialogo;

    private DialogoAgregadorComentarios() {
        init();
    }

    public static DialogoAgregadorComentarios getInstancia() {
        if (_dialogo == null) {
            _dialogo = new DialogoAgregadorComentarios();
        }
        return _dialogo;
    }

    private void init() {
        this.setTitle(Utilidades.getTexto("AnnadirComentarios"));
        this.setSize(800, 600);
        this.getContentPane().setLayout(new BorderLayout(0, 20));
        _panelDatos.setLayout(new BorderLayout(0, 20));
        _label.setText(Utilidades.getTexto("AnnadirComentarios")+":");
        _panelDatos.add(_label, BorderLayout.NORTH);
        // The text area sits inside a scroll pane so long pasted input can scroll, with the date
        // row placed below it in the same panel.
        _borde.setViewportView(_area);
        _panelDatos.add(_borde, BorderLayout.CENTER);
        _panelFechas.setLayout(new GridLayout(2, 2));
        _labelFechaActual.setText(Utilidades.getTexto("IncluirFechaUltimoPartido"));
        _panelFechas.add(_labelFechaActual);
        _checkboxFechaActual.setSelected(true);
        _checkboxFechaActual.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    checkboxFechaActualActionPerformed(evt);
                }
        } );
        _panelFechas.add(_checkboxFechaActual);
        _labelIndicarFecha.setText(Utilidades.getTexto("FechaAIncluir"));
        _labelIndicarFecha.setEnabled(false);
        _panelFechas.add(_labelIndicarFecha);
        _campoIndicarFecha.setEnabled(false);
        _panelFechas.add(_campoIndicarFecha);
        _panelDatos.add(_panelFechas, BorderLayout.SOUTH);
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
     * Enables the manual date label and field only while the checkbox is cleared.
     */
    private void checkboxFechaActualActionPerformed(ActionEvent evt) {
        _labelIndicarFecha.setEnabled(!_checkboxFechaActual.isSelected());
        _campoIndicarFecha.setEnabled(!_checkboxFechaActual.isSelected());
    }

    /**
     * Package-private rather than private, so other classes in gui can trigger accept directly.
     * With the box checked, the one-argument leerComentarios is called with no date. Otherwise the
     * typed date is parsed first, and a parse failure means leerComentarios is never called.
     */
    void botonAceptarActionPerformed(ActionEvent evt) {
        try {
            if (_checkboxFechaActual.isSelected()) {
                Utilidades.leerComentarios(_area.getText());
            } else {
                Fecha fecha = new Fecha(_campoIndicarFecha.getText());
                Utilidades.leerComentarios(_area.getText(),fecha);
            }
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(null,
                Utilidades.getTexto("ErrorAgregarComentarioTexto"),
                Utilidades.getTexto("ErrorAgregarComentarioTitulo"),
                JOptionPane.ERROR_MESSAGE);
        }
        // No player guard exists here, so the form is always cleared and hidden and the GUI
        // refreshed, even after an error.
        this.botonCancelarActionPerformed(null);
        GUI.getInstancia().actualizar();
    }

    /**
     * setSelected fires no ActionEvent, so the disabled state of the date row is restored by hand
     * rather than through the checkbox listener.
     */
    void botonCancelarActionPerformed(ActionEvent evt) {
        _area.setText("");
        _checkboxFechaActual.setSelected(true);
        _labelIndicarFecha.setEnabled(false);
        _campoIndicarFecha.setEnabled(false);
        _campoIndicarFecha.setText("");
        this.setVisible(false);
    }
}
