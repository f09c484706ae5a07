/*
 * Reads a reply whose "DtData" array becomes rows of three text fields. Each row also serves as a
 * SpinnerItem by returning its racno value. The list stays null when the key is absent, so callers
 * must check it before use.
 */
package com.telsalio.kboltgo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telsalio.kboltgo.pojo.SpinnerItem;

import java.util.List;

public class PanFolioResponse extends BaseResponse {

    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;

    public List<DtDatum> getDtData() {
        return dtData;
    }

    public void setDtData(List<DtDatum> dtData) {
        this.dtData = dtData;
    }

    /**
     * A non-static inner class, so an instance created with new needs an enclosing
     * PanFolioResponse. Its fields map exactly to the keys "rpangno", "racno" and "Atmflag", which
     * are case-sensitive.
     */
    public class DtDatum extends SpinnerItem {

        @SerializedName("rpangno")
        @Expose
        private String rpangno;
        @SerializedName("racno")
        @Expose
        private String racno;
        @SerializedName("Atmflag")
        @Expose
        private String atmflag;

        public String getRpangno() {
            return rpangno;
        }

        public void setRpangno(String rpangno) {
            this.rpangno = rpangno;
        }

        public String getRacno() {
            return racno;
        }

        public void setRacno(String racno) {
            this.racno = racno;
        }

        public String getAtmflag() {
            return atmflag;
        }

        public void setAtmflag(String atmflag) {
            this.atmflag = atmflag;
        }

        /**
         * Supplies the racno text as this row's spinner value, so any caller of getSpinnerItem
         * gets that value. It returns null when the "racno" key was missing from the row.
         */
        @Override
        public String getSpinnerItem() {
            return getRacno();
        }

    }
}
