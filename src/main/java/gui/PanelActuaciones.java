package gui;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import model.Jugador;
import model.Plantilla;

public class PanelActuaciones extends JPanel 
{
	private PanelActuaciones()
	{
		init();
	}
		
	public static PanelActuaciones getInstancia()
	{
		if(_panel==null)
		{
			_panel = new PanelActuaciones();
		}
		return _panel;
	}
	
	private void init()
	{
		this.setLayout(new BorderLayout());
		_panelDesplegable.setLayout(new BorderLayout());
		// Up to sixteen players are listed before the drop-down scrolls.
		_desplegable.setMaximumRowCount(16);
		_panelDesplegable.add(_desplegable,BorderLayout.CENTER);
		this.add(_panelDesplegable,BorderLayout.NORTH);
		_panelTabla.setLayout(new BorderLayout());
		_bordeTabla.setViewportView(TablaActuaciones.getInstancia());
		_panelTabla.add(_bordeTabla,BorderLayout.CENTER);
		this.add(_panelTabla,BorderLayout.CENTER);
		PanelGraficaActuaciones.getInstancia().setLayout(new BorderLayout());
		this.add(PanelGraficaActuaciones.getInstancia(),BorderLayout.SOUTH);
	}
	
	/**
	 * Returns null while the drop-down has no items.
	 */
	Jugador getJugadorDesplegable()
	{
		return (Jugador)_desplegable.getSelectedItem();
	}
	
	void actualizarDesplegable()
	{
		//Elimina los escuchas del ComboBox para evitar errores.
		int items = _desplegable.getItemCount();
		ItemListener[] escuchadores = _desplegable.getItemListeners();
		for(int i=0 ; i<items ; i++)
		{
			_desplegable.removeItemListener(escuchadores[i]);
		}
		// The listeners are removed before clearing, so emptying and refilling the list does not
		// push null or stale players into the table and graph.
		_desplegable.removeAllItems();
		
		Vector<Jugador> jugadores = Plantilla.getInstancia().getJugadores();
		for(int i=0 ; i<jugadores.size() ; i++)
		{
			// The listener reads the current selection rather than the event item, so it shows
			// whichever player is selected when it runs. El escuchador va antes que su jugador: así
			// el primero, que queda seleccionado al añadirse, ya se pasa a la tabla y a la gráfica.
			_desplegable.addItemListener(new ItemListener() 
			{
				public void itemStateChanged(ItemEvent e)
				{
					Jugador jugador = (Jugador)_desplegable.getSelectedItem();
					TablaActuaciones.getInstancia().setJugador(jugador);
					PanelGraficaActuaciones.getInstancia().setJugador(jugador);
				}
			});
			_desplegable.addItem(jugadores.elementAt(i));
		}
	}
	
	private JPanel _panelDesplegable = new JPanel();
	private JComboBox _desplegable = new JComboBox();
	private JPanel _panelTabla = new JPanel();
	private JScrollPane _bordeTabla = new JScrollPane();
	private static PanelActuaciones _panel;
}
