/*
 * Holds a reply of SIP start and end dates as a "DtData" list of date pairs and a "Dtinformation"
 * status list, both typed by static nested classes declared here.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StartEndDate {

@SerializedName("DtData")
@Expose
private List<DtData> DtData;
/**
 * Inside this class the name Dtinformation resolves to the nested class below, not to any
 * same-named type elsewhere in the package.
 */
@SerializedName("Dtinformation")
@Expose
private List<Dtinformation> Dtinformation;

public List<DtData> getDtData() {
return DtData;
}

public void setDtData(List<DtData> DtData) {
this.DtData = DtData;
}

public List<Dtinformation> getDtinformation() {
return Dtinformation;
}

public void setDtinformation(List<Dtinformation> Dtinformation) {
this.Dtinformation = Dtinformation;
}

public static class DtData {

/**
 * Dates stay as raw strings from the keys "SIP_EndDate" and "SIP_StartDate"; the getters keep the
 * underscore spelling while the fields drop it.
 */
@SerializedName("SIP_EndDate")
@Expose
private String SIPEndDate;
@SerializedName("SIP_StartDate")
@Expose
private String SIPStartDate;

public String getSIP_EndDate() {
return SIPEndDate;
}

public void setSIP_EndDate(String SIPEndDate) {
this.SIPEndDate = SIPEndDate;
}

public String getSIP_StartDate() {
return SIPStartDate;
}

public void setSIP_StartDate(String SIPStartDate) {
this.SIPStartDate = SIPStartDate;
}

}

public static class Dtinformation {

@SerializedName("EncryptionFlag")
@Expose
private String EncryptionFlag;
@SerializedName("Error_Message")
@Expose
private String ErrorMessage;
/**
 * Only the exact key "Error_code" fills this field.
 */
@SerializedName("Error_code")
@Expose
private String Errorcode;

public String getEncryptionFlag() {
return EncryptionFlag;
}

public void setEncryptionFlag(String EncryptionFlag) {
this.EncryptionFlag = EncryptionFlag;
}

public String getError_Message() {
return ErrorMessage;
}

public void setError_Message(String ErrorMessage) {
this.ErrorMessage = ErrorMessage;
}

public String getError_code() {
return Errorcode;
}

public void setError_code(String Errorcode) {
this.Errorcode = Errorcode;
}

}
}
