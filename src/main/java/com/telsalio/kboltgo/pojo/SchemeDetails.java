/*
 * Describes one scheme as a spinner entry, filled either by Gson from the five annotated keys or
 * by one of three constructors that each set a different group of fields and leave the rest null.
 * getSpinnerItem prefers fm_schdesc and falls back to Scheme_Desc. Objects from the JSON keys or
 * the five-argument constructor therefore show Scheme_Desc, while the fm-style constructors show
 * fm_schdesc.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeDetails extends SpinnerItem {

    @SerializedName("PlanDesc")
    @Expose
    private String PlanDesc;

    @SerializedName("Plan_Desc")
    @Expose
    private String Plan_Desc;

    @SerializedName("MinAmt")
    @Expose
    private String MinAmt;

    @SerializedName("Scheme_Desc")
    @Expose
    private String Scheme_Desc;

    @SerializedName("Scheme_Plan")
    @Expose
    private String Scheme_Plan;

    private String fm_fund, fm_scheme, fm_plan, fm_option, fm_schdesc, fm_plnmode, fm_newpur,redMinAmount;

    /**
     * KYC is shared by the nine- and twelve-argument constructors; the SIPminamt below comes only
     * from the nine-argument one.
     */
    private String KYC;

    private String SIPminamt;

    /**
     * Curval, Balunits, schType, lastNAV and mobileNumber, with redMinAmount above, are set only
     * by the twelve-argument constructor.
     */
    private String Curval;

    private String Balunits;

    private String schType;

    private String lastNAV;

    private String mobileNumber;

    /**
     * Leaves every field null for Gson or setters to fill.
     */
    public SchemeDetails() {
    }

    /**
     * Argument order matches field declaration order; fm_schdesc stays null, so the spinner shows
     * Scheme_Desc.
     */
    public SchemeDetails(String PlanDesc, String Plan_Desc, String MinAmt, String Scheme_Desc, String Scheme_Plan) {
        this.PlanDesc = PlanDesc;
        this.Plan_Desc = Plan_Desc;
        this.MinAmt = MinAmt;
        this.Scheme_Desc = Scheme_Desc;
        this.Scheme_Plan = Scheme_Plan;
    }

    /**
     * Fills the fm_ group with KYC and SIPminamt; the fifth argument, fm_schdesc, becomes the
     * spinner text.
     */
    public SchemeDetails(String fm_fund, String fm_scheme, String fm_plan, String fm_option, String fm_schdesc, String fm_plnmode, String fm_newpur, String KYC, String SIPminamt) {
        this.fm_fund = fm_fund;
        this.fm_scheme = fm_scheme;
        this.fm_plan = fm_plan;
        this.fm_option = fm_option;
        this.fm_schdesc = fm_schdesc;
        this.fm_plnmode = fm_plnmode;
        this.fm_newpur = fm_newpur;
        this.KYC = KYC;
        this.SIPminamt = SIPminamt;
    }

    /**
     * The first argument is fm_schdesc, the spinner text; MinAmt here is the same field the
     * five-argument constructor fills, and amounts stay unparsed strings.
     */
    public SchemeDetails(String fm_schdesc, String fm_plan, String Curval, String Balunits, String fm_option, String fm_scheme, String schType, String MinAmt, String KYC
            , String lastNAV, String mobileNumber, String redMinAmount) {
        this.fm_schdesc = fm_schdesc;
        this.fm_plan = fm_plan;
        this.Curval = Curval;
        this.Balunits = Balunits;
        this.fm_option = fm_option;
        this.fm_scheme = fm_scheme;
        this.schType = schType;
        this.MinAmt = MinAmt;
        this.KYC = KYC;
        this.lastNAV = lastNAV;
        this.mobileNumber = mobileNumber;
        this.redMinAmount = redMinAmount;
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

    public String getMinAmt() {
        return MinAmt;
    }

    public void setMinAmt(String MinAmt) {
        this.MinAmt = MinAmt;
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

    public String getFm_fund() {
        return fm_fund;
    }

    public void setFm_fund(String fm_fund) {
        this.fm_fund = fm_fund;
    }

    public String getFm_scheme() {
        return fm_scheme;
    }

    public void setFm_scheme(String fm_scheme) {
        this.fm_scheme = fm_scheme;
    }

    public String getFm_plan() {
        return fm_plan;
    }

    public void setFm_plan(String fm_plan) {
        this.fm_plan = fm_plan;
    }

    public String getFm_option() {
        return fm_option;
    }

    public void setFm_option(String fm_option) {
        this.fm_option = fm_option;
    }

    public String getFm_schdesc() {
        return fm_schdesc;
    }

    public void setFm_schdesc(String fm_schdesc) {
        this.fm_schdesc = fm_schdesc;
    }

    public String getFm_plnmode() {
        return fm_plnmode;
    }

    public void setFm_plnmode(String fm_plnmode) {
        this.fm_plnmode = fm_plnmode;
    }

    public String getFm_newpur() {
        return fm_newpur;
    }

    public void setFm_newpur(String fm_newpur) {
        this.fm_newpur = fm_newpur;
    }

    public String getKYC() {
        return KYC;
    }

    public void setKYC(String KYC) {
        this.KYC = KYC;
    }

    public String getSIPminamt() {
        return SIPminamt;
    }

    public void setSIPminamt(String SIPminamt) {
        this.SIPminamt = SIPminamt;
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

    public String getSchType() {
        return schType;
    }

    public void setSchType(String schType) {
        this.schType = schType;
    }

    public String getLastNAV() {
        return lastNAV;
    }

    public void setLastNAV(String lastNAV) {
        this.lastNAV = lastNAV;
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

    /**
     * Checks only for null: an empty fm_schdesc is returned as an empty label rather than falling
     * back, and if both are null, null is returned. For example, Scheme_Desc "Growth" with
     * fm_schdesc null gives "Growth".
     */
    @Override
    public String getSpinnerItem() {
        return getFm_schdesc() == null ? getScheme_Desc() : getFm_schdesc();
    }
}
