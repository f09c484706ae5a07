/*
 * Carries the error code, error message and encryption flag that Gson reads from a status object,
 * accepting several spellings of the two error keys.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DtInformationItemSearch {
	/**
	 * Reading accepts errorCode, Error_Code or Error_code, and the one read last wins if several
	 * appear. Writing always uses errorCode.
	 */
	@Expose
	@SerializedName(value = "errorCode", alternate = {"Error_Code", "Error_code"})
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
	 * The prefix says DtinformationItem, so logged output of this class cannot be told apart from
	 * DtinformationItem's.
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
