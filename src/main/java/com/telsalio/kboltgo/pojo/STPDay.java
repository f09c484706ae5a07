/*
 * Wraps the single "Dtinformation" list of a day reply; a Gson that honours only @Expose fields
 * still fills it.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class STPDay {

    @Expose
    private ArrayList<DayInformation> Dtinformation;

    public ArrayList<DayInformation> getDtinformation(){
        return Dtinformation;
    }

    public void setDtinformation(ArrayList<DayInformation> Dtinformation){
        this.Dtinformation = Dtinformation;
    }

}
