package gui;

import model.Utilidades;

public class Main 
{
	public static void main(String[] args)
	{
		//Carga los textos de la aplicación y la plantilla del usuario.
		Utilidades.cargarTextos();
		// Both loads come before the GUI is created, because its components read texts in their
		// constructors.
		Utilidades.cargarPlantilla("plantilla.xml");
		//Muestra la GUI.
		GUI.getInstancia().setVisible(true);
	}

}
