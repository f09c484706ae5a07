/*
 * Holds a Gson-parsed reply as a "Dtinformation" list of the inner DtInformation records and a
 * "DtData" list of the inner DtDatum records.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SentPurchaseEmailResponse {

    /**
     * Both lists start null and stay null if their key is missing from the JSON.
     */
    @SerializedName("Dtinformation")
    @Expose
    private List<DtInformation> dtInformation = null;
    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;

    public List<DtInformation> getDtinformation() {
        return dtInformation;
    }

    public void setDtinformation(List<DtInformation> dtInformation) {
        this.dtInformation = dtInformation;
    }

    public List<DtDatum> getDtData() {
        return dtData;
    }

    public void setDtData(List<DtDatum> dtData) {
        this.dtData = dtData;
    }

    /**
     * A non-static inner class, so Java code must create it through an enclosing instance, as
     * outer.new DtInformation(); it carries fund, scheme, plan, option and amount strings next to
     * the status fields.
     */
    public class DtInformation {

        @SerializedName("EncryptionFlag")
        @Expose
        private String encryptionFlag;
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
         * Amount stays a string; no numeric parsing happens here.
         */
        @SerializedName("Amount")
        @Expose
        private String amount;

        /**
         * Only the exact key "Error_Message" fills this field; it has no alternates.
         */
        @SerializedName("Error_Message")
        @Expose
        private String errorMessage;

        /**
         * Gson reads any of "errorCode", "Error_code" or "Error_Code" into this field, taking the
         * last one seen if several appear, and always writes it back as "errorCode". For example,
         * {"Error_Code":"0"} makes getErrorCode() return "0".
         */
        @SerializedName(value = "errorCode", alternate = {"Error_code", "Error_Code"})
        @Expose
        private String errorCode;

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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

    }

    /**
     * An inner class holding one "ID" value per DtData element, mapped to the field iD.
     */
    public class DtDatum {

        @SerializedName("ID")
        @Expose
        private String iD;

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

    }

}
