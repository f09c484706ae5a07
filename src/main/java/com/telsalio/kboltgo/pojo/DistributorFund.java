/*
 * Holds the "Dtinformation" array as FundDetails rows; @SerializedName pins the JSON key, so the
 * field name fundsDtinformation can change without affecting parsing, unlike the accessor names.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorFund {

    @SerializedName("Dtinformation")
    @Expose
    private List<FundDetails> fundsDtinformation = null;

    public List<FundDetails> getDtinformation() {
        return fundsDtinformation;
    }

    public void setDtinformation(List<FundDetails> fundsDtinformation) {
        this.fundsDtinformation = fundsDtinformation;
    }

}
