/*
 * Gson model for a reply pairing a "Dtinformation" status list with a "DtData" list read into EUIN
 * entries, reachable through getEUINDetails(); either getter returns null when its key is missing
 * from the JSON.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValidateARNResponse {

    @SerializedName("Dtinformation")
    private List<Dtinformation> dtInformation;

    public List<Dtinformation> getDtInformation() {
        return dtInformation;
    }

    public void setDtInformation(List<Dtinformation> dtInformation) {
        this.dtInformation = dtInformation;
    }

    @SerializedName("DtData")
    private List<EUIN> EUINDetails;

    public List<EUIN> getEUINDetails() {
        return EUINDetails;
    }

    public void setEUINDetails(List<EUIN> euinDetails) {
        EUINDetails = euinDetails;
    }



}
