/*
 * Sustituto del servidor XML del juego, para probar Archivo > Descargar datos sin él.
 * No es el servidor real: es un proxy HTTP mínimo que responde a las peticiones de xml.Conexion
 * con los archivos de una carpeta. En el diálogo de descarga se marca "Usar proxy" con el
 * servidor 127.0.0.1 y el puerto con el que se arrancó.
 *
 * Uso: java stubs/ServidorChpp.java <puerto> <carpeta> <usuario> <código de seguridad>
 *
 * - file=servers: RecommendedURL es http:// más el Host de la petición.
 * - file=login: LoginResult 0 si el usuario y el código son los del arranque (abre la sesión de la
 *   cookie de esa respuesta); -1 si no.
 * - file=players: <carpeta>/players.xml, con una sesión abierta; sin ella, 401.
 * - file=matchlineup: <carpeta>/matchlineup-<matchID>.xml o, sin matchID, el de MatchDate más
 *   reciente, con una sesión abierta; 404 si no hay.
 * - actionType=logout: cierra las sesiones de las cookies de la petición.
 * Cada respuesta lleva una cookie de sesión nueva en una cabecera llamada Set-Cookie.
 */

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorChpp {

	private static File _carpeta;
	private static String _usuario;
	private static String _codigo;
	private static Set<String> _sesionesAbiertas = ConcurrentHashMap.newKeySet();
	private static AtomicInteger _ultimaSesion = new AtomicInteger();

	public static void main(String[] args) throws Exception {
		_carpeta = new File(args[1]);
		_usuario = args[2];
		_codigo = args[3];
		ServerSocket servidor = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		while (true) {
			Socket conexion = servidor.accept();
			// Cada conexión en su hilo: una conexión abierta sin petición no bloquea las demás
			new Thread(() -> {
				try (Socket c = conexion) {
					c.setSoTimeout(10000);
					atender(c);
				} catch (Exception e) {
					System.err.println("Petición fallida: " + e);
				}
			}).start();
		}
	}

	/** Lee la petición (línea de petición y cabeceras) y escribe la respuesta. */
	private static void atender(Socket conexion) throws Exception {
		BufferedReader entrada = new BufferedReader(new InputStreamReader(conexion.getInputStream(), StandardCharsets.ISO_8859_1));
		String primeraLinea = entrada.readLine();
		if (primeraLinea == null) {
			return;
		}
		String[] peticion = primeraLinea.split(" ");
		Map<String, String> cabeceras = new HashMap<String, String>();
		for (String linea = entrada.readLine(); linea != null && !linea.isEmpty(); linea = entrada.readLine()) {
			int dosPuntos = linea.indexOf(':');
			cabeceras.put(linea.substring(0, dosPuntos).trim().toLowerCase(), linea.substring(dosPuntos + 1).trim());
		}
		Map<String, String> parametros = parametros(peticion[1]);
		Set<String> cookies = cookies(cabeceras.get("cookie"));
		String sesion = "sesion" + _ultimaSesion.incrementAndGet();

		int codigo = 200;
		String cuerpo;
		if ("logout".equals(parametros.get("actionType"))) {
			_sesionesAbiertas.removeAll(cookies);
			cuerpo = "<Datos><Resultado>0</Resultado></Datos>";
		} else if ("servers".equals(parametros.get("file"))) {
			cuerpo = "<Datos><RecommendedURL>http://" + cabeceras.get("host") + "</RecommendedURL></Datos>";
		} else if ("login".equals(parametros.get("file"))) {
			boolean correcto = _usuario.equals(parametros.get("Loginname")) && _codigo.equals(parametros.get("readonlypassword"));
			if (correcto) {
				_sesionesAbiertas.add(sesion);
			}
			cuerpo = "<Datos><LoginResult>" + (correcto ? 0 : -1) + "</LoginResult></Datos>";
		} else if (cookies.stream().noneMatch(_sesionesAbiertas::contains)) {
			codigo = 401;
			cuerpo = "Sin sesión";
		} else {
			File archivo = archivo(parametros);
			if (archivo == null || !archivo.isFile()) {
				codigo = 404;
				cuerpo = "No encontrado";
			} else {
				cuerpo = new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.UTF_8);
			}
		}

		byte[] bytes = cuerpo.getBytes(StandardCharsets.UTF_8);
		String respuesta = "HTTP/1.1 " + codigo + (codigo == 200 ? " OK" : " Error") + "\r\n"
				+ "Content-Type: text/xml; charset=UTF-8\r\n"
				+ "Set-Cookie: " + sesion + "=1; Path=/\r\n"
				+ "Content-Length: " + bytes.length + "\r\n"
				+ "Connection: close\r\n\r\n";
		OutputStream salida = conexion.getOutputStream();
		salida.write(respuesta.getBytes(StandardCharsets.ISO_8859_1));
		salida.write(bytes);
		salida.flush();
	}

	/** El archivo de la carpeta que pide la petición, o null. */
	private static File archivo(Map<String, String> parametros) throws Exception {
		if ("players".equals(parametros.get("file"))) {
			return new File(_carpeta, "players.xml");
		}
		if (!"matchlineup".equals(parametros.get("file"))) {
			return null;
		}
		if (parametros.containsKey("matchID")) {
			return new File(_carpeta, "matchlineup-" + parametros.get("matchID") + ".xml");
		}
		// Sin matchID, el partido de fecha más reciente (las fechas aaaa-mm-dd se ordenan como texto)
		File ultimo = null;
		String fechaUltimo = "";
		Pattern patron = Pattern.compile("<MatchDate>([^<]*)</MatchDate>");
		File[] archivos = _carpeta.listFiles();
		for (File archivo : archivos == null ? new File[0] : archivos) {
			if (!archivo.getName().startsWith("matchlineup-")) {
				continue;
			}
			Matcher fecha = patron.matcher(new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.UTF_8));
			if (fecha.find() && fecha.group(1).compareTo(fechaUltimo) > 0) {
				fechaUltimo = fecha.group(1);
				ultimo = archivo;
			}
		}
		return ultimo;
	}

	/** Los parámetros de la consulta de la URL de la petición. */
	private static Map<String, String> parametros(String url) throws Exception {
		Map<String, String> parametros = new HashMap<String, String>();
		int interrogacion = url.indexOf('?');
		if (interrogacion >= 0) {
			for (String par : url.substring(interrogacion + 1).split("&")) {
				int igual = par.indexOf('=');
				if (igual > 0) {
					parametros.put(par.substring(0, igual), URLDecoder.decode(par.substring(igual + 1), "UTF-8"));
				}
			}
		}
		return parametros;
	}

	/** Los nombres de las cookies de la cabecera Cookie: "sesion1=1;sesion2=1;". */
	private static Set<String> cookies(String cabecera) {
		Set<String> nombres = new HashSet<String>();
		if (cabecera != null) {
			for (String cookie : cabecera.split(";")) {
				if (cookie.contains("=")) {
					nombres.add(cookie.substring(0, cookie.indexOf('=')).trim());
				}
			}
		}
		return nombres;
	}
}
