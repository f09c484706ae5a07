/*
 * Gson model of a status response with two tables. "Table" fills dtInformation with Dtinformation
 * items, and "Table1" fills the nested Table1 rows. Each row is a flat record of identity, bank
 * account, mandate dates, registration status, rejection reason, amount and mode. The JSON keys
 * are literal column headers, including spaces and a slash, so each @SerializedName must match
 * them exactly while the Java names are free. Both lists are null when their key is missing.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KOTMStatus {
    /**
     * The key "Table" differs from the field name, so the mapping depends entirely on this
     * annotation.
     */
    @SerializedName("Table")
    @Expose

    private List<Dtinformation> dtInformation = null;
    @SerializedName("Table1")
    @Expose

    private List<Table1> table1 = null;

    public List<Table1> getTable1() {
        return table1;
    }

    public void setTable1(List<Table1> table1) {
        this.table1 = table1;
    }

    public List<Dtinformation> getDtInformation() {
        return dtInformation;
    }

    public void setDtInformation(List<Dtinformation> dtInformation) {
        this.dtInformation = dtInformation;
    }

    /**
     * Numeric columns use primitives, so a missing or null value reads as 0 (or 0.0) and cannot be
     * told apart from a real zero.
     */
    public class Table1 {

        @SerializedName("Bank Flag")
        @Expose
        private String bankFlag;

        /**
         * Read as a long. Text that is not a whole number makes Gson fail the whole parse with an
         * exception.
         */
        @SerializedName("IHNO")
        @Expose
        private long iHNO;
        @SerializedName("NAME")
        @Expose
        private String nAME;
        /**
         * Stored as a long, so leading zeros are lost: "0987" comes back as 987.
         */
        @SerializedName("MOBILE NO")
        @Expose
        private long mOBILENO;
        @SerializedName("EMAIL")
        @Expose
        private String eMAIL;
        @SerializedName("PAN")
        @Expose
        private String pAN;
        @SerializedName("BANK NAME")
        @Expose
        private String bANKNAME;
        @SerializedName("BRANCH")
        @Expose
        private String bRANCH;
        @SerializedName("BANK A/C NO")
        @Expose
        private String bANKACNO;
        /**
         * Dates are kept as the raw strings from the response; no format is parsed or checked
         * here.
         */
        @SerializedName("TRANSACTION DATE")
        @Expose
        private String tRANSACTIONDATE;
        @SerializedName("UMRNNO")
        @Expose
        private String uMRNNO;
        @SerializedName("KOTM REGD STATUS")
        @Expose
        private String kOTMREGDSTATUS;
        @SerializedName("REJ REASON")
        @Expose
        private String rEJREASON;
        @SerializedName("MANDATE START DATE")
        @Expose
        private String mANDATESTARTDATE;
        @SerializedName("MANDATE END DATE")
        @Expose
        private String mANDATEENDDATE;
        /**
         * A second phone column, with the same long handling and zero default as MOBILE NO.
         */
        @SerializedName("MOBILE NO1")
        @Expose
        private long mOBILENO1;

        /**
         * Held apart from UMRNNO; each field is filled from its own key.
         */
        @SerializedName("GM_UMRNNo")
        @Expose
        private String gMUMRNNo;

        /**
         * A double, so an amount such as 0.1 is held in binary floating point and may not print
         * exactly. A missing amount reads as 0.0.
         */
        @SerializedName("Amt")
        @Expose
        private double amt;

        @SerializedName("Mode")
        @Expose
        private String mode;

        /**
         * Getter names mirror the column headers in capitals. Gson does not use them; it maps the
         * fields through the annotations.
         */
        public String getPAN() {
            return pAN;
        }

        public void setPAN(String pAN) {
            this.pAN = pAN;
        }

        public long getIHNO() {
            return iHNO;
        }

        public void setIHNO(long iHNO) {
            this.iHNO = iHNO;
        }

        public String getNAME() {
            return nAME;
        }

        public void setNAME(String nAME) {
            this.nAME = nAME;
        }

        public long getMOBILENO() {
            return mOBILENO;
        }

        public void setMOBILENO(long mOBILENO) {
            this.mOBILENO = mOBILENO;
        }

        public String getBANKACNO() {
            return bANKACNO;
        }

        public void setBANKACNO(String bANKACNO) {
            this.bANKACNO = bANKACNO;
        }

        public String getBANKNAME() {
            return bANKNAME;
        }

        public void setBANKNAME(String bANKNAME) {
            this.bANKNAME = bANKNAME;
        }

        public String getTRANSACTIONDATE() {
            return tRANSACTIONDATE;
        }

        public void setTRANSACTIONDATE(String tRANSACTIONDATE) {
            this.tRANSACTIONDATE = tRANSACTIONDATE;
        }

        public String getUMRNNO() {
            return uMRNNO;
        }

        public void setUMRNNO(String uMRNNO) {
            this.uMRNNO = uMRNNO;
        }

        public String getKOTMREGDSTATUS() {
            return kOTMREGDSTATUS;
        }

        public void setKOTMREGDSTATUS(String kOTMREGDSTATUS) {
            this.kOTMREGDSTATUS = kOTMREGDSTATUS;
        }

        public String getREJREASON() {
            return rEJREASON;
        }

        public void setREJREASON(String rEJREASON) {
            this.rEJREASON = rEJREASON;
        }

        public String getMANDATESTARTDATE() {
            return mANDATESTARTDATE;
        }

        public void setMANDATESTARTDATE(String mANDATESTARTDATE) {
            this.mANDATESTARTDATE = mANDATESTARTDATE;
        }

        public String getMANDATEENDDATE() {
            return mANDATEENDDATE;
        }

        public void setMANDATEENDDATE(String mANDATEENDDATE) {
            this.mANDATEENDDATE = mANDATEENDDATE;
        }

        public String getBRANCH() {
            return bRANCH;
        }

        public void setBRANCH(String bRANCH) {
            this.bRANCH = bRANCH;
        }

        public String getEMAIL() {
            return eMAIL;
        }

        public void setEMAIL(String eMAIL) {
            this.eMAIL = eMAIL;
        }

        public long getMOBILENO1() {
            return mOBILENO1;
        }

        public void setMOBILENO1(long mOBILENO1) {
            this.mOBILENO1 = mOBILENO1;
        }

        public String getBankFlag() {
            return bankFlag;
        }

        public void setBankFlag(String bankFlag) {
            this.bankFlag = bankFlag;
        }
        public String getGMUMRNNo() {
            return gMUMRNNo;
        }

        public void setGMUMRNNo(String gMUMRNNo) {
            this.gMUMRNNo = gMUMRNNo;
        }

        public double getAmt() {
            return amt;
        }

        public void setAmt(double amt) {
            this.amt = amt;
        }
        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }



    }



}
