/*
 * Maps a status object's error code, error message and encryption flag from JSON through Gson,
 * with each value kept as a nullable string.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DtinformationItem{

	/**
	 * Any of errorCode, Error_Code or Error_code fills this field, while serialization writes only
	 * errorCode. Other casings, such as ERROR_CODE, leave it null.
	 */
	@Expose
	@SerializedName(value ="errorCode", alternate = {"Error_Code","Error_code"})
	private String errorCode;

	@Expose
	@SerializedName(value = "Error_Message", alternate = {"Error_message"})
	private String errorMessage;

	@Expose
	@SerializedName("EncryptionFlag")
	private String encryptionFlag;

	public void setErrorCode(String errorCode){
		this.errorCode = errorCode;
	}

	public String getErrorCode(){
		return errorCode;
	}

	public void setErrorMessage(String errorMessage){
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage(){
		return errorMessage;
	}

	public void setEncryptionFlag(String encryptionFlag){
		this.encryptionFlag = encryptionFlag;
	}

	public String getEncryptionFlag(){
		return encryptionFlag;
	}

	/**
	 * The labels error_Code and error_Message match none of the accepted JSON keys; they are only
	 * for display.
	 */
	@Override
 	public String toString(){
		return 
			"DtinformationItem{" + 
			"error_Code = '" + errorCode + '\'' + 
			",error_Message = '" + errorMessage + '\'' + 
			",encryptionFlag = '" + encryptionFlag + '\'' + 
			"}";
		}
}
