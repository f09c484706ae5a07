/*
 * Response holding a "Dtinformation" list and a "DtData" list of NCT entries that can go straight
 * into a spinner.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NCTResponse {
    @Expose
    private List<Dtinformation> Dtinformation;
    @SerializedName("DtData")
    private List<NCT> nctList;

    public List<Dtinformation> getDtinformation() {
        return Dtinformation;
    }

    public void setDtinformation(List<Dtinformation> dtinformation) {
        Dtinformation = dtinformation;
    }

    public List<NCT> getNctList() {
        return nctList;
    }

    public void setNctList(List<NCT> nctList) {
        this.nctList = nctList;
    }
}
