/*
 * Holds the "SIP_StartDate" and "SIP_EndDate" strings exactly as sent. Nothing here parses or
 * compares them, so ordering or validating the dates is left to callers, and a missing key leaves
 * null.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SIPStartEndDates {

    @SerializedName("SIP_StartDate")
    @Expose
    private String sIPStartDate;
    @SerializedName("SIP_EndDate")
    @Expose
    private String sIPEndDate;

    public String getSIPStartDate() {
        return sIPStartDate;
    }

    public void setSIPStartDate(String sIPStartDate) {
        this.sIPStartDate = sIPStartDate;
    }

    public String getSIPEndDate() {
        return sIPEndDate;
    }

    public void setSIPEndDate(String sIPEndDate) {
        this.sIPEndDate = sIPEndDate;
    }

}
