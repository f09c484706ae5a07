/*
 * Request body for an image upload, written to JSON by Gson under the capitalized keys given in
 * each @SerializedName. Every field is a String and null until set, and nothing here checks or
 * fills values. With Gson's default settings, null fields are left out of the JSON instead of
 * being sent as null.
 */
package com.telsalio.kboltgo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectionImgUploadReq {

    @SerializedName("Fund")
    @Expose
    private String fund;
    @SerializedName("Branch")
    @Expose
    private String branch;
    /**
     * Takes the text as given, with no size limit or format check in this class.
     */
    @SerializedName("InputData")
    @Expose
    private String inputData;
    @SerializedName("FileType")
    @Expose
    private String fileType;
    @SerializedName("TrType")
    @Expose
    private String trType;
    @SerializedName("Userid")
    @Expose
    private String userid;
    /**
     * The key is spelled "Ihno" while the field and accessors use ihNo, so the annotation alone
     * decides the wire name.
     */
    @SerializedName("Ihno")
    @Expose
    private String ihNo;

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getInputData() {
        return inputData;
    }

    public void setInputData(String inputData) {
        this.inputData = inputData;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getTrType() {
        return trType;
    }

    public void setTrType(String trType) {
        this.trType = trType;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIhNo() {
        return ihNo;
    }

    public void setIhNo(String ihNo) {
        this.ihNo = ihNo;
    }

}
