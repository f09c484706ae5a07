/*
 * Holds a JSON reply with two top-level arrays, "Dtinformation" and "DtData", which Gson maps
 * through the @SerializedName keys. Each "DtData" element becomes a DtData holding one transaction
 * row: identifiers, fund, scheme, plan and option codes, amount and units, investor name and
 * contact fields, and date strings. No method here computes or checks anything, so every value is
 * exactly what the JSON carried.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewPurchaseConfirmationPojo {

    /**
     * The list stays null when the reply has no "Dtinformation" key, so check for null before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("Dtinformation")
    @Expose
    private List<DtinformationItem> dtinformation = null;
    /**
     * The annotation, not the field name, decides the match, and Gson compares keys
     * case-sensitively, so a key spelled "Dtdata" would leave this null.
     */
    @SerializedName("DtData")
    @Expose
    private List<DtData> dtdata = null;

    public List<DtinformationItem> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(List<DtinformationItem> dtinformation) {
        this.dtinformation = dtinformation;
    }

    public List<DtData> getDtdata() {
        return dtdata;
    }

    public void setDtdata(List<DtData> dtdata) {
        this.dtdata = dtdata;
    }

    /**
     * A non-static inner class filled by the "dd_" keys. Every field is an object type, so any key
     * missing from a row leaves that field null rather than zero or empty.
     */
    public class DtData {

        @SerializedName("dd_ihno")
        @Expose
        private String ddIhno;
        @SerializedName("dd_fund")
        @Expose
        private String ddFund;
        @SerializedName("dd_appno")
        @Expose
        private String ddAppno;
        @SerializedName("dd_scheme")
        @Expose
        private String ddScheme;
        @SerializedName("dd_plan")
        @Expose
        private String ddPlan;
        @SerializedName("dd_option")
        @Expose
        private String ddOption;
        /**
         * The value must be an integer within long range. A fraction such as 12.5 makes parsing
         * fail, and an absent value gives null, so unboxing to long without a check throws
         * NullPointerException.
         */
        @SerializedName("dd_refno")
        @Expose
        private Long ddRefno;
        /**
         * Same rules as ddRefno. Digits sent as a quoted string still parse, but leading zeros are
         * lost, e.g. "00123" reads as 123.
         */
        @SerializedName("dd_acno")
        @Expose
        private Long ddAcno;
        @SerializedName("dd_appno1")
        @Expose
        private String ddAppno1;
        @SerializedName("dd_trtype")
        @Expose
        private String ddTrtype;
        /**
         * Amount and units are Double, so decimals are binary approximations (0.1 is not stored
         * exactly). Round or format before display or comparison instead of testing with ==.
         */
        @SerializedName("dd_amt")
        @Expose
        private Double ddAmt;
        @SerializedName("dd_units")
        @Expose
        private Double ddUnits;
        @SerializedName("dd_fname")
        @Expose
        private String ddFname;
        @SerializedName("dd_mname")
        @Expose
        private String ddMname;
        @SerializedName("dd_lname")
        @Expose
        private String ddLname;
        @SerializedName("dd_email")
        @Expose
        private String ddEmail;
        @SerializedName("dd_mobileno")
        @Expose
        private String ddMobileno;
        @SerializedName("dd_category")
        @Expose
        private String ddCategory;
        /**
         * The only key here without the "dd_" prefix and with mixed case; it must match exactly.
         */
        @SerializedName("Scheme_Desc")
        @Expose
        private String schemeDesc;
        /**
         * Date and time stay raw strings with no parsing or format check, so any conversion to a
         * date type falls to the caller.
         */
        @SerializedName("dd_txndttime")
        @Expose
        private String ddTxndttime;

        @SerializedName("dd_trdate")
        @Expose
        private String ddTrdate;

        /**
         * Getters return the stored values unchanged, with no defaulting or trimming, so a missing
         * key surfaces as null here.
         */
        public String getDdIhno() {
            return ddIhno;
        }

        public void setDdIhno(String ddIhno) {
            this.ddIhno = ddIhno;
        }

        public String getDdFund() {
            return ddFund;
        }

        public void setDdFund(String ddFund) {
            this.ddFund = ddFund;
        }

        public String getDdAppno() {
            return ddAppno;
        }

        public void setDdAppno(String ddAppno) {
            this.ddAppno = ddAppno;
        }

        public String getDdScheme() {
            return ddScheme;
        }

        public void setDdScheme(String ddScheme) {
            this.ddScheme = ddScheme;
        }

        public String getDdPlan() {
            return ddPlan;
        }

        public void setDdPlan(String ddPlan) {
            this.ddPlan = ddPlan;
        }

        public String getDdOption() {
            return ddOption;
        }

        public void setDdOption(String ddOption) {
            this.ddOption = ddOption;
        }

        public Long getDdRefno() {
            return ddRefno;
        }

        public void setDdRefno(Long ddRefno) {
            this.ddRefno = ddRefno;
        }

        public Long getDdAcno() {
            return ddAcno;
        }

        public void setDdAcno(Long ddAcno) {
            this.ddAcno = ddAcno;
        }

        public String getDdAppno1() {
            return ddAppno1;
        }

        public void setDdAppno1(String ddAppno1) {
            this.ddAppno1 = ddAppno1;
        }

        public String getDdTrtype() {
            return ddTrtype;
        }

        public void setDdTrtype(String ddTrtype) {
            this.ddTrtype = ddTrtype;
        }

        public Double getDdAmt() {
            return ddAmt;
        }

        public void setDdAmt(Double ddAmt) {
            this.ddAmt = ddAmt;
        }

        public Double getDdUnits() {
            return ddUnits;
        }

        public void setDdUnits(Double ddUnits) {
            this.ddUnits = ddUnits;
        }

        public String getDdFname() {
            return ddFname;
        }

        public void setDdFname(String ddFname) {
            this.ddFname = ddFname;
        }

        public String getDdMname() {
            return ddMname;
        }

        public void setDdMname(String ddMname) {
            this.ddMname = ddMname;
        }

        public String getDdLname() {
            return ddLname;
        }

        public void setDdLname(String ddLname) {
            this.ddLname = ddLname;
        }

        public String getDdEmail() {
            return ddEmail;
        }

        public void setDdEmail(String ddEmail) {
            this.ddEmail = ddEmail;
        }

        public String getDdMobileno() {
            return ddMobileno;
        }

        public void setDdMobileno(String ddMobileno) {
            this.ddMobileno = ddMobileno;
        }

        public String getDdCategory() {
            return ddCategory;
        }

        public void setDdCategory(String ddCategory) {
            this.ddCategory = ddCategory;
        }

        public String getSchemeDesc() {
            return schemeDesc;
        }

        public void setSchemeDesc(String schemeDesc) {
            this.schemeDesc = schemeDesc;
        }

        public String getDdTxndttime() {
            return ddTxndttime;
        }

        public void setDdTxndttime(String ddTxndttime) {
            this.ddTxndttime = ddTxndttime;
        }

        public String getDdTrdate() {
            return ddTrdate;
        }

        public void setDdTrdate(String ddTrdate) {
            this.ddTrdate = ddTrdate;
        }

    }

}
