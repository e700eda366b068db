/*
 * Keeps a search between screens as plain values: four strings for the chosen region, province,
 * city and typed text, and three long positions for the spinners. Setters store and getters return
 * each value unchanged, and the strings read null until they are set. Nothing ties a name to its
 * position, so whoever saves or restores a search must keep each pair in step.
 */
package com.dorritra.circoli.di.tennis.in.italia;

/**
 * The last search: the chosen region, province, city and text, and the three spinner positions
 * (0, "Tutte", until set).
 */
public class Save_main_activity
{
	private String regione;
	private String provincia;
	private String citta;
	private String testo;
	private long regioneID;
	private long provinciaID;
	private long cittaID;
	
	public String getRegione()
	{
		return regione;
	}
	
	public void setRegione(String regione)
	{
		this.regione = regione;
	}
	
	public String getProvincia()
	{
		return provincia;
	}
	
	public void setProvincia(String provincia)
	{
		this.provincia = provincia;
	}
	
	public String getCitta()
	{
		return citta;
	}
	
	public void setCitta(String citta)
	{
		this.citta = citta;
	}
	
	public String getTesto()
	{
		return testo;
	}
	
	public void setTesto(String testo)
	{
		this.testo = testo;
	}
	
	public long getRegioneID()
	{
		return regioneID;
	}
	
	public void setRegioneID(long regioneID)
	{
		this.regioneID = regioneID;
	}
	
	public long getProvinciaID()
	{
		return provinciaID;
	}
	
	public void setProvinciaID(long provinciaID)
	{
		this.provinciaID = provinciaID;
	}
	
	public long getCittaID()
	{
		return cittaID;
	}
	
	public void setCittaID(long cittaID)
	{
		this.cittaID = cittaID;
	}
}
