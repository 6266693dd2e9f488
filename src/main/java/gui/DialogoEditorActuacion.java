/*
 * Edits one actuación of a given Jugador in place: its date, calificación, posición and orden.
 * setJugador must be called before showing; it loads the player's actuaciones into the top list
 * and attaches listeners that copy the selected one into the fields below. Aceptar writes the
 * fields back to that same Actuacion object, has the player recompute its best actuaciones, then
 * hides the dialog and refreshes the main GUI. Cancel, and any Aceptar with a player set, clears
 * the fields and resets both lower lists to their first entry.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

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

public class DialogoEditorActuacion extends JDialog {
    // Interfaz
    private JPanel _panelDatos = new JPanel();
    private JLabel _labelDesplegable = new JLabel();
    private JComboBox<Actuacion> _desplegable = new JComboBox<>();
    private JLabel _labelFecha = new JLabel();
    private JTextField _campoFecha = new JTextField();
    private JLabel _labelCalificacion = new JLabel();
    private JTextField _campoCalificacion = new JTextField();
    private JLabel _labelPosicion = new JLabel();
    private JComboBox<Posicion> _desplegablePosicion = new JComboBox<>();
    private JLabel _labelOrden = new JLabel();
    private JComboBox<Integer> _desplegableOrden = new JComboBox<>();
    private JPanel _panelBotones = new JPanel();
    private JButton _botonAceptar = new JButton();
    private JButton _botonCancelar = new JButton();

    // Atributos del editor
    private Jugador _jugador; // futbolista del que se van a editar las actuaciones

    // Atributo estático para patrón Singleton
    private static DialogoEditorActuacion _dialogo;

    // ------------------------------------------------------------------------------------------------------
    private DialogoEditorActuacion() {
        // Constructor de la clase
        super();
        init();
    }

    // ------------------------------------------------------------------------------------------------------
    public static DialogoEditorActuacion getInstancia() {
        // Método estático que devuelve la única instancia de la clase.
        if (_dialogo == null)
            _dialogo = new DialogoEditorActuacion();
        return _dialogo;
    }

    // ------------------------------------------------------------------------------------------------------
    private void init() {
        // Inicialización
        setSize(320, 200);
        // Twenty pixels of vertical space separate the five-row data grid from the button row.
        getContentPane().setLayout(new BorderLayout(0, 20));

        // panel de datos
        _panelDatos.setLayout(new GridLayout(5, 2));

        _labelDesplegable.setText(Utilidades.getTexto("Actuacion") + ":");
        _panelDatos.add(_labelDesplegable);
        _panelDatos.add(_desplegable);

        _labelFecha.setText(Utilidades.getTexto("FechaEj"));
        _panelDatos.add(_labelFecha);
        _panelDatos.add(_campoFecha);

        _labelCalificacion.setText(Utilidades.getTexto("CalificacionEj"));
        _panelDatos.add(_labelCalificacion);
        _panelDatos.add(_campoCalificacion);

        _labelPosicion.setText(Utilidades.getTexto("Posicion") + ":");
        _panelDatos.add(_labelPosicion);
        // The posición list is built once, in the order Posicion.getPosiciones returns, and its
        // indexes must line up with Posicion.getNumero for the selection made in setJugador.
        _desplegablePosicion.setModel(new DefaultComboBoxModel<>(Posicion.getPosiciones()));
        _panelDatos.add(_desplegablePosicion);

        _labelOrden.setText(Utilidades.getTexto("Orden") + ":");
        _panelDatos.add(_labelOrden);
        // The orden list is also fixed at construction, and only its selected index, not the
        // Integer shown, is read back as the orden.
        _desplegableOrden.setModel(new DefaultComboBoxModel<>(Posicion.getOrdenes()));
        _panelDatos.add(_desplegableOrden);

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
    void setJugador(Jugador jugador) {
        // Establece el jugador del que se va a editar la actuación aparece en el despegable
        int items = _desplegable.getItemCount();
        // Listeners are taken as a snapshot, and as many are removed as there are items, one per
        // actuación added by the previous call.
        ItemListener[] escuchadores = _desplegable.getItemListeners();
        for (int i = 0; i < items; ++i)
            _desplegable.removeItemListener(escuchadores[i]);
        // Clearing after the listeners are gone keeps the old handlers from running while the list
        // empties, when getSelectedItem could be null.
        _desplegable.removeAllItems();
        Vector<Actuacion> actuaciones = jugador.getActuaciones();
        for (int i = 0; i < actuaciones.size(); ++i) {
            // Each item adds a listener. N items therefore mean N identical listeners, and each
            // one refills the fields on every selection change. El escuchador va antes que su actuación:
            // así la primera, que queda seleccionada al añadirse, ya rellena los campos.
            _desplegable.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    _campoFecha.setText(((Actuacion)_desplegable.getSelectedItem()).getFecha().toString());
                    _campoCalificacion.setText(Double.toString(((Actuacion)_desplegable.getSelectedItem()).getCalificacion()));
                    // The posición number is used directly as an index; for example, number 3
                    // selects the fourth entry of the posición list.
                    _desplegablePosicion.setSelectedIndex(((Actuacion)_desplegable.getSelectedItem()).getPosicion().getNumero());
                    _desplegableOrden.setSelectedIndex(((Actuacion)_desplegable.getSelectedItem()).getOrden());
                }
            });
            _desplegable.addItem(actuaciones.elementAt(i));
        }
        // Stored only after the list is filled, and Aceptar changes no data until some player has
        // been set.
        _jugador = jugador;
        setTitle(Utilidades.getTexto("EditarActuacionPara") + " " + jugador.getNombre());
    }

    // ------------------------------------------------------------------------------------------------------
    private void botonAceptarActionPerformed(ActionEvent evt) {
        // Se ha pulsado el botón aceptar
        if (_jugador != null) {
            try {
                // The selected object is the one held by the player, so the setters below change
                // it directly; with an empty list it is null, and the resulting exception shows
                // the error message.
                Actuacion actuacion = (Actuacion)_desplegable.getSelectedItem();
                // Double.valueOf accepts "7.5". Input like "7,5" or an empty field throws and
                // shows the error, before anything is changed.
                actuacion.setCalificacion(Double.valueOf(_campoCalificacion.getText()).doubleValue());
                // If the Fecha constructor throws here, the new calificación set just above stays
                // on the actuación, while posición and orden keep their old values.
                actuacion.setFecha(new Fecha(_campoFecha.getText()));
                actuacion.setPosicion((Posicion)_desplegablePosicion.getSelectedItem());
                // Stored as the list index, which the listener in setJugador reads back with
                // setSelectedIndex.
                actuacion.setOrden(_desplegableOrden.getSelectedIndex());
                // La actuación cambiada puede dejar de ser, o pasar a ser, la mejor en su posición
                _jugador.actualizarMejores();
            }
            catch(Exception e) {
                JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorEditarActuacionTexto"), Utilidades.getTexto("ErrorEditarActuacionTitulo"), JOptionPane.ERROR_MESSAGE);
            }
            // Hides the dialog whether or not the edit succeeded; with no player set the dialog
            // stays open.
            botonCancelarActionPerformed(null);
        }
        // Refreshes the main window in every case, including when no player is set.
        GUI.getInstancia().actualizar();
    }

    // ------------------------------------------------------------------------------------------------------
    private void botonCancelarActionPerformed(ActionEvent evt) {
        // Se ha pulsado el botón cancelar
        _campoFecha.setText("");
        _campoCalificacion.setText("");
        // Resets both lists to their first entry so the next opening starts from a known state;
        // the actuación list keeps its items until setJugador refills it.
        _desplegablePosicion.setSelectedIndex(0);
        _desplegableOrden.setSelectedIndex(0);
        setVisible(false);
    }
}
