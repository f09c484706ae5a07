/*
 * Gson model for a "Dtinformation"/"DtData" reply in which DtData is read into SchemeDetails
 * entries, stored as schemeDetails yet reached through getDtData() and setDtData().
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SwitchScemePojo {



    @SerializedName("Dtinformation")
    private List<Dtinformation> dtinformation;

    @SerializedName("DtData")
    private List<SchemeDetails> schemeDetails;

    public List<Dtinformation> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(List<Dtinformation> dtinformation) {
        this.dtinformation = dtinformation;
    }

    public List<SchemeDetails> getDtData() {
        return schemeDetails;
    }

    public void setDtData(List<SchemeDetails> schemeDetails) {
        this.schemeDetails = schemeDetails;
    }




}
