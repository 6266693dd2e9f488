/*
 * Shows a fixed help text in a scrollable read-only pane, with a single Aceptar button that hides
 * the dialog. One instance is created on first request and reused. Its title and text are read
 * through Utilidades.getTexto only once, during construction.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import model.Utilidades;

public class DialogoAyuda extends JDialog {
    // Interfaz
    private JScrollPane _borde = new JScrollPane();
    private JTextPane _area = new JTextPane();
    private JPanel _panelBotones = new JPanel();
    private JLabel _labelBotonesIzquierda = new JLabel();
    private JButton _boton = new JButton();
    private JLabel _labelBotonesDerecha = new JLabel();

    // Atributo estático para patrón Singleton
    private static DialogoAyuda _dialogo;

    // ------------------------------------------------------------------------------------------------------
    private DialogoAyuda() {
        // Constructor de la clase
        super();
        init();
    }

    // ------------------------------------------------------------------------------------------------------
    public static DialogoAyuda getInstancia() {
        // Método estático que devuelve la única instancia de la clase.
        if (_dialogo == null)
            _dialogo = new DialogoAyuda();
        return _dialogo;
    }

    // ------------------------------------------------------------------------------------------------------
    private void init() {
        // Inicialización
        setSize(460, 512);
        setTitle(Utilidades.getTexto("Contenido"));

        // Read-only, so the user cannot change the help text.
        _area.setEditable(false);
        _area.setText(Utilidades.getTexto("TextoAyuda"));
        // The scroll pane lets text longer than the 512-pixel-high window be scrolled.
        _borde.setViewportView(_area);
        getContentPane().add(_borde, BorderLayout.CENTER);

        // A GridLayout with no arguments puts all components in one row of equal-width cells, so
        // the two empty labels on either side keep the button centred in the middle third.
        _panelBotones.setLayout(new GridLayout());
        _panelBotones.add(_labelBotonesIzquierda);
        _boton.setText(Utilidades.getTexto("Aceptar"));
        _boton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonActionPerformed(evt);
            }
        });
        _panelBotones.add(_boton);
        _panelBotones.add(_labelBotonesDerecha);
        getContentPane().add(_panelBotones, BorderLayout.SOUTH);
    }

    // ------------------------------------------------------------------------------------------------------
    private void botonActionPerformed(ActionEvent evt) {
        // Se ha pulsado el botón
        setVisible(false);
    }
}
