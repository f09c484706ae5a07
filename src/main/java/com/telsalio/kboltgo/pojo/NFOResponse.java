/*
 * Gson model of an NFO response that adds two lists to what BasePojo holds. "DtData" fills DtDatum
 * records with fund, descriptions, and opening and closing dates. "Table2" fills Table2 rows that
 * act as spinner entries showing scheme_desc. Both nested types are non-static inner classes
 * implementing Serializable, and DtDatum also carries two unannotated fields, shareurl and pln.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NFOResponse extends BasePojo {

    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;

    @SerializedName("Table2")
    @Expose
    private List<Table2> table2 = null;

    public List<DtDatum> getDtData() {
        return dtData;
    }

    public void setDtData(List<DtDatum> dtData) {
        this.dtData = dtData;
    }

    public List<Table2> getTable2() {
        return table2;
    }

    public void setTable2(List<Table2> table2) {
        this.table2 = table2;
    }

    /**
     * As a non-static inner class, each instance keeps a hidden reference to its enclosing
     * NFOResponse. Java serialization writes that object too, so serializing a DtDatum fails
     * unless the enclosing instance is also serializable.
     */
    public class DtDatum implements Serializable {

        @SerializedName("fund")
        @Expose
        private String fund;
        @SerializedName("fund_desc")
        @Expose
        private String fundDesc;
        @SerializedName("scheme_desc")
        @Expose
        private String schemeDesc;
        @SerializedName("opening_date")
        @Expose
        private String openingDate;
        /**
         * This key mixes cases, "closing_Date", unlike "opening_date", and it must match the
         * response exactly.
         */
        @SerializedName("closing_Date")
        @Expose
        private String closingDate;

        private String shareurl;
        private String pln;
        public String getFund() {
            return fund;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public String getFundDesc() {
            return fundDesc;
        }

        public void setFundDesc(String fundDesc) {
            this.fundDesc = fundDesc;
        }

        public String getSchemeDesc() {
            return schemeDesc;
        }

        public void setSchemeDesc(String schemeDesc) {
            this.schemeDesc = schemeDesc;
        }

        public String getOpeningDate() {
            return openingDate;
        }

        public void setOpeningDate(String openingDate) {
            this.openingDate = openingDate;
        }

        public String getClosingDate() {
            return closingDate;
        }

        public void setClosingDate(String closingDate) {
            this.closingDate = closingDate;
        }
        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getPln() {
            return pln;
        }

        public void setPln(String pln) {
            this.pln = pln;
        }
    }

    /**
     * The same hidden-outer-reference rule for serialization applies here as for DtDatum.
     */
    public class Table2 extends SpinnerItem implements Serializable {

        @SerializedName("fund")
        @Expose
        private String fund;
        @SerializedName("fund_desc")
        @Expose
        private String fund_desc;
        @SerializedName("scheme")
        @Expose
        private String scheme;
        @SerializedName("scheme_desc")
        @Expose
        private String scheme_desc;

        public String getFund() {
            return fund;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public String getFund_desc() {
            return fund_desc;
        }

        public void setFund_desc(String fund_desc) {
            this.fund_desc = fund_desc;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getScheme_desc() {
            return scheme_desc;
        }

        public void setScheme_desc(String scheme_desc) {
            this.scheme_desc = scheme_desc;
        }


        /**
         * Shows the scheme description; fund, fund_desc and scheme travel with the chosen row.
         */
        @Override
        public String getSpinnerItem() {
            return scheme_desc;
        }
    }



}
