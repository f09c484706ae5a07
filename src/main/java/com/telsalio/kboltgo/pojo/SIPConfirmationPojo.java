/*
 * Maps a reply with two top-level arrays: "Dtinformation" rows carrying an error code, a message
 * and an encryption flag, and "DtData" rows carrying reference numbers, scheme codes, an amount
 * and related fields. Gson fills each field from the key in its annotation, and some fields accept
 * alternate key spellings, so the same class can read replies that name a key differently. The
 * numeric fields use boxed types, so a missing key gives null rather than zero, and callers must
 * null-check before unboxing.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SIPConfirmationPojo {

    /**
     * Null when the reply lacks "Dtinformation", while an empty array gives an empty list.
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
     * One row of "DtData". As a non-static inner class, building it directly in Java needs an
     * enclosing instance, as in pojo.new DtDatum().
     */
    public class DtDatum {


        /**
         * "Ref_No" is a separate key from "refno" further down. This one is text and the other is
         * a Long, and Gson fills both independently when both keys are present.
         */
        @SerializedName("Ref_No")
        @Expose
        private String refNo;
        @SerializedName("Msg")
        @Expose
        private String msg;
        @SerializedName("URN")
        @Expose
        private String uRN;
        @SerializedName("fund")
        @Expose
        private String fund;
        @SerializedName("pan")
        @Expose
        private String pan;
        @SerializedName("trtype")
        @Expose
        private String trtype;
        @SerializedName("initiatedon")
        @Expose
        private String initiatedon;
        @SerializedName("trxnvalidtill")
        @Expose
        private String trxnvalidtill;
        @SerializedName("ID")
        @Expose
        private String iD;
        @SerializedName("agentname")
        @Expose
        private String agentname;
        /**
         * Read from "refno" or from "dd_refno". If both keys appear, the one later in the JSON
         * wins, and serialising writes only "refno". A value made only of digits parses, but text
         * such as "R123" makes the whole parse fail.
         */
        @SerializedName(value = "refno", alternate = "dd_refno")
        @Expose
        private Long refno;
        @SerializedName("arncode")
        @Expose
        private String arncode;
        @SerializedName("euincode")
        @Expose
        private String euincode;
        /**
         * A boxed Long, so an absent key gives null, and auto-unboxing a missing acno into a long
         * throws a NullPointerException.
         */
        @SerializedName("acno")
        @Expose
        private Long acno;
        @SerializedName("Scheme")
        @Expose
        private String scheme;
        @SerializedName("Pln")
        @Expose
        private String pln;
        @SerializedName("Opt")
        @Expose
        private String opt;
        /**
         * A Double keeps a fraction such as 1500.50, but binary floating point cannot store most
         * decimal fractions exactly; 0.1, for example, is held as the nearest double.
         */
        @SerializedName("Amount")
        @Expose
        private Double amount;
        /**
         * Units is text while Amount is numeric, and no conversion between the two happens here.
         */
        @SerializedName("Units")
        @Expose
        private String units;
        @SerializedName("Scheme_Desc")
        @Expose
        private String schemeDesc;
        @SerializedName("appno")
        @Expose
        private String appno;

        public String getRefNo() {
            return refNo;
        }

        public void setRefNo(String refNo) {
            this.refNo = refNo;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getURN() {
            return uRN;
        }

        public void setURN(String uRN) {
            this.uRN = uRN;
        }

        public String getFund() {
            return fund;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public String getPan() {
            return pan;
        }

        public void setPan(String pan) {
            this.pan = pan;
        }

        public String getTrtype() {
            return trtype;
        }

        public void setTrtype(String trtype) {
            this.trtype = trtype;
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

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getAgentname() {
            return agentname;
        }

        public void setAgentname(String agentname) {
            this.agentname = agentname;
        }

        public Long getRefno() {
            return refno;
        }

        public void setRefno(Long refno) {
            this.refno = refno;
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

        public Long getAcno() {
            return acno;
        }

        public void setAcno(Long acno) {
            this.acno = acno;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getPln() {
            return pln;
        }

        public void setPln(String pln) {
            this.pln = pln;
        }

        public String getOpt() {
            return opt;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getSchemeDesc() {
            return schemeDesc;
        }

        public void setSchemeDesc(String schemeDesc) {
            this.schemeDesc = schemeDesc;
        }

        public String getAppno() {
            return appno;
        }

        public void setAppno(String appno) {
            this.appno = appno;
        }

    }

    /**
     * Status row of "Dtinformation". Its error code is a String accepted under three spellings,
     * unlike the single-key long in PurchaseConfirmationResponse.
     */
    public class Dtinformation {

        /**
         * Gson reads "errorCode", "Error_code" or "Error_Code" into this field and writes it back
         * as "errorCode". Because it is a String, a JSON number 0 is stored as "0", so checks must
         * compare text, as in "0".equals(getErrorCode()). A missing key leaves null.
         */
        @SerializedName(alternate = {"Error_code", "Error_Code"}, value = "errorCode")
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

}
