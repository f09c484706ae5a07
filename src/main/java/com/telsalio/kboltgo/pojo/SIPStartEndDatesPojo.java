/*
 * Carries a parsed reply as two lists, the "Dtinformation" and "DtData" JSON arrays; the accessors
 * hand back the stored list objects themselves.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SIPStartEndDatesPojo {

/**
 * A key missing from the JSON leaves its list null, so callers must check before iterating.
 */
@SerializedName("Dtinformation")
@Expose
private List<Dtinformation> dtinformation = null;
@SerializedName("DtData")
@Expose
private List<SIPStartEndDates> dtData = null;

public List<Dtinformation> getDtinformation() {
return dtinformation;
}

public void setDtinformation(List<Dtinformation> dtinformation) {
this.dtinformation = dtinformation;
}

public List<SIPStartEndDates> getDtData() {
return dtData;
}

public void setDtData(List<SIPStartEndDates> dtData) {
this.dtData = dtData;
}

}
