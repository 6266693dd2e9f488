package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import model.ExJugador;
import model.Utilidades;

public class PanelExJugadores extends JPanel 
{
	private PanelExJugadores() 
	{
		init();
	}
		
	public static PanelExJugadores getInstancia()
	{
		if(_panel==null)
		{
			_panel = new PanelExJugadores();
		}
		return _panel;
	}
	
	private void init()
	{
		this.setLayout(new BorderLayout());
		_panelTabla.setLayout(new BorderLayout());
		_bordeTabla.setViewportView(TablaExJugadores.getInstancia());
		_panelTabla.add(_bordeTabla,BorderLayout.CENTER);
		this.add(_panelTabla,BorderLayout.CENTER);
		_panelHabilidades.setLayout(new BorderLayout());
		_areaHabilidades.setEditable(false);
		// The 120 pixel preferred height sets the height of the skills area at the bottom of the
		// panel.
		_areaHabilidades.setPreferredSize(new Dimension(2000,120));
		_bordeArea.setViewportView(_areaHabilidades);
		_panelHabilidades.add(_bordeArea,BorderLayout.CENTER);
		this.add(_panelHabilidades,BorderLayout.SOUTH);
	}
	
	//Muestra en el área de texto las habilidades de un exjugador dado.
	void setHabilidadesExJugador(ExJugador exjugador)
	{
		//Formatea el texto de forma apropiada.
		_areaHabilidades.setText("");
		// Cleared first so that each call shows only the given former player.
		StyledDocument texto = _areaHabilidades.getStyledDocument();
		// All styles derive from the shared default style, so they all use Dialog at size 12.
		// subrayado derives from verde, so it is green as well.
		Style estandar = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		StyleConstants.setFontFamily(estandar,"Dialog");
		StyleConstants.setFontSize(estandar,12);
		Style verde = texto.addStyle("verde",estandar);
		StyleConstants.setForeground(verde,new Color(0,128,0));
		Style negrita = texto.addStyle("negrita",estandar);
		StyleConstants.setBold(negrita,true);
		Style subrayado = texto.addStyle("subrayado",verde);
		StyleConstants.setUnderline(subrayado,true);
		StyleConstants.setAlignment(subrayado,StyleConstants.ALIGN_CENTER);
								
		try
		{
			//Escribe el nombre del exjugador centrado en el área de texto, subrayado y con letras de color verde.
			texto.insertString(texto.getLength(),"\t\t\t\t",estandar);
			// The name is indented with four tabs so that it sits roughly centred.
			texto.insertString(texto.getLength(),exjugador.getNombre(),subrayado);
			//Escribe las habilidades del exjugador en negrita el nombre y con las letras verdes el nivel. De izquierda a derecha.
			texto.insertString(texto.getLength(),"\n\n\t\t\t\t",estandar);
			// Eight skills are laid out two per line. Even indexes are followed by a tab, and odd
			// ones end the line and indent the next, giving four rows.
			for(int i=0 ; i<8 ; i++)
			{
				texto.insertString(texto.getLength(),Utilidades.getHabilidad(i)+":",negrita);
				texto.insertString(texto.getLength(),"\t",estandar);
				// getNivel takes the same index as getHabilidad, so both must follow the same
				// skill order.
				int nivel = exjugador.getNivel(i);
				String nombre = Utilidades.getNivel(nivel);
				texto.insertString(texto.getLength(),nombre,verde);
				//Separa los datos con tabulaciones y saltos de línea.
				if (i%2==0)
				{
					texto.insertString(texto.getLength(),"\t",estandar);
				}
				else
				{
					texto.insertString(texto.getLength(),"\n\t\t\t\t",estandar);
				}
			}
		}
		catch (BadLocationException ble){}
	}
	
	private JPanel _panelTabla = new JPanel();
	private JScrollPane _bordeTabla = new JScrollPane();
	private JPanel _panelHabilidades = new JPanel();
	private JScrollPane _bordeArea = new JScrollPane();
	private JTextPane _areaHabilidades = new JTextPane();
	private static PanelExJugadores _panel;
}
