package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import model.Comentario;
import model.Fecha;
import model.Jugador;
import model.Utilidades;

/**
 * Singleton editor for a player's comments. An edit replaces the selected comment: it is removed
 * by index, and a new Comentario built from the fields is inserted at that same index.
 */
public class DialogoEditorComentario extends JDialog {
    // Interfaz
    private JPanel _panelDatos = new JPanel();
    private JLabel _labelDesplegable = new JLabel();
    private JComboBox<Comentario> _desplegable = new JComboBox<>();
    private JLabel _labelTexto = new JLabel();
    private JLabel _labelFecha = new JLabel();
    private JTextField _campoTexto = new JTextField();
    private JTextField _campoFecha = new JTextField();
    private JPanel _panelBotones = new JPanel();
    private JButton _botonAceptar =  new JButton();
    private JButton _botonCancelar = new JButton();

    // Atributos del editor
    private Jugador _jugador = null; // futbolista del que se van a editar los comentarios

    // Atributo estático para patrón Singleton
    private static DialogoEditorComentario _dialogo;

    // ------------------------------------------------------------------------------------------------------
    private DialogoEditorComentario() {
        // Constructor de la clase
        super();
        init();
    }

    // ------------------------------------------------------------------------------------------------------
    public static DialogoEditorComentario getInstancia() {
        // Método estático que devuelve la única instancia de la clase.
        if (_dialogo == null)
            _dialogo = new DialogoEditorComentario();
        return _dialogo;
    }

    // ------------------------------------------------------------------------------------------------------
    private void init() {
        // Inicialización
        setSize(420, 140);
        getContentPane().setLayout(new BorderLayout(0, 20));

        // panel de datos
        _panelDatos.setLayout(new GridLayout(3, 2));

        _labelDesplegable.setText(Utilidades.getTexto("Comentario") + ":");
        _panelDatos.add(_labelDesplegable);
        _panelDatos.add(_desplegable);

        _labelTexto.setText(Utilidades.getTexto("Texto") + ":");
        _panelDatos.add(_labelTexto);
        _panelDatos.add(_campoTexto);

        _labelFecha.setText(Utilidades.getTexto("Fecha") + ":");
        _panelDatos.add(_labelFecha);
        _panelDatos.add(_campoFecha);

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
        // Establece el jugador del que se va a editar los comentarios
        _jugador = jugador;
        // jugador must not be null, because getNombre is called before the list is rebuilt.
        setTitle(Utilidades.getTexto("EditarComentarioPara") + " " + jugador.getNombre());

        // Listeners are detached before removeAllItems, so the selection changes it causes do not
        // reach code that reads getSelectedItem as a Comentario.
        int items = _desplegable.getItemCount();
        ItemListener[] escuchadores = _desplegable.getItemListeners();
        // One listener was added per item, so the old item count bounds the removal.
        for (int i = 0; i < items; ++i)
            _desplegable.removeItemListener(escuchadores[i]);
        _desplegable.removeAllItems();
        Vector<Comentario> comentarios = jugador.getComentarios();
        for (int i = 0; i < comentarios.size(); ++i) {
            // One listener is added per comment. All of them copy the selected comment's text and
            // date into the fields. El escuchador va antes que su comentario: así el primero, que queda
            // seleccionado al añadirse, ya rellena los campos al abrirse el diálogo.
            _desplegable.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    Comentario comentario = (Comentario)_desplegable.getSelectedItem();
                    _campoTexto.setText(comentario.getTexto());
                    _campoFecha.setText(comentario.getFecha().toString());
                }
            });
            _desplegable.addItem(comentarios.elementAt(i));
        }
    }

    // ------------------------------------------------------------------------------------------------------
    private void botonAceptarActionPerformed(ActionEvent evt) {
        // Se ha pulsado el botón aceptar
        if (_jugador != null) {
            try {
                // The combo is filled in getComentarios order, so its selected index is the one
                // eliminarComentario receives.
                int indice = _desplegable.getSelectedIndex();
                _jugador.eliminarComentario(indice);
                // new Fecha receives the raw field text. Text it rejects ends in the error
                // message.
                Comentario comentario = new Comentario(_campoTexto.getText(), new Fecha(_campoFecha.getText()));
                _jugador.añadirComentario(comentario, indice);
            }
            catch(Exception e) {
                JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorEditarComentarioTexto"), Utilidades.getTexto("ErrorEditarComentarioTitulo"), JOptionPane.ERROR_MESSAGE);
            }
            // The dialog closes even after an error, and the typed text is discarded.
            botonCancelarActionPerformed(null);
        }
        GUI.getInstancia().actualizar();
    }

    // ------------------------------------------------------------------------------------------------------
    private void botonCancelarActionPerformed(ActionEvent evt) {
        // Se ha pulsado el botón cancelar
        _campoTexto.setText("");
        _campoFecha.setText("");
        setVisible(false);
    }
}
