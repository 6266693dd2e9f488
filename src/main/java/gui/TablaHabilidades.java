/*
 * Shows the current squad's skills as a single sortable, read-only table with a name, an age and
 * seven skill columns. Each skill cell is a bar icon chosen from the player's potential and level.
 * getInstancia returns the shared table, and actualizar rebuilds the model from the Plantilla
 * player list, one row per player.
 */
package gui;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import model.Jugador;
import model.Plantilla;
import model.Utilidades;

public class TablaHabilidades extends JTable
{
   /**
    * Row count for the next model; actualizar sets it to the squad size before calling init.
    */
   private static int NUMERO_FILAS = 16;
  
   private ImageIcon[] _barras = Utilidades.cargarBarras();
   private TableModel _modelo;
   private static TablaHabilidades _tabla;

   private TablaHabilidades()
   {
      super();
      init();
   }

   public static TablaHabilidades getInstancia()
   {
      if(_tabla == null)
      {
         _tabla = new TablaHabilidades();
      }
      return _tabla;
   }

   private void init()
   {
      // Each call makes a fresh model, sorter and set of widths; headers come from Utilidades
      // texts and skill names 1–7.
      _modelo = new DefaultTableModel(new String[]
      {
         Utilidades.getTexto("Nombre"), Utilidades.getTexto("Edad"),
         Utilidades.getHabilidad(1), Utilidades.getHabilidad(2),
         Utilidades.getHabilidad(3), Utilidades.getHabilidad(4),
         Utilidades.getHabilidad(5), Utilidades.getHabilidad(6),
         Utilidades.getHabilidad(7)
      }, NUMERO_FILAS)
      {
         Class[] types = new Class[]
         {
            String.class, String.class, ImageIcon.class, ImageIcon.class,
            ImageIcon.class, ImageIcon.class, ImageIcon.class, ImageIcon.class,
            ImageIcon.class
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
         160, 120, 100, 100, 100, 100, 100, 100, 100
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

         // Skills are numbered 1–7 on the player and fill columns 2–8.
         for(int j = 0 ; j < 7 ; j++)
         {
            int potencial = jugadores.elementAt(i).getPotencial(j+1);
            int nivel = jugadores.elementAt(i).getNivel(j+1);
            // There is one bar image per potential and level pair, indexed as potential times ten
            // plus level; potential 4 with level 2 selects _barras[42].
            setValueAt(_barras[potencial*10+nivel], i, 2+j);
         }
      }
   }
}
