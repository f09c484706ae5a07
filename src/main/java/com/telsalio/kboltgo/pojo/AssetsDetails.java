/*
 * Wraps a single fm_subcategory string from JSON so it can be listed in a spinner.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetsDetails extends SpinnerItem {
    @SerializedName("fm_subcategory")
    @Expose
    private String fmSubcategory;

    public AssetsDetails(String fmSubcategory) {
        this.fmSubcategory = fmSubcategory;
    }

    public String getFmSubcategory() {
        return fmSubcategory;
    }

    public void setFmSubcategory(String fmSubcategory) {
        this.fmSubcategory = fmSubcategory;
    }

    /**
     * The spinner label is the subcategory itself, which is null if the JSON omitted the key.
     */
    @Override
    public String getSpinnerItem() {
        return getFmSubcategory();
    }
}
