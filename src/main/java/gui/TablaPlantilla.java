/*
 * Shows the current squad as a single sortable, read-only table. Each row has a name, an age, a
 * speciality icon and a star icon for the best performance in each of six positions. getInstancia
 * returns the shared table, and actualizar rebuilds its model from the Plantilla player list, one
 * row per player. Selecting a row asks GUI to refresh the comments panel.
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
import model.Jugador;
import model.Plantilla;
import model.Utilidades;

public class TablaPlantilla extends JTable
{
   /**
    * Row count for the next model; actualizar sets it to the squad size before calling init.
    */
   private static int NUMERO_FILAS = 16;
  
   private ImageIcon[] _estrellas = Utilidades.cargarEstrellas();
   private ImageIcon[] _especialidades = Utilidades.cargarEspecialidades();

   private TableModel _modelo;

   private static TablaPlantilla _tabla;

   private TablaPlantilla()
   {
      super();
      init();
   }

   public static TablaPlantilla getInstancia()
   {
      if(_tabla == null)
      {
         _tabla = new TablaPlantilla();
      }
      return _tabla;
   }

   private void init()
   {
      // Each call replaces the model, sorter and column widths; the narrow third column holds only
      // the speciality icon.
      _modelo = new DefaultTableModel(new String[]
      {
         Utilidades.getTexto("Nombre"), Utilidades.getTexto("Edad"),
         Utilidades.getTexto("Especialidad"), Utilidades.getTexto("Portero"),
         Utilidades.getTexto("DefensaCentral"),
         Utilidades.getTexto("DefensaLateral"),
         Utilidades.getTexto("Mediocentro"), Utilidades.getTexto("Extremo"),
         Utilidades.getTexto("Delantero")
      }, NUMERO_FILAS)
      {
         Class[] types = new Class[]
         {
            String.class, String.class, ImageIcon.class, ImageIcon.class,
            ImageIcon.class, ImageIcon.class, ImageIcon.class,
            ImageIcon.class, ImageIcon.class
         };
           
         boolean[] canEdit = new boolean[]
         {
            false, false, false, false, false, false, false, false, false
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
         160, 120, 50, 100, 100, 100, 100, 100, 100
      };
      for(int i = 0; i < anchoColumnas.length; i++)
      {
         getColumnModel().getColumn(i).setPreferredWidth(anchoColumnas[i]);
      }
   }

   void actualizar()
   {
      Vector<Jugador> jugadores = Plantilla.getInstancia().getJugadores();

      // Actualizar tamaño tabla
      NUMERO_FILAS = jugadores.size();
      init();

      int indice = 0;
      
      // Vaciar tabla
      for(int i = 0 ; i < _modelo.getRowCount() ; i++)
      {
         for(int j = 0 ; j < _modelo.getColumnCount() ; j++)
         {
            setValueAt("", i, j);
         }
      }

      for(int i = 0 ; i < jugadores.size() ; i++)
      {
         setValueAt(jugadores.elementAt(i).getNombre(), i, 0);

         String edad;
         // The day count is zero-padded to three digits, so 7 days reads 007 and 45 reads 045.
         edad = jugadores.elementAt(i).getAños() + " " + Utilidades.getTexto("AnnosY") + " ";
         int dias = jugadores.elementAt(i).getDias();
         if(dias < 100)
         {
            edad += "0";
         }
         if(dias < 10)
         {
            edad += "0";
         }
         edad += dias + " " + Utilidades.getTexto("Dias");
         setValueAt(edad, i, 1);

         int especialidad = jugadores.elementAt(i).getEspecialidad();
         // The speciality number is used directly as an index into the loaded icons.
         setValueAt(_especialidades[especialidad], i, 2);

         // Positions 0–5 fill columns 3–8, and a position with no recorded best stays empty.
         for(int j = 0 ; j < 6 ; j++)
         {
            Actuacion mejor = jugadores.elementAt(i).getMejorActuacion(j);
            if(mejor != null)
            {
               // The doubled rating picks the star image, so 3.5 selects index 7.
               indice = new Double((mejor.getCalificacion()*2)).intValue();
               setValueAt(_estrellas[indice], i, 3+j);
            }
         }
      }
   }

   public void valueChanged(ListSelectionEvent e)
   {
      // The comments panel is refreshed first, and then JTable applies its own selection handling.
      GUI.getInstancia().actualizarPanelComentarios();
      super.valueChanged(e);
   }
}
