/*
 * Gson model for one JSON object of six string values, each bound to the key in its
 * @SerializedName. It has no @Expose marks, so a Gson that handles only exposed fields would skip
 * all of them. The accessors store and return values unchanged.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.SerializedName;

public class UserDetailsTable10{

    @SerializedName("Pln")
    private String pln;

    @SerializedName("Fund")
    private String fund;

    @SerializedName("BankDetails")
    private String bankDetails;

    @SerializedName("Sch")
    private String sch;

    @SerializedName("Acno")
    private String acno;

    /**
     * SchPln is read from its own key. Nothing here builds it from Sch and Pln, so it can disagree
     * with them if they are set separately.
     */
    @SerializedName("SchPln")
    private String schPln;

    public void setPln(String pln){
        this.pln =pln;
    }

    public String getPln(){
        return pln;
    }

    public void setFund(String fund){
        this.fund =fund;
    }

    public String getFund(){
        return fund;
    }

    public void setBankDetails(String bankDetails){
        this.bankDetails =bankDetails;
    }

    public String getBankDetails(){
        return bankDetails;
    }

    public void setSch(String sch){
        this.sch =sch;
    }

    public String getSch(){
        return sch;
    }

    public void setAcno(String acno){
        this.acno =acno;
    }

    public String getAcno(){
        return acno;
    }

    public void setSchPln(String schPln){
        this.schPln =schPln;
    }

    public String getSchPln(){
        return schPln;
    }

    /**
     * Prints every field in declaration order, each one quoted. A null field shows as null inside
     * the quotes, for example pln = 'null'.
     */
    @Override
    public String toString(){
        return
                "UserDetailsTable10{" +
                        "pln = '" + pln + '\'' +
                        ",fund = '" + fund + '\'' +
                        ",bankDetails = '" + bankDetails + '\'' +
                        ",sch = '" + sch + '\'' +
                        ",acno = '" + acno + '\'' +
                        ",schPln = '" + schPln + '\'' +
                        "}";
    }
}
