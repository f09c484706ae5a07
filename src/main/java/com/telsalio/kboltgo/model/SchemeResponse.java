/*
 * Holds a parsed scheme reply: Gson fills "DtData" rows into DtDatum and "Table2" rows into Table2
 * by their @SerializedName keys. DtDatum also works as a data-binding observable. Besides the
 * server fields it carries a local checked flag, which Gson skips when it honours @Expose and
 * whose setter tells bound views to refresh. Table2 rows carry an asset type with percentage,
 * value and colour, all as strings.
 */
package com.telsalio.kboltgo.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchemeResponse extends BaseResponse {

    /**
     * Null until Gson sees "DtData" or setDtData runs. An empty JSON array yields an empty list
     * instead, so check for both.
     */
    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;
    @SerializedName("Table2")
    @Expose
    private List<Table2> table2 = null;

    /**
     * Returns the stored list itself, so rows checked through setChekedOption keep that state for
     * anyone who holds this response.
     */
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
     * Static nested, so unlike Table2 it can be created without an enclosing SchemeResponse.
     * Extending BaseObservable lets setChekedOption notify bound views.
     */
    public static class DtDatum extends BaseObservable {

        /**
         * Key case must match the JSON exactly. Most keys here are capitalised, but "schemedesc"
         * and "totunits" are lower-case.
         */
        @SerializedName("Fund")
        @Expose
        private String fund;


        @SerializedName("Scheme")
        @Expose
        private String scheme;
        @SerializedName("Pln")
        @Expose
        private String pln;
        @SerializedName("Acno")
        @Expose
        private String acno;
        @SerializedName("schemedesc")
        @Expose
        private String schemedesc;
        @SerializedName("Opt")
        @Expose
        private String opt;
        @SerializedName("InvName")
        @Expose
        private String invName;
        @SerializedName("QcFlag")
        @Expose
        private String qcFlag;
        @SerializedName("QcRemarks")
        @Expose
        private String qcRemarks;
        @SerializedName("totunits")
        @Expose
        private String totunits;
        @SerializedName("BrokerCode")
        @Expose
        private String brokerCode;
        @SerializedName("Email")
        @Expose
        private String email;
        @Expose(deserialize = false, serialize = false)
        private boolean chekedOption = false;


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

        public String getPln() {
            return pln;
        }

        public void setPln(String pln) {
            this.pln = pln;
        }

        public String getAcno() {
            return acno;
        }



        public void setAcno(String acno) {
            this.acno = acno;
        }

        public String getSchemedesc() {
            return schemedesc;
        }

        public void setSchemedesc(String schemedesc) {
            this.schemedesc = schemedesc;
        }

        public String getOpt() {
            return opt;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public String getInvName() {
            return invName;
        }

        public void setInvName(String invName) {
            this.invName = invName;
        }

        public String getQcFlag() {
            return qcFlag;
        }

        public void setQcFlag(String qcFlag) {
            this.qcFlag = qcFlag;
        }

        public String getQcRemarks() {
            return qcRemarks;
        }

        public void setQcRemarks(String qcRemarks) {
            this.qcRemarks = qcRemarks;
        }

        public String getTotunits() {
            return totunits;
        }

        public void setTotunits(String totunits) {
            this.totunits = totunits;
        }

        public String getBrokerCode() {
            return brokerCode;
        }

        public void setBrokerCode(String brokerCode) {
            this.brokerCode = brokerCode;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        @Bindable
        public boolean isChekedOption() {
            return chekedOption;
        }

        /**
         * The guard only skips a redundant assignment. The notification still fires on every call,
         * so bound views refresh even when the value is unchanged. The literal must stay equal to
         * the id generated for this property, or bound views will not see the change.
         */
        public void setChekedOption(boolean chekedOption) {
            if (this.chekedOption != chekedOption) {
                this.chekedOption = chekedOption;
            }
            // generated data-binding field id of the bound checked state
            notifyPropertyChanged(2);
        }


    }


    /**
     * A non-static inner class, so code outside Gson creates it through an enclosing
     * SchemeResponse instance. It matches PortfolioResponse.Table3 in shape but reads its label
     * from "AssetType" rather than "Assetclass".
     */
    public class Table2 {

        @SerializedName("AssetType")
        @Expose
        private String assetType;
        /**
         * Percentage and current value arrive as strings, so parse them before any arithmetic or
         * sorting by size.
         */
        @SerializedName("Perc")
        @Expose
        private String perc;
        @SerializedName("Cur_val")
        @Expose
        private String curVal;
        @SerializedName("color")
        @Expose
        private String color;

        public String getAssetType() {
            return assetType;
        }

        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }

        public String getPerc() {
            return perc;
        }

        public void setPerc(String perc) {
            this.perc = perc;
        }

        public String getCurVal() {
            return curVal;
        }

        public void setCurVal(String curVal) {
            this.curVal = curVal;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

    }
}
