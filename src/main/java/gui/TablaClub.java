/*
 * Shows the squad as a read-only, sortable table with one row per player: name, age, icons for
 * specialty, injury, cards and promotability, arrival date and days until promotion. The icon
 * arrays are loaded once, when getInstancia builds the single shared table. actualizar reads the
 * squad from Plantilla, rebuilds the model with that many rows and fills them in squad order.
 * getToolTipText relies on that same order to map a row back to its player.
 */
package gui;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import model.Fecha;
import model.Jugador;
import model.Plantilla;
import model.Utilidades;

//Esta clase muestra los datos de los jugadores del club.
//La tabla se actualiza mediante el método actualizar.
public class TablaClub extends JTable
{
	private TablaClub()
	{
		_casillas = Utilidades.cargarCasillas();
		_lesiones = Utilidades.cargarLesiones();
		_tarjetas = Utilidades.cargarTarjetas();
		_especialidades = Utilidades.cargarEspecialidades();
		init();
	}
	
	public static TablaClub getInstancia()
	{
		if(_tabla==null)
		{
			_tabla = new TablaClub();
		}
		return _tabla;
	}
	
	private void init()
	{
		_modelo = new javax.swing.table.DefaultTableModel
		(
			new String[]
			{
				Utilidades.getTexto("Nombre"),
				Utilidades.getTexto("Edad"),
				Utilidades.getTexto("Especialidad"),
				Utilidades.getTexto("Lesiones"),
				Utilidades.getTexto("Tarjetas"),
				Utilidades.getTexto("LlegadaAlClub"),
				Utilidades.getTexto("Ascendible"),
				Utilidades.getTexto("DiasParaAscender")
			},
			NUMERO_FILAS
		)
		{
			Class[] types = new Class []
			{
				java.lang.String.class,
				java.lang.String.class,
				javax.swing.ImageIcon.class,
				javax.swing.ImageIcon.class,
				javax.swing.ImageIcon.class,
				java.lang.String.class,
				javax.swing.ImageIcon.class,
				java.lang.String.class
			};
			boolean[] canEdit = new boolean[]
			{
				false,
				false,
				false,
				false,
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
		// Preferred widths in pixels, one per model column and in the same order as the header
		// names, so the array must keep eight entries.
		int[] anchoColumnas = {160,120,50,50,50,120,50,120};
		for(int i=0 ; i<anchoColumnas.length ; i++)
		{
			this.getColumnModel().getColumn(i).setPreferredWidth(anchoColumnas[i]);
		}
	}
	
	void actualizar()
	{
		//Ajusta el número de filas de la tabla y limpia las celdas.
		Vector<Jugador> jugadores = Plantilla.getInstancia().getJugadores();
		NUMERO_FILAS = jugadores.size();
		// init creates a new model and sorter from NUMERO_FILAS, set just above, so the row count
		// matches the squad and any user sort is reset.
		init();
		for(int i=0 ; i<_modelo.getRowCount() ; i++)
		{
			for(int j=0 ; j<_modelo.getColumnCount() ; j++)
			{
				this.setValueAt("",i,j);
			}
		}
		//Rellena la tabla con los nuevos datos.
		for(int i=0 ; i<jugadores.size() ; i++)
		{
			this.setValueAt(jugadores.elementAt(i).getNombre(),i,0);
			String edad = "" + jugadores.elementAt(i).getAños() + " " + Utilidades.getTexto("AnnosY") + " ";
			int dias = jugadores.elementAt(i).getDias();
			// Pads the days to three digits: 7 gives 007 and 45 gives 045.
			if (dias < 100) edad = edad + "0"; 
			if (dias < 10) edad = edad + "0";
			edad = edad + dias + " " + Utilidades.getTexto("Dias");
			this.setValueAt(edad,i,1);
			int especialidad = jugadores.elementAt(i).getEspecialidad();
			// The specialty, injury and card values index their icon arrays directly, so each
			// value must be below its array's length.
			this.setValueAt(_especialidades[especialidad],i,2);
			this.setValueAt(_lesiones[jugadores.elementAt(i).getLesion()],i,3);
			this.setValueAt(_tarjetas[jugadores.elementAt(i).getTarjetas()],i,4);
			Fecha llegada = jugadores.elementAt(i).getLlegada();
			// Same reordering of Fecha.toString as the performances table: characters 6 to 9, then
			// 3 to 4, then 0 to 1.
			this.setValueAt(llegada.toString().substring(6,10)+"-"+llegada.toString().substring(3,5)+"-"+llegada.toString().substring(0,2),i,5);
			// Checkbox icon at index 1 when the player is promotable and at index 0 otherwise.
			this.setValueAt(_casillas[jugadores.elementAt(i).esAscendible() ? 1 : 0],i,6);
			String ascender = "";
			int diasParaAscender = jugadores.elementAt(i).diasParaAscender();
			// Same three-digit padding as the age, so 12 days shows as 012.
			if (diasParaAscender < 100) ascender = ascender + "0"; 
			if (diasParaAscender < 10) ascender = ascender + "0";
			ascender = ascender + diasParaAscender + " " + Utilidades.getTexto("Dias");
			this.setValueAt(ascender,i,7);
		}
	}
	
	public String getToolTipText(MouseEvent e)
	{
		//Esto es una lógica para poder introducir información adicional en los tooltips de la tabla.
		String texto = null;
		Point p = e.getPoint();
		int fila = rowAtPoint(p);
		// The view column is mapped to the model, so the tooltip stays on the specialty column
		// even after the user drags columns around.
		int columna = this.convertColumnIndexToModel(columnAtPoint(p));
		// rowAtPoint returns -1 when the pointer is outside every row, and then no tooltip is
		// shown.
		if(columna==2 && fila>=0)
		{
			//La fila visible puede diferir de la del modelo si la tabla está ordenada.
			fila = this.convertRowIndexToModel(fila);
			// The model row is used as the squad index, which holds only because actualizar fills
			// the rows in squad order.
			int especialidad = Plantilla.getInstancia().getJugadores().elementAt(fila).getEspecialidad();
			// Specialty 0 returns null, so no tooltip appears. Any other value looks up its text
			// key through Jugador.getEspecialidades.
			if(especialidad!=0)
			{
				texto = Utilidades.getTexto(Jugador.getEspecialidades()[especialidad]);
			}
		}
		return texto;
	}
	
	private ImageIcon[] _casillas;
	private ImageIcon[] _lesiones;
	private ImageIcon[] _tarjetas;
	private ImageIcon[] _especialidades;
	private TableModel _modelo;
	private static TablaClub _tabla;
	/**
	 * Row count for the empty table the constructor builds, used until actualizar resizes it to
	 * the squad.
	 */
	private static int NUMERO_FILAS = 16;
}
