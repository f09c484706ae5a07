/*
 * Holds Gson's view of the STP submission reply: a Dtinformation list carrying the status code and
 * message, and a DtData list carrying identifiers for the created request. STPConfirmation reads
 * only the first element of each list: the error code and message from Dtinformation, and appno
 * from DtData. Any list absent from the JSON stays null.
 */
package com.telsalio.kboltgo.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class STPConfirmationPojo {

    /**
     * Status block of the reply; only its first element is read.
     */
    @SerializedName("Dtinformation")
    @Expose
    private List<Dtinformation> dtinformation = null;
    /**
     * Result rows of the reply. The first row's appno is shown to the user on success.
     */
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
     * A non-static inner class; Gson fills it by reflection when parsing the outer object.
     */
    public class DtDatum {

        @SerializedName("appno")
        @Expose
        private String appno;

        @SerializedName("IHNO")
        @Expose
        private String iHNO;

        @SerializedName("RefNo")
        @Expose
        private String refNo;

        @SerializedName("BatchNo")
        @Expose
        private String batchNo;

        @SerializedName("ErrNo")
        @Expose
        private String errNo;

        public String getIHNO() {
            return iHNO;
        }

        public void setIHNO(String iHNO) {
            this.iHNO = iHNO;
        }

        public String getRefNo() {
            return refNo;
        }

        public void setRefNo(String refNo) {
            this.refNo = refNo;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getErrNo() {
            return errNo;
        }

        public void setErrNo(String errNo) {
            this.errNo = errNo;
        }

        public String getAppno() {
            return appno;
        }

        public void setAppno(String appno) {
            this.appno = appno;
        }

    }

    public class Dtinformation {

        /**
         * Compared case-insensitively against "0" to decide success; any other value is treated as
         * an error.
         */
        @SerializedName("Error_code")
        @Expose
        private String errorCode;

        /**
         * Shown directly to the user when the code is not "0".
         */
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
}
