package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

import model.Actuacion;
import model.Jugador;
import model.Posicion;
import model.Utilidades;

//Este panel contiene el gráfico de las actuaciones del jugador de cada posición.  
public class PanelGraficaActuaciones extends JPanel
{
	private PanelGraficaActuaciones()
	{
		this.setPreferredSize(new Dimension(200,220));
		this.repaint();
	}
	
	public static PanelGraficaActuaciones getInstancia()
	{
		if(_panel==null)
		{
			_panel = new PanelGraficaActuaciones();
		}
		return _panel;
	}
	
	void setJugador(Jugador jugador)
	{
		_jugador = jugador;
		this.repaint();
	}
	
	//Este método repinta el gráfico, usando el número de actuaciones como eje X.
	//El eje Y se divide en doce pasos, numerados del cero al doce.
	public void paint(Graphics g)
	{
		Graphics2D grafica = (Graphics2D)g;
		
		grafica.setColor(Color.WHITE);
		grafica.fillRect(0,0,this.getWidth(),this.getHeight());
		
		//Muestra un cartel con los nombres de cada posición a la derecha del gráfico.
		if(_jugador!=null)
		{
			// The legend is anchored to the right edge. Labels sit 200 pixels in from it and
			// colour samples run from 270 to 220. Each sample is 5 pixels above its label's
			// baseline, and rows are 30 pixels apart.
			grafica.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			grafica.setColor(Color.BLACK);
			grafica.drawString(Utilidades.getTexto("Portero"),this.getWidth()-200,30);
			grafica.drawString(Utilidades.getTexto("DefensaCentral"),this.getWidth()-200,60);
			grafica.drawString(Utilidades.getTexto("DefensaLateral"),this.getWidth()-200,90);
			grafica.drawString(Utilidades.getTexto("Mediocentro"),this.getWidth()-200,120);
			grafica.drawString(Utilidades.getTexto("Extremo"),this.getWidth()-200,150);
			grafica.drawString(Utilidades.getTexto("Delantero"),this.getWidth()-200,180);
			grafica.setColor(Posicion.PORTERO.getColor());
			grafica.drawLine(this.getWidth()-270,25,this.getWidth()-220,25);
			grafica.setColor(Posicion.DEFENSACENTRAL.getColor());
			grafica.drawLine(this.getWidth()-270,55,this.getWidth()-220,55);
			grafica.setColor(Posicion.DEFENSALATERAL.getColor());
			grafica.drawLine(this.getWidth()-270,85,this.getWidth()-220,85);
			grafica.setColor(Posicion.MEDIOCENTRO.getColor());
			grafica.drawLine(this.getWidth()-270,115,this.getWidth()-220,115);
			grafica.setColor(Posicion.EXTREMO.getColor());
			grafica.drawLine(this.getWidth()-270,145,this.getWidth()-220,145);
			grafica.setColor(Posicion.DELANTERO.getColor());
			grafica.drawLine(this.getWidth()-270,175,this.getWidth()-220,175);
		
			//Construye el gráfico.
			if(_jugador.getActuaciones().size()>0)
			{
				//Calcula el tamaño de cada división de la parrilla para ajustarlo a la pantalla.
				int inicioX = 40;
				int inicioY = 20;
				// The 340 pixels reserved keep the grid and its right-hand numbers clear of the
				// legend, which starts 270 pixels from the right edge.
				int anchoParrilla = this.getWidth()-340;
				int altoParrilla = this.getHeight()-40;
				int ejeX = _jugador.getActuaciones().size();
				int ejeY = 12;
				// For example, width 700 with seven performances gives anchoParrilla 360 and pasoX
				// 51. Height 220 gives altoParrilla 180 and pasoY 15.
				int pasoX = anchoParrilla/ejeX;
				int pasoY = altoParrilla/ejeY;
				//Descarta el resto de la división para que la parrilla encaje con los pasos.
				anchoParrilla = pasoX*ejeX;
				altoParrilla = pasoY*ejeY;
				int finX = inicioX+anchoParrilla;
				int finY = inicioY+altoParrilla;
						
				//Dibuja una parrilla en el panel.
				grafica.setColor(Color.LIGHT_GRAY);
				grafica.drawRect(inicioX,inicioY,anchoParrilla,altoParrilla);
				//Dibuja cada paso de la parrilla por dentro.
				for(int i=1 ; i<ejeY ; i++)
				{
					grafica.drawLine(inicioX,inicioY+(i*pasoY),finX,inicioY+(i*pasoY));
				}
				for(int i=1 ; i<ejeX ; i++)
				{
					grafica.drawLine(inicioX+(i*pasoX),inicioY,inicioX+(i*pasoX),finY);
				}
				//Muestra la numeración de los ejes por fuera.
				grafica.setColor(Color.GRAY);
				for(int i=0 ; i<=ejeY ; i++)
				{
					// Labels run upward, with 0 on the bottom line and 12 on the top. The +5 drops
					// the baseline so the digits sit roughly on their line.
					grafica.drawString(Integer.toString(i),20,inicioY+5+((ejeY-i)*pasoY));
					grafica.drawString(Integer.toString(i),finX+5,inicioY+5+((ejeY-i)*pasoY));
				}
							
				//Muestra las actuaciones en el panel.
				//Comenzamos con una altura de 0.
				int[] alturaAnterior = new int[6];
				int[] alturaActual = new int[6];
				for(int i=0 ; i<alturaAnterior.length ; i++)
				{
					alturaAnterior[i] = finY;
					alturaActual[i] = finY;
				}
				// The first performance has no previous point, so its segment starts from the
				// baseline at inicioX.
				for(int j=0 ; j<alturaActual.length ; j++)
				{
					grafica.setColor(Posicion.getPosiciones()[j].getColor());
					if(_jugador.getActuaciones().elementAt(0).getPosicion().getNumero()!=j)//Si el jugador no jugó en esta posición (en este caso, la posición corresponde al número en el array):
					{
						for(int k=inicioX ; k<inicioX+pasoX ; k+=4)
						{
							grafica.drawLine(k,finY,k+2,finY);//Línea de puntos de 2 píxeles separados por 2.
						}
					}
					else
					{
						// Each rating point lifts the point by pasoY from finY. With finY 200 and
						// pasoY 15, a rating of 6.5 gives 102.5, truncated to 102.
						alturaActual[j] = (int)(finY-pasoY*_jugador.getActuaciones().elementAt(0).getCalificacion());
						grafica.drawLine(inicioX,finY,inicioX+pasoX,alturaActual[j]);
						grafica.fillOval(inicioX+pasoX-2,alturaActual[j]-2,5,5);
						//Si es la mejor actuación en esta posición, se rodea también con un círculo.
						if (_jugador.getActuaciones().elementAt(0) == _jugador.getMejorActuacion(j))
						{
							grafica.drawOval(inicioX+pasoX-5,alturaActual[j]-5,9,9);
						}
					}
					//En este punto ya podemos actualizar el valor de la altura anterior para reemplazar.
					alturaAnterior[j] = alturaActual[j];
				}
				// Performance i spans the x range from inicioX+i*pasoX to inicioX+(i+1)*pasoX.
				for(int i=1 ; i<_jugador.getActuaciones().size() ; i++)//Cuantas más actuaciones, más estrecho queda el gráfico.
				{
					for(int j=0 ; j<alturaActual.length ; j++)
					{
						grafica.setColor(Posicion.getPosiciones()[j].getColor());
						// A position not played keeps its last height, so its dashed segment stays
						// flat at its latest rating, or on the baseline if it was never played.
						if(_jugador.getActuaciones().elementAt(i).getPosicion().getNumero()!=j)//Si el jugador no jugó en esta posición (en este caso, la posición corresponde al número en el array):
						{
							for(int k=inicioX+(i*pasoX) ; k<inicioX+((i+1)*pasoX) ; k+=4)
							{
								grafica.drawLine(k,alturaAnterior[j],k+2,alturaActual[j]);
							}
						}
						else//Si el jugador sí jugó en esta posición y se graba la actuación:
						{
							Actuacion actuacion = _jugador.getActuaciones().elementAt(i);
							alturaActual[j] = (int)(finY-pasoY*actuacion.getCalificacion());
							grafica.drawLine(inicioX+(i*pasoX),alturaAnterior[j],inicioX+((i+1)*pasoX),alturaActual[j]);
							grafica.fillOval(inicioX+((i+1)*pasoX)-2,alturaActual[j]-2,4,4);
							//Si es la mejor actuación en esta posición, rodear el último punto con un círculo de mayor diámetro.
							if (actuacion == _jugador.getMejorActuacion(j))
							{
								grafica.drawOval(inicioX+((i+1)*pasoX)-5,alturaActual[j]-5,9,9);
							}
							//En este punto ya podemos actualizar el valor de la altura anterior para reemplazar.
							alturaAnterior[j] = alturaActual[j];
						}//Fin del else.
					}//Fin del bucle que recorre las posiciones.
				}//Fin del bucle que recorre las actuaciones.
			}//Fin del if que chequea si hay actuaciones.
		}//Fin del if que chequea si se ha seleccionado algún jugador.
	}//Fin del método paint.
	
	private Jugador _jugador=null;
	private static PanelGraficaActuaciones _panel;
}
