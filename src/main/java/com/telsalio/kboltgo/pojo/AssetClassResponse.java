/*
 * Gson model of a response carrying a Dtinformation list and a DtData list, with the latter mapped
 * to AssetClass items.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetClassResponse {

@SerializedName("Dtinformation")
private List<Dtinformation> dtinformation;
/**
 * The JSON key DtData is exposed through getAssetClass and setAssetClass.
 */
@SerializedName("DtData")
private List<AssetClass> assetClass;

public List<Dtinformation> getDtinformation() {
return dtinformation;
}

public void setDtinformation(List<Dtinformation> dtinformation) {
this.dtinformation = dtinformation;
}

public List<AssetClass> getAssetClass() {
return assetClass;
}

public void setAssetClass(List<AssetClass> assetClass) {
this.assetClass = assetClass;
}

}
