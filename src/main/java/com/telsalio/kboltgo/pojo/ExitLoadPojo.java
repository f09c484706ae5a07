/*
 * Decodes a JSON reply with three arrays: Dtinformation status items, Dtdata rows of six totals,
 * and Table1 rows that pair Pur. and Red. units and amounts with exit-load figures, plan, scheme
 * and folio. Unlike ExitLoad, the numeric values here are Double, and the folio is a primitive
 * long. Lists and boxed numbers stay null when their keys are missing, so callers need null checks
 * before iterating or unboxing.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExitLoadPojo {

    @SerializedName("Dtinformation")
    private List<Dtinformation> dtInformation;

    /**
     * The key is Dtdata with a lower-case second d, so JSON spelling it DtData leaves this null.
     * ExitLoadResponse reads the same key into String-based ExitLoad rows.
     */
    @SerializedName("Dtdata")
    private List<DtData> dtData;

    /**
     * Table1 is both the JSON key and the row type; getTable and setTable expose the list under a
     * shorter name.
     */
    @SerializedName("Table1")
    private List<Table1> table;

    public List<Dtinformation> getDtInformation() {
        return dtInformation;
    }

    public void setDtInformation(List<Dtinformation> dtInformation) {
        this.dtInformation = dtInformation;
    }

    public List<DtData> getDtData() {
        return dtData;
    }

    public void setDtData(List<DtData> dtData) {
        this.dtData = dtData;
    }

    public List<Table1> getTable() {
        return table;
    }

    public void setTable(List<Table1> table) {
        this.table = table;
    }

    /**
     * A non-static inner class, so code building a row directly needs an enclosing instance, as in
     * pojo.new DtData().
     */
    public class DtData {

        /**
         * These boxed Double fields hold null when a key is missing or JSON null. Assigning such a
         * getter's result to a double then throws NullPointerException, while a present 1500.25
         * reads back as 1500.25.
         */
        @SerializedName("Red. Amount")
        @Expose
        private Double redAmount;
        @SerializedName("Red. Units")
        @Expose
        private Double redUnits;
        @SerializedName("Load Free Units")
        @Expose
        private Double loadFreeUnits;
        @SerializedName("Load Units")
        @Expose
        private Double loadUnits;
        @SerializedName("LoadAmount")
        @Expose
        private Double loadAmount;
        @SerializedName("STT Amount")
        @Expose
        private Double sTTAmount;

        public Double getRedAmount() {
            return redAmount;
        }

        public void setRedAmount(Double redAmount) {
            this.redAmount = redAmount;
        }

        public Double getRedUnits() {
            return redUnits;
        }

        public void setRedUnits(Double redUnits) {
            this.redUnits = redUnits;
        }

        public Double getLoadFreeUnits() {
            return loadFreeUnits;
        }

        public void setLoadFreeUnits(Double loadFreeUnits) {
            this.loadFreeUnits = loadFreeUnits;
        }

        public Double getLoadUnits() {
            return loadUnits;
        }

        public void setLoadUnits(Double loadUnits) {
            this.loadUnits = loadUnits;
        }

        public Double getLoadAmount() {
            return loadAmount;
        }

        public void setLoadAmount(Double loadAmount) {
            this.loadAmount = loadAmount;
        }

        /**
         * Same value as ExitLoad.getsTTAmount but spelled with a capital S, so callers switching
         * between the two classes must change the method name.
         */
        public Double getSTTAmount() {
            return sTTAmount;
        }

        public void setSTTAmount(Double sTTAmount) {
            this.sTTAmount = sTTAmount;
        }

    }

    /**
     * Each Table1 array entry becomes one of these rows. Like DtData, it is an inner class and
     * needs an enclosing instance for direct construction.
     */
    public class Table1 {

        /**
         * Pur. Tran Type and Pur. Tran Date stay as text, so no date parsing or ordering happens
         * here.
         */
        @SerializedName("Pur. Tran Type")
        @Expose
        private String purTranType;
        @SerializedName("Pur. Tran Date")
        @Expose
        private String purTranDate;
        /**
         * Units, amounts and the two exit-load values are Double and follow the same null rules as
         * DtData.
         */
        @SerializedName("Pur. Units")
        @Expose
        private Double purUnits;
        @SerializedName("Red. Units")
        @Expose
        private Double redUnits;
        @SerializedName("Pur. Amount")
        @Expose
        private Double purAmount;
        @SerializedName("Red. Amount")
        @Expose
        private Double redAmount;
        @SerializedName("Exit Load Amount")
        @Expose
        private Double exitLoadAmount;
        @SerializedName("Exit Load Perc")
        @Expose
        private Double exitLoadPerc;
        @SerializedName("Plan")
        @Expose
        private String plan;
        @SerializedName("Scheme")
        @Expose
        private String scheme;
        /**
         * A primitive long, so an absent Folio No leaves 0 rather than null, and a folio sent as
         * the string "00123" reads back as 123.
         */
        @SerializedName("Folio No")
        @Expose
        private long folioNo;

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        /**
         * Returns 0 when no folio was decoded, so a real 0 cannot be told apart from a missing
         * key.
         */
        public long getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(long folioNo) {
            this.folioNo = folioNo;
        }

        public String getPurTranType() {
            return purTranType;
        }

        public void setPurTranType(String purTranType) {
            this.purTranType = purTranType;
        }

        public String getPurTranDate() {
            return purTranDate;
        }

        public void setPurTranDate(String purTranDate) {
            this.purTranDate = purTranDate;
        }

        public Double getPurUnits() {
            return purUnits;
        }

        public void setPurUnits(Double purUnits) {
            this.purUnits = purUnits;
        }

        public Double getRedUnits() {
            return redUnits;
        }

        public void setRedUnits(Double redUnits) {
            this.redUnits = redUnits;
        }

        public Double getPurAmount() {
            return purAmount;
        }

        public void setPurAmount(Double purAmount) {
            this.purAmount = purAmount;
        }

        public Double getRedAmount() {
            return redAmount;
        }

        public void setRedAmount(Double redAmount) {
            this.redAmount = redAmount;
        }

        public Double getExitLoadAmount() {
            return exitLoadAmount;
        }

        public void setExitLoadAmount(Double exitLoadAmount) {
            this.exitLoadAmount = exitLoadAmount;
        }

        /**
         * Returned exactly as decoded; nothing here checks its range or relates it to
         * exitLoadAmount.
         */
        public Double getExitLoadPerc() {
            return exitLoadPerc;
        }

        public void setExitLoadPerc(Double exitLoadPerc) {
            this.exitLoadPerc = exitLoadPerc;
        }

    }

}
