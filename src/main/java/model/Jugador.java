/*
 * Models a player whose age is stored as it was on arrival, in years of 112 days, and derived for
 * today by adding the days since arrival; promotion checks and updates from fresh data reuse that
 * arithmetic.
 */
package model;

public class Jugador extends Futbolista{
	private int _años;
	private int _dias;
	private int _lesion;
	private int _tarjetas;
	protected int[] _potenciales;
	
	public Jugador(String nombre, int años, int dias, int lesion, int tarjetas, int especialidad, Fecha llegada) { 
		super(nombre, especialidad, llegada);
		_años = años;
		_dias = dias;
		_lesion = lesion;
		_tarjetas = tarjetas;
		// Eight potentials, each starting at 9; getPotencial and setPotencial index them 0 to 7.
		_potenciales = new int[8];
		for (int i=0;i<_potenciales.length;i++){
			_potenciales[i] = 9;
		}
	}
	public int getAños() {
		Fecha fechaActual = Fecha.getFechaActual();
		// Example: _años 17, _dias 100 and 20 days elapsed give 17 + 120/112 = 18.
		return _años + (_dias + fechaActual.diferencia(_llegada)) / 112;
	}
	
	public int getAñosLlegada(){
		return _años;
	}
	
	public void setAños(int años) {
		_años = años;
	}
	
	public int getDias() {
		Fecha fechaActual = Fecha.getFechaActual();
		int dias = _dias + fechaActual.diferencia(_llegada);
		return dias - (dias/112 * 112);
	}
	
	public int getDiasLlegada() {		
		return _dias;
	}
	
	public void setDias(int dias) {
		// Days at or above 112 are reset to 0 rather than carried into years.
		if (dias<112) {
			_dias = dias;
		}else{
			_dias = 0;
		}
	}
	
	public int getLesion() {
		return _lesion;
	}
	
	public void setLesion(int lesion) {
		_lesion = lesion;
	}
	
	public int getTarjetas() {
		return _tarjetas;
	}
	
	public void setTarjetas(int tarjetas) {
		_tarjetas = tarjetas;
	}
	
	public int getPotencial(int habilidad){
		return _potenciales[habilidad];
	}
	public void setPotencial(int habilidad, int potencial){
		_potenciales[habilidad] = potencial;
	}	
	public boolean esAscendible(){
		// Promotable only from age 17 and after 112 days at the club.
		if (getAños()<17){
			return false;
		}else if (Fecha.getFechaActual().diferencia(_llegada)>=112){
				return true;
		}
		return false;
	}
	public int diasParaAscender(){
		int diasPorLlegada = 112 - Fecha.getFechaActual().diferencia(_llegada);
		if (diasPorLlegada<0){
			diasPorLlegada=0;
		}
		int diasPorEdad = 112 - getDias();
		// At 15 a full extra year is needed; from 17 to 19 age no longer limits.
		switch(getAños()){
		case 15:
			diasPorEdad+=112;break;
		case 17:
			diasPorEdad=0;break;
		case 18:
			diasPorEdad = 0;break;
		case 19:
			diasPorEdad = 0;break;
		}
		if (diasPorLlegada>diasPorEdad){
			return diasPorLlegada;
		}else{
			return diasPorEdad;
		}
	}
	/**
	 * Establece la edad de hoy: guarda la que tenía a su llegada al club
	 */
	public void setEdad(int años, int dias){
		// Example: today 18 years 10 days with 30 days since arrival gives 18*112+10-30 = 1996,
		// stored as 17 years 92 days.
		int diasLlegada = años * 112 + dias - Fecha.getFechaActual().diferencia(_llegada);
		_años = diasLlegada / 112;
		_dias = diasLlegada % 112;
	}
	public void actualizarDatos(Jugador nuevo){
		setEdad(nuevo.getAños(), nuevo.getDias());
		setLesion(nuevo.getLesion());
		setTarjetas(nuevo.getTarjetas());
		// A specialty of 0 in the new data leaves the current one in place.
		if (nuevo.getEspecialidad()!=0){
			setEspecialidad(nuevo.getEspecialidad());
		}
	}
}
