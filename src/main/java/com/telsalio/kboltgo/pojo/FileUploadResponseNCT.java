/*
 * Maps an upload response in the same "Dtinformation"/"DtData" shape as FileUploadResponse, but
 * each DtData record carries a single value read from "Ihno". Both lists stay null when their key
 * is missing.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileUploadResponseNCT {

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

        /**
         * Only the capitalized key matches here; a lowercase "ihno" in the JSON leaves this field
         * null.
         */
        @SerializedName("Ihno")
        @Expose
        private String ihno;

        public String getIhno() {
            return ihno;
        }
        public void setIhno(String ihno) {
            this.ihno = ihno;
        }

    }
}
