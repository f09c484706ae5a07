/*
 * Gson model of a response carrying a Dtinformation list and a DtData list of transaction rows.
 * Every field in a row is a string, including amounts, units and dates, so callers parse them as
 * needed. The DtData list is reached through getDtData and setDtData, although the field is named
 * transactions.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthorizedTransactionPojo {

    @SerializedName("Dtinformation")
    @Expose
    private List<DtinformationItem> dtinformation = null;
    @SerializedName("DtData")
    @Expose
    private List<Transactions> transactions = null;

    public List<DtinformationItem> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(List<DtinformationItem> dtinformation) {
        this.dtinformation = dtinformation;
    }

    public List<Transactions> getDtData() {
        return transactions;
    }

    public void setDtData(List<Transactions> transactions) {
        this.transactions = transactions;
    }


    
    /**
     * A non-static inner class, so constructing one directly requires an AuthorizedTransactionPojo
     * instance.
     */
    public class Transactions {

        @SerializedName("fund")
        @Expose
        private String fund;
        @SerializedName("trtype")
        @Expose
        private String trtype;
        @SerializedName("InvName")
        @Expose
        private String invname;
        @SerializedName("pan")
        @Expose
        private String pan;
        /**
         * Amount, units and sipamount arrive as strings; no numeric format is enforced here.
         */
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("units")
        @Expose
        private String units;
        @SerializedName("sipamount")
        @Expose
        private String sipAmount;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("Entdate")
        @Expose
        private String entdate;
        /**
         * Entdate and dd_entdt are separate JSON keys held side by side, both as raw strings.
         */
        @SerializedName("dd_entdt")
        @Expose
        private String ddEntDt;
        @SerializedName("scheme")
        @Expose
        private String scheme;
        /**
         * The only field in the row that starts with a non-null value, an empty string.
         */
        @SerializedName("ihno")
        @Expose
        private String ihno = "";

        public String getFund() {
            return fund;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public String getTrtype() {
            return trtype;
        }

        public void setTrtype(String trtype) {
            this.trtype = trtype;
        }

        public String getInvname() {
            return invname;
        }

        public void setInvname(String invname) {
            this.invname = invname;
        }

        public String getPan() {
            return pan;
        }

        public void setPan(String pan) {
            this.pan = pan;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getSipAmount() {
            return sipAmount;
        }

        public void setSipAmount(String sipAmount) {
            this.sipAmount = sipAmount;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEntdate() {
            return entdate;
        }

        public void setEntdate(String entdate) {
            this.entdate = entdate;
        }

        public String getDdEntDt() {
            return ddEntDt;
        }

        public void setDdEntDt(String ddEntDt) {
            this.ddEntDt = ddEntDt;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getIhno() {
            return ihno;
        }

        public void setIhno(String ihno) {
            this.ihno = ihno;
        }

    }

}
