/*
 * Models a JSON reply with a "Dtinformation" status array and a "DtData" array of purchase rows,
 * each bound by Gson through @SerializedName keys. Dtinformation carries an integer error code, a
 * message, an encryption flag and fund, scheme, plan, option and amount values. DtDatum carries
 * one row with reference number, agent name, date strings, account, codes and PAN. The class only
 * stores values: nothing here checks the error code or links the two lists.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewPurchasePojo {

    /**
     * The getters come before the field declarations, which Java allows. Gson binds by field, not
     * through these methods.
     */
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
     * Stays null when the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("Dtinformation")
    @Expose
    private List<Dtinformation> dtinformation = null;
        @SerializedName("DtData")
        @Expose
        private List<DtDatum> dtData = null;

    /**
     * One "DtData" row. Amount, refno and acno are Strings, so they keep leading zeros and
     * formatting exactly as sent, and callers must parse them before doing arithmetic.
     */
    public class DtDatum {

        @SerializedName("ID")
        @Expose
        private String iD;
        /**
         * Declared as Object so the key can hold any JSON type. With Gson's default settings a
         * string arrives as String, a number as Double (5 becomes 5.0), an object as a map and an
         * array as a list, so check the runtime type before casting.
         */
        @SerializedName("Fund")
        @Expose
        private Object fund;
        @SerializedName("Scheme")
        @Expose
        private Object scheme;
        @SerializedName("Pln")
        @Expose
        private Object pln;
        @SerializedName("Opt")
        @Expose
        private Object opt;
        @SerializedName("Amount")
        @Expose
        private String amount;
        @SerializedName("agentname")
        @Expose
        private String agentname;
        @SerializedName("refno")
        @Expose
        private String refno;
        @SerializedName("initiatedon")
        @Expose
        private String initiatedon;
        @SerializedName("trxnvalidtill")
        @Expose
        private String trxnvalidtill;
        @SerializedName("arncode")
        @Expose
        private String arncode;
        @SerializedName("euincode")
        @Expose
        private String euincode;
        @SerializedName("acno")
        @Expose
        private String acno;
        @SerializedName("trtype")
        @Expose
        private String trtype;
        /**
         * Must be a whole number within int range. A value such as 2.5 makes Gson throw during
         * parsing, and an absent key gives null.
         */
        @SerializedName("Units")
        @Expose
        private Integer units;
        @SerializedName("PanNo")
        @Expose
        private String panNo;

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public Object getFund() {
            return fund;
        }

        public void setFund(Object fund) {
            this.fund = fund;
        }

        public Object getScheme() {
            return scheme;
        }

        public void setScheme(Object scheme) {
            this.scheme = scheme;
        }

        public Object getPln() {
            return pln;
        }

        public void setPln(Object pln) {
            this.pln = pln;
        }

        public Object getOpt() {
            return opt;
        }

        public void setOpt(Object opt) {
            this.opt = opt;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAgentname() {
            return agentname;
        }

        public void setAgentname(String agentname) {
            this.agentname = agentname;
        }

        public String getRefno() {
            return refno;
        }

        public void setRefno(String refno) {
            this.refno = refno;
        }

        public String getInitiatedon() {
            return initiatedon;
        }

        public void setInitiatedon(String initiatedon) {
            this.initiatedon = initiatedon;
        }

        public String getTrxnvalidtill() {
            return trxnvalidtill;
        }

        public void setTrxnvalidtill(String trxnvalidtill) {
            this.trxnvalidtill = trxnvalidtill;
        }

        public String getArncode() {
            return arncode;
        }

        public void setArncode(String arncode) {
            this.arncode = arncode;
        }

        public String getEuincode() {
            return euincode;
        }

        public void setEuincode(String euincode) {
            this.euincode = euincode;
        }

        public String getAcno() {
            return acno;
        }

        public void setAcno(String acno) {
            this.acno = acno;
        }

        public String getTrtype() {
            return trtype;
        }

        public void setTrtype(String trtype) {
            this.trtype = trtype;
        }

        public Integer getUnits() {
            return units;
        }

        public void setUnits(Integer units) {
            this.units = units;
        }

        public String getPanNo() {
            return panNo;
        }

        public void setPanNo(String panNo) {
            this.panNo = panNo;
        }

    }



    /**
     * Status block of the reply. Unlike ObjectionPojo's status class, it holds the error code as a
     * primitive int and also carries fund, scheme, plan, option and amount.
     */
    public class Dtinformation {
        /**
         * Reading fills errorCode from any of three keys: "errorCode", "Error_code" or
         * "Error_Code". If a reply carries more than one, the last one read wins, and writing
         * always uses "errorCode". As a primitive, the field stays 0 when the key is missing or
         * null, so an absent code cannot be told apart from a real code of 0.
         */
        @SerializedName(value = "errorCode", alternate = {"Error_code","Error_Code"})
        @Expose
        private int errorCode;
        @SerializedName("Error_Message")
        @Expose
        private String errorMessage;
        @SerializedName("EncryptionFlag")
        @Expose
        private String encryptionFlag;
        /**
         * These Object fields follow the same type rules as DtDatum's. Plan and Option use
         * full-word keys here, where DtDatum uses "Pln" and "Opt".
         */
        @SerializedName("Fund")
        @Expose
        private Object fund;
        @SerializedName("Scheme")
        @Expose
        private Object scheme;
        @SerializedName("Plan")
        @Expose
        private Object plan;
        @SerializedName("Option")
        @Expose
        private Object option;
        @SerializedName("Amount")
        @Expose
        private String amount;

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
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

        public Object getFund() {
            return fund;
        }

        public void setFund(Object fund) {
            this.fund = fund;
        }

        public Object getScheme() {
            return scheme;
        }

        public void setScheme(Object scheme) {
            this.scheme = scheme;
        }

        public Object getPlan() {
            return plan;
        }

        public void setPlan(Object plan) {
            this.plan = plan;
        }

        public Object getOption() {
            return option;
        }

        public void setOption(Object option) {
            this.option = option;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

    }
}
