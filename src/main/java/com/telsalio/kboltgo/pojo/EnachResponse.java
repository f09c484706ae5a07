/*
 * Models a JSON reply decoded by Gson with two top-level arrays: Dtinformation, whose items carry
 * an error code, message and encryption flag, and DtData, whose rows hold customer, bank account,
 * amount, date, URL and agent fields. Nothing is computed here; callers read the status items and
 * the data rows through the list getters. Every row value is a String, so amounts and dates stay
 * as the server wrote them, and an absent key leaves its field null.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Both lists start null and stay null when their keys are missing from the JSON, so callers must
 * null-check before iterating. An empty JSON array yields an empty list instead.
 */
public class EnachResponse {

    @SerializedName("Dtinformation")
    @Expose
    private List<DtinformationItem> dtinformation = null;
    /**
     * The key is DtData with a capital second D. The exit-load classes read Dtdata instead, and
     * because matching is case-sensitive, one JSON key cannot fill both kinds of list.
     */
    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;

    public List<DtinformationItem> getDtinformation() {
        return dtinformation;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getDtinformation.
     */
    public void setDtinformation(List<DtinformationItem> dtinformation) {
        this.dtinformation = dtinformation;
    }

    /**
     * Returns the live list, not a copy, or null when DtData was absent.
     */
    public List<DtDatum> getDtData() {
        return dtData;
    }

    public void setDtData(List<DtDatum> dtData) {
        this.dtData = dtData;
    }

    /**
     * A non-static inner class, so Java code creating a row directly needs an enclosing response,
     * as in response.new DtDatum().
     */
    public class DtDatum {

        @SerializedName("en_userid")
        @Expose
        private String enUserid;
        @SerializedName("en_pan")
        @Expose
        private String enPan;
        @SerializedName("en_customername")
        @Expose
        private String enCustomername;
        @SerializedName("en_email")
        @Expose
        private String enEmail;
        @SerializedName("en_contact")
        @Expose
        private String enContact;
        @SerializedName("en_currency")
        @Expose
        private String enCurrency;
        @SerializedName("en_status")
        @Expose
        private String enStatus;
        @SerializedName("en_ihno")
        @Expose
        private String enIhno;
        /**
         * en_TxnAmount and en_SIAmount are held as text: a JSON number 500.50 arrives as "500.50",
         * and converting it to a number is left to callers.
         */
        @SerializedName("en_TxnAmount")
        @Expose
        private String enTxnAmount;
        @SerializedName("en_BankId")
        @Expose
        private String enBankId;
        @SerializedName("en_Accountnumber")
        @Expose
        private String enAccountnumber;
        @SerializedName("en_AccountType")
        @Expose
        private String enAccountType;
        @SerializedName("en_IFSCCode")
        @Expose
        private String enIFSCCode;
        @SerializedName("en_SIAmount")
        @Expose
        private String enSIAmount;
        @SerializedName("en_SIAmountType")
        @Expose
        private String enSIAmountType;
        /**
         * en_StartDate, en_EndDate and en_entdt stay in whatever text form the server sent;
         * nothing here parses or compares them.
         */
        @SerializedName("en_StartDate")
        @Expose
        private String enStartDate;
        @SerializedName("en_EndDate")
        @Expose
        private String enEndDate;
        @SerializedName("en_Frequency")
        @Expose
        private String enFrequency;
        @SerializedName("en_AuthenticationMode")
        @Expose
        private String enAuthenticationMode;
        @SerializedName("en_entdt")
        @Expose
        private String enEntdt;
        /**
         * en_url and enach_url are separate keys held in separate fields, and filling one never
         * fills the other.
         */
        @SerializedName("en_url")
        @Expose
        private String enUrl;
        @SerializedName("enach_url")
        @Expose
        private String enachUrl;
        @SerializedName("en_umrn")
        @Expose
        private String enUmrn;
        @SerializedName("en_arncode")
        @Expose
        private String enArncode;
        @SerializedName("en_euincode")
        @Expose
        private String enEuincode;
        /**
         * bnk_flag, bankname and branch use keys without the en_ prefix, so renaming the fields
         * must keep these exact key spellings.
         */
        @SerializedName("bnk_flag")
        @Expose
        private String bnkFlag;
        @SerializedName("bankname")
        @Expose
        private String bankname;
        @SerializedName("branch")
        @Expose
        private String branch;
        /**
         * en_customfund and en_fund are distinct keys mapped to distinct fields.
         */
        @SerializedName("en_customfund")
        @Expose
        private String enCustomfund;

        /**
         * These accessors sit above the field they serve; declaration order has no effect on how
         * Gson maps en_fund.
         */
        public String getEnFund() {
            return enFund;
        }

        public void setEnFund(String enFund) {
            this.enFund = enFund;
        }

        @SerializedName("en_fund")
        @Expose
        private String enFund;
        /**
         * agent_name has an underscore and agentemail does not; each must match its JSON key
         * exactly or the field stays null.
         */
        @SerializedName("agent_name")
        @Expose
        private String agentName;
        @SerializedName("agentemail")
        @Expose
        private String agentemail;

        /**
         * Every accessor below returns or replaces the raw string with no checks, so a setter
         * given null stores null.
         */
        public String getEnUserid() {
            return enUserid;
        }

        public void setEnUserid(String enUserid) {
            this.enUserid = enUserid;
        }

        public String getEnPan() {
            return enPan;
        }

        public void setEnPan(String enPan) {
            this.enPan = enPan;
        }

        public String getEnCustomername() {
            return enCustomername;
        }

        public void setEnCustomername(String enCustomername) {
            this.enCustomername = enCustomername;
        }

        public String getEnEmail() {
            return enEmail;
        }

        public void setEnEmail(String enEmail) {
            this.enEmail = enEmail;
        }

        public String getEnContact() {
            return enContact;
        }

        public void setEnContact(String enContact) {
            this.enContact = enContact;
        }

        public String getEnCurrency() {
            return enCurrency;
        }

        public void setEnCurrency(String enCurrency) {
            this.enCurrency = enCurrency;
        }

        public String getEnStatus() {
            return enStatus;
        }

        public void setEnStatus(String enStatus) {
            this.enStatus = enStatus;
        }

        public String getEnIhno() {
            return enIhno;
        }

        public void setEnIhno(String enIhno) {
            this.enIhno = enIhno;
        }

        public String getEnTxnAmount() {
            return enTxnAmount;
        }

        public void setEnTxnAmount(String enTxnAmount) {
            this.enTxnAmount = enTxnAmount;
        }

        public String getEnBankId() {
            return enBankId;
        }

        public void setEnBankId(String enBankId) {
            this.enBankId = enBankId;
        }

        public String getEnAccountnumber() {
            return enAccountnumber;
        }

        public void setEnAccountnumber(String enAccountnumber) {
            this.enAccountnumber = enAccountnumber;
        }

        public String getEnAccountType() {
            return enAccountType;
        }

        public void setEnAccountType(String enAccountType) {
            this.enAccountType = enAccountType;
        }

        public String getEnIFSCCode() {
            return enIFSCCode;
        }

        public void setEnIFSCCode(String enIFSCCode) {
            this.enIFSCCode = enIFSCCode;
        }

        public String getEnSIAmount() {
            return enSIAmount;
        }

        public void setEnSIAmount(String enSIAmount) {
            this.enSIAmount = enSIAmount;
        }

        public String getEnSIAmountType() {
            return enSIAmountType;
        }

        public void setEnSIAmountType(String enSIAmountType) {
            this.enSIAmountType = enSIAmountType;
        }

        public String getEnStartDate() {
            return enStartDate;
        }

        public void setEnStartDate(String enStartDate) {
            this.enStartDate = enStartDate;
        }

        public String getEnEndDate() {
            return enEndDate;
        }

        public void setEnEndDate(String enEndDate) {
            this.enEndDate = enEndDate;
        }

        public String getEnFrequency() {
            return enFrequency;
        }

        public void setEnFrequency(String enFrequency) {
            this.enFrequency = enFrequency;
        }

        public String getEnAuthenticationMode() {
            return enAuthenticationMode;
        }

        public void setEnAuthenticationMode(String enAuthenticationMode) {
            this.enAuthenticationMode = enAuthenticationMode;
        }

        public String getEnEntdt() {
            return enEntdt;
        }

        public void setEnEntdt(String enEntdt) {
            this.enEntdt = enEntdt;
        }

        public String getEnUrl() {
            return enUrl;
        }

        public void setEnUrl(String enUrl) {
            this.enUrl = enUrl;
        }

        /**
         * Returns the value decoded from enach_url, which is independent of getEnUrl's en_url
         * value.
         */
        public String getEnachUrl() {
            return enachUrl;
        }

        public void setEnachUrl(String enachUrl) {
            this.enachUrl = enachUrl;
        }

        public String getEnUmrn() {
            return enUmrn;
        }

        public void setEnUmrn(String enUmrn) {
            this.enUmrn = enUmrn;
        }

        public String getEnArncode() {
            return enArncode;
        }

        public void setEnArncode(String enArncode) {
            this.enArncode = enArncode;
        }

        public String getEnEuincode() {
            return enEuincode;
        }

        public void setEnEuincode(String enEuincode) {
            this.enEuincode = enEuincode;
        }

        public String getBnkFlag() {
            return bnkFlag;
        }

        public void setBnkFlag(String bnkFlag) {
            this.bnkFlag = bnkFlag;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getEnCustomfund() {
            return enCustomfund;
        }

        public void setEnCustomfund(String enCustomfund) {
            this.enCustomfund = enCustomfund;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getAgentemail() {
            return agentemail;
        }

        public void setAgentemail(String agentemail) {
            this.agentemail = agentemail;
        }

    }
}
