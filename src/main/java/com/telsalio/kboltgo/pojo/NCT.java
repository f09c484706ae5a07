/*
 * Code and description pair used both as a Gson record and as a spinner entry. The spinner shows
 * nm_description, while toString yields nm_code.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.SerializedName;

public class NCT extends SpinnerItem {
    @SerializedName("nm_code")
    String nm_code;

    public NCT(String nm_code, String nm_description) {
        this.nm_description = nm_description;
        this.nm_code = nm_code;
    }

    public String getNm_code() {
        return nm_code;
    }

    public void setNm_code(String nm_code) {
        this.nm_code = nm_code;
    }

    public String getNm_description() {
        return nm_description;
    }

    public void setNm_description(String nm_description) {
        this.nm_description = nm_description;
    }

    /**
     * Declared after the methods; its position has no effect on parsing.
     */
    @SerializedName("nm_description")
    String nm_description;

    /**
     * Returns null when nm_code is null.
     */
    @Override
    public String toString() {
        return nm_code;
    }

    @Override
    public String getSpinnerItem() {
        return nm_description;
    }
}
