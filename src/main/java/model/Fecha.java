package model;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Fecha
{
   private int _dia;
   private int _mes;
   private int _año;

   /**
    * Devuelve un objeto Fecha cuyo dia, mes y año vienen indicados en el String
    * @param fecha dd-mm-yyyy
    */
   public Fecha(String fecha)
   {
      try
      {
         // Reads fixed positions dd-mm-yyyy without checking the separators. Any failure,
         // including a short or null string, leaves 0-0-0.
         _dia = Integer.valueOf(fecha.substring(0, 2)).intValue();
         _mes = Integer.valueOf(fecha.substring(3, 5)).intValue();
         _año = Integer.valueOf(fecha.substring(6, 10)).intValue();
      }
      catch(Exception e)
      {
         _dia = 0;
         _mes = 0;
         _año = 0;
      }
   }

   /**
    * Devuelve un objeto Fecha cuyo dia, mes y año vienen indicados por los parametros
    * @param dia
    * @param mes
    * @param año
    */
   public Fecha(int dia, int mes, int año)
   {
      _dia = dia;
      _mes = mes;
      _año = año;
   }

   /**
    * Devuelve el dia de una fecha
    * @return dia
    */
   public int getDia()
   {
      return _dia;
   }

   /**
    * Establece el dia de una fecha
    * @param dia de la fecha que se va a establecer
    */
   public void setDia(int dia)
   {
      _dia = dia;
   }

   /**
    * Devuelve el mes de una fecha
    * @return mes
    */
   public int getMes()
   {
      return _mes;
   }

   /**
    * Establece el mes de una fecha
    * @param mes de la fecha que se va a establecer
    */
   public void setMes(int mes)
   {
      _mes = mes;
   }

   /**
    * Devuelve el año de una fecha
    * @return año
    */
   public int getAño()
   {
      return _año;
   }

   /**
    * Establece el año de una fecha
    * @param año de la fecha que se va a establecer
    */
   public void setAño(int año)
   {
      _año = año;
   }

   /**
    * Indica si dos fechas son iguales
    * @param fecha
    * @return iguales
    */
   public boolean equals(Fecha fecha)
   {
      // This overloads rather than overrides equals(Object), so collections and Object-typed calls
      // still compare by identity. A null argument throws.
      if(_dia != fecha.getDia())
      {
         return false;
      }

      if(_mes != fecha.getMes())
      {
         return false;
      }

      if(_año != fecha.getAño())
      {
         return false;
      }

      return true;
   }

   /**
    * Devuelve la diferencia en días entre la fecha pasada por parametro y esta fecha
    * @param fecha
    * @return int con la diferencia
    */
   public int diferencia(Fecha fecha)
   {
      // Calendar months are zero-based, hence the -1.
      GregorianCalendar fechaActual   = new GregorianCalendar(_año,_mes-1,_dia);
      GregorianCalendar fechaAnterior = new GregorianCalendar(fecha.getAño(),fecha.getMes()-1,fecha.getDia());
      
      long difMs = fechaActual.getTimeInMillis() - fechaAnterior.getTimeInMillis();
      // Rounded to whole days, since a daylight-saving change makes a day an hour shorter or
      // longer. The result is this date minus the argument, positive when the argument is earlier.
      long diferencia = Math.round(difMs / (24 * 60 * 60 * 1000.0));
      
      return (int)diferencia;
   }

   /**
    * Devuelve la fecha actual del sistema
    * @return Fecha fecha de hoy
    */
   public static Fecha getFechaActual()
   {
      int dia;
      int mes;
      int año;

      dia = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
      // Calendar.MONTH starts at 0.
      mes = Calendar.getInstance().get(Calendar.MONTH) + 1;
      año = Calendar.getInstance().get(Calendar.YEAR);

      return new Fecha (dia, mes, año);
   }

   /**
    * Devuelve la fecha en formato string y con dia 2 digitos
    * @return fecha como string
    */
   public String toString()
   {
      String fecha = "";

      // Day and month are padded to two digits: day 5 and month 3 give "05-03-".
      if(_dia < 10)
      {
         fecha += "0";
      }
      fecha += _dia + "-";

      if(_mes < 10)
      {
         fecha += "0";
      }
      fecha += _mes + "-";

      // Year 0 prints as "0000", so a failed parse still yields ten characters for callers that
      // use substring(6,10).
      if(_año == 0)
      {
         fecha += "000";
      }
      fecha += _año;

      return fecha;
   }
}
