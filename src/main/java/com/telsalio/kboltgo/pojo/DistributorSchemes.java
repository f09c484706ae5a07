/*
 * Holds the "Dtinformation" array as SchemeDetails rows. @SerializedName ties the capitalised
 * field to its key, and the setter assigns without this. since its parameter is lowercase.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorSchemes {

    @SerializedName("Dtinformation")
    @Expose
    private List<SchemeDetails> Dtinformation = null;

    public List<SchemeDetails> getDtinformation() {
        return Dtinformation;
    }

    public void setDtinformation(List<SchemeDetails> dtinformation) {
        Dtinformation = dtinformation;
    }
}
