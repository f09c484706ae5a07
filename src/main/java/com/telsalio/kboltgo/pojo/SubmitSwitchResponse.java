/*
 * Maps a JSON reply with two arrays, "Dtinformation" and "DtData", onto Gson-bound lists. The
 * first list carries status fields (encryption flag, error code and message). The second carries
 * per-row transaction values. Callers read getDtinformation() for the status and getDtData() for
 * the rows, and each list stays null when its key is absent from the JSON.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitSwitchResponse{

    /**
     * Starts as null, so a response without this key leaves the getter returning null rather than
     * an empty list.
     */
    @SerializedName("Dtinformation")
    @Expose
    private List<Dtinformation> dtinformation = null;
    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;

    public List<Dtinformation> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(List<Dtinformation> dtinformation) {
        this.dtinformation = dtinformation;
    }

    public List<DtDatum> getDtData() {
        return dtData;
    }

    public void setDtData(List<DtDatum> dtData) {
        this.dtData = dtData;
    }

    /**
     * One status entry; all three values are kept as strings exactly as the JSON supplies them, so
     * numeric error codes are not converted.
     */
    public class Dtinformation {

        @SerializedName("EncryptionFlag")
        @Expose
        private String encryptionFlag;

        @SerializedName("Error_code")
        @Expose
        private String errorCode;
        @SerializedName("Error_Message")
        @Expose
        private String errorMessage;

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getEncryptionFlag() {
            return encryptionFlag;
        }

        public void setEncryptionFlag(String encryptionFlag) {
            this.encryptionFlag = encryptionFlag;
        }
    }

    /**
     * One row of the DtData array; every field is a boxed type, so a key missing from the JSON
     * leaves null rather than 0 or 0.0.
     */
    public class DtDatum {

        @SerializedName("NUM")
        @Expose
        private Integer nUM;
        /**
         * Integer, so an AMOUNT with a fractional part such as 1500.5 would fail Gson's integer
         * parsing; UNITS and AMOUNT_UNITS below use Double to hold fractional quantities.
         */
        @SerializedName("AMOUNT")
        @Expose
        private Integer aMOUNT;
        @SerializedName("UNITS")
        @Expose
        private Double uNITS;
        @SerializedName("AMOUNT_UNITS")
        @Expose
        private Double aMOUNTUNITS;
        /**
         * REFNO and the Fund, Scheme, Plan and Option values are plain strings passed through
         * unchanged from the JSON.
         */
        @SerializedName("REFNO")
        @Expose
        private String rEFNO;
        @SerializedName("Fund")
        @Expose
        private String fund;
        @SerializedName("Scheme")
        @Expose
        private String scheme;
        @SerializedName("Plan")
        @Expose
        private String plan;
        @SerializedName("Option")
        @Expose
        private String option;

        /**
         * Accessor names keep the upper-case JSON keys (getNUM, getAMOUNTUNITS) rather than the
         * lower-case field names.
         */
        public Integer getNUM() {
            return nUM;
        }

        public void setNUM(Integer nUM) {
            this.nUM = nUM;
        }

        public Integer getAMOUNT() {
            return aMOUNT;
        }

        public void setAMOUNT(Integer aMOUNT) {
            this.aMOUNT = aMOUNT;
        }

        public Double getUNITS() {
            return uNITS;
        }

        public void setUNITS(Double uNITS) {
            this.uNITS = uNITS;
        }

        public Double getAMOUNTUNITS() {
            return aMOUNTUNITS;
        }

        public void setAMOUNTUNITS(Double aMOUNTUNITS) {
            this.aMOUNTUNITS = aMOUNTUNITS;
        }

        public String getREFNO() {
            return rEFNO;
        }

        public void setREFNO(String rEFNO) {
            this.rEFNO = rEFNO;
        }

        public String getFund() {
            return fund;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }
    }
}
