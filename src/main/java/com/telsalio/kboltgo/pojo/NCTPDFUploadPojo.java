/*
 * Request body for an upload, made of ten string fields, each sent under the key in its
 * @SerializedName; the file content goes in "Pdffile". No field has a default, so any field left
 * unset is null. Gson writes such nulls only if it is configured to serialize nulls.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NCTPDFUploadPojo {
    @Expose
    @SerializedName("fund")
    private String fund;
    @Expose
    @SerializedName("folio")
    private String folio;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("userid")
    private String userid;
    @Expose
    @SerializedName("reqtype")
    private String reqtype;
    /**
     * This key starts with a capital P, while every other key here is lowercase; the receiver sees
     * exactly "Pdffile".
     */
    @Expose
    @SerializedName("Pdffile")
    private String pdffile;
    @Expose
    @SerializedName("ncttype")
    private String ncttype;
    @Expose
    @SerializedName("nctdescription")
    private String nctdescription;
    @Expose
    @SerializedName("pan")
    private String pan;

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getPdffile() {
        return pdffile;
    }

    public void setPdffile(String pdffile) {
        this.pdffile = pdffile;
    }

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getReqtype() {
        return reqtype;
    }

    public void setReqtype(String reqtype) {
        this.reqtype = reqtype;
    }

    public String getPan() {
        return pan;
    }

    public String getNcttype() {
        return ncttype;
    }

    public void setNcttype(String ncttype) {
        this.ncttype = ncttype;
    }

    public String getNctdescription() {
        return nctdescription;
    }

    public void setNctdescription(String nctdescription) {
        this.nctdescription = nctdescription;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    /**
     * Prints seven fields under the label "PDFUploadPojo" and leaves out ncttype, nctdescription
     * and pan. Null fields print as the text null: with only fund "F1" set, the output is
     * PDFUploadPojo{fund='F1', folio='null', ...}. pdffile is printed whole, so the string grows
     * with the file content.
     */
    @Override
    public String toString() {
        return "PDFUploadPojo{" +
                "fund='" + fund + '\'' +
                ", folio='" + folio + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", userid='" + userid + '\'' +
                ", reqtype='" + reqtype + '\'' +
                ", pdffile='" + pdffile + '\'' +
                '}';
    }
}
