/*
 * Holds the dashboard reply as Gson reads it: the inherited Dtinformation list plus a DtData list
 * of DtDatum rows. Each row is a flat set of counters and text totals, matched to JSON keys by
 * @SerializedName. Gson fills the fields directly by reflection, so the getters and setters serve
 * only other code. Any key absent from the JSON leaves its field null.
 */
package com.telsalio.kboltgo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extending BaseResponse means one parse of the reply fills both the Dtinformation list and this
 * class's DtData list.
 */
public class DashboardResponse extends BaseResponse {

    /**
     * Stays null, not empty, when the reply has no DtData key, so callers must check it before
     * iterating.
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
     * A non-static inner class, so code outside DashboardResponse needs an enclosing instance to
     * create one with new.
     */
    public class DtDatum {

        /**
         * Counts are boxed Integers, so a missing key or JSON null leaves null, and unboxing such
         * a value into an int throws NullPointerException. For example, {"AuthorisedTransaction":
         * 4} gives getAuthorisedTransaction() == 4 while every other counter stays null.
         */
        @SerializedName("AuthorisedTransaction")
        @Expose
        private Integer authorisedTransaction;
        @SerializedName("AuthorisationPending")
        @Expose
        private Integer authorisationPending;
        @SerializedName("ExpiredTransactions")
        @Expose
        private Integer expiredTransactions;
        @SerializedName("PhysicalTransactions")
        @Expose
        private Integer physicalTransactions;
        @SerializedName("SIPTransactions")
        @Expose
        private Integer sIPTransactions;
        @SerializedName("FMPTransactions")
        @Expose
        private Integer fMPTransactions;
        @SerializedName("LiveSIP")
        @Expose
        private Integer liveSIP;
        /**
         * Gson matches on the annotation string, so renaming the field is harmless, but changing
         * the string breaks the mapping.
         */
        @SerializedName("transact_bse")
        @Expose
        private Integer transact_bse;
        @SerializedName("transact_karvy")
        @Expose
        private Integer transact_karvy;
        /**
         * Unlike the counters, this flag is a String, so Gson keeps the value as text instead of
         * converting it to a number.
         */
        @SerializedName("tran_enable_flag")
        @Expose
        private String tran_enable_flag;
        @SerializedName("OpenObjections")
        @Expose
        private Integer openObjections;
        @SerializedName("ClosedObjections")
        @Expose
        private Integer closedObjections;
        @SerializedName("Total Images uploaded for the day")
        @Expose
        private String totalImagesUploadedForTheDay;
        @SerializedName("Total Transactions Processed")
        @Expose
        private String totalTransactionsProcessed;
        @SerializedName("Total objections of the day")
        @Expose
        private String totalObjectionsOfTheDay;

        public Integer getAuthorisedTransaction() {
            return authorisedTransaction;
        }

        public void setAuthorisedTransaction(Integer authorisedTransaction) {
            this.authorisedTransaction = authorisedTransaction;
        }

        public Integer getAuthorisationPending() {
            return authorisationPending;
        }

        public void setAuthorisationPending(Integer authorisationPending) {
            this.authorisationPending = authorisationPending;
        }

        public Integer getExpiredTransactions() {
            return expiredTransactions;
        }

        public void setExpiredTransactions(Integer expiredTransactions) {
            this.expiredTransactions = expiredTransactions;
        }

        public Integer getPhysicalTransactions() {
            return physicalTransactions;
        }

        public void setPhysicalTransactions(Integer physicalTransactions) {
            this.physicalTransactions = physicalTransactions;
        }

        /**
         * Getter and setter names keep the field's lowercase first letter, so callers must use the
         * exact spellings getsIPTransactions and getfMPTransactions.
         */
        public Integer getsIPTransactions() {
            return sIPTransactions;
        }

        public void setsIPTransactions(Integer sIPTransactions) {
            this.sIPTransactions = sIPTransactions;
        }

        public Integer getfMPTransactions() {
            return fMPTransactions;
        }

        public void setfMPTransactions(Integer fMPTransactions) {
            this.fMPTransactions = fMPTransactions;
        }

        public Integer getLiveSIP() {
            return liveSIP;
        }

        public void setLiveSIP(Integer liveSIP) {
            this.liveSIP = liveSIP;
        }

        public Integer getTransact_bse() {
            return transact_bse;
        }

        public void setTransact_bse(Integer transact_bse) {
            this.transact_bse = transact_bse;
        }

        public Integer getTransact_karvy() {
            return transact_karvy;
        }

        public void setTransact_karvy(Integer transact_karvy) {
            this.transact_karvy = transact_karvy;
        }

        public String getTran_enable_flag() {
            return tran_enable_flag;
        }

        public void setTran_enable_flag(String tran_enable_flag) {
            this.tran_enable_flag = tran_enable_flag;
        }

        public String getTotalImagesUploadedForTheDay() {
            return totalImagesUploadedForTheDay;
        }

        public void setTotalImagesUploadedForTheDay(String totalImagesUploadedForTheDay) {
            this.totalImagesUploadedForTheDay = totalImagesUploadedForTheDay;
        }

        public String getTotalTransactionsProcessed() {
            return totalTransactionsProcessed;
        }

        public void setTotalTransactionsProcessed(String totalTransactionsProcessed) {
            this.totalTransactionsProcessed = totalTransactionsProcessed;
        }

        public String getTotalObjectionsOfTheDay() {
            return totalObjectionsOfTheDay;
        }

        public void setTotalObjectionsOfTheDay(String totalObjectionsOfTheDay) {
            this.totalObjectionsOfTheDay = totalObjectionsOfTheDay;
        }

        public Integer getOpenObjections() {
            return openObjections;
        }

        public void setOpenObjections(Integer openObjections) {
            this.openObjections = openObjections;
        }

        public Integer getClosedObjections() {
            return closedObjections;
        }

        public void setClosedObjections(Integer closedObjections) {
            this.closedObjections = closedObjections;
        }

    }

}
