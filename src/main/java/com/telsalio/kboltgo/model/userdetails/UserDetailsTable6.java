/*
 * Holds one JSON record of eleven string fields filled by Gson through @SerializedName, read and
 * written by plain accessors and printed whole by toString. Compared with UserDetailsTable4 it
 * drops the color, name and y keys and adds Fund and FundDesc alongside the same gain and value
 * keys.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.SerializedName;

public class UserDetailsTable6{

	/**
	 * All gain, value and percentage figures are held as text, so a value like "1,234.50" survives
	 * unchanged but must be parsed by the caller before use.
	 */
	@SerializedName("todaygain")
	private String todaygain;

	@SerializedName("GainPercent")
	private String gainPercent;

	@SerializedName("Fund")
	private String fund;

	/**
	 * This key has no space, unlike the "Current Value" key in UserDetailsTable4; a payload using
	 * the spaced form leaves this field null.
	 */
	@SerializedName("CurrentValue")
	private String currentValue;

	@SerializedName("CostValue")
	private String costValue;

	@SerializedName("FundDesc")
	private String fundDesc;

	@SerializedName("Percentage")
	private String percentage;

	@SerializedName("totpercent")
	private String totpercent;

	@SerializedName("GainVal")
	private String gainVal;

	@SerializedName("PAN")
	private String pAN;

	@SerializedName("Gain")
	private String gain;

	/**
	 * Setters assign without checks, so null or empty strings are kept as given.
	 */
	public void setTodaygain(String todaygain){
		this.todaygain = todaygain;
	}

	public String getTodaygain(){
		return todaygain;
	}

	public void setGainPercent(String gainPercent){
		this.gainPercent = gainPercent;
	}

	public String getGainPercent(){
		return gainPercent;
	}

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

	public void setCostValue(String costValue){
		this.costValue = costValue;
	}

	public String getCostValue(){
		return costValue;
	}

	public void setTotpercent(String totpercent){
		this.totpercent = totpercent;
	}

	public String getTotpercent(){
		return totpercent;
	}

	public void setCurrentValue(String currentValue){
		this.currentValue = currentValue;
	}

	public String getCurrentValue(){
		return currentValue;
	}

	public void setGainVal(String gainVal){
		this.gainVal = gainVal;
	}

	public String getGainVal(){
		return gainVal;
	}

	public void setPAN(String pAN){
		this.pAN = pAN;
	}

	public String getPAN(){
		return pAN;
	}

	public void setGain(String gain){
		this.gain = gain;
	}

	public String getGain(){
		return gain;
	}

	@Override
 	public String toString(){
		// Labels follow the field names, and a missing key shows as 'null', e.g. fund = 'null'.
		return 
			"UserDetailsTable6{" + 
			"todaygain = '" + todaygain + '\'' + 
			",gainPercent = '" + gainPercent + '\'' + 
			",fund = '" + fund + '\'' + 
			",fundDesc = '" + fundDesc + '\'' + 
			",percentage = '" + percentage + '\'' + 
			",costValue = '" + costValue + '\'' + 
			",totpercent = '" + totpercent + '\'' + 
			",currentValue = '" + currentValue + '\'' + 
			",gainVal = '" + gainVal + '\'' + 
			",pAN = '" + pAN + '\'' + 
			",gain = '" + gain + '\'' + 
			"}";
		}
}
