/*
 * Gson model for a reply whose "Dtinformation" array lists frequency choices, each an ID plus a
 * description. Entries extend SpinnerItem and return the description, not the ID, from
 * getSpinnerItem(). A SpinnerItem consumer therefore receives only the description, and the ID has
 * to be read separately with getFrequencyID().
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SwpFreqDeatils {


    @SerializedName("Dtinformation")
    @Expose
    private List<Dtinformation> Dtinformation;

    public List<Dtinformation> getDtinformation() {
        return Dtinformation;
    }

    public void setDtinformation(List<Dtinformation> dtinformation) {
        Dtinformation = dtinformation;
    }

    public static class Dtinformation extends SpinnerItem{

        @SerializedName("FrequencyID")
        @Expose
        private String FrequencyID;

        @SerializedName("FrequencyDescription")
        @Expose
        private String FrequencyDescription;

        /**
         * Sets only the description; an entry built this way has a null FrequencyID until
         * setFrequencyID is called.
         */
        public Dtinformation(String frequencyDescription) {
            FrequencyDescription = frequencyDescription;
        }



        public String getFrequencyDescription() {
            return FrequencyDescription;
        }

        public void setFrequencyDescription(String frequencyDescription) {
          FrequencyDescription = frequencyDescription;
        }

        public String getFrequencyID() {
            return FrequencyID;
        }

        public void setFrequencyID(String frequencyId) {
            FrequencyID = frequencyId;
        }

        @Override
        public String getSpinnerItem() {
            return getFrequencyDescription();
        }
    }
}
