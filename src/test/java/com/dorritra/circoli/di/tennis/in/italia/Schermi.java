/*
 * Gives the tests a small vocabulary of user actions on MainActivity, plus readers of what it
 * shows. costruisci and avvia produce the activity. scegli, cerca and tocca act on it, and each
 * ends with attendi, which runs what the action posted to the main looper before the test looks at
 * the result. voci, righe and testo read spinner entries, list rows and text fields.
 */
package com.dorritra.circoli.di.tennis.in.italia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the screens of MainActivity as a user would, for the tests.
 */
class Schermi
{
	/**
	 * Builds MainActivity as a new process would: Controller, a singleton that lives as long as
	 * the process, starts again without saved filters.
	 */
	static ActivityController<MainActivity> costruisci() throws Exception
	{
		// The name must match the static field in Controller; if it is renamed there, every test
		// fails with NoSuchFieldException.
		Field instance = Controller.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The field is static, so the target object is null.
		instance.set(null, null);
		return Robolectric.buildActivity(MainActivity.class);
	}

	static MainActivity avvia() throws Exception
	{
		return costruisci().setup().get();
	}

	static void attendi()
	{
		// Runs every task posted to the main looper so far, so the listeners and handlers a click
		// set off have finished.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> voci(Adapter adapter)
	{
		List<String> voci = new ArrayList<>();
		for(int i = 0; i < adapter.getCount(); i++)
		{
			// toString makes any adapter item comparable with the expected labels.
			voci.add(adapter.getItem(i).toString());
		}
		return voci;
	}

	static List<String> voci(MainActivity activity, int spinner)
	{
		return voci(((Spinner) activity.findViewById(spinner)).getAdapter());
	}

	static void scegli(MainActivity activity, int spinner, String voce)
	{
		Spinner s = (Spinner) activity.findViewById(spinner);
		// The label must be in the adapter, since indexOf returns -1 for a missing one.
		s.setSelection(voci(s.getAdapter()).indexOf(voce));
		attendi();
	}

	/**
	 * Types the text, taps "Cerca" and returns the rows of the list as "provincia|citta|circolo".
	 */
	static List<String> cerca(MainActivity activity, String testo)
	{
		((EditText) activity.findViewById(R.id.testo_ma)).setText(testo);
		activity.findViewById(R.id.cerca_ma).performClick();
		attendi();
		return righe(activity);
	}

	static List<String> righe(MainActivity activity)
	{
		ListView lista = (ListView) activity.findViewById(R.id.listacircoli);
		List<String> righe = new ArrayList<>();
		for(int i = 0; i < lista.getAdapter().getCount(); i++)
		{
			// With no view to reuse, the adapter builds a new row for each position, so every row
			// is read, including ones a real list would not have laid out.
			View riga = lista.getAdapter().getView(i, null, (ViewGroup) lista);
			righe.add(testo(riga, R.id.provincia_t) + "|" + testo(riga, R.id.citta_t) + "|" + testo(riga, R.id.circolo_t));
		}
		return righe;
	}

	static void tocca(MainActivity activity, int riga)
	{
		ListView lista = (ListView) activity.findViewById(R.id.listacircoli);
		// The list's click listener gets no row view, only the position and the adapter's id for
		// it.
		lista.performItemClick(null, riga, lista.getAdapter().getItemId(riga));
		attendi();
	}

	static String testo(View schermo, int id)
	{
		return ((TextView) schermo.findViewById(id)).getText().toString();
	}
}
