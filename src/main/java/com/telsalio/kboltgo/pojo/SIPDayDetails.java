/*
 * Pairs a "sip_cycleid" string with a "TAT" string, both set by Gson or by the constructor.
 * getSpinnerItem hands only the cycle id to SpinnerItem users, so TAT never appears as the entry's
 * text.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SIPDayDetails extends SpinnerItem {

    @SerializedName("sip_cycleid")
    @Expose
    private String sip_cycleid;
    @SerializedName("TAT")
    @Expose
    private String TAT;

    public String getSip_cycleid() {
        return sip_cycleid;
    }

    public void setSip_cycleid(String sip_cycleid) {
        this.sip_cycleid = sip_cycleid;
    }

    public String getTAT() {
        return TAT;
    }

    public void setTAT(String tAT) {
        this.TAT = tAT;
    }

    public SIPDayDetails(String sip_cycleid, String tAT) {
        this.sip_cycleid = sip_cycleid;
        this.TAT = tAT;
    }

    @Override
    public String getSpinnerItem() {
        return getSip_cycleid();
    }
}
