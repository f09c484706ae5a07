/*
 * Wraps the reply's "Dtinformation" array as an ArrayList of SIPDayDetails rows. The field is null
 * when the key is missing, so callers check it before iterating.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SIPDayDetailsPojo {

    @SerializedName("Dtinformation")
    @Expose
    private ArrayList<SIPDayDetails> dtinformation = null;

    public ArrayList<SIPDayDetails> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(ArrayList<SIPDayDetails> dtinformation) {
        this.dtinformation = dtinformation;
    }
}
