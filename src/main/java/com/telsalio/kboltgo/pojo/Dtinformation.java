package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Status row of a reply; its callers compare the error code as a number.
 */
public class Dtinformation {
    @SerializedName(value = "Error_code", alternate = {"Error_Code", "errorCode"})
    private int errorCode;

    @SerializedName("Error_Message")
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
