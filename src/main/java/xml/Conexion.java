/*
 * Talks to a remote XML web service over HTTP through one shared instance. Each public download
 * method first fetches the recommended server address, then logs in with the given credentials,
 * fetches one XML document, hands it to ConversorModeloXML and finally logs out. The base URL and
 * the session cookie are kept in fields between these calls, so obtenerServidor must succeed
 * before iniciarSesion, and iniciarSesion must set the cookie before any download or logout
 * request. Failures show a Swing error dialog and become false or null rather than exceptions, so
 * callers simply skip the later steps.
 */
package xml;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import model.Utilidades;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class Conexion {

	/**
	 * Base address stored by obtenerServidor; every later request URL is built on it, so it stays
	 * empty until that call has succeeded.
	 */
	private String recommendedURL = "";
	
	private String userAgent = "HT_Juveniles/v1.32";
	private String chppID = "YOUR_CHPP_ID";
	private String chppKey = "YOUR_CHPP_KEY";
	
	/**
	 * Session cookies from the last login, sent on each data and logout request; rebuilt from
	 * scratch on every login.
	 */
	private String cookie = "";
	
	private static Conexion _conexion;
	
	private Conexion(){
		
	}
	
	/**
	 * Creates the instance on the first call and returns the same one afterwards, so the server
	 * URL and cookie are shared by all callers.
	 */
	public static Conexion getInstancia(){
		if(_conexion == null){
			_conexion = new Conexion();
		}
		return _conexion;
	}
	
	
	/**
	 * Fetches the team's player list and passes it to ConversorModeloXML.actualizarExJugadores.
	 * The && short-circuits, so login is only tried once the server address is known, and logout
	 * runs whenever login succeeded, even if the download returned null.
	 */
	public void descargarExJugadores(String login, String codigoSeguridad){
		if(obtenerServidor() && iniciarSesion(login, codigoSeguridad)){			
			//Si la descarga falla ya se ha mostrado el error y no hay datos que procesar
			Element equipo = descargarDatosEquipo();
			if(equipo != null){
				ConversorModeloXML.actualizarExJugadores(equipo);
			}		
			terminarSesion();
		}
	}
	
	
	/**
	 * Same sequence as descargarExJugadores, but requests the lineup of the latest youth match
	 * with no match ID and passes the whole document root to procesarPartido.
	 */
	public void descargarUltimoPartido(String login, String codigoSeguridad){
		if(obtenerServidor() && iniciarSesion(login, codigoSeguridad)){			
			//Si la descarga falla ya se ha mostrado el error y no hay datos que procesar
			Element partido = descargarDatosUltimoPartido();
			if(partido != null){
				ConversorModeloXML.procesarPartido(partido);
			}
			terminarSesion();
		}
	}
	
	/**
	 * Like descargarUltimoPartido but asks for the given match; the ID is appended as its decimal
	 * text, so 123 becomes matchID=123.
	 */
	public void descargarPartidoAnterior(String login, String codigoSeguridad, int idPartido){
		if(obtenerServidor() && iniciarSesion(login, codigoSeguridad)){			
			//Si la descarga falla ya se ha mostrado el error y no hay datos que procesar
			Element partido = descargarDatosPartidoAnterior(idPartido);
			if(partido != null){
				ConversorModeloXML.procesarPartido(partido);
			}
			terminarSesion();
		}
	}
	
	/**
	 * Sets the standard proxy system properties, which apply to every HTTP connection the JVM
	 * opens afterwards, not only to this class's requests. User and password are only stored when
	 * identificacionProxy is true; otherwise any values set by an earlier call stay in place.
	 */
	public void usarProxy(String servidorProxy, String puertoProxy, boolean identificacionProxy, String loginProxy, String passwordProxy){
		System.getProperties().put("http.proxyHost", servidorProxy);
		System.getProperties().put("http.proxyPort", puertoProxy);
		if(identificacionProxy){
			System.getProperties().put("http.proxyUser", loginProxy);
			System.getProperties().put("http.proxyPassword", passwordProxy);
		}		
		System.getProperties().put("http.proxySet", "true");
	}	
	
	/**
	 * Reads the servers document and stores its RecommendedURL text; any network or parse error
	 * shows the connection error dialog and returns false. If that element is missing,
	 * getChildText gives null and the method still returns true.
	 */
	private boolean obtenerServidor(){
		try{
			URL url = new URL("http://www.hattrick.org/chppxml.axd?file=servers");
			URLConnection connection = url.openConnection();			
			InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
			
			SAXBuilder builder = new SAXBuilder();			
			// Turning off both external entity features keeps the parser from fetching external
			// entities referenced in the response; the same two lines recur before every build
			// below.
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = builder.build(in);			
			Element hattrickDataElement = document.getRootElement();
			
			recommendedURL = hattrickDataElement.getChildText("RecommendedURL");
			
			return true;
		}catch(Exception e){			
			JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorConexionTexto"), Utilidades.getTexto("ErrorConexionTitulo"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	
	/**
	 * Logs in by sending the login name and read-only password as URL-encoded query parameters,
	 * keeps the session cookies and checks LoginResult. String.valueOf turns a null argument into
	 * the text "null" instead of failing.
	 */
	private boolean iniciarSesion(String login, String codigoSeguridad){
		try{
			//Creamos la conexión			
			URL url = new URL(recommendedURL + "/common/chppxml.axd?file=login"  + 
													 	"&actionType=login" + 
													 	"&Loginname=" + URLEncoder.encode(String.valueOf(login), "UTF-8") +
													 	"&readonlypassword=" + URLEncoder.encode(String.valueOf(codigoSeguridad), "UTF-8") +
													 	"&chppID=" + chppID +
													 	"&chppKey=" + chppKey);
			
			URLConnection connection =  url.openConnection();
			connection.setRequestProperty("User-Agent", userAgent);
			connection.connect();
			
			//Obtenemos las cookies
			Map<String, List<String>> hm = connection.getHeaderFields();
			
			// Header names are looked up exactly as written, here Set-Cookie.
			List<String> cookies = hm.get("Set-Cookie");
			
			//Sólo se envían las cookies de esta sesión
			cookie = "";
			// Keeps only the name=value part before the first semicolon of each cookie, dropping
			// attributes; for example "a=1; path=/" and "b=2; path=/" give "a=1;b=2;".
			for(String elem : cookies){
				cookie += elem.substring(0, elem.indexOf(";")) + ";";
			}
			
			//Recogemos los datos
			InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
			
			//Creamos el documento XML		
			SAXBuilder builder = new SAXBuilder();			
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = builder.build(in);			
			Element hattrickDataElement = document.getRootElement();
			
			// The result text is trimmed by getChildTextNormalize before parsing; a missing or
			// non-numeric value throws and ends in the login error dialog.
			int loginResult = Integer.parseInt(hattrickDataElement.getChildTextNormalize("LoginResult"));
			
			// Codes -1 to -3 throw so the catch can show their specific message; any other
			// non-zero code returns false without any dialog.
			switch(loginResult){
			case 0:
				//Todo correcto
				break;
				
			case -1:
				//La información para iniciar la sesión no era correcta
				throw new Exception(Utilidades.getTexto("ErrorIniciarSesionTexto"));
			
			case -2:
				//El ChppID o ChppKey no eran correctos
				throw new Exception(Utilidades.getTexto("ErrorChppIdChppKey"));
			
			case -3:
				//El ChppKey ha sido desactivado
				throw new Exception(Utilidades.getTexto("ErrorChppKeyBloqueada"));
				
			default:
				return false;
			}			
						
			return true;
		}catch(Exception e){
			// The dialog text is the exception's message, which is a localized text for the codes
			// above but the library's own message for network or parse errors.
			JOptionPane.showMessageDialog(null,  e.getMessage(), Utilidades.getTexto("ErrorIniciarSesionTitulo"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	/**
	 * Fetches the players view with the session cookie and returns only Team/PlayerList; a missing
	 * Team element makes the chained getChild throw, which ends in the download error dialog and
	 * null.
	 */
	private Element descargarDatosEquipo(){
		try{
			//Creamos la conexión
			URL url = new URL(recommendedURL + "/common/chppxml.axd?file=players&actionType=view");
			
			URLConnection connection =  url.openConnection();
			connection.setRequestProperty("User-Agent", userAgent);
			connection.setRequestProperty("Cookie", cookie);
			
			//Recogemos los datos
			InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
			
			//Creamos el documento XML		
			SAXBuilder builder = new SAXBuilder();			
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = builder.build(in);			
			Element hattrickDataElement = document.getRootElement();
			
			Element teamElement = hattrickDataElement.getChild("Team");		
				
			Element playerListElement = teamElement.getChild("PlayerList");
			
			return playerListElement;
			
			
		}catch(Exception e){			
			JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorDescargarDatosTexto"), Utilidades.getTexto("ErrorDescargarDatosTitulo"), JOptionPane.ERROR_MESSAGE);			
			return null;
		}
	}
	
	/**
	 * Returns the whole root of the latest youth match lineup, leaving its interpretation to
	 * ConversorModeloXML.procesarPartido.
	 */
	private Element descargarDatosUltimoPartido(){
		try{
			//Creamos la conexión
			URL url = new URL(recommendedURL + "/common/chppxml.axd?file=matchlineup&isYouth=true");
			
			URLConnection connection =  url.openConnection();
			connection.setRequestProperty("User-Agent", userAgent);
			connection.setRequestProperty("Cookie", cookie);			
			
			//Recogemos los datos
			InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
			
			//Creamos el documento XML		
			SAXBuilder builder = new SAXBuilder();			
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = builder.build(in);			
			Element hattrickDataElement = document.getRootElement();
			

			
			return hattrickDataElement;
		}catch(Exception e){			
			JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorDescargarDatosTexto"), Utilidades.getTexto("ErrorDescargarDatosTitulo"), JOptionPane.ERROR_MESSAGE);			
			return null;
		}
	}
	
	/**
	 * Same request as descargarDatosUltimoPartido with the chosen match ID added, returning the
	 * root element or null after the error dialog.
	 */
	private Element descargarDatosPartidoAnterior(int idPartido){
		try{
			//Creamos la conexión
			URL url = new URL(recommendedURL + "/common/chppxml.axd?file=matchlineup&matchID=" + String.valueOf(idPartido) + "&isYouth=true");
			
			URLConnection connection =  url.openConnection();
			connection.setRequestProperty("User-Agent", userAgent);
			connection.setRequestProperty("Cookie", cookie);			
			
			//Recogemos los datos
			InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
			
			//Creamos el documento XML		
			SAXBuilder builder = new SAXBuilder();			
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = builder.build(in);			
			Element hattrickDataElement = document.getRootElement();			
			
			return hattrickDataElement;
		}catch(Exception e){			
			JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorDescargarDatosTexto"), Utilidades.getTexto("ErrorDescargarDatosTitulo"), JOptionPane.ERROR_MESSAGE);			
			return null;
		}
	}
	
	/**
	 * Sends the logout request with the same cookie; the callers ignore its boolean result, so a
	 * failed logout only shows the dialog.
	 */
	private boolean terminarSesion(){
		try{
			URL url = new URL(recommendedURL + "/common/default.asp?outputType=XML&actionType=logout");
			URLConnection connection =  url.openConnection();
			connection.setRequestProperty("User-Agent", userAgent);
			connection.setRequestProperty("Cookie", cookie);
			
			//connect() sólo abre la conexión: la petición se envía al pedir la respuesta
			connection.getInputStream().close();
			
			return true;
		}catch(Exception e){
			JOptionPane.showMessageDialog(null, Utilidades.getTexto("ErrorTerminarSesionTexto"), Utilidades.getTexto("ErrorTerminarSesionTitulo"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
}
