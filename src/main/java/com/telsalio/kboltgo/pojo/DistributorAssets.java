/*
 * Wraps the "Dtinformation" array of a response as a list of AssetsDetails rows; the list stays
 * null when the key is absent and is returned by reference.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorAssets {

    @SerializedName("Dtinformation")
    @Expose
    private List<AssetsDetails> dtinformation = null;

    public List<AssetsDetails> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(List<AssetsDetails> dtinformation) {
        this.dtinformation = dtinformation;
    }

}
