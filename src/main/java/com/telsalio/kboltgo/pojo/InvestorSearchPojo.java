/*
 * Investor search result. "Dtinformation" fills a list of DtInformationItemSearch, and "Dtdata"
 * fills the nested Dtdatum records, which hold name, PAN, minor_flag and GuardianPan strings.
 * Either list is null when its key is absent.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvestorSearchPojo {

    @SerializedName("Dtinformation")
    @Expose
    private List<DtInformationItemSearch> dtinformation = null;
    /**
     * The key here is "Dtdata" with a lowercase second d, unlike "DtData" in the other responses.
     * Gson matches names case-sensitively, so this spelling must match the response exactly.
     */
    @SerializedName("Dtdata")
    @Expose
    private List<Dtdatum> dtdata = null;

    public List<DtInformationItemSearch> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(List<DtInformationItemSearch> dtinformation) {
        this.dtinformation = dtinformation;
    }

    public List<Dtdatum> getDtdata() {
        return dtdata;
    }

    public void setDtdata(List<Dtdatum> dtdata) {
        this.dtdata = dtdata;
    }

    public class Dtdatum {

        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("Pan")
        @Expose
        private String pan;
        /**
         * Kept as the raw string received; nothing here turns it into a boolean.
         */
        @SerializedName("minor_flag")
        @Expose
        private String minor_flag;
        @SerializedName("GuardianPan")
        @Expose
        private String GuardianPan;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPan() {
            return pan;
        }

        public void setPan(String pan) {
            this.pan = pan;
        }

        public String getMinor_flag() {
            return minor_flag;
        }

        public void setMinor_flag(String minor_flag) {
            this.minor_flag = minor_flag;
        }

        public String getGuardianPan() {
            return GuardianPan;
        }

        public void setGuardianPan(String guardianPan) {
            GuardianPan = guardianPan;
        }

    }
}
