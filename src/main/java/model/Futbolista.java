package model;

import java.util.Vector;

/**
 * Base player record. _mejores holds the best appearance per position number 0-5, and _niveles
 * holds eight levels.
 */
public class Futbolista
{
   protected String _nombre;
   protected int _especialidad;
   protected Fecha _llegada;
   protected Actuacion[] _mejores;
   protected Vector<Actuacion> _actuaciones;
   protected Vector<Comentario> _comentarios;
   protected int[] _niveles;
    
   /**
    * Devuelve un nuevo objeto futbolista
    * @param nombre nombre del futbolista
    * @param especialidad especialidad del futbolista (ej: rapido)
    * @param llegada fecha de llegada del futbolista al club
    */
   public Futbolista(String nombre, int especialidad, Fecha llegada)
   {
      _nombre = nombre;
      _especialidad = especialidad;
      _llegada = llegada;
      _mejores = new Actuacion[6];
      _actuaciones = new Vector<Actuacion>();
      _comentarios = new Vector<Comentario>();
      // All eight levels start at 9.
      _niveles = new int[8];
      
      for (int i=0; i<_niveles.length; i++)
      {
         _niveles[i] = 9;
      }
   }

   /**
    * Devuelve el nombre del futbolista
    * @return nombre
    */
   public String getNombre()
   {
      return _nombre;
   }

   /**
    * Establece el nombre del futbolista
    * @param nombre
    */
   public void setNombre(String nombre)
   {
      _nombre = nombre;
   }

   /**
    * Devuelve la especialidad del futbolista
    * @return especialidad
    */
    public int getEspecialidad()
    {
       return _especialidad;
    }
    
    /**
    * Establece la especialidad del futbolista
    * @param especialidad
    */
    public void setEspecialidad(int especialidad)
    {
       _especialidad = especialidad;
    }
  

   /**
    * Devuelve la fecha de llegada del futbolista al club
    * @return fecha de llegada
    */
   public Fecha getLlegada()
   {
      return _llegada;
   }

   /**
    * Establece la fecha de llegada del futbolista al club
    * @param llegada fecha de llegada al club
    */
   public void setLlegada(Fecha llegada)
   {
      _llegada = llegada;
   }

   /**
    * Devuelve la mejor actuacion del jugador en una posicion determinada.
    * @param posicion del que se quiere saber la mejor actuacion
    * @return mejor actuacion
    */
   public Actuacion getMejorActuacion(int posicion)
   {
      // Takes a position 0-5 and returns null when none is recorded.
      return _mejores[posicion];
   }

   /**
    * Devuelve la lista de actuaciones del jugador
    * @return vector de actuaciones
    */
   public Vector<Actuacion> getActuaciones()
   {
      // Returns the internal vector, which callers share.
      return _actuaciones;
   }

   /**
    * Devuelve la lista de comentarios del jugador
    * @return vector de comentarios
    */
   public Vector<Comentario> getComentarios()
   {
      return _comentarios;
   }
        
   /**
    * Establece la lista de comentarios de un jugador
    * @param comentarios vector de comentarios
    */
   public void setComentarios(Vector<Comentario> comentarios)
   {
      _comentarios = comentarios;
   }

   /**
    * Añade una actuacion al final de la lista de actuaciones, actualiza tambien las mejores segun proceda...
    * @param actuacion actuacion a añadir
    */
   public void añadirActuacion(Actuacion actuacion)
   {
      Actuacion mejor;

      // An appearance with the same date as the last stored one is ignored. Only the last entry is
      // compared.
      if(!_actuaciones.isEmpty() && (_actuaciones.lastElement().getFecha().equals(actuacion.getFecha())))
      {
         return;
      }

      _actuaciones.addElement(actuacion);
      
      // Si la posicion es NINGUNA no comprobar si es mejor
      if(actuacion.getPosicion()==Posicion.NINGUNA)
         return;
          
      // Equal ratings replace the current best, so the latest appearance wins ties: with a best of
      // 3.0, a new 3.0 takes its place.
      mejor = _mejores[actuacion.getPosicion().getNumero()];

      if((mejor != null) && (actuacion.getCalificacion() < mejor.getCalificacion()))
      {
         return;
      }
      _mejores[actuacion.getPosicion().getNumero()] = actuacion;
   }
    
   /**
    * Elimina la actuacion de la lista de actuaciones, actualiza tambien las mejores segun proceda...
    * @param i indice en el vector de la actuacion que se desea eliminar
    */
   public void eliminarActuacion(int i)
   {
      _actuaciones.removeElementAt(i);
      // Si era la mejor en su posicion, pasa a serlo la siguiente, con las reglas de añadirActuacion
      actualizarMejores();
   }

   /**
    * Recalcula las mejores actuaciones por posicion con las mismas reglas que añadirActuacion,
    * tras eliminar o cambiar alguna actuacion de la lista
    */
   public void actualizarMejores()
   {
      _mejores = new Actuacion[6];
      for(int j=0;j<_actuaciones.size();j++)
      {
         Actuacion actuacion = _actuaciones.elementAt(j);
         int posicion = actuacion.getPosicion().getNumero();
         if(actuacion.getPosicion() != Posicion.NINGUNA && (_mejores[posicion] == null || actuacion.getCalificacion() >= _mejores[posicion].getCalificacion()))
         {
            _mejores[posicion] = actuacion;
         }
      }
   }

   /**
    * Agrega el objeto comentario al final de la lista de comentarios
    * @param comentario
    */
   public void añadirComentario(Comentario comentario)
   {
      _comentarios.addElement(comentario);
   }

   /**
    * Agrega el objeto comentario en la posicion indicada de la lista de comentarios
    * @param comentario
    * @param indice posicion en la que se inserta
    */
   public void añadirComentario(Comentario comentario, int indice)
   {
      // Vector.add throws if indice is negative or greater than the size.
      _comentarios.add(indice, comentario);
   }
    
   /**
    * Borra el comentario del objeto
    * @param comentario comentario que será eliminado
    */
   public void eliminarComentario(Comentario comentario)
   {
      // Comentario keeps Object.equals, so this removes the first reference to this same object.
      _comentarios.removeElement(comentario);
   }
    
   /**
    * Borra el comentario con el índice `indice´ del vector
    * @param indice posicion del comentario que sera eliminado
    */
   public void eliminarComentario(int indice)
   {
      _comentarios.removeElementAt(indice);
   }
  
   /**
    * Obtiene el nivel de una habilidad del jugador
    * @param habilidad numero de habilidad
    */
   public int getNivel(int habilidad)
   {
      // Index 0-7. Anything else throws ArrayIndexOutOfBoundsException.
      return _niveles[habilidad];
   }
   
   /**
    * Establece el nivel de una habilidad del jugador
    * @param habilidad numero de habilidad, nivel nuevo nivel
    */
   public void setNivel(int habilidad, int nivel)
   {
 	  _niveles[habilidad] = nivel;
   }

   /**
    * Devuelve la lista de especialidades.
    * @return lista de especialidades
    */
   public static String[] getEspecialidades()
   {
      // Returns the array itself, so writes by callers change it for everyone.
      return _especialidades;
   }

   public String toString()
   {
      return _nombre;
   }
        
   private static String[] _especialidades = 
        {
            "Ninguna",
            "Rapido",
            "Cabeceador",
            "Tecnico",
            "Imprevisible",
            "Potente",
            "Recuperarse",
        };
}
