/*
 * Names the database file, the clubs table and its columns for the queries in DB, with each column
 * prefixed by the table name, as in "circoli.nome".
 */
package com.dorritra.circoli.di.tennis.in.italia;

import android.provider.BaseColumns;

public interface ICircoli extends BaseColumns
{
	public static final String DATABASE_NAME = "circoli_v2.db";
	
	public static final String NOME_TABELLA = "circoli";
	
	/**
	 * Redeclares _ID as "circoli._id", which hides the unqualified BaseColumns._ID for code
	 * reading it through this interface.
	 */
	public static final String _ID = NOME_TABELLA + "." + BaseColumns._ID;
	public static final String INDIRIZZO = NOME_TABELLA + ".indirizzo";
	public static final String PROVINCIA = NOME_TABELLA + ".provincia";
	public static final String REGIONE = NOME_TABELLA + ".regione";
	public static final String NOME = NOME_TABELLA + ".nome";
	public static final String TELEFONO = NOME_TABELLA + ".telefono";
	public static final String EMAIL = NOME_TABELLA +".email";
	public static final String SITOWEB = NOME_TABELLA + ".sitoweb";
	public static final String CITTA = NOME_TABELLA + ".citta";
	
	/**
	 * Same order as the column lists in DB, where index 0 is the id and index 8 the email.
	 */
	public static final String[] COLONNE = new String[]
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
			};
}
