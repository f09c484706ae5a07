/*
 * Holds one JSON record of twenty-three fields filled by Gson through @SerializedName, mixing
 * strings with primitive fields: doubles for UnitBalance, NAV, CurValue, AnnualizYield and
 * AppreciationValue, and a long for Acno. Gson parses the primitive ones as numbers, so a key
 * absent from the JSON leaves them at 0 and a non-numeric value makes the parse fail. Accessors
 * pass values through unchanged, and toString prints every field.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.SerializedName;

public class UserDetailsTable7{

	/**
	 * A missing UnitBalance reads as 0.0, the same as a real zero.
	 */
	@SerializedName("UnitBalance")
	private double unitBalance;

	@SerializedName("DividendValue")
	private String dividendValue;

	@SerializedName("SchemeClass")
	private String schemeClass;

	/**
	 * Gson also accepts a quoted number such as "10.25" here, but text like "NA" throws during
	 * parsing and fails the whole parse.
	 */
	@SerializedName("NAV")
	private double nAV;

	@SerializedName("Scheme")
	private String scheme;

	@SerializedName("InvName")
	private String invName;

	@SerializedName("Fund")
	private String fund;

	/**
	 * The four flags pSchFlg, sSchFlg, rSchFlg and sipSchFlg are plain strings stored as received;
	 * nothing here restricts their values.
	 */
	@SerializedName("pSchFlg")
	private String pSchFlg;

	/**
	 * CurValue and CurrentValue are two distinct keys; the numeric field and the string field are
	 * filled independently and nothing keeps them in step.
	 */
	@SerializedName("CurValue")
	private double curValue;

	@SerializedName("CurrentValue")
	private String currentValue;

	@SerializedName("Plan")
	private String plan;

	@SerializedName("AnnualizYield")
	private double annualizYield;

	@SerializedName("sSchFlg")
	private String sSchFlg;

	/**
	 * AvgAgeDays and NavDate are kept as text, so no date or day-count parsing happens here.
	 */
	@SerializedName("AvgAgeDays")
	private String avgAgeDays;

	@SerializedName("FundName")
	private String fundName;

	@SerializedName("CostValue")
	private String costValue;

	@SerializedName("rSchFlg")
	private String rSchFlg;

	@SerializedName("SchemeName")
	private String schemeName;

	@SerializedName("NavDate")
	private String navDate;

	@SerializedName("sipSchFlg")
	private String sipSchFlg;

	/**
	 * Acno must fit a long: a value with a fraction such as 12.5, or one beyond
	 * 9223372036854775807, makes Gson throw instead of truncating, and a quoted "007" becomes 7.
	 */
	@SerializedName("Acno")
	private long acno;

	@SerializedName("AppreciationValue")
	private double appreciationValue;

	@SerializedName("PAN")
	private String pAN;

	public void setUnitBalance(double unitBalance){
		this.unitBalance = unitBalance;
	}

	public double getUnitBalance(){
		return unitBalance;
	}

	public void setDividendValue(String dividendValue){
		this.dividendValue = dividendValue;
	}

	public String getDividendValue(){
		return dividendValue;
	}

	public void setSchemeClass(String schemeClass){
		this.schemeClass = schemeClass;
	}

	public String getSchemeClass(){
		return schemeClass;
	}

	public void setNAV(double nAV){
		this.nAV = nAV;
	}

	public double getNAV(){
		return nAV;
	}

	public void setScheme(String scheme){
		this.scheme = scheme;
	}

	public String getScheme(){
		return scheme;
	}

	public void setInvName(String invName){
		this.invName = invName;
	}

	public String getInvName(){
		return invName;
	}

	public void setFund(String fund){
		this.fund = fund;
	}

	public String getFund(){
		return fund;
	}

	public void setPSchFlg(String pSchFlg){
		this.pSchFlg = pSchFlg;
	}

	public String getPSchFlg(){
		return pSchFlg;
	}

	public void setCurValue(double curValue){
		this.curValue = curValue;
	}

	public double getCurValue(){
		return curValue;
	}

	public void setCurrentValue(String currentValue){
		this.currentValue = currentValue;
	}

	public String getCurrentValue(){
		return currentValue;
	}

	public void setPlan(String plan){
		this.plan = plan;
	}

	public String getPlan(){
		return plan;
	}

	public void setAnnualizYield(double annualizYield){
		this.annualizYield = annualizYield;
	}

	public double getAnnualizYield(){
		return annualizYield;
	}

	public void setSSchFlg(String sSchFlg){
		this.sSchFlg = sSchFlg;
	}

	public String getSSchFlg(){
		return sSchFlg;
	}

	public void setAvgAgeDays(String avgAgeDays){
		this.avgAgeDays = avgAgeDays;
	}

	public String getAvgAgeDays(){
		return avgAgeDays;
	}

	public void setFundName(String fundName){
		this.fundName = fundName;
	}

	public String getFundName(){
		return fundName;
	}

	public void setCostValue(String costValue){
		this.costValue = costValue;
	}

	public String getCostValue(){
		return costValue;
	}

	public void setRSchFlg(String rSchFlg){
		this.rSchFlg = rSchFlg;
	}

	public String getRSchFlg(){
		return rSchFlg;
	}

	public void setSchemeName(String schemeName){
		this.schemeName = schemeName;
	}

	public String getSchemeName(){
		return schemeName;
	}

	public void setNavDate(String navDate){
		this.navDate = navDate;
	}

	public String getNavDate(){
		return navDate;
	}

	public void setSipSchFlg(String sipSchFlg){
		this.sipSchFlg = sipSchFlg;
	}

	public String getSipSchFlg(){
		return sipSchFlg;
	}

	/**
	 * setAcno takes a long, so a caller holding Acno as a String, as UserDetailsTable3 and
	 * UserDetailsTable9 do, must parse it first.
	 */
	public void setAcno(long acno){
		this.acno = acno;
	}

	public long getAcno(){
		return acno;
	}

	public void setAppreciationValue(double appreciationValue){
		this.appreciationValue = appreciationValue;
	}

	public double getAppreciationValue(){
		return appreciationValue;
	}

	public void setPAN(String pAN){
		this.pAN = pAN;
	}

	public String getPAN(){
		return pAN;
	}

	@Override
 	public String toString(){
		// Numbers print via Double.toString inside quotes, so 12345678.9 appears as '1.23456789E7'
		// and an absent double as '0.0', while an absent string shows 'null'.
		return 
			"UserDetailsTable7{" + 
			"unitBalance = '" + unitBalance + '\'' + 
			",dividendValue = '" + dividendValue + '\'' + 
			",schemeClass = '" + schemeClass + '\'' + 
			",nAV = '" + nAV + '\'' + 
			",scheme = '" + scheme + '\'' + 
			",invName = '" + invName + '\'' + 
			",fund = '" + fund + '\'' + 
			",pSchFlg = '" + pSchFlg + '\'' + 
			",curValue = '" + curValue + '\'' + 
			",currentValue = '" + currentValue + '\'' + 
			",plan = '" + plan + '\'' + 
			",annualizYield = '" + annualizYield + '\'' + 
			",sSchFlg = '" + sSchFlg + '\'' + 
			",avgAgeDays = '" + avgAgeDays + '\'' + 
			",fundName = '" + fundName + '\'' + 
			",costValue = '" + costValue + '\'' + 
			",rSchFlg = '" + rSchFlg + '\'' + 
			",schemeName = '" + schemeName + '\'' + 
			",navDate = '" + navDate + '\'' + 
			",sipSchFlg = '" + sipSchFlg + '\'' + 
			",acno = '" + acno + '\'' + 
			",appreciationValue = '" + appreciationValue + '\'' + 
			",pAN = '" + pAN + '\'' + 
			"}";
		}
}
