/*
 * Frequency entry that can be parsed from JSON and shown in a spinner. Its keys match those of
 * FrequencyDtinfo, but the explicit @SerializedName values keep the JSON mapping fixed if the Java
 * fields are renamed. getSpinnerItem exposes FrequencyDescription as the display text.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvestmentFrequencyDetails extends SpinnerItem {

    @SerializedName("FrequencyID")
    @Expose
    private String FrequencyID;
    @SerializedName("FrequencyDescription")
    @Expose
    private String FrequencyDescription;
    @SerializedName("Minimum_Instalment")
    @Expose
    private String Minimum_Instalment;

    /**
     * Stores all three arguments as given; nothing is checked or converted, so Minimum_Instalment
     * stays the raw string.
     */
    public InvestmentFrequencyDetails(String FrequencyID, String FrequencyDescription, String Minimum_Instalment){
        this.FrequencyID = FrequencyID;
        this.FrequencyDescription = FrequencyDescription;
        this.Minimum_Instalment = Minimum_Instalment;
    }

    public String getFrequencyID() {
        return FrequencyID;
    }

    public void setFrequencyID(String FrequencyID) {
        this.FrequencyID = FrequencyID;
    }

    public String getFrequencyDescription() {
        return FrequencyDescription;
    }

    public void setFrequencyDescription(String FrequencyDescription) {
        this.FrequencyDescription = FrequencyDescription;
    }

    public String getMinimum_Instalment() {
        return Minimum_Instalment;
    }

    public void setMinimum_Instalment(String Minimum_Instalment) {
        this.Minimum_Instalment = Minimum_Instalment;
    }




    /**
     * Goes through the getter, so setFrequencyDescription updates the text shown.
     */
    @Override
    public String getSpinnerItem() {
        return getFrequencyDescription();
    }
}
