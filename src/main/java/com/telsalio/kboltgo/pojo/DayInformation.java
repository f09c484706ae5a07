/*
 * Holds two strings read from JSON. Without @SerializedName, Gson's default naming matches the
 * field names "TAT" and "sip_cycleid" exactly, so renaming a field changes its key.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;

public class DayInformation {

    @Expose
    private String TAT;

    @Expose
    private String sip_cycleid;

    public String getSipCycleid() {
        return sip_cycleid;
    }

    public void setSipCycleid(String sip_cycleid) {
        this.sip_cycleid = sip_cycleid;
    }

    public String getTAT() {
        return TAT;
    }

    public void setTAT(String TAT) {
        this.TAT = TAT;
    }

}
