/*
 * Sets a squad player's arrival date, together with two whole-number counts of years and days. One
 * instance is reused, and setJugadores refills the player list from Plantilla's current players
 * before each showing. Aceptar parses all three inputs and stores them with setLlegada, setAños
 * and setDias, showing an error dialog on any exception. It then clears the fields, hides the
 * dialog and refreshes the main GUI.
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
import javax.swing.JTextField;

import model.Fecha;
import model.Jugador;
import model.Plantilla;
import model.Utilidades;

public class DialogoFechaLlegada extends JDialog {
    // Interfaz
    private JPanel _panelDatos = new JPanel();
    private JLabel _labelJugador = new JLabel();
    private JComboBox<Jugador> _desplegableJugador = new JComboBox<>();
    private JLabel _labelFecha = new JLabel();
    private JTextField _campoFecha = new JTextField();
    private JLabel _labelAños = new JLabel();
    private JTextField _campoAños = new JTextField();
    private JLabel _labelDias = new JLabel();
    private JTextField _campoDias = new JTextField();
    private JPanel _panelBotones = new JPanel();
    private JButton _botonAceptar =  new JButton();
    private JButton _botonCancelar = new JButton();

    // Atributo estático para patrón Singleton
    private static DialogoFechaLlegada _dialogo;

    // ------------------------------------------------------------------------------------------------------
    private DialogoFechaLlegada() {
        // Constructor de la clase
        super();
        init();
    }

    // ------------------------------------------------------------------------------------------------------
    public static DialogoFechaLlegada getInstancia() {
        // Método estático que devuelve la única instancia de la clase.
        if (_dialogo == null)
            _dialogo = new DialogoFechaLlegada();
        return _dialogo;
    }

    // ------------------------------------------------------------------------------------------------------
    private void init() {
        // Inicialización
        setSize(380, 200);
        // A 20-pixel vertical gap separates the four-row data grid from the buttons.
        getContentPane().setLayout(new BorderLayout(0, 20));

        // panel de datos
        _panelDatos.setLayout(new GridLayout(4, 2));

        _labelJugador.setText(Utilidades.getTexto("Jugador") + ":");
        _panelDatos.add(_labelJugador);
        _panelDatos.add(_desplegableJugador);

        _labelFecha.setText(Utilidades.getTexto("LlegadaEj"));
        _panelDatos.add(_labelFecha);
        _panelDatos.add(_campoFecha);

        _labelAños.setText(Utilidades.getTexto("AnnosLlegada"));
        _panelDatos.add(_labelAños);
        _panelDatos.add(_campoAños);

        _labelDias.setText(Utilidades.getTexto("DiasLlegada"));
        _panelDatos.add(_labelDias);
        _panelDatos.add(_campoDias);

        getContentPane().add(_panelDatos, BorderLayout.CENTER);

        // panel de botones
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
        getContentPane().add(_panelBotones, BorderLayout.SOUTH);
    }

    // ------------------------------------------------------------------------------------------------------
    void setJugadores() {
        // Establece los jugadores a los que se puede asignar la fecha de llegada en el desplegable
        _desplegableJugador.removeAllItems();
        // The players are read from the Plantilla singleton on each call, and the combo is emptied
        // first, so the list matches the current squad without duplicates.
        Vector<Jugador> jugadores = Plantilla.getInstancia().getJugadores();
        for (int i = 0; i < jugadores.size(); ++i)
            _desplegableJugador.addItem(jugadores.elementAt(i));

        // The title is set here on every refill, not once in init.
        setTitle(Utilidades.getTexto("EstablecerFechaLlegada"));
    }

    // ------------------------------------------------------------------------------------------------------
    private void botonAceptarActionPerformed(ActionEvent evt) {
        // Se ha pulsado el botón aceptar
        Jugador jugador = (Jugador)_desplegableJugador.getSelectedItem();
        // Null when the squad is empty; then nothing is written and the dialog stays open, though
        // the main window is still refreshed.
        if (jugador != null) {
            try {
                // All three values are read before any is applied: date, years, days.
                Fecha llegada = new Fecha(_campoFecha.getText());
                // parseInt accepts whole numbers such as "3". Input like "", "3.5" or " 3" throws
                // and shows the error, with the player unchanged.
                int años = Integer.parseInt(_campoAños.getText());
                // Negative values such as "-2" parse without error and are passed to setDias
                // unchanged.
                int dias = Integer.parseInt(_campoDias.getText());
                // Reached only when the date and both numbers were accepted, and the three setters
                // then run in the order date, years, days.
                jugador.setLlegada(llegada);
                jugador.setAños(años);
                jugador.setDias(dias);
            }
            catch(Exception e) {
                JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorEstablecerFechaLlegadaTexto"), Utilidades.getTexto("ErrorEstablecerFechaLlegadaTitulo"), JOptionPane.ERROR_MESSAGE);
            }
            // Clears and hides even after an error, so text the user typed is discarded and must
            // be entered again.
            botonCancelarActionPerformed(null);
        }
        // Refreshes the main window in every case so it shows the new arrival data.
        GUI.getInstancia().actualizar();
    }

    // ------------------------------------------------------------------------------------------------------
    private void botonCancelarActionPerformed(ActionEvent evt) {
        // Se ha pulsado el botón cancelar
        _campoFecha.setText("");
        // Together with the date cleared above, the years and days are emptied so the next showing
        // starts blank; the player list stays as it is until setJugadores refills it.
        _campoAños.setText("");
        _campoDias.setText("");
        setVisible(false);
    }
}
