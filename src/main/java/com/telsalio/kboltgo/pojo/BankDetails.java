/*
 * Gson model of a response whose Table key holds bank-account rows, each of which can be shown in
 * a spinner. A row carries a serial number, PAN, IFSC and MICR codes, bank name, account number,
 * branch, address, account type and a bank code, each mapped from its JSON key. getSpinnerItem
 * builds the visible label from the bank name and account number.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankDetails {
    @SerializedName("Table")
    @Expose
    private List<Table> table = null;
    public List<Table> getTable() {
        return table;
    }
    public void setTable(List<Table> table) {
        this.table = table;
    }

    /**
     * A non-static inner class extending SpinnerItem, so a row can be handed to spinner code that
     * reads getSpinnerItem.
     */
    public class Table extends SpinnerItem{

        @SerializedName("kb_slno")
        @Expose
        private Integer kbSlno;
        @SerializedName("kb_pan")
        @Expose
        private String kbPan;
        @SerializedName("kb_IFSCCode")
        @Expose
        private String kbIFSCCode;
        @SerializedName("kb_MICRCode")
        @Expose
        private String kbMICRCode;
        @SerializedName("kb_BankName")
        @Expose
        private String kbBankName;
        @SerializedName("kb_BankAcNo")
        @Expose
        private String kbBankAcNo;
        @SerializedName("kb_BranchName")
        @Expose
        private String kbBranchName;
        @SerializedName("kb_Bankadd")
        @Expose
        private String kbBankadd;
        @SerializedName("kb_Accounttype")
        @Expose
        private String kbAccounttype;
        /**
         * This key uses a gb_ prefix, unlike the kb_ keys around it; the JSON name must match
         * exactly.
         */
        @SerializedName("gb_bankcode")
        @Expose
        private String gbBankcode;

        public Integer getKbSlno() {
            return kbSlno;
        }

        public void setKbSlno(Integer kbSlno) {
            this.kbSlno = kbSlno;
        }

        public String getKbPan() {
            return kbPan;
        }

        public void setKbPan(String kbPan) {
            this.kbPan = kbPan;
        }

        public String getKbIFSCCode() {
            return kbIFSCCode;
        }

        public void setKbIFSCCode(String kbIFSCCode) {
            this.kbIFSCCode = kbIFSCCode;
        }

        public String getKbMICRCode() {
            return kbMICRCode;
        }

        public void setKbMICRCode(String kbMICRCode) {
            this.kbMICRCode = kbMICRCode;
        }

        public String getKbBankName() {
            return kbBankName;
        }

        public void setKbBankName(String kbBankName) {
            this.kbBankName = kbBankName;
        }

        public String getKbBankAcNo() {
            return kbBankAcNo;
        }

        public void setKbBankAcNo(String kbBankAcNo) {
            this.kbBankAcNo = kbBankAcNo;
        }

        public String getKbBranchName() {
            return kbBranchName;
        }

        public void setKbBranchName(String kbBranchName) {
            this.kbBranchName = kbBranchName;
        }

        public String getKbBankadd() {
            return kbBankadd;
        }

        public void setKbBankadd(String kbBankadd) {
            this.kbBankadd = kbBankadd;
        }

        public String getKbAccounttype() {
            return kbAccounttype;
        }

        public void setKbAccounttype(String kbAccounttype) {
            this.kbAccounttype = kbAccounttype;
        }

        public String getGbBankcode() {
            return gbBankcode;
        }

        public void setGbBankcode(String gbBankcode) {
            this.gbBankcode = gbBankcode;
        }

        @Override
        public String getSpinnerItem() {

            // For example, bank name X with account 1234 gives "X - 1234", and a null account
            // number returns the name alone. A null name with an account number yields "null -
            // 1234".
            if(getKbBankAcNo()==null){
                return getKbBankName();
            }
            return getKbBankName()+" - "+ getKbBankAcNo();
        }
    }


}
