/*
 * Holds the status block of a category reply: an error message, an encryption flag and an error
 * code.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;

public class STPCatDtinformation {
    @Expose
    private String Error_Message;

    @Expose
    private String EncryptionFlag;

    @Expose
    private String Error_code;

    public String getErrorCode(){
        return Error_code;
    }

    public void setErrorCode(String error_code){
        this.Error_code = error_code;
    }

    public String getErrorMessage(){
        return Error_Message;
    }

    public void setErrorMessage(String Error_Message){
        this.Error_Message = Error_Message;
    }

    public String getEncryptionFlag(){
        return EncryptionFlag;
    }

    public void setEncryptionFlag(String EncryptionFlag){
        this.EncryptionFlag = EncryptionFlag;
    }
}
