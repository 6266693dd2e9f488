/*
 * Builds one shared dialog that shows the version text from Utilidades in a read-only scrolled
 * area, with an accept button that only hides it. getInstancia creates the dialog on its first
 * call and returns that same instance afterwards, so its contents are set up only once.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import model.Utilidades;

public class DialogoVersion extends JDialog 
{
	private DialogoVersion() 
	{
		init();
	}
	
	public static DialogoVersion getInstancia()
	{
		if(_dialogo==null)
		{
			_dialogo = new DialogoVersion();
		}
		return _dialogo;
	}
	
	private void init()
	{
		this.setSize(300,300);
		this.setTitle(Utilidades.getTexto("Version"));
		_area.setEditable(false);
		_area.setText(Utilidades.getTexto("TextoVersion"));		
		_borde.setViewportView(_area);
		this.getContentPane().add(_borde,BorderLayout.CENTER);
		
		// GridLayout() with no arguments makes one row of equal cells, so the empty labels on each
		// side leave the button in the middle third.
		_panelBotones.setLayout(new GridLayout());
		_panelBotones.add(_labelBotonesIzquierda);
		_boton.setText(Utilidades.getTexto("Aceptar"));
		_boton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{
				botonActionPerformed(evt);
			}
		});
		_panelBotones.add(_boton);
		_panelBotones.add(_labelBotonesDerecha);
		this.getContentPane().add(_panelBotones,BorderLayout.SOUTH);
	}
	
	private void botonActionPerformed(ActionEvent evt)
	{
		// Hiding instead of disposing keeps the shared instance ready to be shown again by the
		// next caller of getInstancia.
		this.setVisible(false);
	}
	
	private JScrollPane _borde = new JScrollPane();
	private JTextArea _area = new JTextArea();
	private JPanel _panelBotones = new JPanel();
	private JLabel _labelBotonesIzquierda = new JLabel();
	private JButton _boton = new JButton();
	private JLabel _labelBotonesDerecha = new JLabel();
	private static DialogoVersion _dialogo;
}
