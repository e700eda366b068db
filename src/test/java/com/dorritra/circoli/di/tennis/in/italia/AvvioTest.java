/*
 * Checks the search screen right after MainActivity starts, under Robolectric. The first test
 * starts through Schermi.avvia and expects the search layout and a region spinner filled from the
 * database after a leading "Tutte". It also expects province and city spinners holding only
 * "Tutte", an empty text field, the "Cerca" button and a visible banner. The second test builds
 * the activity first, removes both the mobile and the Wi-Fi network info, and only then runs
 * setup, expecting the banner hidden and collapsed.
 */
package com.dorritra.circoli.di.tennis.in.italia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AvvioTest
{
	@Test
	public void laSchermataDiRicercaSiRiempieDalDatabase() throws Exception
	{
		MainActivity activity = Schermi.avvia();

		assertEquals(R.layout.activity_main, activity.getContentView());
		assertEquals(Arrays.asList("Tutte", "Abruzzo", "Lazio"), Schermi.voci(activity, R.id.regione_ma));
		// Provinces and cities hold only "Tutte" until a region is picked.
		assertEquals(Arrays.asList("Tutte"), Schermi.voci(activity, R.id.provincia_ma));
		assertEquals(Arrays.asList("Tutte"), Schermi.voci(activity, R.id.citta_ma));
		assertEquals("", Schermi.testo(activity.getWindow().getDecorView(), R.id.testo_ma));
		assertEquals("Cerca", ((Button) activity.findViewById(R.id.cerca_ma)).getText().toString());
		View banner = activity.findViewById(R.id.banner);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// 100 dp in pixels: a density of 1.0 gives 100, and a density of 2.625 gives 262.5, which
		// rounds to 263.
		assertEquals(Math.round(100 * activity.getResources().getDisplayMetrics().density), banner.getLayoutParams().height);
	}

	@Test
	public void senzaConnessioneIlBannerSiNasconde() throws Exception
	{
		// costruisci rather than avvia, so the system service can be changed before onCreate runs.
		ActivityController<MainActivity> controller = Schermi.costruisci();
		ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Cleared before setup(), so the activity already sees no connection while it builds the
		// screen.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

		View banner = controller.setup().get().findViewById(R.id.banner);

		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(0, banner.getLayoutParams().height);
	}
}
