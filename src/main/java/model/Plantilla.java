/*
 * Holds the current squad and former players in two vectors, behind a shared static instance that
 * setInstancia can replace; players move to the former list through eliminarJugador.
 */
package model;

import java.util.Vector;

public class Plantilla {
	public Plantilla() { }
	
	public static Plantilla getInstancia() {
    	return _plantilla;
	}
	
	public static void setInstancia(Plantilla plantilla) {
		_plantilla = plantilla;
	}
	
	public Jugador enPlantilla(String nombre) {
		for (int i = 0; i < _jugadores.size(); i++) {
			// Linear scan by exact name; the first match wins and null means not found.
			if (_jugadores.elementAt(i).getNombre().equals(nombre))
				return _jugadores.elementAt(i);
		}
		
		return null;
	}
	
	public ExJugador enExPlantilla(String nombre) {
		for (int i = 0; i < _exjugadores.size(); i++) {
			if (_exjugadores.elementAt(i).getNombre().equals(nombre))
				return _exjugadores.elementAt(i);
		}
		
		return null;
	}
	
	public void añadirJugador(Jugador jugador) {
		_jugadores.addElement(jugador);
	}
	
	public void añadirExJugador(ExJugador exjugador) {
		_exjugadores.addElement(exjugador);
	}
	
	public void eliminarJugador(Jugador jugador) {
		// The player is wrapped as a new ExJugador before removal, so the former list gains that
		// new object, not the Jugador itself.
		ExJugador exjugador = new ExJugador(jugador);
		_jugadores.removeElement(jugador);
		_exjugadores.addElement(exjugador);
	}
	
	public void eliminarExJugador(ExJugador exjugador) {
		_exjugadores.removeElement(exjugador);
	}
	
	public Vector<Jugador> getJugadores() {
		// Returns the live vector, so changes by callers affect the squad.
		return _jugadores;
	}
	
	public Vector<ExJugador> getExjugadores() {
		return _exjugadores;
	}
	
	private static Plantilla _plantilla = new Plantilla();
	private Vector<Jugador> _jugadores = new Vector<Jugador>();
	private Vector<ExJugador> _exjugadores = new Vector<ExJugador>();
}
