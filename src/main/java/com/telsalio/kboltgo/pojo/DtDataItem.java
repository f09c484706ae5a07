/*
 * Holds one JSON row of nine string fields, each filled by Gson from the key named in its
 * @SerializedName and reached through plain getters and setters. A key missing from the JSON
 * leaves its field null, and values that look numeric, such as SIPminamt, still arrive as text.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DtDataItem{

	@Expose
	@SerializedName("fm_plnmode")
	private String fmPlnmode;

	@Expose
	@SerializedName("fm_option")
	private String fmOption;

	/**
	 * Gson matches keys case-sensitively, so the key must be exactly SIPminamt; a reply spelling
	 * it sipminamt leaves this null.
	 */
	@Expose
	@SerializedName("SIPminamt")
	private String sIPminamt;

	@Expose
	@SerializedName("KYC")
	private String kYC;

	@Expose
	@SerializedName("fm_newpur")
	private String fmNewpur;

	@Expose
	@SerializedName("fm_scheme")
	private String fmScheme;

	@Expose
	@SerializedName("fm_plan")
	private String fmPlan;

	@Expose
	@SerializedName("fm_fund")
	private String fmFund;

	@Expose
	@SerializedName("fm_schdesc")
	private String fmSchdesc;

	public void setFmPlnmode(String fmPlnmode){
		this.fmPlnmode = fmPlnmode;
	}

	public String getFmPlnmode(){
		return fmPlnmode;
	}

	public void setFmOption(String fmOption){
		this.fmOption = fmOption;
	}

	public String getFmOption(){
		return fmOption;
	}

	public void setSIPminamt(String sIPminamt){
		this.sIPminamt = sIPminamt;
	}

	public String getSIPminamt(){
		return sIPminamt;
	}

	public void setKYC(String kYC){
		this.kYC = kYC;
	}

	public String getKYC(){
		return kYC;
	}

	public void setFmNewpur(String fmNewpur){
		this.fmNewpur = fmNewpur;
	}

	public String getFmNewpur(){
		return fmNewpur;
	}

	public void setFmScheme(String fmScheme){
		this.fmScheme = fmScheme;
	}

	public String getFmScheme(){
		return fmScheme;
	}

	public void setFmPlan(String fmPlan){
		this.fmPlan = fmPlan;
	}

	public String getFmPlan(){
		return fmPlan;
	}

	public void setFmFund(String fmFund){
		this.fmFund = fmFund;
	}

	public String getFmFund(){
		return fmFund;
	}

	public void setFmSchdesc(String fmSchdesc){
		this.fmSchdesc = fmSchdesc;
	}

	public String getFmSchdesc(){
		return fmSchdesc;
	}

	/**
	 * Most labels echo the JSON keys, but sIPminamt and kYC print the field spelling rather than
	 * SIPminamt and KYC. A null field prints as the word null inside the quotes, e.g. fm_plan =
	 * 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"DtDataItem{" + 
			"fm_plnmode = '" + fmPlnmode + '\'' + 
			",fm_option = '" + fmOption + '\'' + 
			",sIPminamt = '" + sIPminamt + '\'' + 
			",kYC = '" + kYC + '\'' + 
			",fm_newpur = '" + fmNewpur + '\'' + 
			",fm_scheme = '" + fmScheme + '\'' + 
			",fm_plan = '" + fmPlan + '\'' + 
			",fm_fund = '" + fmFund + '\'' + 
			",fm_schdesc = '" + fmSchdesc + '\'' + 
			"}";
		}
}
