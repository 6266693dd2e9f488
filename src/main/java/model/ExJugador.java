/*
 * Turns a current player into a former one. It copies the name, speciality, arrival date, best
 * performances, performance and comment lists, and skills 1–7. A downloaded flag starts false.
 */
package model;

public class ExJugador extends Futbolista
{
   private boolean _descargado;
   
   public ExJugador(Jugador jugador)
   {
      super(jugador.getNombre(),jugador.getEspecialidad(),jugador.getLlegada());
      
      for (int i=0; i<6; i++)
      {
         _mejores[i] = jugador.getMejorActuacion(i);
      }
      
      _actuaciones = jugador.getActuaciones();
      _comentarios = jugador.getComentarios();
      // Level 0 is fixed at 4 rather than copied.
      _niveles[0] = 4;
      
      for (int i=1; i<8; i++)
      {
         _niveles[i] = jugador.getNivel(i);
      }
      
      _descargado = false;
   }
   
   public boolean getDescargado()
   {
      return _descargado;
   }
   
   public void setDescargado(boolean descargado)
   {
      _descargado = descargado;
   }
}
