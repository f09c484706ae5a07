/*
 * Gson reads the reply's "Dtinformation" array into DtInfo rows, and each row also serves directly
 * as a spinner entry showing its description.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The SWP options; the list itself stands under "Dtinformation".
 */
public class SwpOptionDetails {
    @SerializedName("Dtinformation")
    private List<DtInfo> dtinformation;

    /**
     * Null when the reply has no "Dtinformation" key, since Gson then leaves the field unset.
     */
    public List<DtInfo> getDtinformation() {
        return dtinformation;
    }

    public static class DtInfo extends SpinnerItem {
        @SerializedName("Description")
        private String description;

        public DtInfo(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public String getSpinnerItem() {
            return getDescription();
        }
    }
}
