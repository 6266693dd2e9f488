package model;

/**
 * Dated text note attached to a player. It does not override equals, so removal by object matches
 * only the same instance.
 */
public class Comentario
{
   private String _texto;
   private Fecha _fecha;

   /**
    * Crea un comentario a partir del texto y la fecha
    * @param texto comentario
    * @param fecha en la que se creó el comentario
    */
   public Comentario(String texto, Fecha fecha)
   {
      _texto = texto;
      _fecha = fecha;
   }

   /**
    * Devuelve el texto del comentario
    * @return texto del comentario
    */
   public String getTexto()
   {
      return _texto;
   }

   /**
    * Establece el texto del comentario
    * @param texto comentario
    */
   public void setTexto(String texto)
   {
      _texto = texto;
   }

   /**
    * Devuelve la fecha del comentario
    * @return fecha del comentario
    */
   public Fecha getFecha()
   {
      return _fecha;
   }

   /**
    * Establece la fecha del comentario
    * @param fecha del comentario
    */
   public void setFecha(Fecha fecha)
   {
      _fecha = fecha;
   }

   /**
    * Devuelve la representación en formato texto del comentario
    * @return comentario como un String
    */
   public String toString()
   {
      // Format is "(dd-mm-yyyy) text". A null date throws here.
      String comentario = "";
      comentario += "(" + _fecha.toString() + ") ";
      comentario += _texto;
      return comentario;
   }
}
