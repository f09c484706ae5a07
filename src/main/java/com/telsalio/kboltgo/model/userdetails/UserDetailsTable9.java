/*
 * Holds one JSON record of six string fields filled by Gson through @SerializedName, with plain
 * accessors and a toString that prints them all.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.SerializedName;

public class UserDetailsTable9{

	@SerializedName("Pln")
	private String pln;

	@SerializedName("Fund")
	private String fund;

	/**
	 * NomDetails is a single string, so any structure within it is left to the caller.
	 */
	@SerializedName("NomDetails")
	private String nomDetails;

	@SerializedName("Sch")
	private String sch;

	@SerializedName("Acno")
	private String acno;

	/**
	 * SchPln is a separate key from Sch and Pln; nothing here builds it from them or checks that
	 * the three agree, so each is stored as received.
	 */
	@SerializedName("SchPln")
	private String schPln;

	public void setPln(String pln){
		this.pln = pln;
	}

	public String getPln(){
		return pln;
	}

	public void setFund(String fund){
		this.fund = fund;
	}

	public String getFund(){
		return fund;
	}

	public void setNomDetails(String nomDetails){
		this.nomDetails = nomDetails;
	}

	public String getNomDetails(){
		return nomDetails;
	}

	public void setSch(String sch){
		this.sch = sch;
	}

	public String getSch(){
		return sch;
	}

	public void setAcno(String acno){
		this.acno = acno;
	}

	public String getAcno(){
		return acno;
	}

	public void setSchPln(String schPln){
		this.schPln = schPln;
	}

	public String getSchPln(){
		return schPln;
	}

	@Override
 	public String toString(){
		return 
			"UserDetailsTable9{" + 
			"pln = '" + pln + '\'' + 
			",fund = '" + fund + '\'' + 
			",nomDetails = '" + nomDetails + '\'' + 
			",sch = '" + sch + '\'' + 
			",acno = '" + acno + '\'' + 
			",schPln = '" + schPln + '\'' + 
			"}";
		}
}
