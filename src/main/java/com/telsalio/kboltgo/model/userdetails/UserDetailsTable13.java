/*
 * Gson model for one JSON object of nine strings, each keyed by the name in its @SerializedName.
 * The money and percent values (CostValue, CurrentValue, GainValue, GainPercent) arrive and stay
 * as text. Nothing here checks or computes them, so callers must parse them and handle null when a
 * key is absent.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.SerializedName;

public class UserDetailsTable13{

    @SerializedName("Fund")
    private String fund;

    @SerializedName("SchemeClass")
    private String schemeClass;

    @SerializedName("GainPercent")
    private String gainPercent;

    @SerializedName("FundDesc")
    private String fundDesc;

    /**
     * Mapped from the snake_case key "image_path", while its neighbours use PascalCase keys such
     * as "FundDesc" and a lowercase "pan". Gson matches key case exactly.
     */
    @SerializedName("image_path")
    private String imagePath;

    /**
     * CostValue, CurrentValue and GainValue come from separate keys. No code here ties GainValue
     * to the other two, so setting one leaves the others as they were.
     */
    @SerializedName("CostValue")
    private String costValue;

    @SerializedName("CurrentValue")
    private String currentValue;

    @SerializedName("GainValue")
    private String gainValue;

    @SerializedName("pan")
    private String pan;

    public void setSchemeClass(String schemeClass){
        this.schemeClass =schemeClass;
    }

    public String getSchemeClass(){
        return schemeClass;
    }

    public void setGainPercent(String gainPercent){
        this.gainPercent =gainPercent;
    }

    public String getGainPercent(){
        return gainPercent;
    }

    public void setFund(String fund){
        this.fund =fund;
    }

    public String getFund(){
        return fund;
    }

    public void setFundDesc(String fundDesc){
        this.fundDesc =fundDesc;
    }

    public String getFundDesc(){
        return fundDesc;
    }

    public void setImagePath(String imagePath){
        this.imagePath =imagePath;
    }

    public String getImagePath(){
        return imagePath;
    }

    public void setCostValue(String costValue){
        this.costValue =costValue;
    }

    public String getCostValue(){
        return costValue;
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

    public void setPan(String pan){
        this.pan =pan;
    }

    public String getPan(){
        return pan;
    }

    /**
     * Lists the fields in a different order from their declaration, starting with schemeClass. It
     * labels the image field image_path, the JSON key, rather than imagePath.
     */
    @Override
    public String toString(){
        return
                "UserDetailsTable13{" +
                        "schemeClass = '" + schemeClass + '\'' +
                        ",gainPercent = '" + gainPercent + '\'' +
                        ",fund = '" + fund + '\'' +
                        ",fundDesc = '" + fundDesc + '\'' +
                        ",image_path = '" + imagePath + '\'' +
                        ",costValue = '" + costValue + '\'' +
                        ",currentValue = '" + currentValue + '\'' +
                        ",gainValue = '" + gainValue + '\'' +
                        ",pan = '" + pan + '\'' +
                        "}";
    }
}
