/*
 * Holds six figures read from JSON keys such as "Red. Amount" and "STT Amount", all kept as
 * strings and filled either by Gson or by the six-argument constructor.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.SerializedName;

public class ExitLoad {
   @SerializedName("Red. Amount")
    String redAmount;
    @SerializedName("Red. Units")
    String redUnits;
    @SerializedName("Load Free Units")
    String loadFreeUnits;
    @SerializedName("Load Units")
    String loadUnits;
    /**
     * LoadAmount has no space or dot, unlike the neighbouring keys, and must stay spelled this way
     * to match.
     */
    @SerializedName("LoadAmount")
    String loadAmount;
    @SerializedName("STT Amount")
    String sTTAmount;


    /**
     * The class has no no-argument constructor, so Gson allocates decoded instances without
     * running this one; their fields come only from the JSON.
     */
    public ExitLoad(String redAmount, String redUnits, String loadFreeUnits, String loadUnits, String loadAmount, String sTTAmount) {
        this.redAmount = redAmount;
        this.redUnits = redUnits;
        this.loadFreeUnits = loadFreeUnits;
        this.loadUnits = loadUnits;
        this.loadAmount = loadAmount;
        this.sTTAmount = sTTAmount;
    }

    public String getRedAmount() {
        return redAmount;
    }

    public void setRedAmount(String redAmount) {
        this.redAmount = redAmount;
    }

    public String getRedUnits() {
        return redUnits;
    }

    public void setRedUnits(String redUnits) {
        this.redUnits = redUnits;
    }

    public String getLoadFreeUnits() {
        return loadFreeUnits;
    }

    public void setLoadFreeUnits(String loadFreeUnits) {
        this.loadFreeUnits = loadFreeUnits;
    }

    public String getLoadUnits() {
        return loadUnits;
    }

    public void setLoadUnits(String loadUnits) {
        this.loadUnits = loadUnits;
    }

    public String getLoadAmount() {
        return loadAmount;
    }

    public void setLoadAmount(String loadAmount) {
        this.loadAmount = loadAmount;
    }

    /**
     * The lower-case s after get follows the field name; ExitLoadPojo.DtData names the same value
     * getSTTAmount.
     */
    public String getsTTAmount() {
        return sTTAmount;
    }

    public void setsTTAmount(String sTTAmount) {
        this.sTTAmount = sTTAmount;
    }
}
