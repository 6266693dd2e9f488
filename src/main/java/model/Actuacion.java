package model;

/**
 * One rated appearance, holding its date, rating, position and an order code.
 */
public class Actuacion
{
   private Fecha _fecha;
   private double _calificacion; 
   private Posicion _posicion;
   private int _orden;
                    
   /**
    * Crea una nueva actuacion
    * @param fecha fecha en que se creo
    * @param calificacion calificacion en la actuacion
    * @param posicion posicion en la que se actuo
    */
   public Actuacion(Fecha fecha, String calificacion, Posicion posicion)
   {
      _fecha = fecha;
      // Text ratings are converted by setCalificacion(String).
      setCalificacion(calificacion);
      _posicion = posicion;
      // Order 0 shows as Normal.
      _orden = 0;
   }

   /**
    * Crea una nueva actuacion
    * @param fecha fecha en que se creo
    * @param calificacion calificacion en la actuacion
    * @param posicion posicion en la que se actuo
    * @param orden que se le dio
    */
   public Actuacion(Fecha fecha, String calificacion, Posicion posicion, int orden)
   {
      _fecha = fecha;
      setCalificacion(calificacion);
      _posicion = posicion;
      _orden = orden;
   }
        
   
   /**
    * Crea una nueva actuacion
    * @param fecha fecha en que se creo
    * @param calificacion calificacion en la actuacion
    * @param posicion posicion en la que se actuo
    */
   public Actuacion(Fecha fecha, double calificacion, Posicion posicion)
   {
      _fecha = fecha;
      _calificacion = calificacion;
      _posicion = posicion;
      _orden = 0;
   }

   /**
    * Crea una nueva actuacion
    * @param fecha fecha en que se creo
    * @param calificacion calificacion en la actuacion
    * @param posicion posicion en la que se actuo
    * @param orden que se le dio
    */
   public Actuacion(Fecha fecha, double calificacion, Posicion posicion, int orden)
   {
      _fecha = fecha;
      _calificacion = calificacion;
      _posicion = posicion;
      _orden = orden;
   }

   /**
    * Devuelve la fecha de la actuacion
    * @return fecha en que se creo la actuacion
    */
   public Fecha getFecha()
   {
      return _fecha;
   }

   /**
    * Establece la fecha de la actuacion
    * @param fecha fecha en que se creo la actuacion
    */
   public void setFecha(Fecha fecha)
   {
      _fecha = fecha;
   }

   /**
    * Devuelve la calificacion de la actuacion
    * @return calificacion que se le dio a la actuacion
    */
   public double getCalificacion()
   {
      return _calificacion;
   }

   /**
    * Establece la calificacion de la actuacion
    * @param calificacion que se le asignó a la actuacion
    */
   public void setCalificacion(double calificacion)
   {
      _calificacion = calificacion;
   }

   /**
    * Establece la calificacion de la actuacion
    * @param calificacion calificacion que se le asignó a la actuacion
    */
   public void setCalificacion(String calificacion)
   {
      // Each character counts one point and the last one is worth its own value: "***" gives 3.0
      // and "**+" gives 2.5. An empty string gives -1 + 1.0 = 0.0.
      _calificacion = calificacion.length()-1;
      if((calificacion.length() > 0) && (calificacion.charAt(calificacion.length()-1) == '+'))
      {
         _calificacion += 0.5;
      }
      else
      {
         _calificacion += 1.0;
      }
   }

   /**
    * Devuelve la posicion que se dio en la actuacion
    * @return posicion en la que se actuó
    */
   public Posicion getPosicion()
   {
      return _posicion;
   }

   /**
    * Establece la posicion en la que se actuó
    * @param posicion asignada
    */
   public void setPosicion(Posicion posicion)
   {
      _posicion = posicion;
   }

   /**
    * Devuelve la orden asignada en la actuacion
    * @return orden dada
    */
   public int getOrden()
   {
      return _orden;
   }
   
   /**
    * Devuelve la orden asignada en la actuacion como un string
    * @return orden dada
    */
   public String getOrdenString()
   {
      // Codes 0-7 map to text. Any other value falls back to Normal.
      switch(_orden)
      {
         case 0:
            return Utilidades.getTexto("Normal");
         case 1:
            return Utilidades.getTexto("Ofensivo");
         case 2:
            return Utilidades.getTexto("Defensivo");
         case 3:
            return Utilidades.getTexto("HaciaMedio");
         case 4:
            return Utilidades.getTexto("HaciaLateral");
         case 5:
            return Utilidades.getTexto("ExtraDelantero");
         case 6:
            return Utilidades.getTexto("ExtraMediocentro");
         case 7:
            return Utilidades.getTexto("ExtraDefensaCentral");
      }
      
      return Utilidades.getTexto("Normal");
   }

   /**
    * Establece la orden en la actuacion
    * @param orden que se dio en la actuacion
    */
   public void setOrden(int orden)
   {
      _orden = orden;
   }

   /**
    * Devuelve la representación en formato texto de la actuacion
    * @return string con datos de la actuacion
    */
   public String toString()
   {
      String actuacion;

      // Needs a non-null date. A null position prints as "null".
      actuacion = "(" + _fecha.toString() + ") ";
      actuacion += Double.toString(_calificacion) + "* - ";
      actuacion += _posicion;
      actuacion += " [" + getOrdenString() + "]";

      return actuacion;
   }
}
