/*
 * Maps a JSON response with two arrays: "Table" rows carrying an error code and message as
 * strings, and "Table1" rows carrying a numeric fn_nav with four string fields. Gson fills the
 * fields reflectively, and the accessors pass references through unchanged. The outer class and
 * Table1 are marked Serializable for Java serialization.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DistributorGraph implements Serializable {

    @SerializedName("Table1")
    @Expose
    private List<Table1> Table1;

    /**
     * Fields share their names with the nested types; Java tells them apart by context, so
     * List<Table> Table compiles, and the setters assign without this. because the parameter names
     * differ in case.
     */
    @SerializedName("Table")
    @Expose
    private List<Table> Table;



    public List<Table1> getTable1() {
        return Table1;
    }

    public void setTable1(List<Table1> table1) {
        Table1 = table1;
    }

    public List<Table> getTable() {
        return Table;
    }

    public void setTable(List<Table> table) {
        Table = table;
    }

    /**
     * Static nested, so instances can be created without an outer DistributorGraph, unlike the
     * inner row classes in DashboardPojo.
     */
    public static class Table {

        @SerializedName("Error_code")
        @Expose
        private String Error_code;

        @SerializedName("Error_Message")
        @Expose
        private String Error_Message;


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

    public static class Table1 implements Serializable {

        /**
         * Primitive double: a missing or JSON-null "fn_nav" leaves 0.0 rather than null, so a real
         * zero and an absent value look the same; a quoted "12.5" is parsed as 12.5.
         */
        @SerializedName("fn_nav")
        @Expose
        private double fn_nav;

        /**
         * Kept as the raw string; no date parsing is done here.
         */
        @SerializedName("fn_fromdt")
        @Expose
        private String fn_fromdt;

        @SerializedName("fn_plan")
        @Expose
        private String fn_plan;

        @SerializedName("fn_scheme")
        @Expose
        private String fn_scheme;

        @SerializedName("fn_fund")
        @Expose
        private String fn_fund;


        public String getFn_fromdt() {
            return fn_fromdt;
        }

        public void setFn_fromdt(String fn_fromdt) {
            this.fn_fromdt = fn_fromdt;
        }


        public double getFn_nav() {
            return fn_nav;
        }

        public void setFn_nav(double fn_nav) {
            this.fn_nav = fn_nav;
        }

        public String getFn_plan() {
            return fn_plan;
        }

        public void setFn_plan(String fn_plan) {
            this.fn_plan = fn_plan;
        }

        public String getFn_scheme() {
            return fn_scheme;
        }

        public void setFn_scheme(String fn_scheme) {
            this.fn_scheme = fn_scheme;
        }

        public String getFn_fund() {
            return fn_fund;
        }

        public void setFn_fund(String fn_fund) {
            this.fn_fund = fn_fund;
        }

    }
}
