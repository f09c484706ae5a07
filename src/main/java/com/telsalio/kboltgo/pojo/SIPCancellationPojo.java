/*
 * Maps a reply whose "DtData" array becomes a list of DtDatum rows; any other response fields come
 * from BasePojo, which this class extends. Gson fills every row field, each a String, from the key
 * in its annotation, so numbers and dates stay as the text that was sent. A key the reply omits
 * leaves its field null. Callers read the rows after parsing, and no method here checks or
 * converts any value.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SIPCancellationPojo extends BasePojo{

    /**
     * Null when "DtData" is missing from the JSON, while an empty array yields an empty list, so
     * callers check for both before reading the first row.
     */
    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;

    public List<DtDatum> getDtData() {
        return dtData;
    }

    public void setDtData(List<DtDatum> dtData) {
        this.dtData = dtData;
    }

    /**
     * Non-static inner class: Java code that builds one outside Gson needs an enclosing
     * SIPCancellationPojo instance, as in pojo.new DtDatum().
     */
    public class DtDatum {

        @SerializedName("fund")
        @Expose
        private String fund;
        @SerializedName("acno")
        @Expose
        private String acno;
        /**
         * The capitalised key "Scheme" and the lower-case key "sch" are different keys and fill
         * different fields, because Gson's key matching is case-sensitive.
         */
        @SerializedName("Scheme")
        @Expose
        private String scheme;
        @SerializedName("trtype")
        @Expose
        private String trtype;
        @SerializedName("ihno")
        @Expose
        private String ihno;
        /**
         * fromdate and todate are kept as raw strings with no format check, so a caller that
         * compares or orders them must parse them first.
         */
        @SerializedName("fromdate")
        @Expose
        private String fromdate;
        @SerializedName("todate")
        @Expose
        private String todate;
        @SerializedName("freq")
        @Expose
        private String freq;
        /**
         * Stored as text. A JSON number 2500 arrives as "2500", and a string like "2,500" is also
         * accepted unchanged, so a caller that needs a number must parse it and handle failure.
         */
        @SerializedName("amt")
        @Expose
        private String amt;
        @SerializedName("switchin")
        @Expose
        private String switchin;
        @SerializedName("switchout")
        @Expose
        private String switchout;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("sch")
        @Expose
        private String sch;
        @SerializedName("pln")
        @Expose
        private String pln;
        @SerializedName("opt")
        @Expose
        private String opt;
        @SerializedName("trdate")
        @Expose
        private String trdate;
        @SerializedName("lname")
        @Expose
        private String lname;
        /**
         * tsch and tpln are read from their own keys and are independent of sch and pln; each pair
         * stays null unless the reply sends it.
         */
        @SerializedName("tsch")
        @Expose
        private String tsch;
        @SerializedName("tpln")
        @Expose
        private String tpln;
        /**
         * The three pause fields keep underscores in their Java names, so their accessors are
         * getPause_flag, getPause_inst and getPause_err_msg, not camel case. Renaming one of these
         * fields does not change its JSON key, which comes from the annotation.
         */
        @SerializedName("pause_flag")
        @Expose
        private String pause_flag;
        @SerializedName("pause_inst")
        @Expose
        private String pause_inst;
        @SerializedName("pause_err_msg")
        @Expose
        private String pause_err_msg;

        public String getFund() {
            return fund;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public String getAcno() {
            return acno;
        }

        public void setAcno(String acno) {
            this.acno = acno;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getTrtype() {
            return trtype;
        }

        public void setTrtype(String trtype) {
            this.trtype = trtype;
        }

        public String getIhno() {
            return ihno;
        }

        public void setIhno(String ihno) {
            this.ihno = ihno;
        }

        public String getFromdate() {
            return fromdate;
        }

        public void setFromdate(String fromdate) {
            this.fromdate = fromdate;
        }

        public String getTodate() {
            return todate;
        }

        public void setTodate(String todate) {
            this.todate = todate;
        }

        public String getFreq() {
            return freq;
        }

        public void setFreq(String freq) {
            this.freq = freq;
        }

        public String getAmt() {
            return amt;
        }

        public void setAmt(String amt) {
            this.amt = amt;
        }

        public String getSwitchin() {
            return switchin;
        }

        public void setSwitchin(String switchin) {
            this.switchin = switchin;
        }

        public String getSwitchout() {
            return switchout;
        }

        public void setSwitchout(String switchout) {
            this.switchout = switchout;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSch() {
            return sch;
        }

        public void setSch(String sch) {
            this.sch = sch;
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

        public String getTrdate() {
            return trdate;
        }

        public void setTrdate(String trdate) {
            this.trdate = trdate;
        }

        public String getLname() {
            return lname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public String getTsch() {
            return tsch;
        }

        public void setTsch(String tsch) {
            this.tsch = tsch;
        }

        public String getTpln() {
            return tpln;
        }

        public void setTpln(String tpln) {
            this.tpln = tpln;
        }

        public String getPause_flag() {
            return pause_flag;
        }

        public void setPause_flag(String pause_flag) {
            this.pause_flag = pause_flag;
        }

        public String getPause_inst() {
            return pause_inst;
        }

        public void setPause_inst(String pause_inst) {
            this.pause_inst = pause_inst;
        }

        public String getPause_err_msg() {
            return pause_err_msg;
        }

        public void setPause_err_msg(String pause_err_msg) {
            this.pause_err_msg = pause_err_msg;
        }
    }

}
