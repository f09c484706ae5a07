/*
 * Maps a JSON reply whose "Table" array fills a list of Dtinformation rows and whose "Table1"
 * array fills a list of PayBankDetails rows. Either list is null when its key is absent.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedemptionBankDeatilsResponse {

    @SerializedName("Table")
    private List<Dtinformation> dtInformation;

    public List<Dtinformation> getDtInformation() {
        return dtInformation;
    }

    public void setDtInformation(List<Dtinformation> dtInformation) {
        this.dtInformation = dtInformation;
    }

    public List<PayBankDetails> getDtData() {
        return dtData;
    }

    public void setDtData(List<PayBankDetails> dtData) {
        this.dtData = dtData;
    }

    @SerializedName("Table1")
    private List<PayBankDetails> dtData;

}
