/*
 * Decodes the same Dtinformation and Dtdata keys as ExitLoadPojo, but reads each Dtdata row into
 * the String-based ExitLoad.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExitLoadResponse {

    @SerializedName("Dtinformation")
    private List<Dtinformation> dtinformation;

    @SerializedName("Dtdata")
    private List<ExitLoad> exitLoads;

    public List<Dtinformation> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(List<Dtinformation> dtinformation) {
        this.dtinformation = dtinformation;
    }

    /**
     * Returns the ExitLoad rows decoded from Dtdata, or null if that key was absent.
     */
    public List<ExitLoad> getAssetClass() {
        return exitLoads;
    }

    public void setAssetClass(List<ExitLoad> exitLoads) {
        this.exitLoads = exitLoads;
    }

}
