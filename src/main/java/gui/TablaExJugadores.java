/*
 * Shows the club's former players as a single sortable, read-only Swing table, one row per
 * ex-player. Each row holds the name, a star icon for the best recorded performance in each of six
 * positions, and the arrival date. getInstancia hands out one shared table, and actualizar
 * rebuilds its model from the Plantilla ex-player list. Selecting a row sends the matching
 * ex-player to PanelExJugadores.
 */
package gui;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import model.Actuacion;
import model.ExJugador;
import model.Fecha;
import model.Plantilla;
import model.Utilidades;

public class TablaExJugadores extends JTable
{
   /**
    * Row count used when init builds the model; actualizar sets it to the ex-player count before
    * calling init, so there is one row per ex-player.
    */
   private static int NUMERO_FILAS = 16;
  
   private ImageIcon[] _estrellas = Utilidades.cargarEstrellas();
   private TableModel _modelo;
   private static TablaExJugadores _tabla;

   private TablaExJugadores()
   {
      super();
      init();
   }

   public static TablaExJugadores getInstancia()
   {
      if(_tabla == null)
      {
         _tabla = new TablaExJugadores();
      }
      return _tabla;
   }

   private void init()
   {
      // Each call builds a new model, sorter and set of column widths, so earlier rows and any
      // sort order are dropped.
      _modelo = new DefaultTableModel(new String[]
      {
         Utilidades.getTexto("Nombre"), Utilidades.getTexto("Portero"),
         Utilidades.getTexto("DefensaCentral"),
         Utilidades.getTexto("DefensaLateral"),
         Utilidades.getTexto("Mediocentro"), Utilidades.getTexto("Extremo"),
         Utilidades.getTexto("Delantero"), Utilidades.getTexto("LlegadaAlClub")
      }, NUMERO_FILAS)
      {
         // Columns 0 and 7 are declared as text and columns 1–6 as icons, so the renderer draws
         // the stars as images; no cell can be edited.
         Class[] types = new Class[]
         {
            String.class, ImageIcon.class, ImageIcon.class, ImageIcon.class,
            ImageIcon.class, ImageIcon.class, ImageIcon.class, String.class
         };
         boolean[] canEdit = new boolean[]
         {
            false, false, false, false, false, false, false, false
         };

         @SuppressWarnings("unchecked" )
         public Class getColumnClass(int columnIndex)
         {
            return types[ columnIndex ];
         }

         public boolean isCellEditable(int rowIndex, int columnIndex)
         {
            return canEdit[ columnIndex ];
         }
      };

      setModel(_modelo);
      setRowSorter(new TableRowSorter<TableModel>(_modelo));

      int[] anchoColumnas =
      {
         160, 100, 100, 100, 100, 100, 100, 100
      };
      for(int i = 0; i < anchoColumnas.length; i++)
      {
         getColumnModel().getColumn(i).setPreferredWidth(anchoColumnas[i]);
      }
   }

   void actualizar()
   {
      Vector<ExJugador> exjugadores = Plantilla.getInstancia().getExjugadores();

      // Actualizar tamaño tabla
      NUMERO_FILAS = exjugadores.size();
      init();

      int indice = 0;

      // Vaciar tabla
      for(int i = 0; i < _modelo.getRowCount(); i++)
      {
         for(int j = 0; j < _modelo.getColumnCount(); j++)
         {
            setValueAt("", i, j);
         }
      }
      
      for(int i = 0 ; i < exjugadores.size() ; i++)
      {
         setValueAt(exjugadores.elementAt(i).getNombre(), i, 0);

         for(int j = 0 ; j < 6 ; j++)
         {
            // Positions 0–5 map to columns 1–6; a position with no best performance leaves its
            // cell empty.
            Actuacion mejor = exjugadores.elementAt(i).getMejorActuacion(j);
            if(mejor != null)
            {
               // The rating is doubled to pick a star image, so each half-star step has its own
               // icon; a rating of 3.5 gives index 7.
               indice = new Double((mejor.getCalificacion()*2)).intValue();
               setValueAt(_estrellas[indice], i, 1+j);
            }
         }

         Fecha llegada = exjugadores.elementAt(i).getLlegada();
         // Fecha.toString gives dd-mm-yyyy, and the substrings reorder it to yyyy-mm-dd, so
         // 05-03-2010 becomes 2010-03-05 and text order in the sorter follows date order.
         setValueAt(llegada.toString().substring(6,10)+"-"+llegada.toString().substring(3,5)+"-"+llegada.toString().substring(0,2),i,7);
      }
   }

   public void valueChanged(ListSelectionEvent e)
   {
      ExJugador exjugador;
      String nombre;

      // -1 when nothing is selected. The player is found by the name in model column 0, wherever
      // it has been moved, of the selected view row, so this works while sorted.
      int fila = this.getSelectedRow();
      if(fila != -1)
      {
         nombre = (String)getValueAt(fila, convertColumnIndexToView(0));
         exjugador = Plantilla.getInstancia().enExPlantilla(nombre);
         PanelExJugadores.getInstancia().setHabilidadesExJugador(exjugador);
      }

      // JTable's own selection handling runs after the panel has been given the ex-player.
      super.valueChanged(e);
   }
}
