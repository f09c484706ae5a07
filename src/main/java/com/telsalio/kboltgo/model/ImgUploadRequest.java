/*
 * Request body for the image upload POST: eight string fields, written to JSON under the
 * capitalised keys given by @SerializedName. The caller fills them through the setters before
 * passing the object to uploadImage.
 */
package com.telsalio.kboltgo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImgUploadRequest {
    /**
     * Under Gson's default settings, a field left null is omitted from the JSON entirely, so an
     * unset field means a missing key rather than an empty one.
     */
    @SerializedName("Fund")
    @Expose
    private String fund;

    @SerializedName("Folio")
    @Expose
    private String folio;

    @SerializedName("Branch")
    @Expose
    private String branch;

    @SerializedName("InputData")
    @Expose
    private String inputData;

    @SerializedName("FileType")
    @Expose
    private String fileType;

    @SerializedName("TrType")
    @Expose
    private String trType;

    @SerializedName("Mobile")
    @Expose
    private String mobile;

    /**
     * The key is spelled Userid, with a lowercase i, and Gson writes the annotation string
     * unchanged, so it must match the server's expected name exactly.
     */
    @SerializedName("Userid")
    @Expose
    private String userid;

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
