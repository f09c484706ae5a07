/*
 * Holds one JSON record of thirteen string fields, each filled by Gson from the key named in its
 * @SerializedName, matched by exact, case-sensitive name. The getters and setters read and write
 * the same fields without checks, and toString lists every field for logging.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetailsTable3{

	@SerializedName("InvName")
	@Expose
	private String invName;

	@SerializedName("Email")
	@Expose
	private String email;

	@SerializedName("Fund")
	@Expose
	private String fund;

	@SerializedName("TelPhone")
	@Expose
	private String telPhone;

	@SerializedName("City")
	@Expose
	private String city;

	/**
	 * Gson matches keys by name, so the declared order Add3, Add2, Add1 has no effect on parsing.
	 */
	@SerializedName("Add3")
	@Expose
	private String add3;

	@SerializedName("Mobile")
	@Expose
	private String mobile;

	@SerializedName("Add2")
	@Expose
	private String add2;

	@SerializedName("Add1")
	@Expose
	private String add1;

	@SerializedName("FundDesc")
	@Expose
	private String fundDesc;

	@SerializedName("State")
	@Expose
	private String state;

	/**
	 * Acno is a String here, while UserDetailsTable7 reads the same key into a long, so a
	 * non-numeric value parses here but not there.
	 */
	@SerializedName("Acno")
	@Expose
	private String acno;

	@SerializedName("PAN")
	@Expose
	private String pAN;

	public void setInvName(String invName){
		this.invName = invName;
	}

	public String getInvName(){
		return invName;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setFund(String fund){
		this.fund = fund;
	}

	public String getFund(){
		return fund;
	}

	public void setTelPhone(String telPhone){
		this.telPhone = telPhone;
	}

	public String getTelPhone(){
		return telPhone;
	}

	public void setCity(String city){
		this.city = city;
	}

	public String getCity(){
		return city;
	}

	public void setAdd3(String add3){
		this.add3 = add3;
	}

	public String getAdd3(){
		return add3;
	}

	public void setMobile(String mobile){
		this.mobile = mobile;
	}

	public String getMobile(){
		return mobile;
	}

	public void setAdd2(String add2){
		this.add2 = add2;
	}

	public String getAdd2(){
		return add2;
	}

	public void setAdd1(String add1){
		this.add1 = add1;
	}

	public String getAdd1(){
		return add1;
	}

	public void setFundDesc(String fundDesc){
		this.fundDesc = fundDesc;
	}

	public String getFundDesc(){
		return fundDesc;
	}

	public void setState(String state){
		this.state = state;
	}

	public String getState(){
		return state;
	}

	public void setAcno(String acno){
		this.acno = acno;
	}

	public String getAcno(){
		return acno;
	}

	public void setPAN(String pAN){
		this.pAN = pAN;
	}

	public String getPAN(){
		return pAN;
	}

	@Override
 	public String toString(){
		// A null field prints inside the quotes as email = 'null', so this output cannot tell a
		// missing key from the literal string null.
		return 
			"UserDetailsTable3{" + 
			"invName = '" + invName + '\'' + 
			",email = '" + email + '\'' + 
			",fund = '" + fund + '\'' + 
			",telPhone = '" + telPhone + '\'' + 
			",city = '" + city + '\'' + 
			",add3 = '" + add3 + '\'' + 
			",mobile = '" + mobile + '\'' + 
			",add2 = '" + add2 + '\'' + 
			",add1 = '" + add1 + '\'' + 
			",fundDesc = '" + fundDesc + '\'' + 
			",state = '" + state + '\'' + 
			",acno = '" + acno + '\'' + 
			",pAN = '" + pAN + '\'' + 
			"}";
		}
}
