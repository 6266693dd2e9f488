/*
 * Checks the import of a plain-text squad export and the action that resets arrival dates from
 * performances. The import test starts from a squad that only partly overlaps the file. A player
 * found in both is updated, a player found only in the file is added, and one found only in the
 * squad moves to the former players. A malformed file must show the reader's error and leave the
 * squad as it was. The arrival test expects the earliest performance date to become the arrival
 * date, while the current age stays the same.
 */
package gui;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.BeforeClass;
import org.junit.Test;

import model.Jugador;
import model.Plantilla;

/** Archivo > Importar datos y Archivo > Actualizar llegadas. */
public class ArchivoTest {

	/**
	 * Each player starts with a line beginning with a middle dot that gives the name, followed by
	 * age, specialty in brackets or a dash, a description, and the last match, rating in stars,
	 * position, injury and cards. The import test reads ***+ as 3.5, ** as 2.0, [Técnico] as
	 * specialty 3, [Lesionado 3] as injury 3 and [Sancionado] as cards 3. The trailing word after
	 * Luis's name is expected to be dropped, since he is looked up as Luis Gil.
	 */
	static final String ARCHIVO = "Jugadores: 2\n·Ana Pérez\n16 años y 45 días\n[Técnico]\nBuena con el balón\n"
			+ "Último partido:  12-03-2026\nÚltima calificación:  ***+\nÚltima posición:  Delantero\nLesiones:\t[Saludable]\nTarjetas:\t[1 tarjeta]\n"
			+ "·Luis Gil Supporter\n17 años y 3 días\n-\nÚltimo partido:  12-03-2026\nÚltima calificación:  **\nÚltima posición:  Extremo\n"
			+ "Lesiones:\t[Lesionado 3]\nTarjetas:\t[Sancionado]\n";

	@BeforeClass
	public static void arrancar() throws Exception {
		Ui.arrancarYEsperar("Español", null);
	}

	/** El jugador de Ui.jugador, llegado al club hace treinta días. */
	private static String llegadaHaceTreintaDias(String jugador) {
		// Builds the date thirty days before today in the fixture's day-month-year pattern, so the
		// age checks stay correct on any run day; if the text lacks that literal, replace returns
		// it unchanged.
		return jugador.replace("01-01-2026", LocalDate.now().minusDays(30).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
	}

	static void importar(String archivo) throws Exception {
		Ui.menu("Archivo", "Importar datos");
		Ui.elegirArchivos("Abrir archivo de datos", archivo);
	}

	@Test
	public void importarActualizaAñadeYPasaAExjugadoresALosQueFaltan() throws Exception {
		// Ana is in both squad and file, Marta only in the squad, and Luis only in the file.
		Ui.cargar(Ui.plantilla(llegadaHaceTreintaDias(Ui.jugador("Ana Pérez", "")) + Ui.jugador("Marta Ríos", ""), ""));
		Ui.escribir("ejemplo.htj", ARCHIVO);
		importar("ejemplo.htj");
		Ui.esperar(() -> Ui.enPlantilla("Luis Gil") != null);
		Ui.edt(() -> null);
		Jugador ana = Ui.enPlantilla("Ana Pérez");
		assertEquals(3, ana.getEspecialidad());
		// La edad de hoy es la del archivo, aunque Ana llegara hace treinta días.
		assertEquals("Ana Pérez 16 años y 045 días", Ui.edt(() -> TablaClub.getInstancia().getValueAt(0, 0) + " " + TablaClub.getInstancia().getValueAt(0, 1)));
		assertEquals("(12-03-2026) 3.5* - Delantero [Normal]", ana.getActuaciones().get(0).toString());
		Jugador luis = Ui.enPlantilla("Luis Gil");
		// Luis is new, so his age at arrival comes straight from the file's 17 years and 3 days.
		assertEquals(17, luis.getAñosLlegada());
		assertEquals(3, luis.getDiasLlegada());
		assertEquals(3, luis.getLesion());
		assertEquals(3, luis.getTarjetas());
		assertEquals("(12-03-2026) 2.0* - Extremo [Normal]", luis.getActuaciones().get(0).toString());
		// Marta is missing from the file, so she becomes the first former player, leaving two rows
		// in the squad table and one in the former-players table.
		assertEquals("Marta Ríos", Ui.edt(() -> Plantilla.getInstancia().getExjugadores().get(0).getNombre()));
		assertEquals(2, (int) Ui.edt(() -> TablaPlantilla.getInstancia().getRowCount()));
		assertEquals(1, (int) Ui.edt(() -> TablaExJugadores.getInstancia().getRowCount()));
	}

	@Test
	public void unArchivoMalFormadoMuestraElErrorDelLector() throws Exception {
		Ui.cargar(Ui.plantilla(Ui.jugador("Ana Pérez", ""), ""));
		// The age line uses words instead of numbers, which the reader rejects.
		Ui.escribir("roto.htj", "Jugadores: 1\n·Ana Pérez\ndieciséis años\n");
		importar("roto.htj");
		Ui.responder("El archivo no tiene el formato esperado", "OK");
		// After the error Ana is still the only player and has no performance, so a failed import
		// leaves the squad untouched.
		assertEquals(1, (int) Ui.edt(() -> Plantilla.getInstancia().getJugadores().size()));
		assertEquals(0, Ui.enPlantilla("Ana Pérez").getActuaciones().size());
	}

	@Test
	public void actualizarLlegadasTomaLaFechaDeLaPrimeraActuacion() throws Exception {
		// Ana has two performances at position index 5, one week apart, and arrived thirty days
		// ago.
		Ui.cargar(Ui.plantilla(llegadaHaceTreintaDias(Ui.jugador("Ana Pérez", Ui.actuacion("07-03-2026", 3, 5) + Ui.actuacion("14-03-2026", 3, 5))), ""));
		Ui.menu("Archivo", "Actualizar llegadas");
		Ui.responder("primera actuación", "Yes");
		// The earlier of the two match dates becomes the arrival date; the club table shows it in
		// year-month-day form.
		assertEquals("07-03-2026", Ui.enPlantilla("Ana Pérez").getLlegada().toString());
		assertEquals("2026-03-07", Ui.edt(() -> TablaClub.getInstancia().getValueAt(0, 5)));
		// La edad de hoy no cambia: 16 años y 10 días a la llegada, hace treinta días.
		assertEquals("16 años y 040 días", Ui.edt(() -> TablaClub.getInstancia().getValueAt(0, 1)));
	}
}
