/*
 * Fund entry for a spinner. Gson reads it under the field names "amc_code", "amc_name" and
 * "Aadhar", and the spinner displays it by amc_name.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;

public class FundDetails extends SpinnerItem {
    @Expose
    private String amc_code;
    @Expose
    private String amc_name;
    /**
     * Stays null when the two-argument constructor is used; set it with the three-argument
     * constructor or with setAadhar.
     */
    @Expose
    private String Aadhar;

    public FundDetails(String amc_code, String amc_name){
        this.amc_code = amc_code;
        this.amc_name = amc_name;

    }
    public FundDetails(String amc_code, String amc_name,String Aadhar){
        this.amc_code = amc_code;
        this.amc_name = amc_name;
        this.Aadhar = Aadhar;

    }

    public String getAmc_code() {
        return amc_code;
    }

    public void setAmc_code(String amc_code) {
        this.amc_code = amc_code;
    }

    public String getAmc_name() {
        return amc_name;
    }

    public void setAmc_name(String amc_name) {
        this.amc_name = amc_name;
    }

    public String getAadhar() {
        return Aadhar;
    }

    public void setAadhar(String aadhar) {
        Aadhar = aadhar;
    }

    /**
     * Returns the field directly, so a null amc_name gives null spinner text.
     */
    @Override
    public String getSpinnerItem() {
        return amc_name;
    }

}
