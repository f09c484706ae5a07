/*
 * Gson model for one JSON object of fourteen strings describing a holding: scheme class, plan and
 * scheme codes with their descriptions, fund, units, last NAV, cost, current value and gain. Each
 * field binds to the exact key in its @SerializedName, and the accessors store and return values
 * without change. Numbers stay as text, so callers must parse them and handle null for absent
 * keys.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.SerializedName;

public class UserDetailsTable14{

    @SerializedName("SchemeClass")
    private String schemeClass;

    /**
     * Keys mix their casing. "plndesc", "pln", "sch", "units", "lastnav" and "pan" are lowercase,
     * while "SchemeClass", "SchDesc" and "FundDesc" are PascalCase. Gson compares keys
     * case-sensitively, so each one must match the JSON exactly.
     */
    @SerializedName("plndesc")
    private String plndesc;

    @SerializedName("Fund")
    private String fund;

    @SerializedName("SchDesc")
    private String schDesc;

    @SerializedName("CurrentValue")
    private String currentValue;

    @SerializedName("GainValue")
    private String gainValue;

    /**
     * Units is a String, so a fractional value keeps its digits exactly as the text was sent
     * rather than passing through a double.
     */
    @SerializedName("units")
    private String units;

    @SerializedName("GainPercent")
    private String gainPercent;

    @SerializedName("pln")
    private String pln;

    @SerializedName("FundDesc")
    private String fundDesc;

    @SerializedName("CostValue")
    private String costValue;

    @SerializedName("sch")
    private String sch;

    @SerializedName("pan")
    private String pan;

    /**
     * lastnav is stored alongside units, but nothing here multiplies them. CurrentValue comes from
     * its own key and can differ from units times lastnav.
     */
    @SerializedName("lastnav")
    private String lastnav;

    public void setSchemeClass(String schemeClass){
        this.schemeClass =schemeClass;
    }

    public String getSchemeClass(){
        return schemeClass;
    }

    public void setPlndesc(String plndesc){
        this.plndesc =plndesc;
    }

    public String getPlndesc(){
        return plndesc;
    }

    public void setFund(String fund){
        this.fund =fund;
    }

    public String getFund(){
        return fund;
    }

    public void setSchDesc(String schDesc){
        this.schDesc =schDesc;
    }

    public String getSchDesc(){
        return schDesc;
    }

    public void setCurrentValue(String currentValue){
        this.currentValue =currentValue;
    }

    public String getCurrentValue(){
        return currentValue;
    }

    public void setGainValue(String gainValue){
        this.gainValue =gainValue;
    }

    public String getGainValue(){
        return gainValue;
    }

    public void setUnits(String units){
        this.units =units;
    }

    public String getUnits(){
        return units;
    }

    public void setGainPercent(String gainPercent){
        this.gainPercent =gainPercent;
    }

    public String getGainPercent(){
        return gainPercent;
    }

    public void setPln(String pln){
        this.pln =pln;
    }

    public String getPln(){
        return pln;
    }

    public void setFundDesc(String fundDesc){
        this.fundDesc =fundDesc;
    }

    public String getFundDesc(){
        return fundDesc;
    }

    public void setCostValue(String costValue){
        this.costValue =costValue;
    }

    public String getCostValue(){
        return costValue;
    }

    public void setSch(String sch){
        this.sch =sch;
    }

    public String getSch(){
        return sch;
    }

    public void setPan(String pan){
        this.pan =pan;
    }

    public String getPan(){
        return pan;
    }

    public void setLastnav(String lastnav){
        this.lastnav =lastnav;
    }

    public String getLastnav(){
        return lastnav;
    }

    /**
     * Prints all fourteen fields in declaration order, each one quoted, so a null shows as 'null'.
     * For example, an object with only pln set to "G" prints pln = 'G' and every other field as
     * 'null'.
     */
    @Override
    public String toString(){
        return
                "UserDetailsTable14{" +
                        "schemeClass = '" + schemeClass + '\'' +
                        ",plndesc = '" + plndesc + '\'' +
                        ",fund = '" + fund + '\'' +
                        ",schDesc = '" + schDesc + '\'' +
                        ",currentValue = '" + currentValue + '\'' +
                        ",gainValue = '" + gainValue + '\'' +
                        ",units = '" + units + '\'' +
                        ",gainPercent = '" + gainPercent + '\'' +
                        ",pln = '" + pln + '\'' +
                        ",fundDesc = '" + fundDesc + '\'' +
                        ",costValue = '" + costValue + '\'' +
                        ",sch = '" + sch + '\'' +
                        ",pan = '" + pan + '\'' +
                        ",lastnav = '" + lastnav + '\'' +
                        "}";
    }
}
