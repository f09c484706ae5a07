/*
 * Gson model of a KYC check reply: a Dtinformation list and a DtData list of rows, each with a
 * Description and a KYCBlock string. Both lists start null and remain null when the JSON omits
 * their keys.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckKYCPanPojo {
    @SerializedName("Dtinformation")
    @Expose
    private List<DtinformationItem> dtinformation = null;
    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;
    
    public List<DtinformationItem> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(List<DtinformationItem> dtinformation) {
        this.dtinformation = dtinformation;
    }

    public List<DtDatum> getDtData() {
        return dtData;
    }

    public void setDtData(List<DtDatum> dtData) {
        this.dtData = dtData;
    }

    public class DtDatum {

        @SerializedName("Description")
        @Expose
        private String description;
        /**
         * KYCBlock is kept as the raw string from the reply; this class does not interpret it.
         */
        @SerializedName("KYCBlock")
        @Expose
        private String kYCBlock;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getKYCBlock() {
            return kYCBlock;
        }

        public void setKYCBlock(String kYCBlock) {
            this.kYCBlock = kYCBlock;
        }

    }
}
