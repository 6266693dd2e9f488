/*
 * Defines the fixed set of seven field positions, each with a localized name, an index and a
 * display colour, plus the integer codes of player orders; positions are found by name prefix or
 * by a lineup slot code.
 */
package model;

import java.awt.Color;

public class Posicion{
	private String _nombre;
	private int _numero;
	private Color _color;
	
	private Posicion(String nombre, int numero, Color color)
	{
		_nombre = nombre;
		_numero = numero;
		_color = color;
	}
	
	public static Posicion[] getPosiciones()
	{
		return _posiciones;
	}
	
	public static Posicion getPosicion(String posicion)
	{
		for(int i = 0; i < Posicion._posiciones.length; i++)
		{
			// Prefix match in array order, so a short prefix returns the first position whose name
			// starts with it; null if none does.
			if(Posicion._posiciones[i]._nombre.startsWith(posicion))
			{
				return Posicion._posiciones[i];
			}
		}
		
		return null;
	}
	
	public static Posicion getPosicion(int codigo)
	{
		// Maps slot codes 1 to 11 to positions, e.g. 2 and 5 to lateral defence; any other code
		// gives NINGUNA. The code is not the position's _numero.
		switch(codigo)
		{
			case 1:
				return Posicion.PORTERO;
			case 2:
			case 5:
				return Posicion.DEFENSALATERAL;
			case 3:
			case 4:
				return Posicion.DEFENSACENTRAL;
			case 7:
			case 8:
				return Posicion.MEDIOCENTRO;				
			case 6:
			case 9:
				return Posicion.EXTREMO;
			case 10:
			case 11:
				return Posicion.DELANTERO;
			default:
				return Posicion.NINGUNA;
		}
	}
	
	public static Integer[] getOrdenes()
	{
		return _ordenes;
	}
	
	public int getNumero()
	{
		return _numero;
	}
	
	public Color getColor()
	{
		return _color;
	}
	
	public String toString()
	{
		return _nombre;
	}

	public static Posicion PORTERO = new Posicion(Utilidades.getTexto("Portero"), 0, Color.BLACK);
	public static Posicion DEFENSACENTRAL = new Posicion(Utilidades.getTexto("DefensaCentral"), 1, Color.BLUE);
	public static Posicion DEFENSALATERAL = new Posicion(Utilidades.getTexto("DefensaLateral"), 2, Color.GREEN);
	public static Posicion MEDIOCENTRO = new Posicion(Utilidades.getTexto("Mediocentro"), 3, Color.MAGENTA);
	public static Posicion EXTREMO = new Posicion(Utilidades.getTexto("Extremo"), 4, Color.ORANGE);
	public static Posicion DELANTERO = new Posicion(Utilidades.getTexto("Delantero"), 5, Color.RED);
	public static Posicion NINGUNA = new Posicion(Utilidades.getTexto("Ninguna"), 6, Color.WHITE);
	/**
	 * Must stay after the constants above: static fields initialise in order, so placed earlier
	 * the array would hold nulls.
	 */
	private static Posicion[] _posiciones = { PORTERO, DEFENSACENTRAL, DEFENSALATERAL, MEDIOCENTRO, EXTREMO, DELANTERO, NINGUNA };
	
	public static final int NORMAL				= 0;
	public static final int OFENSIVO 			= 1;
	public static final int DEFENSIVO			= 2;
	public static final int HACIAMEDIO  		= 3;
	public static final int HACIALATERAL 		= 4;
	public static final int EXTRADELANTERO		= 5;
	public static final int EXTRAMEDIOCENTRO	= 6;
	public static final int EXTRADEFENSACENTRAL	= 7;
	
	/**
	 * Boxed values of the order constants 0 to 7, returned as this same array by getOrdenes.
	 */
	private static Integer[] _ordenes = { NORMAL, OFENSIVO, DEFENSIVO, HACIAMEDIO, HACIALATERAL, EXTRADELANTERO, EXTRAMEDIOCENTRO, EXTRADEFENSACENTRAL };
}
