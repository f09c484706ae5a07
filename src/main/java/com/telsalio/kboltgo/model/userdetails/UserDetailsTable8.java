/*
 * Holds one JSON record of six string fields filled by Gson through @SerializedName, with plain
 * accessors and a toString that prints them all.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.SerializedName;

public class UserDetailsTable8{

	@SerializedName("foliono")
	private String foliono;

	@SerializedName("bnkname")
	private String bnkname;

	@SerializedName("bnkactype")
	private String bnkactype;

	@SerializedName("bnkcode")
	private String bnkcode;

	/**
	 * The Fund field is declared after the bank fields, but its accessors and its toString entry
	 * come right after foliono; Gson matches by key, so this order has no effect on parsing.
	 */
	@SerializedName("Fund")
	private String fund;

	/**
	 * bnkacno is kept as a String, so leading zeros in a quoted value are preserved exactly as
	 * sent.
	 */
	@SerializedName("bnkacno")
	private String bnkacno;

	public void setFoliono(String foliono){
		this.foliono = foliono;
	}

	public String getFoliono(){
		return foliono;
	}
    public void setFund(String fund) {
		this.fund = fund;
	}

	public String getFund(){
		return fund;
	}
	public void setBnkname(String bnkname){
		this.bnkname = bnkname;
	}

	public String getBnkname(){
		return bnkname;
	}

	public void setBnkactype(String bnkactype){
		this.bnkactype = bnkactype;
	}

	public String getBnkactype(){
		return bnkactype;
	}

	public void setBnkcode(String bnkcode){
		this.bnkcode = bnkcode;
	}

	public String getBnkcode(){
		return bnkcode;
	}

	public void setBnkacno(String bnkacno){
		this.bnkacno = bnkacno;
	}

	public String getBnkacno(){
		return bnkacno;
	}

	@Override
 	public String toString(){
		return 
			"UserDetailsTable8{" + 
			"foliono = '" + foliono + '\'' +
			",fund = '" + fund + '\'' +
			",bnkname = '" + bnkname + '\'' + 
			",bnkactype = '" + bnkactype + '\'' + 
			",bnkcode = '" + bnkcode + '\'' + 
			",bnkacno = '" + bnkacno + '\'' + 
			"}";
		}
}
