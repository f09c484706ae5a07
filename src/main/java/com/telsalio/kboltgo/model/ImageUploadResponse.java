/*
 * Models an upload reply for Gson: the inherited Dtinformation list plus DtData rows, each holding
 * the Ihno and Trtype strings.
 */
package com.telsalio.kboltgo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageUploadResponse extends BaseResponse
{
    @SerializedName("DtData")
    @Expose
    private List<DtData> dtData = null;

    public List<DtData> getDtData() {
        return dtData;
    }

    public void setDtData(List<DtData> dtData) {
        this.dtData = dtData;
    }

    public class DtData {

        /**
         * Gson matches on the annotation, so the capitalised field name does not matter. setIhno
         * assigns without this because its parameter, ihno, differs in case and so does not shadow
         * the field.
         */
        @SerializedName("Ihno")
        @Expose
        private String Ihno;
        @SerializedName("Trtype")
        @Expose
        private String trtype;

        public String getIhno() {
            return Ihno;
        }

        public void setIhno(String ihno) {
            Ihno = ihno;
        }

        public String getTrtype() {
            return trtype;
        }

        public void setTrtype(String trtype) {
            this.trtype = trtype;
        }

    }
}
