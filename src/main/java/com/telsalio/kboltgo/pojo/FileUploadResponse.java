/*
 * Holds an upload response parsed by Gson. The "Dtinformation" array fills a list of
 * DtinformationItem, and the "DtData" array fills a list of the nested DtDatum records, each with
 * ihno, fund, mobile, email and reqtype strings. Both lists stay null when their key is absent
 * from the JSON, so callers must null-check them before iterating.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileUploadResponse {

    @SerializedName("Dtinformation")
    @Expose
    private List<DtinformationItem> dtinformation = null;
    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;

    public List<DtinformationItem> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(List<DtinformationItem> dtinformation) {
        this.dtinformation = dtinformation;
    }

    public List<DtDatum> getDtData() {
        return dtData;
    }

    public void setDtData(List<DtDatum> dtData) {
        this.dtData = dtData;
    }

    public class DtDatum {

        /**
         * Accepts either "ihno" or "Ihno" as the key, because Gson matches names case-sensitively.
         * The record in FileUploadResponseNCT accepts only "Ihno".
         */
        @SerializedName(value = "ihno", alternate = "Ihno")
        @Expose
        private String ihno;
        @SerializedName("fund")
        @Expose
        private String fund;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("reqtype")
        @Expose
        private String reqtype;

        public String getIhno() {
            return ihno;
        }
        public void setIhno(String ihno) {
            this.ihno = ihno;
        }
        public String getFund() {
            return fund;
        }
        public void setFund(String fund) {
            this.fund = fund;
        }
        public String getMobile() {
            return mobile;
        }
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        public String getEmail() {
            return email;
        }
        public void setEmail(String email) {
            this.email = email;
        }
        public String getReqtype() {
            return reqtype;
        }
        public void setReqtype(String reqtype) {
            this.reqtype = reqtype;
        }

    }
}
