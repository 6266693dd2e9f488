/*
 * Lets the user pick an ex-player, a skill and a level, and record that level on the player. One
 * instance is created on first request and reused, so setJugadores must run before each showing to
 * refill the three lists from the current Plantilla and from Utilidades. Aceptar passes the
 * positions of the selected skill and level to setNivel and shows any exception in a message box.
 * It then hides the dialog and asks the main GUI to refresh.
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

import model.ExJugador;
import model.Futbolista;
import model.Plantilla;
import model.Utilidades;

public class DialogoAgregadorNivel extends JDialog {
    /**
     * Skill and level lists are filled by index from 0 up to these counts, so with 8 and 10 the
     * indexes later passed to setNivel run 0..7 and 0..9.
     */
    private final int NUMERO_HABILIDADES = 8; //número de habilidades distintas
    private final int NUMERO_NIVELES = 10; //número de niveles distintos
    
    //Interfaz
    private JPanel _panelDatos = new JPanel();
    private JLabel _labelJugador = new JLabel();
    private JComboBox<Futbolista> _desplegableJugador = new JComboBox<>();
    private JLabel _labelHabilidad = new JLabel();
    private JComboBox<String> _desplegableHabilidad = new JComboBox<>();
    private JLabel _labelNivel = new JLabel();
    private JComboBox<String> _desplegableNivel = new JComboBox<>();
    
    private JPanel _panelBotones = new JPanel();
    private JButton _botonAceptar = new JButton();
    private JButton _botonCancelar = new JButton();

    // Atributo estático para patrón Singleton
    private static DialogoAgregadorNivel _dialogo;

    // ------------------------------------------------------------------------------------------------------
    private DialogoAgregadorNivel() {
        // Constructor de la clase
        super();
        init();
    }

    // ------------------------------------------------------------------------------------------------------
    public static DialogoAgregadorNivel getInstancia() {
        // Método estático que devuelve la única instancia de la clase.
        if (_dialogo == null)
            _dialogo = new DialogoAgregadorNivel();
        return _dialogo;
    }

    // ------------------------------------------------------------------------------------------------------
    private void init() {
        // Inicialización
        setSize(320, 160);
        // JDialog forwards setLayout to its content pane, and the 20-pixel vertical gap separates
        // the data grid from the button row.
        setLayout(new BorderLayout(0, 20));
        
        // panel de datos
        _panelDatos.setLayout(new GridLayout(3, 2));
        
        _labelJugador.setText(Utilidades.getTexto("ExJugador") + ":");
        _panelDatos.add(_labelJugador);
        _panelDatos.add(_desplegableJugador);
        
        _labelHabilidad.setText(Utilidades.getTexto("Habilidad") + ":");
        _panelDatos.add(_labelHabilidad);
        _panelDatos.add(_desplegableHabilidad);
        
        _labelNivel.setText(Utilidades.getTexto("Nivel") + ":");
        _panelDatos.add(_labelNivel);
        _panelDatos.add(_desplegableNivel);
        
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
        // Rellena los desplegables de exjugadores, habilidades y niveles
    	Vector<ExJugador> exjugadores = Plantilla.getInstancia().getExjugadores();
    			
    	// Clearing first stops repeated calls from appending duplicates, since the same instance
    	// is reused between showings.
    	_desplegableJugador.removeAllItems();
        for (int i = 0; i < exjugadores.size(); ++i)
            _desplegableJugador.addItem(exjugadores.elementAt(i));
        
        _desplegableHabilidad.removeAllItems();
        for (int i = 0; i < NUMERO_HABILIDADES; ++i)
            _desplegableHabilidad.addItem(Utilidades.getHabilidad(i));
        
        _desplegableNivel.removeAllItems();
        for (int i = 0; i < NUMERO_NIVELES; ++i)
            _desplegableNivel.addItem(Utilidades.getNivel(i));

        setTitle(Utilidades.getTexto("AgregarNivel"));
    }

    // ------------------------------------------------------------------------------------------------------
    private void botonAceptarActionPerformed(ActionEvent evt) {
        // Se ha pulsado el botón aceptar
    	try {
    		// Items come from getExjugadores. The combo is typed Futbolista, which compiles only
    		// because ExJugador is a Futbolista, so setNivel is called on the ex-player object
    		// itself.
    		Futbolista futbolista = (Futbolista)_desplegableJugador.getSelectedItem();
    		// The position in the list is used as the skill code, not the displayed text; for
    		// example, the third entry gives 2, matching Utilidades.getHabilidad(2), which was
    		// used to fill it.
    		int habilidad = _desplegableHabilidad.getSelectedIndex();
    		int nivel = _desplegableNivel.getSelectedIndex();
    		// With no ex-players the selection is null and nothing is changed, though the dialog
    		// still closes below.
    		if (futbolista != null) {
    			futbolista.setNivel(habilidad, nivel);
    		}
    	}
    	catch(Exception e) {
    		JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorAgregarNivelTexto"), Utilidades.getTexto("ErrorAgregarNivelTitulo"), JOptionPane.ERROR_MESSAGE);
    	}
    	// Runs even after an error, so the dialog always hides once Aceptar is pressed; the main
    	// window is then refreshed to show the new level.
    	botonCancelarActionPerformed(null);
        GUI.getInstancia().actualizar();
    }

    // ------------------------------------------------------------------------------------------------------
    private void botonCancelarActionPerformed(ActionEvent evt) {
        // Se ha pulsado el botón cancelar
        setVisible(false);
    }
}
