/*
 * Holds investor-specific values on top of whatever Dtinformation carries, filled by Gson from a
 * JSON object. Every value, flags included, is kept as a raw String bound to the exact key in its
 * @SerializedName. The @Expose marks let a Gson built with excludeFieldsWithoutExposeAnnotation
 * still read and write these fields. The getters and setters pass values through with no checks or
 * conversion.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telsalio.kboltgo.model.Dtinformation;

public class InvestorDtInformation extends Dtinformation {
    /**
     * Flags are stored as the text that was sent, so callers compare strings rather than booleans.
     * A key missing from the JSON leaves its field null.
     */
    @SerializedName("user_migration_flg") @Expose
    private String userMigrationFlg;

    /**
     * The key is "UserName" with capitals, unlike the snake_case keys around it. Gson matches keys
     * by exact case, so changing it breaks the mapping.
     */
    @SerializedName("UserName") @Expose
    private String userName;

    @SerializedName("tc_flg") @Expose
    private String tcFlg;
    @SerializedName("login_social_flag") @Expose
    private String loginSocialFlag;
    @SerializedName("first_invest_flg") @Expose
    private String firstInvestFlg;
    @SerializedName("fund") @Expose
    private String fund;
    @SerializedName("funddesc") @Expose
    private String funddesc;
    @SerializedName("states") @Expose
    private String states;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMigrationFlg() {
        return userMigrationFlg;
    }

    public void setUserMigrationFlg(String userMigrationFlg) {
        this.userMigrationFlg = userMigrationFlg;
    }

    public String getTcFlg() {
        return tcFlg;
    }

    public void setTcFlg(String tcFlg) {
        this.tcFlg = tcFlg;
    }



    public String getLoginSocialFlag() {
        return loginSocialFlag;
    }

    public void setLoginSocialFlag(String loginSocialFlag) {
        this.loginSocialFlag = loginSocialFlag;
    }

    public String getFirstInvestFlg() {
        return firstInvestFlg;
    }

    public void setFirstInvestFlg(String firstInvestFlg) {
        this.firstInvestFlg = firstInvestFlg;
    }

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getFunddesc() {
        return funddesc;
    }

    public void setFunddesc(String funddesc) {
        this.funddesc = funddesc;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }
}
