/*
 * Shows one player's performances as a read-only, sortable table of date, position, order and a
 * star icon for the rating. getInstancia builds the single shared table, and setJugador rebuilds
 * the model with as many rows as the player has performances, then fills them in list order.
 */
package gui;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import model.Actuacion;
import model.Jugador;
import model.Posicion;
import model.Utilidades;

//Esta clase muestra las actuaciones de un jugador.
//Las actuaciones son contenidas por los jugadores, por ello se pasa a la tabla un objeto de tipo jugador.
public class TablaActuaciones extends JTable
{
	private TablaActuaciones()
	{
		// init reads this static row count, so it is set first; the table starts with 64 empty
		// rows until a player is set.
		NUMERO_FILAS = 64;
		estrellas = Utilidades.cargarEstrellas();
		init();
	}
	
	public static TablaActuaciones getInstancia()
	{
		if(_tabla==null)
		{
			_tabla = new TablaActuaciones();
		}
		return _tabla;
	}
	
	private void init()
	{
		_modelo = new javax.swing.table.DefaultTableModel
		(
			new String[]
			{
				Utilidades.getTexto("Fecha"),
				Utilidades.getTexto("Posicion"),
				Utilidades.getTexto("Orden"),
				Utilidades.getTexto("Calificacion")
			},
			NUMERO_FILAS
		)
		{
			Class[] types = new Class []
			{
				java.lang.String.class,
				Posicion.class,
				java.lang.String.class,
				javax.swing.ImageIcon.class
			};
			boolean[] canEdit = new boolean[]
			{
				false,
				false,
				false,
				false
			};
			
			public Class getColumnClass(int columnIndex)
			{
				return types[columnIndex];
			}
			
			public boolean isCellEditable(int rowIndex, int columnIndex)
			{
				return canEdit[columnIndex];
			}
		};
		this.setModel(_modelo);
		this.setRowSorter(new TableRowSorter<TableModel>(_modelo));
	}
	
	void setJugador(Jugador jugador)
	{
		NUMERO_FILAS = jugador.getActuaciones().size();
		// Each call installs a new model and row sorter, so any sort the user applied is reset.
		init();
		for(int i=0 ; i<_modelo.getRowCount() ; i++)
		{
			for(int j=0 ; j<_modelo.getColumnCount() ; j++)
			{
				this.setValueAt(null,i,j);
			}
		}
		Vector<Actuacion> actuaciones = jugador.getActuaciones();
		for(int i=0 ; i<actuaciones.size() ; i++)
		{
			Actuacion actuacion = actuaciones.elementAt(i);
			// Rebuilds the date from character ranges of Fecha.toString: positions 6 to 9, then 3
			// to 4, then 0 to 1, joined by hyphens.
			this.setValueAt(actuacion.getFecha().toString().substring(6,10)+"-"+actuacion.getFecha().toString().substring(3,5)+"-"+actuacion.getFecha().toString().substring(0,2),i,0);
			this.setValueAt(actuacion.getPosicion(),i,1);
			this.setValueAt(actuacion.getOrdenString(),i,2);
			// The rating is doubled and truncated to pick the icon. For example, 3.5 and 3.7 both
			// give index 7, so the icon array needs an entry for twice the highest rating.
			int indice = new Double(actuacion.getCalificacion()*2).intValue();
			this.setValueAt(estrellas[indice],i,3);
		}
	}
	
	private ImageIcon[] estrellas;
	private TableModel _modelo;
	private static TablaActuaciones _tabla;
	private static int NUMERO_FILAS;
}
