/*
 * Wraps the single "Dtinformation" list of a frequency reply; under default naming the field name
 * is also the JSON key.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class STPFrequency {

    @Expose
    private ArrayList<FrequencyDtinfo> Dtinformation;

    public ArrayList<FrequencyDtinfo> getDtinformation() {
        return Dtinformation;
    }

    public void setDtinformation(ArrayList<FrequencyDtinfo> Dtinformation) {
        this.Dtinformation = Dtinformation;
    }

}
