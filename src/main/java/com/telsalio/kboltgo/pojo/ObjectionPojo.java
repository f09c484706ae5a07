/*
 * Represents a JSON reply with a "Dtinformation" status array and a "DtData" array of records.
 * Each record carries a barcode, remarks, branch, status, entry date, timestamp, status remarks,
 * IH number, fund and transaction type. Gson fills both inner classes from the @SerializedName
 * keys. Every leaf value is a String, so nothing is converted or checked, and any absent key
 * leaves its field null.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjectionPojo {


    /**
     * Null when the key is absent and empty when the array is empty; check both before reading
     * element 0.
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

    public class Dtinformation {

        /**
         * Only the exact key "Error_code" matches, with no alternate names, and the value is a
         * String. A numeric code therefore arrives as text, e.g. 0 as "0", and comparisons need
         * equals rather than ==.
         */
        @SerializedName("Error_code")
        @Expose
        private String errorCode;
        @SerializedName("Error_Message")
        @Expose
        private String errorMessage;
        @SerializedName("EncryptionFlag")
        @Expose
        private String encryptionFlag;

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

    public class DtDatum {

        /**
         * The field is named bARCODE, so its getter reads getBARCODE; the JSON key is the
         * all-capitals "BARCODE".
         */
        @SerializedName("BARCODE")
        @Expose
        private String bARCODE;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        @SerializedName("Branch")
        @Expose
        private String branch;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("Entdt")
        @Expose
        private String entdt;
        @SerializedName("TimeStamp")
        @Expose
        private String timeStamp;
        /**
         * The only key in this class with a "dd_" prefix; it is matched exactly as written.
         */
        @SerializedName("dd_statusremarks")
        @Expose
        private String ddStatusremarks;

        /**
         * These three fields are declared after the others, but declaration order has no effect on
         * Gson's key matching.
         */
        @SerializedName("IHNo")
        @Expose
        private String iHNo;
        @SerializedName("Fund")
        @Expose
        private String fund;
        @SerializedName("TrType")
        @Expose
        private String trType;

        public String getIHNo() {
            return iHNo;
        }

        public void setIHNo(String iHNo) {
            this.iHNo = iHNo;
        }

        public String getFund() {
            return fund;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public String getTrType() {
            return trType;
        }

        public void setTrType(String trType) {
            this.trType = trType;
        }



        public String getBARCODE() {
            return bARCODE;
        }

        public void setBARCODE(String bARCODE) {
            this.bARCODE = bARCODE;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEntdt() {
            return entdt;
        }

        public void setEntdt(String entdt) {
            this.entdt = entdt;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getDdStatusremarks() {
            return ddStatusremarks;
        }

        public void setDdStatusremarks(String ddStatusremarks) {
            this.ddStatusremarks = ddStatusremarks;
        }

    }

}
