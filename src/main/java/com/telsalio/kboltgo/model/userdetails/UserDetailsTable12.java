/*
 * Gson model for one JSON object of seven string values, each tied to the key in its
 * @SerializedName. The accessors pass values through unchanged.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.SerializedName;

public class UserDetailsTable12{

    /**
     * flag and minor are kept as raw strings, so callers compare them as text.
     */
    @SerializedName("flag")
    private String flag;

    /**
     * The fields kYC and pAN keep a lowercase first letter, so the accessors come out as getKYC
     * and getPAN. The JSON keys themselves stay "KYC" and "PAN".
     */
    @SerializedName("KYC")
    private String kYC;

    @SerializedName("minor")
    private String minor;

    @SerializedName("invname")
    private String invname;

    @SerializedName("PAN")
    private String pAN;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    public void setFlag(String flag){
        this.flag =flag;
    }

    public String getFlag(){
        return flag;
    }

    public void setKYC(String kYC){
        this.kYC =kYC;
    }

    public String getKYC(){
        return kYC;
    }

    public void setMinor(String minor){
        this.minor =minor;
    }

    public String getMinor(){
        return minor;
    }

    public void setInvname(String invname){
        this.invname =invname;
    }

    public String getInvname(){
        return invname;
    }

    public void setPAN(String pAN){
        this.pAN =pAN;
    }

    public String getPAN(){
        return pAN;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Covers only five fields. mobile and email are left out of the text, so a log line for this
     * object will not show them.
     */
    @Override
    public String toString(){
        return
                "UserDetailsTable12{" +
                        "flag = '" + flag + '\'' +
                        ",kYC = '" + kYC + '\'' +
                        ",minor = '" + minor + '\'' +
                        ",invname = '" + invname + '\'' +
                        ",pAN = '" + pAN + '\'' +
                        "}";
    }
}
