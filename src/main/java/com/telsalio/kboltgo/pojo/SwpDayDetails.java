/*
 * Gson model for a reply whose "Dtinformation" array lists cycle entries, each pairing a
 * sip_cycleid with an integer TAT. Every entry extends SpinnerItem and returns its cycle id from
 * getSpinnerItem(), so the list can be passed to code that works on SpinnerItem values.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SwpDayDetails {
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

        @SerializedName("sip_cycleid")
        @Expose
        private String sip_cycleid;
        /**
         * Primitive int, so a missing TAT reads as 0, and an entry built with the String
         * constructor also has TAT 0.
         */
        @SerializedName("TAT")
        @Expose
        private int TAT;


        public Dtinformation(String sip_cycleid) {
            this.sip_cycleid = sip_cycleid;
        }

        public int getTAT() {
            return TAT;
        }

        public void setTAT(int TAT) {
            this.TAT = TAT;
        }

        public String getSip_cycleid() {
            return sip_cycleid;
        }

        public void setSip_cycleid(String sip_cycleid) {
            this.sip_cycleid = sip_cycleid;
        }

        @Override
        public String getSpinnerItem() {
            return getSip_cycleid();
        }
    }
}
