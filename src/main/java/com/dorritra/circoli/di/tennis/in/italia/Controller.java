/*
 * Drives the three screens of one activity by swapping its content view: a search form with
 * cascading region, province and city spinners plus a text field, a list of matching clubs, and
 * the details of one club. One shared instance, obtained through setInstance, holds the current
 * activity, the database helper and a Save_main_activity snapshot of the form. That snapshot lets
 * the form be rebuilt with its old selections, and lets the list be rebuilt when the form is not
 * on screen. The search button leads to faiGraficaListaCircoli, which queries DB.getCircoli. A
 * list tap leads to faiGraficaDettagliCircolo, whose links start map, dialer, mail and browser
 * intents, and each screen also sets up the ad banner.
 */
package com.dorritra.circoli.di.tennis.in.italia;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class Controller
{
	/**
	 * Single shared instance, created and updated by setInstance; getInstance returns null until
	 * setInstance has run once.
	 */
	private static Controller instance;
	private MainActivity activity_main;
	/**
	 * Snapshot of the search form. Positions and texts are saved when a search starts; the riempi
	 * methods restore the positions and then zero them.
	 */
	private Save_main_activity save_main_activity;
	
	private DB database;
	
	private Controller()
	{
		super();
	}
	
	private Controller(MainActivity main_activity, DB  database)
	{
		super();
		this.activity_main = main_activity;
		this.database = database;
		
		this.save_main_activity = new Save_main_activity();
	}
	
	public void faiGraficaActivityMain()
	{	
		String m = "start: faiGraficaActivityMain()";
		Log.d("Marco", m);
		
		// Replacing the layout discards the old views, so the spinners are filled anew. Region,
		// province and city must be filled in this order, because each fill reads the selection of
		// the spinner filled before it.
		activity_main.setContentView(R.layout.activity_main);
		
		// riempio regione
		riempiRegione();
		
		// riempio provincia
		riempiProvincia();
		
		// riempio citta
		riempiCitta();
		
		Button bCerca = (Button)activity_main.findViewById(R.id.cerca_ma);
		
		bCerca.setOnClickListener
		(
				new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						faiGraficaListaCircoli();
					}
				}
		);
		
		// gestisce Banner
			riempiBanner();
				
		EditText testo_ma = (EditText) activity_main.findViewById(R.id.testo_ma);
		// Restores the search text; the fill calls above already restored the spinner positions.
		testo_ma.setText(save_main_activity.getTesto());
				
		m = "stop: faiGraficaActivityMain()";
		Log.d("Marco", m);
		
		return;
	}
			
	/**
	 * Builds the results screen, either from the form currently shown or from the last saved
	 * search, then sends a tapped row to the details screen.
	 */
	public void faiGraficaListaCircoli()
	{
		String m = "start: faiGraficaListaCircoli()";
		Log.d("Marco", m);
		
		// Hides the soft keyboard left open by the text field before the layout is replaced.
		InputMethodManager imm = (InputMethodManager) activity_main.getApplicationContext().getSystemService(activity_main.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity_main.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		String provincia;
		String regione;
		String citta;
		String testo;
		
		// recupero i dati della schermata precedente: se sto venendo da MainActivity con la normale procedura
		if(activity_main.getContentView() == R.layout.activity_main)
		{
			// recupero dati
			
				// - dal selettore provincia			
				Spinner provincia_ma = (Spinner)activity_main.findViewById(R.id.provincia_ma);
				provincia = provincia_ma.getSelectedItem().toString();
				
				// - dal selettore regione
				Spinner regione_ma = (Spinner)activity_main.findViewById(R.id.regione_ma);
				regione = regione_ma.getSelectedItem().toString();
	
				// - dal selettore citta
				Spinner citta_ma = (Spinner)activity_main.findViewById(R.id.citta_ma);
				citta = citta_ma.getSelectedItem().toString();
								
				// - dal campo di testo
				EditText testo_ma = (EditText) activity_main.findViewById(R.id.testo_ma);				
				testo = testo_ma.getText().toString();
				
			// save: alla fine della fiera: eseguo il salvataggio dei dati
				save_main_activity = new Save_main_activity();
				// For an ArrayAdapter the item id equals the position, so these values can later
				// be passed straight to setSelection by the riempi methods.
				save_main_activity.setProvinciaID(provincia_ma.getSelectedItemId());
				save_main_activity.setRegioneID(regione_ma.getSelectedItemId());
				save_main_activity.setCittaID(citta_ma.getSelectedItemId());
				save_main_activity.setTesto(testo);
				
				save_main_activity.setRegione(regione);
				save_main_activity.setProvincia(provincia);
				save_main_activity.setCitta(citta);
		}
		else
		{
			// altrimenti recupero i dati salvati
			regione = save_main_activity.getRegione();
			// Reached when the form layout is not shown: the strings of the last saved search are
			// reused as the filters.
			provincia = save_main_activity.getProvincia();
			citta = save_main_activity.getCitta();
			testo = save_main_activity.getTesto();
		}
				
		// mostro lista circoli
		activity_main.setContentView(R.layout.lista_circoli);
				
		// riempio la lista circoli
		riempiListaCircoli(provincia, regione, citta, testo);
		
		// gestisco i click
		ListView listacircoli = (ListView) activity_main.findViewById(R.id.listacircoli);
		listacircoli.setOnItemClickListener
		(
			new AdapterView.OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
					// Each row is the HashMap built in riempiListaCircoli, so its "id" key holds
					// the club id that the details query needs.
					HashMap<String,String> map = (HashMap<String,String>) parent.getAdapter().getItem(position);
					faiGraficaDettagliCircolo(map.get("id"));
				}
		});
		
		// gestisco Banner
			riempiBanner();	
		
		m = "stop: faiGraficaListaCircoli()";
		Log.d("Marco", m);
	}
	
	/**
	 * Shows one club read by id through DB.getCircolo, and wires its address, phone, email and
	 * website to external apps.
	 */
	public void faiGraficaDettagliCircolo(String id_circolo) 
	{
		activity_main.setContentView(R.layout.dettagli_circolo);
				
		Circolo circolo = database.getCircolo(id_circolo);
			
		TextView circolo_dc = (TextView) activity_main.findViewById(R.id.circolo_dc);
		circolo_dc.setText(circolo.getNome());
								
		TextView regione_dc = (TextView) activity_main.findViewById(R.id.regione_dc);
		regione_dc.setText(circolo.getRegione());
		
		TextView provincia_dc = (TextView) activity_main.findViewById(R.id.provincia_dc);
		provincia_dc.setText(circolo.getProvincia());
		
		TextView citta_dc = (TextView) activity_main.findViewById(R.id.citta_dc);
		citta_dc.setText(circolo.getCitta());
		
		TextView indirizzo_dc = (TextView) activity_main.findViewById(R.id.indirizzo_dt);
		// The underline makes the address look like a link; getText later returns the plain text
		// without the tag.
		indirizzo_dc.setText(Html.fromHtml("<u>"+circolo.getIndirizzo()+"</u>"));
		
		indirizzo_dc.setOnClickListener
		(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{						
						// The map query is built from the texts shown in the views, not from the
						// Circolo object.
						openMap(circolo_dc.getText().toString(), indirizzo_dc.getText().toString(), citta_dc.getText().toString(), provincia_dc.getText().toString(), regione_dc.getText().toString());	
					}
				}
		);
		
		TextView telefono_dc = (TextView) activity_main.findViewById(R.id.telefono_dc);
		telefono_dc.setText(Html.fromHtml("<u>"+circolo.getTelefono()+"</u>"));
		
		if(circolo.getTelefono().equals(""))
		{
			// INVISIBLE hides the view but keeps its space in the layout.
			telefono_dc.setVisibility(View.INVISIBLE);
		}
		
		TextView email_dc = (TextView) activity_main.findViewById(R.id.email_dc);
		email_dc.setSelected(true);
		email_dc.setText(Html.fromHtml("<u>"+circolo.getEmail()+"</u>"));
		
		if(circolo.getEmail().equals(""))
		{
			email_dc.setVisibility(View.INVISIBLE);
		}
		
				
		TextView sitoweb_dc = (TextView) activity_main.findViewById(R.id.sitoweb_dc);
		sitoweb_dc.setText(Html.fromHtml("<u>"+circolo.getSitoweb()+"</u>"));
		
		// gestisce visibilità
		if(circolo.getSitoweb() == null)
		{
			sitoweb_dc.setVisibility(View.INVISIBLE);
		}
		
		telefono_dc.setOnClickListener
		(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						// The dialog reads the phone text back from the view and splits it into
						// single numbers.
						apriDialogTelefoni();
					}
				}
		);
		
		email_dc.setOnClickListener
		(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						inviaMail(email_dc.getText().toString());
					}
				}
		);
		
		sitoweb_dc.setOnClickListener
		(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						openUrl("http://"+sitoweb_dc.getText().toString());
					}
				}
		);
		
		riempiBanner();
		return;
	}
		
	/**
	 * Fills the region spinner from DB.getRegioni and selects the saved position. It then zeros
	 * that position, so a later refill starts at the first entry.
	 */
	public void riempiRegione()
	{
		String m = "start: riempiRegione()";
		Log.d("Marco", m);
		
		Spinner spinner = (Spinner)activity_main.findViewById(R.id.regione_ma);
		spinner.setAdapter(new ArrayAdapter(activity_main, android.R.layout.simple_spinner_item, database.getRegioni()));
		// If the saved id is 3, the fourth region is selected; after the reset below, a later call
		// selects index 0, the leading "Tutte".
		spinner.setSelection((int) save_main_activity.getRegioneID(), true);
		save_main_activity.setRegioneID(0l);
		
		// Any region change refills the provinces, which in turn refill the cities. The spinner may
		// also report the selection made above once the screen is laid out: the provinces already
		// belong to that region then, and refilling them would lose the restored selection.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
			{
				if(!parent.getSelectedItem().equals(activity_main.findViewById(R.id.provincia_ma).getTag()))
					riempiProvincia();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{ }
		});	
		
		m = "stop: riempiRegione()";
		Log.d("Marco", m);
		
		return;
	}
	
	/**
	 * Fills the province spinner with the provinces of the selected region, restoring the saved
	 * position once. Its listener refills the cities when the province changes.
	 */
	public void riempiProvincia()
	{
		String m = "start: riempiProvincia()";
		Log.d("Marco", m);
		
		// recupero regione
		Spinner regione_ma = (Spinner)activity_main.findViewById(R.id.regione_ma);
		// Needs the region spinner filled first: with no adapter, getSelectedItem returns null and
		// toString fails.
		String regione = regione_ma.getSelectedItem().toString();
		
		Spinner spinner = (Spinner)activity_main.findViewById(R.id.provincia_ma);
		// the region these provinces belong to, read by the region listener
		spinner.setTag(regione);
		spinner.setAdapter(new ArrayAdapter(activity_main, android.R.layout.simple_spinner_item, database.getProvince(regione)));
		spinner.setSelection((int)save_main_activity.getProvinciaID(), true);
		save_main_activity.setProvinciaID(0l);
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
			{
				// as for the region: the cities may already belong to this province
				if(!parent.getSelectedItem().equals(activity_main.findViewById(R.id.citta_ma).getTag()))
					riempiCitta();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{ }
		});
		
		m = "stop: riempiProvincia()";
		Log.d("Marco", m);
		
		return;
	}
	
	/**
	 * Fills the city spinner with the cities of the selected province and restores the saved
	 * position once. It adds no listener, since nothing depends on the city.
	 */
	public void riempiCitta()
	{
		String m = "start: riempiCitta()";
		Log.d("Marco", m);
		
		// recupero provincia
		Spinner provincia_ma = (Spinner)activity_main.findViewById(R.id.provincia_ma);
		String provincia = provincia_ma.getSelectedItem().toString();
		
		Spinner spinner = (Spinner)activity_main.findViewById(R.id.citta_ma);
		// Records the province these cities belong to; the province listener compares against it
		// to skip a refill.
		spinner.setTag(provincia);
		spinner.setAdapter(new ArrayAdapter(activity_main, android.R.layout.simple_spinner_item, database.getCitta(provincia)));
		spinner.setSelection((int)save_main_activity.getCittaID(), true);
		save_main_activity.setCittaID(0l);
		
		m = "stop: riempiCitta()";
		Log.d("Marco", m);
		
		return;
	}
	
	/**
	 * Runs the search through DB.getCircoli and binds each club to one circolo_inlist row.
	 */
	public void riempiListaCircoli(String provincia, String regione, String citta, String testo)
	{
		String m = "start: riempiListaCircoli()";
		Log.d("Marco", m);
		
		ListView listaCircoli = (ListView)activity_main.findViewById(R.id.listacircoli);
		
		ArrayList<Circolo> circoli = database.getCircoli(regione, provincia, citta, testo);
		ArrayList<HashMap<String,String>> map_circoli = new ArrayList<>();
		for(int i = 0; i < circoli.size(); i++)
		{
			Circolo circolo = circoli.get(i);
			HashMap<String,String> one_circolo = new HashMap<>();
			// The "id" key is bound to no view, but the list's click listener reads it back from
			// the row map.
			one_circolo.put("id", circolo.get_id());
    		one_circolo.put("provincia", circolo.getProvincia());
    		one_circolo.put("citta", circolo.getCitta());
    		one_circolo.put("circolo", circolo.getNome());
    		map_circoli.add(one_circolo);
		}
        // The keys map in order onto the row's TextViews: provincia to provincia_t, citta to
        // citta_t, circolo to circolo_t.
        String[] lista_filler = new String[] {"provincia", "citta", "circolo"};
		
        listaCircoli.setAdapter		
        (
			new SimpleAdapter
	        (
					activity_main.getApplicationContext(), 
					map_circoli, 
					R.layout.circolo_inlist,
	                lista_filler, new int[] {R.id.provincia_t, R.id.citta_t, R.id.circolo_t} 
	        )
        );
        
		m = "stop: riempiListaCircoli()";
        Log.d("Marco", m);
		
		return;
	}
	
	/**
	 * Shows a banner 100 dp high and loads an ad when a network is connected; otherwise it
	 * collapses the banner.
	 */
	public void riempiBanner()
	{	
		String m = "start: riempiBanner()";
		Log.d("Marco", m);

        AdView banner = (AdView)activity_main.findViewById(R.id.banner);

        // take the focus
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();        
        
        // verifica se c'è connessione ad Internet
        if(isConnessioneInternet() == false)
        {
        	banner.setVisibility(View.INVISIBLE);
        	// Height 0 removes the banner's space as well, which INVISIBLE alone would keep.
        	banner.getLayoutParams().height = 0;
        	return;
        }
        else
        {
            final float factor = activity_main.getResources().getDisplayMetrics().density;
        	int dimensione = 100;
            // Converts 100 dp to pixels, rounding to nearest: density 2.625 gives 262.5 + 0.5 =
            // 263 pixels, and density 2 gives 200.
            int pixel = (int) (dimensione*factor+0.5);
            // Sets the height again, since an earlier offline call may have left it at 0.
            banner.getLayoutParams().height = pixel;	         
            
        	// inizializza il Banner
            banner.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            banner.loadAd(adRequest);
        }
        
		m = "stop: riempiBanner()";
		Log.d("Marco", m);
        
        return;
	}
	
	/**
	 * Returns true only when the mobile or the Wi-Fi network is connected. No other network type
	 * is checked, so those give false.
	 */
	public boolean isConnessioneInternet()
	{
		String m = "start: isConnessioneInternet()";
		Log.d("Marco", m);
		
		ConnectivityManager cm = (ConnectivityManager) activity_main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// i dispositivi senza rete mobile (o senza WIFI) restituiscono null
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
		{
			Log.d("Marco", "isConnessioneInternet - connesso con 3G");
		    return true;
		}	
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)
		{
			m = "stop: isConnessioneInternet - connesso con WIFI";
			Log.d("Marco", m);
		    return true;	
		}
		else
		{
			m = "stop: isConnessioneInternet - Nessuna connessione ad Internet";
			Log.d("Marco", m);
			
			return false;
		}			
	}
	
	/**
	 * Creates the shared instance with an empty form snapshot on the first call only. Every call
	 * replaces the activity and the database, so a recreated activity gets the same controller
	 * while the saved form survives.
	 */
	public static Controller setInstance(MainActivity main_activity, DB  database)
	{
		if(Controller.instance == null)
		{
			Controller.instance = new Controller();
			Controller.instance.save_main_activity = new Save_main_activity();
		}
		Controller.instance.activity_main = main_activity;
		Controller.instance.database = database;
		
		return instance;
	}
	
	public static Controller getInstance()
	{
		return instance;
	}
	
	/**
	 * Splits free text into the distinct runs of digits it contains. For example, "06 1234, 06 "
	 * yields "06" and "1234", in no fixed order.
	 */
	public ArrayList<String> organizzaTelefoni(String telefoni)
	{	
		String m = "start: oranizzaTelefoni()";
		Log.d("Marco", m);
		
		ArrayList<String> list_numeri = new ArrayList<String>();
		String numero = "";
		char[] cs = telefoni.toCharArray();
		
		// estraggo tutti i numeri
		for(int i = 0; i < cs.length; i++)
		{
			// A run ends at the first non-digit, so digits at the very end are added only if a
			// non-digit follows; this is why the caller appends a space.
			if(cs[i] >= '0' && cs[i] <= '9')
			{
				numero = numero + cs[i];
			}
			else	// fa vedere che un numero è finito
			{
				try
				{	
			    	// An empty run, left by two non-digits in a row, throws and is skipped, and so
			    	// does a run beyond the long range. The string is added rather than the parsed
			    	// number, so leading zeros stay.
			    	Long.parseLong(numero);
			    	list_numeri.add(numero);
				}
				catch (Exception e)
				{
				}
				finally
				{
					numero = "";
				}
			}
		}
		
		// rimuove i numeri ripetuti (con Set)
		Set<String> hs = new HashSet<>();
		// The HashSet drops duplicates but does not keep the input order.
		hs.addAll(list_numeri);
		list_numeri.clear();
		
		// riempe la lista da restituire
		String[] one_tel = new String[hs.size()];
		hs.toArray(one_tel);
		ArrayList<String> numeri_unici = new ArrayList<String>();
		for(int i = 0; i < one_tel.length; i++)
		{
			numeri_unici.add(one_tel[i]);
		}
		
		m = "stop: oranizzaTelefoni()";
		Log.d("Marco", m);
		
		return numeri_unici;
	}
	
	/**
	 * Reads the phone text from the details screen, so that layout must be shown. Each extracted
	 * number is offered in a dialog titled with the club name, and a tap calls it.
	 */
	public void apriDialogTelefoni()
	{
		String m = "start: apriDialogTelefoni()";
		Log.d("Marco", m);
		
		TextView telefono_dc = (TextView) activity_main.findViewById(R.id.telefono_dc);
		TextView circolo_dc = (TextView) activity_main.findViewById(R.id.circolo_dc);
		
		// The trailing space ends the last number so organizzaTelefoni keeps it: "06 1234" becomes
		// "06 1234 " and yields "06" and "1234".
		ArrayList<String> telefoni = organizzaTelefoni(telefono_dc.getText().toString()+" ");
		
	    final CharSequence[] items = new String[telefoni.size()];
	    telefoni.toArray(items);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity_main);
        builder.setTitle(circolo_dc.getText());
        
        builder.setItems	
        (
        	items, 
        	new DialogInterface.OnClickListener()
            {
        		@Override
        		public void onClick(DialogInterface dialog, int which)
        		{
        			chiamaCircolo(items[which].toString());
        		}
            }
        );
        
	    AlertDialog alert = builder.create();
	    alert.show();
	    
		m = "stop: apriDialogTelefoni()";
		Log.d("Marco", m);
	}
	
	/**
	 * Places the call directly with ACTION_CALL when CALL_PHONE is granted. Otherwise it only
	 * requests the permission, with request code 123, and places no call.
	 */
	public void chiamaCircolo(String numero)
	{
		String m = "start: chiamaCircolo: "+numero;
		Log.d("Marco", m);
		
		// requestPermission for call
		if (ContextCompat.checkSelfPermission(activity_main, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(activity_main, new String[]{Manifest.permission.CALL_PHONE}, 123);
		}
		else
		{
			activity_main.startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:"+numero)));
		}
			
		m = "stop: chiamaCircolo()";
		Log.d("Marco", m);
		
		return;
	}
	
	/**
	 * Builds a send intent addressed to one recipient, with a fixed subject and an HTML signature
	 * as the body, and lets the user pick the mail app from a chooser.
	 */
	public void inviaMail(String To)
	{
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { To } );
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Info: Tornei FIT");
		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<br /><br />-----<br /><a href='https://play.google.com/store/apps/details?id=com.dorritra.tornei.fit' style='font-size:14px; text-decoration:none; font-family:"+ "'Comic Sans MS'"+", cursive'>  <strong>Inviato con Android: Tornei FIT</strong></a>"));
		// open the default email client onscreen.
		activity_main.startActivity(Intent.createChooser(emailIntent, "Invia email..."));
	}
	
	public void openUrl(String url)
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(Uri.parse(url));
		this.activity_main.startActivity(browserIntent);
	}
	
	/**
	 * The fields are joined with "+" and ",+", each one encoded so that a "&" or "#" in it stays
	 * in the query.
	 */
	public void openMap(String circolo, String indirizzo, String citta, String provincia, String regione)
	{
		// Example: "Circolo Roma", "Via Po 1", "Roma", "RM", "Lazio" gives
		// q=Circolo%20Roma+Via%20Po%201+Roma,+RM,+Lazio, because Uri.encode turns spaces into %20.
		Uri uri = Uri.parse("http://maps.google.com/?q="+Uri.encode(circolo)+"+"+Uri.encode(indirizzo)+"+"+Uri.encode(citta)+",+"+Uri.encode(provincia)+",+"+Uri.encode(regione));
		Log.d("Marco", uri.getPath());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this.activity_main.startActivity(intent);
	}	
}
