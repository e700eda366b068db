/*
 * Drives the search flow under Robolectric: cascading region, province and city spinners, the
 * Cerca button, the result list, the details of each club and the back key. Each test starts
 * through Schermi.avvia, which resets Controller, so filters saved by one test never reach the
 * next. The four constants are rows as Schermi.righe renders them. The expected lists fix both
 * which clubs match and their order.
 */
package com.dorritra.circoli.di.tennis.in.italia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RicercaTest
{
	private static final String GRAN_SASSO = "L'Aquila|L'Aquila|Tennis Club Gran Sasso";
	private static final String PELIGNO = "L'Aquila|Sulmona|Circolo Tennis Peligno";
	private static final String RACCHETTE = "Pescara|Pescara|Racchette Adriatiche";
	private static final String TEVERE = "Roma|Roma|Sporting Tevere";

	@Test
	public void laRegioneRiempieLeProvinceELaProvinciaLeCitta() throws Exception
	{
		MainActivity activity = Schermi.avvia();

		Schermi.scegli(activity, R.id.regione_ma, "Abruzzo");
		assertEquals(Arrays.asList("Tutte", "L'Aquila", "Pescara"), Schermi.voci(activity, R.id.provincia_ma));

		Schermi.scegli(activity, R.id.provincia_ma, "L'Aquila");
		assertEquals(Arrays.asList("Tutte", "L'Aquila", "Sulmona"), Schermi.voci(activity, R.id.citta_ma));

		Schermi.scegli(activity, R.id.regione_ma, "Lazio");
		// Changing the region refills the provinces and puts the city spinner back to only
		// "Tutte", dropping the cities of L'Aquila.
		assertEquals(Arrays.asList("Tutte", "Roma"), Schermi.voci(activity, R.id.provincia_ma));
		assertEquals(Arrays.asList("Tutte"), Schermi.voci(activity, R.id.citta_ma));
	}

	@Test
	public void cercaMostraICircoliCheCorrispondonoAiFiltri() throws Exception
	{
		MainActivity activity = Schermi.avvia();
		Schermi.scegli(activity, R.id.regione_ma, "Abruzzo");
		Schermi.scegli(activity, R.id.provincia_ma, "L'Aquila");

		// Only clubs in the province of L'Aquila whose fields contain "tennis" are listed, so the
		// clubs in Pescara and Roma are left out.
		List<String> righe = Schermi.cerca(activity, "tennis");

		assertEquals(R.layout.lista_circoli, activity.getContentView());
		assertEquals(Arrays.asList(GRAN_SASSO, PELIGNO), righe);
	}

	@Test
	public void toccareUnCircoloNeMostraIDettagli() throws Exception
	{
		MainActivity activity = Schermi.avvia();
		Schermi.cerca(activity, "");
		String[][] attesi =
			{
				// nome, regione, provincia, citta, indirizzo, telefono, email, sitoweb ("" = nascosto)
				{"Tennis Club Gran Sasso", "Abruzzo", "L'Aquila", "L'Aquila", "Via dei Pini 1", "0862000001, 0862000002", "info@gransasso.example", "gransasso.example"},
				{"Circolo Tennis Peligno", "Abruzzo", "L'Aquila", "Sulmona", "Viale delle Fonti 5", "", "segreteria@peligno.example", "peligno.example"},
				{"Racchette Adriatiche", "Abruzzo", "Pescara", "Pescara", "Lungomare Sud 12", "085000003", "info@racchette.example", ""},
				{"Sporting Tevere", "Lazio", "Roma", "Roma", "Via del Fiume 20", "060000004", "", "tevere.example"},
			};
		int[] campi = {R.id.circolo_dc, R.id.regione_dc, R.id.provincia_dc, R.id.citta_dc, R.id.indirizzo_dt, R.id.telefono_dc, R.id.email_dc, R.id.sitoweb_dc};

		for(int riga = 0; riga < attesi.length; riga++)
		{
			Schermi.tocca(activity, riga);
			assertEquals(R.layout.dettagli_circolo, activity.getContentView());
			for(int c = 0; c < campi.length; c++)
			{
				View campo = activity.findViewById(campi[c]);
				// A field that is not VISIBLE counts as "", so the empty cells of the table check
				// hiding, not text.
				String mostrato = campo.getVisibility() == View.VISIBLE ? Schermi.testo(campo, campi[c]) : "";
				assertEquals(attesi[riga][c], mostrato);
			}
			// Back returns to the list before the next row is tapped, which relies on the list
			// keeping its rows.
			indietro(activity);
		}
	}

	@Test
	public void indietroTornaAllaListaPoiAllaRicercaPoiChiude() throws Exception
	{
		MainActivity activity = Schermi.avvia();
		// con un servizio di accessibilita attivo gli spinner notificano anche la selezione fatta
		// mentre la schermata si costruisce
		shadowOf((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
		// scegli idles the looper after each pick, so the province spinner is already filled for
		// the next choice.
		Schermi.scegli(activity, R.id.regione_ma, "Abruzzo");
		Schermi.scegli(activity, R.id.provincia_ma, "Pescara");
		Schermi.scegli(activity, R.id.citta_ma, "Pescara");
		Schermi.cerca(activity, "racchette");
		Schermi.tocca(activity, 0);

		indietro(activity);
		assertEquals(R.layout.lista_circoli, activity.getContentView());
		// The list comes back with the same single result, without the search running again from
		// the screen.
		assertEquals(Arrays.asList(RACCHETTE), Schermi.righe(activity));

		indietro(activity);
		assertEquals(R.layout.activity_main, activity.getContentView());
		// The three spinners and the text come back as chosen, even with accessibility on.
		assertEquals("Abruzzo", ((Spinner) activity.findViewById(R.id.regione_ma)).getSelectedItem());
		assertEquals("Pescara", ((Spinner) activity.findViewById(R.id.provincia_ma)).getSelectedItem());
		assertEquals("Pescara", ((Spinner) activity.findViewById(R.id.citta_ma)).getSelectedItem());
		assertEquals("racchette", Schermi.testo(activity.getWindow().getDecorView(), R.id.testo_ma));

		indietro(activity);
		// A third back on the search screen finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void ilTestoCercaOgniParolaInNomeCittaProvinciaERegione() throws Exception
	{
		MainActivity activity = Schermi.avvia();

		// parole in nome e citta, maiuscole o minuscole
		assertEquals(Arrays.asList(PELIGNO, TEVERE), Schermi.cerca(activity, "sulmona TEVERE"));
		// Back between searches returns to the search screen, so the next cerca finds testo_ma and
		// cerca_ma again.
		indietro(activity);
		// Peligno solo per la provincia, Tevere solo per la regione
		assertEquals(Arrays.asList(GRAN_SASSO, PELIGNO, TEVERE), Schermi.cerca(activity, "aquila Lazio"));
		indietro(activity);
		// un nome con l'apostrofo
		assertEquals(Arrays.asList(GRAN_SASSO, PELIGNO), Schermi.cerca(activity, "l'aquila"));
		indietro(activity);
		// uno spazio iniziale toglie il filtro del testo
		assertEquals(Arrays.asList(GRAN_SASSO, PELIGNO, RACCHETTE, TEVERE), Schermi.cerca(activity, " racchette"));
	}

	/**
	 * Sends only the ACTION_DOWN back key, then idles so the change of screen has run before the
	 * caller checks it.
	 */
	private static void indietro(MainActivity activity)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Schermi.attendi();
	}
}
