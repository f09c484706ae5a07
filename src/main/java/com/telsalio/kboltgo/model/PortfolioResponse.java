/*
 * Holds a parsed portfolio reply. Gson fills three lists from the JSON keys "DtData", "Table2" and
 * "Table3", and @SerializedName maps each element onto one of the nested row types. Binding goes
 * by those key strings, not by the Java names, so the keys must match the payload exactly, case
 * and spaces included. Nearly every value arrives as a String, including amounts and unit counts,
 * so callers do any parsing and formatting. The one computed accessor is DtDatum.getImagePath,
 * which prefixes NetworkClient.IMAGE_BASE_URL onto the stored relative path. Everything else is a
 * plain getter or setter over the parsed fields.
 */
package com.telsalio.kboltgo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telsalio.kboltgo.network.NetworkClient;

import java.util.List;

/**
 * Extends BaseResponse, so Gson also binds that superclass's annotated fields into this same
 * object during one parse.
 */
public class PortfolioResponse extends BaseResponse{

    /**
     * Stays null, not empty, until Gson sees the "DtData" key or setDtData is called. An absent
     * key leaves it null, while an empty JSON array gives an empty list, so callers must check for
     * both.
     */
    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;
    /**
     * Rows from "Table2", with the same null-versus-empty rule as dtData.
     */
    @SerializedName("Table2")
    @Expose
    private List<Table2> table2 = null;
    /**
     * Rows from "Table3", with the same null-versus-empty rule as dtData.
     */
    @SerializedName("Table3")
    @Expose
    private List<Table3> table3 = null;

    /**
     * Returns the stored list itself, so any change a caller makes to it is seen by every other
     * holder of this response.
     */
    public List<DtDatum> getDtData() {
        return dtData;
    }

    /**
     * Replaces the list reference as a whole; passing null puts back the state a response has when
     * the key was missing.
     */
    public void setDtData(List<DtDatum> dtData) {
        this.dtData = dtData;
    }

    public List<Table2> getTable2() {
        return table2;
    }

    public void setTable2(List<Table2> table2) {
        this.table2 = table2;
    }

    public List<Table3> getTable3() {
        return table3;
    }

    public void setTable3(List<Table3> table3) {
        this.table3 = table3;
    }

    /**
     * A non-static inner class, so code outside Gson must create it through an enclosing instance,
     * as response.new Table3(). Each row pairs an "Assetclass" label with "Perc", "Cur_val" and
     * "color" values, all kept as raw text.
     */
    public class Table3 {

        @SerializedName("Assetclass")
        @Expose
        private String assetclass;
        /**
         * Kept as text, so a value such as "12.5" must be parsed by the caller before any
         * arithmetic; nothing here checks that it is numeric.
         */
        @SerializedName("Perc")
        @Expose
        private String perc;
        @SerializedName("Cur_val")
        @Expose
        private String curVal;
        /**
         * Bound to the lower-case key "color", unlike the capitalised keys beside it. Gson matches
         * keys case-sensitively, so "Color" would leave this field null.
         */
        @SerializedName("color")
        @Expose
        private String color;

        public String getAssetclass() {
            return assetclass;
        }

        public void setAssetclass(String assetclass) {
            this.assetclass = assetclass;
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

    /**
     * Also a non-static inner class. It pairs an "Assetclass" string with an Integer "cnt"; the
     * boxed type lets a missing key stay null instead of becoming 0.
     */
    public class Table2 {

        @SerializedName("cnt")
        @Expose
        private Integer cnt;
        @SerializedName("Assetclass")
        @Expose
        private String assetclass;

        public String getAssetclass() {
            return assetclass;
        }

        public void setAssetclass(String assetclass) {
            this.assetclass = assetclass;
        }

        /**
         * Unboxing this into an int throws NullPointerException when the JSON had no "cnt" or had
         * null there.
         */
        public Integer getCnt() {
            return cnt;
        }

        public void setCnt(Integer cnt) {
            this.cnt = cnt;
        }

    }

    public class DtDatum {

        @SerializedName("fund")
        @Expose
        private String fund;
        @SerializedName("sch")
        @Expose
        private String sch;
        @SerializedName("pln")
        @Expose
        private String pln;
        @SerializedName("opt")
        @Expose
        private String opt;
        /**
         * This field and the amount, cost and unit fields after it are strings. Compute with them
         * only after parsing, for example new BigDecimal(getCuramt()).
         */
        @SerializedName("invamt")
        @Expose
        private String invamt;
        @SerializedName("avgcost")
        @Expose
        private String avgcost;
        @SerializedName("curnav")
        @Expose
        private String curnav;
        @SerializedName("curamt")
        @Expose
        private String curamt;
        @SerializedName("balunits")
        @Expose
        private String balunits;
        @SerializedName("navdt")
        @Expose
        private String navdt;
        /**
         * One of only two Integer fields in this row, with nAVDecimal. The JSON value here must be
         * an integer or null, unlike the text fields around it, and unboxing a null throws
         * NullPointerException.
         */
        @SerializedName("navsp")
        @Expose
        private Integer navsp;
        @SerializedName("schdesc")
        @Expose
        private String schdesc;

        /**
         * Holds the path exactly as received; the base URL is added only on read, in getImagePath.
         */
        @SerializedName("image_path")
        @Expose
        private String imagePath;

        /**
         * The keys with spaces start here. Each string must be spelt exactly as the server sends
         * it, or the field silently stays null.
         */
        @SerializedName("Start Date")
        @Expose
        private String startDate;
        @SerializedName("Close Date")
        @Expose
        private String closeDate;
        @SerializedName("Asset Class")
        @Expose
        private String assetClass;
        @SerializedName("Sub Asset Class")
        @Expose
        private String subAssetClass;
        @SerializedName("STT Applicable")
        @Expose
        private String sTTApplicable;
        @SerializedName("Scheme Nature")
        @Expose
        private String schemeNature;
        /**
         * Boxed like navsp, so it is null when the key is absent; check it before using it as an
         * int.
         */
        @SerializedName("NAV Decimal")
        @Expose
        private Integer nAVDecimal;
        @SerializedName("Purchase Allow")
        @Expose
        private String purchaseAllow;
        @SerializedName("Redemption Allow")
        @Expose
        private String redemptionAllow;
        @SerializedName("Switch In Allow")
        @Expose
        private String switchInAllow;
        @SerializedName("Switch Out Allow")
        @Expose
        private String switchOutAllow;
        @SerializedName("SIP Allow")
        @Expose
        private String sIPAllow;
        @SerializedName("STP In Allow")
        @Expose
        private String sTPInAllow;
        @SerializedName("STP Out Allow")
        @Expose
        private String sTPOutAllow;
        @SerializedName("Funding Standard")
        @Expose
        private String fundingStandard;
        @SerializedName("Pledge Flag")
        @Expose
        private String pledgeFlag;
        /**
         * Typed as Object, so Gson picks the Java type from the JSON value: null, a String, a
         * Double for any number, a List or a Map. The same holds for pledgeeName, and callers must
         * check the type before casting.
         */
        @SerializedName("Units Under Pledge")
        @Expose
        private Object unitsUnderPledge;
        @SerializedName("Pledgee Name")
        @Expose
        private Object pledgeeName;
        @SerializedName("Load Caption")
        @Expose
        private String loadCaption;
        @SerializedName("Outstanding Units")
        @Expose
        private String outstandingUnits;
        /**
         * The key contains a full stop and spaces. The Java field can be renamed freely, but this
         * string must not change.
         */
        @SerializedName("Awaiting Chq. Clearance")
        @Expose
        private String awaitingChqClearance;
        @SerializedName("Cleared Units")
        @Expose
        private String clearedUnits;
        @SerializedName("Taxsaverflag")
        @Expose
        private String taxsaverflag;
        @SerializedName("BenposDt")
        @Expose
        private String benposDt;
        @SerializedName("BenposUnits")
        @Expose
        private String benposUnits;
        @SerializedName("PledgeUnits")
        @Expose
        private String pledgeUnits;

        /**
         * These accessors return the fields untouched, with no parsing or defaulting; only
         * getImagePath departs from this.
         */
        public String getSchdesc() {
            return schdesc;
        }

        public void setSchdesc(String schdesc) {
            this.schdesc = schdesc;
        }

        public String getBalunits() {
            return balunits;
        }

        public void setBalunits(String balunits) {
            this.balunits = balunits;
        }

        public String getInvamt() {
            return invamt;
        }

        public void setInvamt(String invamt) {
            this.invamt = invamt;
        }

        public String getAvgcost() {
            return avgcost;
        }

        public void setAvgcost(String avgcost) {
            this.avgcost = avgcost;
        }

        public String getCurnav() {
            return curnav;
        }

        public void setCurnav(String curnav) {
            this.curnav = curnav;
        }

        public String getCuramt() {
            return curamt;
        }

        public void setCuramt(String curamt) {
            this.curamt = curamt;
        }

        public String getNavdt() {
            return navdt;
        }

        public void setNavdt(String navdt) {
            this.navdt = navdt;
        }

        /**
         * May return null; see the note on navsp before unboxing.
         */
        public Integer getNavsp() {
            return navsp;
        }

        public void setNavsp(Integer navsp) {
            this.navsp = navsp;
        }

        public String getFund() {
            return fund;
        }

        public void setFund(String fund) {
            this.fund = fund;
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

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getCloseDate() {
            return closeDate;
        }

        public void setCloseDate(String closeDate) {
            this.closeDate = closeDate;
        }

        public String getAssetClass() {
            return assetClass;
        }

        public void setAssetClass(String assetClass) {
            this.assetClass = assetClass;
        }

        public String getSubAssetClass() {
            return subAssetClass;
        }

        public void setSubAssetClass(String subAssetClass) {
            this.subAssetClass = subAssetClass;
        }

        public String getSTTApplicable() {
            return sTTApplicable;
        }

        public void setSTTApplicable(String sTTApplicable) {
            this.sTTApplicable = sTTApplicable;
        }

        public String getSchemeNature() {
            return schemeNature;
        }

        public void setSchemeNature(String schemeNature) {
            this.schemeNature = schemeNature;
        }

        public Integer getNAVDecimal() {
            return nAVDecimal;
        }

        public void setNAVDecimal(Integer nAVDecimal) {
            this.nAVDecimal = nAVDecimal;
        }

        public String getPurchaseAllow() {
            return purchaseAllow;
        }

        public void setPurchaseAllow(String purchaseAllow) {
            this.purchaseAllow = purchaseAllow;
        }

        public String getRedemptionAllow() {
            return redemptionAllow;
        }

        public void setRedemptionAllow(String redemptionAllow) {
            this.redemptionAllow = redemptionAllow;
        }

        public String getSwitchInAllow() {
            return switchInAllow;
        }

        public void setSwitchInAllow(String switchInAllow) {
            this.switchInAllow = switchInAllow;
        }

        public String getSwitchOutAllow() {
            return switchOutAllow;
        }

        public void setSwitchOutAllow(String switchOutAllow) {
            this.switchOutAllow = switchOutAllow;
        }

        public String getSIPAllow() {
            return sIPAllow;
        }

        public void setSIPAllow(String sIPAllow) {
            this.sIPAllow = sIPAllow;
        }

        public String getSTPInAllow() {
            return sTPInAllow;
        }

        public void setSTPInAllow(String sTPInAllow) {
            this.sTPInAllow = sTPInAllow;
        }

        public String getSTPOutAllow() {
            return sTPOutAllow;
        }

        public void setSTPOutAllow(String sTPOutAllow) {
            this.sTPOutAllow = sTPOutAllow;
        }

        public String getFundingStandard() {
            return fundingStandard;
        }

        public void setFundingStandard(String fundingStandard) {
            this.fundingStandard = fundingStandard;
        }

        public String getPledgeFlag() {
            return pledgeFlag;
        }

        public void setPledgeFlag(String pledgeFlag) {
            this.pledgeFlag = pledgeFlag;
        }

        /**
         * Returns whatever runtime type Gson chose for the JSON value, as described at the field.
         */
        public Object getUnitsUnderPledge() {
            return unitsUnderPledge;
        }

        public void setUnitsUnderPledge(Object unitsUnderPledge) {
            this.unitsUnderPledge = unitsUnderPledge;
        }

        public Object getPledgeeName() {
            return pledgeeName;
        }

        public void setPledgeeName(Object pledgeeName) {
            this.pledgeeName = pledgeeName;
        }

        public String getLoadCaption() {
            return loadCaption;
        }

        public void setLoadCaption(String loadCaption) {
            this.loadCaption = loadCaption;
        }

        public String getOutstandingUnits() {
            return outstandingUnits;
        }

        public void setOutstandingUnits(String outstandingUnits) {
            this.outstandingUnits = outstandingUnits;
        }

        public String getAwaitingChqClearance() {
            return awaitingChqClearance;
        }

        public void setAwaitingChqClearance(String awaitingChqClearance) {
            this.awaitingChqClearance = awaitingChqClearance;
        }

        public String getClearedUnits() {
            return clearedUnits;
        }

        public void setClearedUnits(String clearedUnits) {
            this.clearedUnits = clearedUnits;
        }

        public String getTaxsaverflag() {
            return taxsaverflag;
        }

        public void setTaxsaverflag(String taxsaverflag) {
            this.taxsaverflag = taxsaverflag;
        }

        public String getBenposDt() {
            return benposDt;
        }

        public void setBenposDt(String benposDt) {
            this.benposDt = benposDt;
        }

        public String getBenposUnits() {
            return benposUnits;
        }

        public void setBenposUnits(String benposUnits) {
            this.benposUnits = benposUnits;
        }

        public String getPledgeUnits() {
            return pledgeUnits;
        }

        public void setPledgeUnits(String pledgeUnits) {
            this.pledgeUnits = pledgeUnits;
        }

        /**
         * Builds the full address by string concatenation on each call, so a stored "a/b.png"
         * comes back as IMAGE_BASE_URL followed directly by "a/b.png". No separator is inserted,
         * so the base or the stored path must supply any slash. A null imagePath yields the base
         * followed by the text "null". Gson reads and writes the field directly, so serialising
         * this row emits the raw path, not this combined value.
         */
        public String getImagePath() {
            return NetworkClient.IMAGE_BASE_URL+imagePath;
        }

        /**
         * Stores the raw path, and each later getImagePath call prepends the base. A value that
         * already contains the base therefore comes back with it twice.
         */
        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }

}
