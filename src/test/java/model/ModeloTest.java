package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

/** Reglas del modelo en las que descansan los trabajos: mejores actuaciones, edad y ascenso, posiciones. */
public class ModeloTest {

	@BeforeClass
	public static void cargarTextos() throws Exception {
		Files.write(Paths.get("idioma.conf"), "Español".getBytes(StandardCharsets.UTF_8));
		Utilidades.cargarTextos();
	}

	private static Fecha haceDias(int dias) {
		Calendar fecha = Calendar.getInstance();
		fecha.add(Calendar.DATE, -dias);
		return new Fecha(fecha.get(Calendar.DAY_OF_MONTH), fecha.get(Calendar.MONTH) + 1, fecha.get(Calendar.YEAR));
	}

	@Test
	public void laMejorActuacionPorPosicion() {
		Jugador jugador = new Jugador("Ana", 16, 0, 0, 0, 0, haceDias(30));
		Actuacion primera = new Actuacion(new Fecha("01-03-2026"), 3.0, Posicion.DELANTERO);
		jugador.añadirActuacion(primera);
		// Misma fecha que la última: se ignora
		jugador.añadirActuacion(new Actuacion(new Fecha("01-03-2026"), 5.0, Posicion.DELANTERO));
		assertEquals(1, jugador.getActuaciones().size());
		// Peor calificación: no es la mejor; igual calificación: la más reciente pasa a serlo
		jugador.añadirActuacion(new Actuacion(new Fecha("08-03-2026"), 2.0, Posicion.DELANTERO));
		assertSame(primera, jugador.getMejorActuacion(5));
		Actuacion empate = new Actuacion(new Fecha("15-03-2026"), 3.0, Posicion.DELANTERO);
		jugador.añadirActuacion(empate);
		assertSame(empate, jugador.getMejorActuacion(5));
		// Ninguna no tiene mejor actuación
		jugador.añadirActuacion(new Actuacion(new Fecha("22-03-2026"), 4.0, Posicion.NINGUNA));
		for (int i = 0; i < 6; i++) { if (i != 5) { assertNull(jugador.getMejorActuacion(i)); } }
		// Al eliminar la mejor, la mejor pasa a la mayor de las que quedan en esa posición
		jugador.eliminarActuacion(2);
		assertSame(primera, jugador.getMejorActuacion(5));
	}

	@Test
	public void edadYDiasParaAscender() {
		// 17 años y 100 días hace 20 días: 18 años y 8 días hoy (112 días por año)
		Jugador jugador = new Jugador("Ana", 17, 100, 0, 0, 0, haceDias(20));
		assertEquals(18, jugador.getAños());
		assertEquals(8, jugador.getDias());
		assertFalse(jugador.esAscendible());
		assertEquals(92, jugador.diasParaAscender());
		// Con 15 años aún falta un año entero además de lo que queda del actual
		Jugador joven = new Jugador("Luis", 15, 12, 0, 0, 0, haceDias(20));
		assertEquals(15, joven.getAños());
		assertEquals(112 - 32 + 112, joven.diasParaAscender());
		// Los días entre dos fechas no pierden uno al adelantarse la hora (29-03-2026 en Madrid)
		TimeZone zona = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
		try { assertEquals(31, new Fecha("01-04-2026").diferencia(new Fecha("01-03-2026"))); } finally { TimeZone.setDefault(zona); }
	}

	@Test
	public void posicionesPorCodigoYPorNombre() {
		Posicion[] esperadas = { Posicion.NINGUNA, Posicion.PORTERO, Posicion.DEFENSALATERAL, Posicion.DEFENSACENTRAL, Posicion.DEFENSACENTRAL,
				Posicion.DEFENSALATERAL, Posicion.EXTREMO, Posicion.MEDIOCENTRO, Posicion.MEDIOCENTRO, Posicion.EXTREMO, Posicion.DELANTERO,
				Posicion.DELANTERO, Posicion.NINGUNA };
		for (int codigo = 0; codigo < esperadas.length; codigo++) { assertSame("código " + codigo, esperadas[codigo], Posicion.getPosicion(codigo)); }
		assertSame(Posicion.DEFENSACENTRAL, Posicion.getPosicion("Defensa"));
		assertSame(Posicion.EXTREMO, Posicion.getPosicion("Extremo"));
		assertNull(Posicion.getPosicion("Líbero"));
	}
}
