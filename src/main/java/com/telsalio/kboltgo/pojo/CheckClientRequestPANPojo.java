package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the client PAN check: its status and the eKYC state of the PAN.
 */
public class CheckClientRequestPANPojo extends BasePojo {
    @SerializedName("DtData")
    private List<DtDatum> dtData;

    public List<DtDatum> getDtData() {
        return dtData;
    }

    public static class DtDatum {
        @SerializedName("Status")
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
