/*
 * Holds one JSON record of five string fields, each filled by Gson from the key in its
 * @SerializedName, with plain accessors and a toString that prints all five.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.SerializedName;

public class UserDetailsTable5{

	@SerializedName("Fund")
	private String fund;

	@SerializedName("FundDesc")
	private String fundDesc;

	/**
	 * Percentage and totpercent are stored as text exactly as received, so callers must parse them
	 * before any comparison or sum; as text, "10" sorts before "9.5".
	 */
	@SerializedName("Percentage")
	private String percentage;

	@SerializedName("totpercent")
	private String totpercent;

	@SerializedName("PAN")
	private String pAN;

	public void setFund(String fund){
		this.fund = fund;
	}

	public String getFund(){
		return fund;
	}

	public void setFundDesc(String fundDesc){
		this.fundDesc = fundDesc;
	}

	public String getFundDesc(){
		return fundDesc;
	}

	public void setPercentage(String percentage){
		this.percentage = percentage;
	}

	public String getPercentage(){
		return percentage;
	}

	public void setTotpercent(String totpercent){
		this.totpercent = totpercent;
	}

	public String getTotpercent(){
		return totpercent;
	}

	public void setPAN(String pAN){
		this.pAN = pAN;
	}

	public String getPAN(){
		return pAN;
	}

	@Override
 	public String toString(){
		return 
			"UserDetailsTable5{" + 
			"fund = '" + fund + '\'' + 
			",fundDesc = '" + fundDesc + '\'' + 
			",percentage = '" + percentage + '\'' + 
			",totpercent = '" + totpercent + '\'' + 
			",pAN = '" + pAN + '\'' + 
			"}";
		}
}
