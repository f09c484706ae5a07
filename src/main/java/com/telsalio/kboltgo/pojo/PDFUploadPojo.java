/*
 * Carries a flat set of strings for Gson to write or read under the @SerializedName keys. They run
 * from request type and PAN through guardian details, fund, transaction type, branch and file type
 * to the PDF content and contact details. Every field is a String with a plain getter and setter,
 * so no value is validated or derived here.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PDFUploadPojo {

/**
 * By default Gson omits null fields when writing, unless serializeNulls is enabled. Any value
 * never set is therefore left out of the JSON entirely rather than sent as null.
 */
@SerializedName("reqtype")
@Expose
private String reqtype;
@SerializedName("Pan")
@Expose
private String pan;
@SerializedName("guard_pan")
@Expose
private String guardPan;
@SerializedName("guard_name")
@Expose
private String guardName;
/**
 * Several fields start with a capital letter. Gson uses the annotation key, so the capital has no
 * effect on the JSON, and the setters assign through this.
 */
@SerializedName("InvDistFlag")
@Expose
private String InvDistFlag;
@SerializedName("Ihno")
@Expose
private String ihNo;
@SerializedName("fund")
@Expose
private String fund;
@SerializedName("TrType")
@Expose
private String TrType;
@SerializedName("ReqSource")
@Expose
private String ReqSource;

@SerializedName("Requid")
@Expose
private String Requid;

@SerializedName("Branch")
@Expose
private String Branch;

@SerializedName("FileType")
@Expose
private String FileType;

/**
 * The whole file travels as one String, so its full size is held in memory and written out in full
 * into the JSON text.
 */
@SerializedName("Pdffile")
@Expose
private String Pdffile;

@SerializedName("mobile")
@Expose
private String mobile;
@SerializedName("userid")
@Expose
private String userid;

@SerializedName("email")
@Expose
private String email;
@SerializedName("folio")
@Expose
private String folio;

public String getIhNo() {
return ihNo;
}

public void setIhNo(String ihNo) {
this.ihNo = ihNo;
}
public String getEmail() {
return email;
}

public void setEmail(String email) {
this.email = email;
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

public void setPan(String pan) {
this.pan = pan;
}

public String getGuardPan() {
return guardPan;
}

public void setGuardPan(String guardPan) {
this.guardPan = guardPan;
}

public String getGuardName() {
return guardName;
}

public void setGuardName(String guardName) {
this.guardName = guardName;
}

public String getInvDistFlag() {
return InvDistFlag;
}

public void setInvDistFlag(String invDistFlag) {
this.InvDistFlag = invDistFlag;
}

public String getReqSource() {
return ReqSource;
}

public void setReqSource(String reqSource) {
this.ReqSource = reqSource;
}

public String getRequid() {
return Requid;
}

public void setRequid(String requid) {
this.Requid = requid;
}

public String getBranch() {
return Branch;
}

public void setBranch(String branch) {
this.Branch = branch;
}

public String getFileType() {
return FileType;
}

public void setFileType(String fileType) {
this.FileType = fileType;
}

public String getFund() {
return fund;
}

public void setFund(String fund) {
this.fund = fund;
}

public String getTrType() {
return TrType;
}

public void setTrType(String trType) {
this.TrType = trType;
}

public String getPdffile() {
return Pdffile;
}

public void setPdffile(String pdffile) {
this.Pdffile = pdffile;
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

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }
}
