/*
 * Holds one tennis club as nine strings: an identifier, name, address, city, province, region,
 * phone, website and email. Each setter stores its argument as given, and each getter returns it
 * unchanged. Nothing is checked, trimmed or derived, so a field that was never set reads as null
 * and an empty string passes through as it is.
 */
package com.dorritra.circoli.di.tennis.in.italia;

/**
 * A row of the circoli table, filled by DB column by column; sitoweb is null where the column is NULL.
 */
public class Circolo
{
	private String _id;
	private String nome;
	private String indirizzo;
	/**
	 * City, province and region are the three levels the search screen filters on, from regione,
	 * the widest, down to citta.
	 */
	private String citta;
	private String provincia;
	private String regione;
	private String telefono;
	private String sitoweb;
	private String email;
	
	public String get_id()
	{
		return _id;
	}
	
	public void set_id(String _id)
	{
		this._id = _id;
	}
	
	public String getNome()
	{
		return nome;
	}
	
	public void setNome(String nome)
	{
		this.nome = nome;
	}
	
	public String getIndirizzo()
	{
		return indirizzo;
	}
	
	public void setIndirizzo(String indirizzo)
	{
		this.indirizzo = indirizzo;
	}
	
	public String getCitta()
	{
		return citta;
	}
	
	public void setCitta(String citta)
	{
		this.citta = citta;
	}
	
	public String getProvincia()
	{
		return provincia;
	}
	
	public void setProvincia(String provincia)
	{
		this.provincia = provincia;
	}
	
	public String getRegione()
	{
		return regione;
	}
	
	public void setRegione(String regione)
	{
		this.regione = regione;
	}
	
	public String getTelefono()
	{
		return telefono;
	}
	
	public void setTelefono(String telefono)
	{
		this.telefono = telefono;
	}
	
	public String getSitoweb()
	{
		return sitoweb;
	}
	
	public void setSitoweb(String sitoweb)
	{
		this.sitoweb = sitoweb;
	}
	
	public String getEmail()
	{
		return email;
	}
	
	public void setEmail(String email)
	{
		this.email = email;
	}
}
