/*
 * Groups a category reply into a status list of STPCatDtinformation and a data list of STPCatData.
 */
package com.telsalio.kboltgo.pojo;

import java.util.ArrayList;

public class STPCategory {

    private ArrayList<STPCatDtinformation> Dtinformation;

    private ArrayList<STPCatData> DtData;

    public ArrayList<STPCatDtinformation> getDtinformation(){
        return Dtinformation;
    }

    public void setDtinformation(ArrayList<STPCatDtinformation> Dtinformation){
        this.Dtinformation = Dtinformation;
    }

    public ArrayList<STPCatData> getDtData(){
        return DtData;
    }

    public void setDtData(ArrayList<STPCatData> DtData){
        this.DtData = DtData;
    }
}
