/*
 * Wraps the "Dtinformation" array of a frequency response as InvestmentFrequencyDetails items,
 * which can feed a spinner directly.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InvestmentFrequencyPojo {

    /**
     * Null until Gson sees the key. It is declared as ArrayList, so callers of the setter must
     * pass that concrete type.
     */
    @SerializedName("Dtinformation")
    @Expose
    private ArrayList<InvestmentFrequencyDetails> dtinformation = null;

    public ArrayList<InvestmentFrequencyDetails> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(ArrayList<InvestmentFrequencyDetails> dtinformation) {
        this.dtinformation = dtinformation;
    }

}
