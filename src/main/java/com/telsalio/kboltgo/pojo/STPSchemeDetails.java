/*
 * Describes one scheme as a spinner entry, with field groups filled by five constructors: a
 * plan-level set, an Fm_ set with Kyc, and a holding set with current value, balance units, last
 * NAV and minimum amounts. Each constructor sets only its own group and leaves the rest null;
 * setters can fill the others later. The spinner shows schemeDesc, so only objects from a
 * constructor that sets it, or given setSchemeDesc, display text.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;

public class STPSchemeDetails extends SpinnerItem {
	@Expose
	private String Scheme_Plan;

	/**
	 * Plan_Desc and PlanDesc are separate fields, both set by the five-argument constructor;
	 * likewise MinimumAmt is set only by that constructor, while the MinAmt declared below is set
	 * only by the twelve-argument one.
	 */
	private String Plan_Desc;

	private String MinimumAmt;

	private String PlanDesc;

	@Expose
	private String Scheme_Desc;

	private String Fm_plan;

	private String Fm_fund;

	private String Fm_newpur;

	private String Fm_option;

	private String Fm_plnmode;

	private String Fm_scheme;

	/**
	 * Kyc comes from the eight- and nine-argument constructors; Kyc1, declared below, comes only
	 * from the twelve-argument one.
	 */
	private String Kyc;

	private String Fm_schdesc;

	/**
	 * schID is set by the two-argument constructor; the others on this line only by the
	 * twelve-argument constructor or their setters.
	 */
	private String schID, Balunits, opt, sch, schType, MinAmt, Kyc1,lastNAV,mobileNumber;

	/**
	 * This is the spinner text; it is set by the two-, eight- and twelve-argument constructors.
	 */
	@Expose
	private String schemeDesc;

	@Expose
	private String pln;

	@Expose
	private String Curval;

	@Expose
	private String redMinAmount;

	/**
	 * Set only by the nine-argument constructor or its setter.
	 */
	private String sipInvestmentAmount;

	/**
	 * Fills just schID and schemeDesc, which is enough for getSpinnerItem to return text.
	 */
	public STPSchemeDetails(String schID, String schemeDesc) {
		this.schemeDesc = schemeDesc;
		this.schID = schID;
	}

	public String getMinimumAmt() {
		return MinimumAmt;
	}

	public void setMinimumAmt(String MinimumAmt) {
		this.MinimumAmt = MinimumAmt;
	}

	public String getPlanDesc() {
		return PlanDesc;
	}

	public void setPlanDesc(String PlanDesc) {
		this.PlanDesc = PlanDesc;
	}

	public String getPlan_Desc() {
		return Plan_Desc;
	}

	public void setPlan_Desc(String Plan_Desc) {
		this.Plan_Desc = Plan_Desc;
	}

	public String getScheme_Desc() {
		return Scheme_Desc;
	}

	public void setScheme_Desc(String Scheme_Desc) {
		this.Scheme_Desc = Scheme_Desc;
	}

	public String getScheme_Plan() {
		return Scheme_Plan;
	}

	public void setScheme_Plan(String Scheme_Plan) {
		this.Scheme_Plan = Scheme_Plan;
	}

	/**
	 * Fills the plan-level group only; schemeDesc stays null, so getSpinnerItem returns null
	 * unless setSchemeDesc is called.
	 */
	public STPSchemeDetails(String Scheme_Plan, String Plan_Desc, String MinimumAmt, String PlanDesc, String Scheme_Desc) {
		this.Scheme_Plan = Scheme_Plan;
		this.Plan_Desc = Plan_Desc;
		this.MinimumAmt = MinimumAmt;
		this.PlanDesc = PlanDesc;
		this.Scheme_Desc = Scheme_Desc;
	}

	/**
	 * Parameter order differs from field order: the fourth argument goes to Fm_plan and the sixth
	 * to schemeDesc, so this object shows in spinners.
	 */
	public STPSchemeDetails(String Fm_fund, String Fm_newpur, String Fm_option, String Fm_plan, String Fm_plnmode, String schemeDesc, String Fm_scheme, String Kyc){
		this.schemeDesc = schemeDesc;
		this.Fm_plan = Fm_plan;
		this.Fm_fund = Fm_fund;
		this.Fm_newpur = Fm_newpur;
		this.Fm_option = Fm_option;
		this.Fm_plnmode = Fm_plnmode;
		this.Fm_scheme = Fm_scheme;
		this.Kyc = Kyc;
	}

	/**
	 * Same order as the eight-argument form plus sipInvestmentAmount, but the sixth argument lands
	 * in Fm_schdesc, not schemeDesc, so getSpinnerItem returns null until setSchemeDesc is called.
	 */
	public STPSchemeDetails(String Fm_fund, String Fm_newpur, String Fm_option, String Fm_plan, String Fm_plnmode, String Fm_schdesc, String Fm_scheme, String Kyc, String sipInvestmentAmount){
		this.Fm_schdesc = Fm_schdesc;
		this.Fm_plan = Fm_plan;
		this.Fm_fund = Fm_fund;
		this.Fm_newpur = Fm_newpur;
		this.Fm_option = Fm_option;
		this.Fm_plnmode = Fm_plnmode;
		this.Fm_scheme = Fm_scheme;
		this.Kyc = Kyc;
		this.sipInvestmentAmount = sipInvestmentAmount;
	}

	public String getLastNAV() {
		return lastNAV;
	}

	public void setLastNAV(String lastNAV) {
		this.lastNAV = lastNAV;
	}

	/**
	 * The first argument becomes schemeDesc, the spinner text; amounts arrive as strings and are
	 * stored without parsing or checks.
	 */
	public STPSchemeDetails(String schemeDesc, String pln, String Curval, String Balunits, String opt, String sch, String schType, String MinAmt, String Kyc1, String lastNAV, String mobileNumber, String redMinAmount) {
		this.schemeDesc = schemeDesc;
		this.pln = pln;
		this.Curval = Curval;
		this.Balunits = Balunits;
		this.opt = opt;
		this.sch = sch;
		this.schType = schType;
		this.MinAmt = MinAmt;
		this.Kyc1 = Kyc1;
		this.lastNAV = lastNAV;
		this.mobileNumber = mobileNumber;
		this.redMinAmount = redMinAmount;
	}

	public String getSchemeDesc() {
		return schemeDesc;
	}

	public void setSchemeDesc(String schemeDesc) {
		this.schemeDesc = schemeDesc;
	}

	public String getSchID() {
		return schID;
	}

	public void setSchID(String schID) {
		this.schID = schID;
	}

	public String getPln() {
		return pln;
	}

	public void setPln(String pln) {
		this.pln = pln;
	}

	public String getCurval() {
		return Curval;
	}

	public void setCurval(String Curval) {
		this.Curval = Curval;
	}

	public String getBalunits() {
		return Balunits;
	}

	public void setBalunits(String Balunits) {
		this.Balunits = Balunits;
	}

	public String getOpt() {
		return opt;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}

	public String getSch() {
		return sch;
	}

	public void setSch(String sch) {
		this.sch = sch;
	}

	public String getSchType() {
		return schType;
	}

	public void setSchType(String schType) {
		this.schType = schType;
	}

	public String getMinAmt() {
		return MinAmt;
	}

	public void setMinAmt(String MinAmt) {
		this.MinAmt = MinAmt;
	}

	public String getKyc1() {
		return Kyc1;
	}

	public void setKyc1(String Kyc1) {
		this.Kyc1 = Kyc1;
	}

	public String getFm_fund() {
		return Fm_fund;
	}

	public void setFm_fund(String Fm_fund) {
		this.Fm_fund = Fm_fund;
	}

	public String getFm_newpur() {
		return Fm_newpur;
	}

	public void setFm_newpur(String Fm_newpur) {
		this.Fm_newpur = Fm_newpur;
	}

	public String getFm_option() {
		return Fm_option;
	}

	public void setFm_option(String Fm_option) {
		this.Fm_option = Fm_option;
	}

	public String getFm_plan() {
		return Fm_plan;
	}

	public void setFm_plan(String Fm_plan) {
		this.Fm_plan = Fm_plan;
	}

	public String getFm_plnmode() {
		return Fm_plnmode;
	}

	public void setFm_plnmode(String Fm_plnmode) {
		this.Fm_plnmode = Fm_plnmode;
	}

	public String getFm_schdesc() {
		return Fm_schdesc;
	}

	public void setFm_schdesc(String Fm_schdesc) {
		this.Fm_schdesc = Fm_schdesc;
	}

	public String getFm_scheme() {
		return Fm_scheme;
	}

	public void setFm_scheme(String Fm_scheme) {
		this.Fm_scheme = Fm_scheme;
	}

	public String getKyc() {
		return Kyc;
	}

	public void setKyc(String Kyc) {
		this.Kyc = Kyc;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getRedMinAmount() {
		return redMinAmount;
	}

	public void setRedMinAmount(String redMinAmount) {
		this.redMinAmount = redMinAmount;
	}

	public String getSipInvestmentAmount() {
		return sipInvestmentAmount;
	}

	public void setSipInvestmentAmount(String sipInvestmentAmount) {
		this.sipInvestmentAmount = sipInvestmentAmount;
	}

	/**
	 * Returns schemeDesc as is, with no fallback to Scheme_Desc or Fm_schdesc, so a null or empty
	 * field gives null or empty text.
	 */
	@Override
	public String getSpinnerItem() {
		return getSchemeDesc();
	}
}
