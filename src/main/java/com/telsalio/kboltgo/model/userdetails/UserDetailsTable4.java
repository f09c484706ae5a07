/*
 * Holds one JSON record of twelve string fields mapped by Gson through @SerializedName, with
 * accessors that read and write the fields unchanged and a toString that prints them all. None of
 * the fields carries @Expose, so a Gson instance built to require that annotation leaves every
 * field null.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.SerializedName;

public class UserDetailsTable4{

	/**
	 * Gains, values and percentages are all kept as strings, so any arithmetic needs parsing by
	 * the caller; a JSON number such as 12.5 is stored as the text "12.5".
	 */
	@SerializedName("todaygain")
	private String todaygain;

	@SerializedName("GainPercent")
	private String gainPercent;

	@SerializedName("color")
	private String color;

	/**
	 * The key contains a space, "Current Value", and must match exactly; UserDetailsTable6 uses
	 * "CurrentValue" without one, so neither class fills this value from the other's JSON.
	 */
	@SerializedName("Current Value")
	private String currentValue;

	@SerializedName("Percentage")
	private String percentage;

	@SerializedName("CostValue")
	private String costValue;

	@SerializedName("name")
	private String name;

	@SerializedName("totpercent")
	private String totpercent;

	/**
	 * The lowercase key y maps to the uppercase field Y, which gives the accessors getY and setY.
	 */
	@SerializedName("y")
	private String Y;

	@SerializedName("GainVal")
	private String gainVal;

	@SerializedName("PAN")
	private String pAN;

	@SerializedName("Gain")
	private String gain;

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

	public void setColor(String color){
		this.color = color;
	}

	public String getColor(){
		return color;
	}

	public void setCurrentValue(String currentValue){
		this.currentValue = currentValue;
	}

	public String getCurrentValue(){
		return currentValue;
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

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setTotpercent(String totpercent){
		this.totpercent = totpercent;
	}

	public String getTotpercent(){
		return totpercent;
	}

	public void setY(String Y){
		this.Y = Y;
	}

	public String getY(){
		return Y;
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
		// The label reads current Value, echoing the JSON key, while the other labels use field
		// names; a missing key prints as 'null'.
		return 
			"UserDetailsTable4{" + 
			"todaygain = '" + todaygain + '\'' + 
			",gainPercent = '" + gainPercent + '\'' + 
			",color = '" + color + '\'' + 
			",current Value = '" + currentValue + '\'' + 
			",percentage = '" + percentage + '\'' + 
			",costValue = '" + costValue + '\'' + 
			",name = '" + name + '\'' + 
			",totpercent = '" + totpercent + '\'' + 
			",y = '" + Y + '\'' + 
			",gainVal = '" + gainVal + '\'' + 
			",pAN = '" + pAN + '\'' + 
			",gain = '" + gain + '\'' + 
			"}";
		}
}
