/*
 * Checks that each contact on the details screen of one club starts the right intent. apriDettagli
 * runs before each test on a freshly started activity, and the shadow records, in order, the
 * activities the screen starts. The address opens a map URL, and the phone offers a dialog of
 * numbers and calls only with CALL_PHONE granted. The email opens a chooser around ACTION_SEND,
 * and the website opens a browser. The last test calls the phone splitter of the Controller
 * singleton directly.
 */
package com.dorritra.circoli.di.tennis.in.italia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ContattiTest
{
	/**
	 * Both fields are replaced before every test, so nothing recorded by one test is seen by the
	 * next.
	 */
	private MainActivity activity;
	private ShadowActivity shadow;

	/**
	 * Opens the details of Tennis Club Gran Sasso, the first club of the list.
	 */
	@Before
	public void apriDettagli() throws Exception
	{
		activity = Schermi.avvia();
		shadow = shadowOf(activity);
		Schermi.cerca(activity, "");
		Schermi.tocca(activity, 0);
	}

	@Test
	public void lIndirizzoApreLaMappa() throws Exception
	{
		Intent intent = avviataDa(R.id.indirizzo_dt);

		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Name, address, city, province and region are joined by '+', with spaces encoded as %20;
		// the apostrophe in L'Aquila stays as it is, and commas follow the city and province.
		assertEquals("http://maps.google.com/?q=Tennis%20Club%20Gran%20Sasso+Via%20dei%20Pini%201+L'Aquila,+L'Aquila,+Abruzzo", intent.getDataString());
	}

	@Test
	public void ilTelefonoOffreINumeriEChiamaConIlPermesso() throws Exception
	{
		activity.findViewById(R.id.telefono_dc).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tennis Club Gran Sasso", shadowOf(dialog).getTitle().toString());
		CharSequence[] numeri = shadowOf(dialog).getItems();
		// Compared as sets, so the order of the numbers in the dialog is not checked.
		assertEquals(new HashSet<>(Arrays.asList("0862000001", "0862000002")), new HashSet<>(Arrays.<CharSequence>asList(numeri)));

		// senza permesso lo chiede e non chiama
		shadowOf(dialog).clickOnItem(0);
		Schermi.attendi();
		// 123 is the request code the activity uses for CALL_PHONE; the result fed in below must
		// carry the same code.
		assertEquals(123, shadow.getLastRequestedPermission().requestCode);
		assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, shadow.getLastRequestedPermission().requestedPermissions);
		// Robolectric records the permission request as a started activity; the null after it
		// shows that no call was started.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
		assertNull(shadow.getNextStartedActivity());
		// The denial is passed in by hand because no system dialog answers under the test, and a
		// log line under tag "TAG" is expected.
		activity.onRequestPermissionsResult(123, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_DENIED});
		assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("Call Permission Not Granted")));

		// With the permission granted, picking item 1 starts ACTION_CALL straight away, without
		// another request.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		shadowOf(dialog).clickOnItem(1);
		Schermi.attendi();
		Intent chiamata = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, chiamata.getAction());
		// numeri[1] is read from the dialog itself, so this holds whatever order the numbers were
		// offered in.
		assertEquals("tel:" + numeri[1], chiamata.getDataString());
	}

	@Test
	public void lEmailApreLaSceltaDelProgramma() throws Exception
	{
		Intent scelta = avviataDa(R.id.email_dc);

		assertEquals(Intent.ACTION_CHOOSER, scelta.getAction());
		assertEquals("Invia email...", scelta.getStringExtra(Intent.EXTRA_TITLE));
		Intent email = scelta.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] {"info@gransasso.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Info: Tornei FIT", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void ilSitoWebApreIlBrowser() throws Exception
	{
		Intent intent = avviataDa(R.id.sitoweb_dc);

		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://gransasso.example", intent.getDataString());
	}

	@Test
	public void organizzaTelefoniDaOgniNumeroUnaVolta() throws Exception
	{
		Controller controller = Controller.getInstance();

		// separatori di ogni tipo, zeri iniziali tenuti
		assertEquals(new HashSet<>(Arrays.asList("06", "123", "333", "456")), new HashSet<>(controller.organizzaTelefoni("06 123, 333-456 ")));
		// un numero ripetuto una volta sola
		assertEquals(Arrays.asList("0862"), controller.organizzaTelefoni("0862 / 0862 "));
		// l'ultimo numero resta solo se dopo c'e' un carattere: per questo il chiamante aggiunge uno spazio
		assertEquals(Arrays.asList("06"), controller.organizzaTelefoni("06 123"));
	}

	/**
	 * Taps a field and returns the next activity recorded after the last one read, or null if the
	 * tap started nothing.
	 */
	private Intent avviataDa(int campo)
	{
		activity.findViewById(campo).performClick();
		return shadow.getNextStartedActivity();
	}
}
