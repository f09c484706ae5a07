/*
 * Gson model for a submit reply split into two arrays. "Table" carries status entries: encryption
 * flag, error message and error code, all as strings. "Table1" carries the outcome of the
 * submission: error number, batch number and reference values. Both lists stay null when their key
 * is missing, and the nested classes are static, so they need no enclosing instance.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SwpSubmitDetails {

    @SerializedName("Table")
    @Expose
    private List<Table> Table;
    @SerializedName("Table1")
    @Expose
    private List<Table1> Table1;

    public List<SwpSubmitDetails.Table1> getTable1() {
        return Table1;
    }

    public void setTable1(List<SwpSubmitDetails.Table1> table1) {
        Table1 = table1;
    }

    public List<SwpSubmitDetails.Table> getTable() {
        return Table;
    }

    public void setTable(List<SwpSubmitDetails.Table> table) {
        Table = table;
    }

    /**
     * One status entry; fields are named after their JSON keys, including the underscores in
     * Error_code and Error_Message, and the accessors follow the same spelling.
     */
    public static class Table {

        @SerializedName("EncryptionFlag")
        @Expose
        private String EncryptionFlag;
        @SerializedName("Error_Message")
        @Expose
        private String Error_Message;
        @SerializedName("Error_code")
        @Expose
        private String Error_code;

        public String getEncryptionFlag() {
            return EncryptionFlag;
        }

        public void setEncryptionFlag(String encryptionFlag) {
            EncryptionFlag = encryptionFlag;
        }

        public String getError_Message() {
            return Error_Message;
        }

        public void setError_Message(String error_Message) {
            Error_Message = error_Message;
        }

        public String getError_code() {
            return Error_code;
        }

        public void setError_code(String error_code) {
            Error_code = error_code;
        }
    }

    public static class Table1 {

        /**
         * ErrNo and BatchNo are primitive ints, so if either key is absent they read as 0, which
         * cannot be told apart from an explicit 0.
         */
        @SerializedName("ErrNo")
        @Expose
        private int ErrNo;
        @SerializedName("BatchNo")
        @Expose
        private int BatchNo;
        /**
         * RefNo, IHNO and appno are kept as strings, so any leading zeros or non-digit characters
         * in the JSON survive.
         */
        @SerializedName("RefNo")
        @Expose
        private String RefNo;

        @SerializedName("IHNO")
        @Expose
        private String IHNO;

        @SerializedName("appno")
        @Expose
        private String appno;

        public int getErrNo() {
            return ErrNo;
        }

        public void setErrNo(int errNo) {
            ErrNo = errNo;
        }

        public int getBatchNo() {
            return BatchNo;
        }

        public void setBatchNo(int batchNo) {
            BatchNo = batchNo;
        }

        public String getRefNo() {
            return RefNo;
        }

        public void setRefNo(String refNo) {
            RefNo = refNo;
        }

        public String getIHNO() {
            return IHNO;
        }

        public void setIHNO(String IHNO) {
            this.IHNO = IHNO;
        }

        public String getAppno() {
            return appno;
        }

        public void setAppno(String appno) {
            this.appno = appno;
        }
    }
}
