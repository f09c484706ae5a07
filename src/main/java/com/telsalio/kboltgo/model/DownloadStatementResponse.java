/*
 * Models a statement-download reply for Gson: the inherited Dtinformation list plus a DtData list
 * whose rows each carry three text fields, read by the keys Fdata, Fpath and mailback.
 */
package com.telsalio.kboltgo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadStatementResponse extends BaseResponse {

    /**
     * Null when the reply has no DtData key, so callers check it before reading a row.
     */
    @SerializedName("DtData")
    @Expose
    private List<DtData> dtData = null;

    public List<DtData> getDtData() {
        return dtData;
    }

    public void setDtData(List<DtData> dtData) {
        this.dtData = dtData;
    }

    /**
     * Gson picks this class from the list's generic type, so its name plays no part in key
     * matching.
     */
    public class DtData {

        @SerializedName("Fdata")
        @Expose
        private String fdata;
        @SerializedName("Fpath")
        @Expose
        private String fpath;
        @SerializedName("mailback")
        @Expose
        private String mailback;

        public String getFdata() {
            return fdata;
        }

        public void setFdata(String fdata) {
            this.fdata = fdata;
        }

        public String getFpath() {
            return fpath;
        }

        public void setFpath(String fpath) {
            this.fpath = fpath;
        }

        public String getMailback() {
            return mailback;
        }

        public void setMailback(String mailback) {
            this.mailback = mailback;
        }

    }
}
