/*
 * Gson model holding only the Dtinformation list, for replies where nothing else is read. The list
 * is null when the key is absent.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasePojo {
    @SerializedName("Dtinformation")
    @Expose
    private List<DtinformationItem> dtinformation = null;

    public List<DtinformationItem> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(List<DtinformationItem> dtinformation) {
        this.dtinformation = dtinformation;
    }
}
