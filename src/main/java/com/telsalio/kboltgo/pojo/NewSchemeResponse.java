/*
 * Holds a JSON reply whose "Dtinformation" and "DtData" arrays Gson maps into lists of
 * Dtinformation and SchemeDetails; either list stays null if its key is absent.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewSchemeResponse {

@SerializedName("Dtinformation")
private List<Dtinformation> dtinformations = null;

@SerializedName("DtData")
private List<SchemeDetails> schemeDetails = null;

public List<Dtinformation> getDtinformations() {
return dtinformations;
}

public void setDtinformations(List<Dtinformation> dtinformations) {
this.dtinformations = dtinformations;
}

public List<SchemeDetails> getSchemeDetails() {
return schemeDetails;
}

public void setSchemeDetails(List<SchemeDetails> schemeDetails) {
this.schemeDetails = schemeDetails;
}

}
