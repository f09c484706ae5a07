/*
 * Gson model for one frequency entry. With no @SerializedName, the JSON keys are the field names
 * themselves: "FrequencyID", "FrequencyDescription" and "Minimum_Instalment".
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;

public class FrequencyDtinfo {
    @Expose
    private String FrequencyID;
    @Expose
    private String FrequencyDescription;
    /**
     * Renaming any of these fields changes the key Gson reads; the getter names, such as
     * getMinimumInstalment, play no part in the mapping.
     */
    @Expose
    private String Minimum_Instalment;

    public String getFrequencyID() {
        return FrequencyID;
    }

    public void setFrequencyID(String frequencyID) {
        FrequencyID = frequencyID;
    }

    public String getFrequencyDescription() {
        return FrequencyDescription;
    }

    public void setFrequencyDescription(String frequencyDescription) {
        FrequencyDescription = frequencyDescription;
    }

    public String getMinimumInstalment() {
        return Minimum_Instalment;
    }

    public void setMinimumInstalment(String minimumInstalment) {
        Minimum_Instalment = minimumInstalment;
    }
}
