/*
 * Reads the clubs table through SQLiteOpenHelper for the search screens. It supplies the distinct
 * regions, the provinces of a region and the cities of a province for the spinners, plus the clubs
 * matching a search and one club by id. Each method opens a readable database, copies the rows of
 * one query into a list or a Circolo, and closes cursor and database in a finally block, so no
 * handle outlives the call. The spinner lists all start with "Tutte", which getCircoli compares
 * against before adding a filter. Creation and upgrade do nothing, so the table named in ICircoli
 * must already exist in the database file.
 */
package com.dorritra.circoli.di.tennis.in.italia;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DB extends SQLiteOpenHelper
{
	/**
	 * Passed to SQLiteOpenHelper; because onUpgrade is empty, raising it changes no table.
	 */
	private static final int SCHEMA_VERSION = 2;
	
	
	public DB(Context context)
	{
		super(context, ICircoli.DATABASE_NAME, null, SCHEMA_VERSION);
	}
	
	
	public ArrayList<String> getRegioni()
	{
		String m = "start: getRegioni()";
		Log.d("Marco", m);
		
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<String> regioni = new ArrayList<String>();
		
		// The leading true makes the query DISTINCT, and the rows are ordered by region.
		Cursor cursor = db.query
				(
						true,
						ICircoli.NOME_TABELLA, 
						new String[] {ICircoli.REGIONE}, 
						null, 
						null, 
						null, 
						null, 
						ICircoli.REGIONE,
						null
				); 
		
		// assegnamento regioni
		try
		{
			// Added before the rows, so it always sits at position 0, the position the riempi
			// methods fall back to.
			regioni.add("Tutte");
			while(cursor.moveToNext())
			{
				regioni.add(cursor.getString(0));
			}
		}
		finally
		{
			cursor.close();
			// Closing here means the next call opens the database again.
			db.close();
		}
		
		m = "stop: getRegioni()";
		Log.d("Marco", m);
		
		return regioni;
	}

	public ArrayList<String> getProvince(String regione)
	{
		String m = "start: getProvince()";
		Log.d("Marco", m);
		
		// sanitizzo regione
		regione = regione.replace("'", "''");
		
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<String> province = new ArrayList<String>();
		
		// Distinct provinces of one region. For "Tutte" the WHERE clause matches only a region
		// literally named so, which normally leaves the list with just the "Tutte" entry.
		Cursor cursor = db.query
				(
						true,
						ICircoli.NOME_TABELLA, 
						new String[] {ICircoli.PROVINCIA}, 
						ICircoli.REGIONE + " = '" + regione + "'", 
						null, 
						null, 
						null, 
						ICircoli.PROVINCIA,
						null
				); 
		
		// assegnamento province
		try
		{
			province.add("Tutte");
			while(cursor.moveToNext())
			{
				province.add(cursor.getString(0));
			}
		}
		finally
		{
			cursor.close();
			db.close();
		}
		
		m = "stop: getProvince()";
		Log.d("Marco", m);
		
		return province;
	}
	
	public ArrayList<String> getCitta(String provincia)
	{
		String m = "start: getCitta()";
		Log.d("Marco", m);
		
		provincia = provincia.replace("'", "''");
		
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<String> citta = new ArrayList<String>();
		
		Cursor cursor = db.query
				(
						true,
						ICircoli.NOME_TABELLA, 
						new String[] {ICircoli.CITTA}, 
						ICircoli.PROVINCIA + " = '" + provincia + "'", 
						null, 
						null, 
						null, 
						ICircoli.CITTA,
						null
				); 
		
		// assegnamento citta
		try
		{
			citta.add("Tutte");
			while(cursor.moveToNext())
			{
				citta.add(cursor.getString(0));
			}
		}
		finally
		{
			cursor.close();
			db.close();
		}
		
		m = "stop: getCitta()";
		Log.d("Marco", m);
		
		return citta;
	}
	
	/**
	 * Builds one SELECT by string concatenation from the location filters and the search words,
	 * then maps every row to a Circolo, ordered by region, province, city and name.
	 */
	public ArrayList<Circolo> getCircoli(String regione, String provincia, String citta, String testo)
	{
		String m = "start: getCircoli("+regione+", "+provincia+", "+citta+", "+testo+")";
		Log.d("Marco", m);
			
		// sanitizzo
		regione = regione.replace("'", "''");
		provincia = provincia.replace("'", "''");
		citta = citta.replace("'", "''");
		testo = testo.replace("'", "''");
		
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<Circolo> circoli = new ArrayList<Circolo>();
		
		String sql = " SELECT ";
		sql = sql + ICircoli._ID + 
					", " + ICircoli.NOME + 
					", " + ICircoli.INDIRIZZO +
					", " + ICircoli.CITTA +
					", " + ICircoli.PROVINCIA +
					", " + ICircoli.REGIONE +
					", " + ICircoli.TELEFONO +
					", " + ICircoli.SITOWEB +
					", " + ICircoli.EMAIL;
		sql = sql	+ " FROM " + ICircoli.NOME_TABELLA;
		
		// The always-true 1=1 lets every filter below start with AND.
		sql = sql + " WHERE 1=1";
		
		// Each location filter is skipped when its value is the "Tutte" string; otherwise it adds
		// an equality test on that column.
		sql = sql + (regione == "Tutte" ? "" :  " AND  "+ ICircoli.REGIONE + " = '" + regione + "'");
		sql = sql + (provincia == "Tutte" ? "" : " AND "+ ICircoli.PROVINCIA + " = '" + provincia + "'");
		sql = sql + (citta == "Tutte" ? "" : " AND "+ ICircoli.CITTA +" = '" + citta + "'");
		
		if(testo == "")
		{
		}
		else
		{
			// Words are split on single spaces, and a leading space gives an empty first word,
			// which skips the text filter.
			String[] parole = testo.split(" ");
			
			if(parole.length > 0)
			{
				if(parole[0].equals(""))
				{
				}
				else
				{
					// For "club roma" this builds ( UPPER(nome) LIKE UPPER('%club%') OR
					// UPPER(nome) LIKE UPPER('%roma%') OR the same for city, province and region
					// ). A club therefore matches if any word occurs, ignoring case, in any of the
					// four columns.
					sql = sql + " AND (";
					
					// nome circolo
					for(int i=0; i < parole.length; i++)
					{
						System.out.println("-"+parole[0]+"-");
						sql = sql + ( i == 0 ? "" : " OR " ) + " UPPER("+ICircoli.NOME+") LIKE UPPER('%"+ parole[i] +"%')";
					}
					
					// citta
					for(int i=0; i < parole.length; i++)
					{
						sql = sql + " OR UPPER("+ICircoli.CITTA+") LIKE UPPER('%"+ parole[i] +"%') ";
					}
					
					// provincia
					for(int i=0; i < parole.length; i++)
					{
						sql = sql + " OR UPPER("+ICircoli.PROVINCIA+") LIKE UPPER('%"+ parole[i] +"%') ";
					}
					
					// regione
					for(int i=0; i < parole.length; i++)
					{
						sql = sql + " OR UPPER("+ICircoli.REGIONE+") LIKE UPPER('%"+ parole[i] +"%') ";
					}
					
					sql = sql + " ) ";
				}
			}
		}
		
		// inserisco ORDER BY
		sql = sql + " ORDER BY " + ICircoli.REGIONE 
					+ ", " + ICircoli.PROVINCIA 
					+ ", " + ICircoli.CITTA 
					+ ", " + ICircoli.NOME;
		
		Log.d("Marco", sql);
		
		Cursor cursor = db.rawQuery(sql, null);
		
		// assegnamento circoli
		try
		{
			while(cursor.moveToNext())
			{
				// The column order of the SELECT above fixes the indices 0 to 8 read here.
				Circolo circolo = new Circolo();
				circolo.set_id(cursor.getString(0));
				circolo.setNome(cursor.getString(1));
				circolo.setIndirizzo(cursor.getString(2));
				circolo.setCitta(cursor.getString(3));
				circolo.setProvincia(cursor.getString(4));
				circolo.setRegione(cursor.getString(5));
				circolo.setTelefono(cursor.getString(6));
				circolo.setSitoweb(cursor.getString(7));
				circolo.setEmail(cursor.getString(8));
				
				circoli.add(circolo);
				
				Log.d
				(
						"Marco", 
						" ID: " + cursor.getString(0) + 
						" NOME: " + cursor.getString(1) +
						" INDIRIZZO: " + cursor.getString(2) +
						" CITTA: " + cursor.getString(3) 
				);
				
			}
		}
		finally
		{		
			cursor.close();
			db.close();
		}
		
		m = "stop: getCircoli()";
		Log.d("Marco", m);
		
		return circoli;
	}
	
	/**
	 * Returns a Circolo filled from the row with the given id. With no matching row it comes back
	 * as newly constructed; with several rows, the last one read wins.
	 */
	public Circolo getCircolo(String id_circolo)
	{
		String m = "start: getCitta()";
		Log.d("Marco", m);
		
		Circolo circolo = new Circolo();
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.query
				(
						true,
						ICircoli.NOME_TABELLA, 
						new String[] 
								{
									ICircoli._ID,
									ICircoli.NOME,
									ICircoli.INDIRIZZO,
									ICircoli.CITTA,
									ICircoli.PROVINCIA,
									ICircoli.REGIONE,
									ICircoli.TELEFONO,
									ICircoli.SITOWEB,
									ICircoli.EMAIL
								}, 
						ICircoli._ID + " = " + id_circolo, 
						null, 
						null, 
						null, 
						null,
						null
				); 		
		
		// assegnamento circolo
		try
		{	
			while(cursor.moveToNext())
			{
				circolo.set_id(cursor.getString(0));
				circolo.setNome(cursor.getString(1));
				circolo.setIndirizzo(cursor.getString(2));
				circolo.setCitta(cursor.getString(3));
				circolo.setProvincia(cursor.getString(4));
				circolo.setRegione(cursor.getString(5));
				circolo.setTelefono(cursor.getString(6));
				circolo.setSitoweb(cursor.getString(7));
				circolo.setEmail(cursor.getString(8));
			}
		}
		finally
		{
			cursor.close();
			db.close();
		}
		
		m = "stop: getCitta()";
		Log.d("Marco", m);
		
		return circolo;
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) { }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
}
