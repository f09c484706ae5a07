/*
 * Holds a scheme reply as its "DtData" and "Dtinformation" arrays, mapped by @SerializedName onto
 * camel-case fields, and renders both as text through toString.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class STPInSchemeResponse {

    @SerializedName("DtData")
    @Expose
    private List<DtDataItem> dtData;

    @SerializedName("Dtinformation")
    @Expose
    private List<DtinformationItem> dtinformation;

    public void setDtData(List<DtDataItem> dtData) {
        this.dtData = dtData;
    }

    public List<DtDataItem> getDtData() {
        return dtData;
    }

    public void setDtinformation(List<DtinformationItem> dtinformation) {
        this.dtinformation = dtinformation;
    }

    public List<DtinformationItem> getDtinformation() {
        return dtinformation;
    }

    /**
     * Each list prints through its own toString, so a missing list shows as "dtData = 'null'", and
     * elements print however DtDataItem and DtinformationItem define toString.
     */
    @Override
    public String toString() {
        return
                "STPInSchemeResponse{" +
                        "dtData = '" + dtData + '\'' +
                        ",dtinformation = '" + dtinformation + '\'' +
                        "}";
    }
}
