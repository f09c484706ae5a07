/*
 * Common Gson base for reply models: it holds the Dtinformation list that subclasses inherit, and
 * the list is left null when the reply lacks that key.
 */
package com.telsalio.kboltgo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResponse {

    @SerializedName("Dtinformation")
    @Expose
    private List<Dtinformation> dtinformation = null;

    public List<Dtinformation> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(List<Dtinformation> dtinformation) {
        this.dtinformation = dtinformation;
    }

}
