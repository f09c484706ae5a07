/*
 * Holds one JSON record of 43 string-valued keys for Gson, with each private field bound to its
 * key by @SerializedName and reached only through a plain getter and setter pair. Gson creates the
 * object through the implicit no-argument constructor and fills the fields reflectively. Keys
 * missing from the input stay null, and JSON numbers or booleans become their text. The accessors
 * do no validation or conversion and share no state, so they can be called in any order. toString
 * builds a one-line text dump of every field.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.SerializedName;

/**
 * Every key here also appears in UserDetailsTable15, which has ten more. Gson skips input keys
 * that a class has no field for, so parsing a record carrying those extra keys into this class
 * drops them without error.
 */
public class UserDetailsTable2 {
    /**
     * Java field names are camelCase while the annotation keeps the JSON spelling, e.g. field fund
     * for key "Fund". Renaming a field leaves the mapping intact, but editing the annotation
     * string changes which key is read and written. Two fields with the same annotation value make
     * Gson reject the class.
     */
    @SerializedName("Fund")
    private String fund;
    @SerializedName("FundDesc")
    private String fundDesc;
    @SerializedName("Sch")
    private String sch;
    @SerializedName("SchDesc")
    private String schDesc;
    @SerializedName("Pln")
    private String pln;
    @SerializedName("PlnDesc")
    private String plnDesc;
    @SerializedName("Opt")
    private String opt;
    @SerializedName("OptDesc")
    private String optDesc;
    @SerializedName("Acno")
    private String acno;
    @SerializedName("BalUnits")
    private String balUnits;
    @SerializedName("LastNAV")
    private String lastNAV;
    @SerializedName("CurValue")
    private String curValue;
    @SerializedName("LastNavDate")
    private String lastNavDate;
    /**
     * This field's accessors are getPFlag and setPFlag, with the letter after get or set
     * capitalised. UserDetailsTable15 spells them getpFlag and setpFlag, so the two classes cannot
     * be swapped by method name.
     */
    @SerializedName("pFlag")
    private String pFlag;
    @SerializedName("rFlag")
    private String rFlag;
    @SerializedName("sFlag")
    private String sFlag;
    @SerializedName("MinAmt")
    private String minAmt;
    @SerializedName("SchType")
    private String schType;
    @SerializedName("Kyc1")
    private String kyc1;
    @SerializedName("PmodeValue")
    private String pmodeValue;
    @SerializedName("PmodeDesc")
    private String pmodeDesc;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("pSchFlg")
    private String pSchFlg;
    @SerializedName("rSchFlg")
    private String rSchFlg;
    @SerializedName("sSchFlg")
    private String sSchFlg;
    @SerializedName("SchDesc1")
    private String schDesc1;
    @SerializedName("TaxSaverFlag")
    private String taxSaverFlag;
    /**
     * subbrokercd is declared before brokercd here, the reverse of UserDetailsTable15. Declaration
     * order does not change which key each field reads.
     */
    @SerializedName("subbrokercd")
    private String subbrokercd;
    @SerializedName("brokercd")
    private String brokercd;
    @SerializedName("AadharFlag")
    private String aadharFlag;
    @SerializedName("sipFlag")
    private String sipFlag;
    @SerializedName("SubCategory")
    private String subCategory;

    /**
     * The field drops the underscore of Investment_Flag, and toString labels it investment_Flag,
     * so neither matches the JSON key exactly. Only the annotation value ties it to the input.
     */
    @SerializedName("Investment_Flag")
    private String investmentFlag;
    /**
     * Field pAN backs getPAN and setPAN. Its key "PAN" is all capitals, and Gson matches it
     * case-sensitively, so an input key "Pan" would leave this field null.
     */
    @SerializedName("PAN")
    private String pAN;
    @SerializedName("CostValue")
    private String costValue;
    @SerializedName("GainValue")
    private String gainValue;
    @SerializedName("RedMinAmt")
    private String redMinAmt;
    @SerializedName("sipSchFlg")
    private String sipSchFlg;
    @SerializedName("notallowed_flag")
    private String notallowedFlag;
    @SerializedName("sipminamt")
    private String sipminamt;
    /**
     * The three Fund_ keys are separate from CostValue, CurValue and GainValue, and nothing in
     * this class relates or checks them against each other.
     */
    @SerializedName("Fund_CostValue")
    private String fundCostValue;
    @SerializedName("Fund_CurValue")
    private String fundCurValue;
    @SerializedName("Fund_GainValue")
    private String fundGainValue;

    /**
     * Each setter stores its argument directly, null included. A null field is then omitted from
     * Gson output unless serializeNulls is enabled, so a fresh instance serializes to {}.
     */
    public void setSipFlag(String sipFlag) {
        this.sipFlag = sipFlag;
    }

    public String getSipFlag() {
        return sipFlag;
    }

    /**
     * Each setter in this class needs this. because its parameter has the same name as the field.
     * Without it the parameter would be assigned to itself, and the field would keep its old value
     * or stay null.
     */
    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getFund() {
        return fund;
    }

    public void setPSchFlg(String pSchFlg) {
        this.pSchFlg = pSchFlg;
    }

    public String getPSchFlg() {
        return pSchFlg;
    }

    public void setSchDesc(String schDesc) {
        this.schDesc = schDesc;
    }

    public String getSchDesc() {
        return schDesc;
    }

    public void setSFlag(String sFlag) {
        this.sFlag = sFlag;
    }

    public String getSFlag() {
        return sFlag;
    }

    /**
     * The accessor name follows the field, not the JSON key, so callers use getInvestmentFlag even
     * though the input key is Investment_Flag.
     */
    public void setInvestmentFlag(String investmentFlag) {
        this.investmentFlag = investmentFlag;
    }

    public String getInvestmentFlag() {
        return investmentFlag;
    }

    public void setGainValue(String gainValue) {
        this.gainValue = gainValue;
    }

    public String getGainValue() {
        return gainValue;
    }

    public void setBrokercd(String brokercd) {
        this.brokercd = brokercd;
    }

    public String getBrokercd() {
        return brokercd;
    }

    public void setSubbrokercd(String subbrokercd) {
        this.subbrokercd = subbrokercd;
    }

    public String getSubbrokercd() {
        return subbrokercd;
    }

    public void setPmodeDesc(String pmodeDesc) {
        this.pmodeDesc = pmodeDesc;
    }

    public String getPmodeDesc() {
        return pmodeDesc;
    }

    public void setSSchFlg(String sSchFlg) {
        this.sSchFlg = sSchFlg;
    }

    public String getSSchFlg() {
        return sSchFlg;
    }

    public void setLastNavDate(String lastNavDate) {
        this.lastNavDate = lastNavDate;
    }

    public String getLastNavDate() {
        return lastNavDate;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getOpt() {
        return opt;
    }

    public void setPln(String pln) {
        this.pln = pln;
    }

    public String getPln() {
        return pln;
    }

    public void setPmodeValue(String pmodeValue) {
        this.pmodeValue = pmodeValue;
    }

    public String getPmodeValue() {
        return pmodeValue;
    }

    public void setTaxSaverFlag(String taxSaverFlag) {
        this.taxSaverFlag = taxSaverFlag;
    }

    public String getTaxSaverFlag() {
        return taxSaverFlag;
    }

    public void setCostValue(String costValue) {
        this.costValue = costValue;
    }

    public String getCostValue() {
        return costValue;
    }

    public void setSchDesc1(String schDesc1) {
        this.schDesc1 = schDesc1;
    }

    public String getSchDesc1() {
        return schDesc1;
    }

    public void setRFlag(String rFlag) {
        this.rFlag = rFlag;
    }

    public String getRFlag() {
        return rFlag;
    }

    public void setAcno(String acno) {
        this.acno = acno;
    }

    public String getAcno() {
        return acno;
    }

    /**
     * Minimum amounts are text like every other field, so they must be parsed before any numeric
     * check. Compared as strings, "500" sorts after "1000".
     */
    public void setSipminamt(String sipminamt) {
        this.sipminamt = sipminamt;
    }

    public String getSipminamt() {
        return sipminamt;
    }

    public void setKyc1(String kyc1) {
        this.kyc1 = kyc1;
    }

    public String getKyc1() {
        return kyc1;
    }

    /**
     * The accessor follows the camelCase field name notallowedFlag, while the JSON key and the
     * toString label keep notallowed_flag.
     */
    public void setNotallowedFlag(String notallowedFlag) {
        this.notallowedFlag = notallowedFlag;
    }

    public String getNotallowedFlag() {
        return notallowedFlag;
    }

    public void setSchType(String schType) {
        this.schType = schType;
    }

    public String getSchType() {
        return schType;
    }

    public void setLastNAV(String lastNAV) {
        this.lastNAV = lastNAV;
    }

    public String getLastNAV() {
        return lastNAV;
    }

    public void setCurValue(String curValue) {
        this.curValue = curValue;
    }

    public String getCurValue() {
        return curValue;
    }

    public void setMinAmt(String minAmt) {
        this.minAmt = minAmt;
    }

    public String getMinAmt() {
        return minAmt;
    }

    public void setOptDesc(String optDesc) {
        this.optDesc = optDesc;
    }

    public String getOptDesc() {
        return optDesc;
    }

    public void setFundCostValue(String fundCostValue) {
        this.fundCostValue = fundCostValue;
    }

    public String getFundCostValue() {
        return fundCostValue;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setPlnDesc(String plnDesc) {
        this.plnDesc = plnDesc;
    }

    public String getPlnDesc() {
        return plnDesc;
    }

    public void setFundCurValue(String fundCurValue) {
        this.fundCurValue = fundCurValue;
    }

    public String getFundCurValue() {
        return fundCurValue;
    }

    public void setFundDesc(String fundDesc) {
        this.fundDesc = fundDesc;
    }

    public String getFundDesc() {
        return fundDesc;
    }

    /**
     * Units are stored as the text Gson read. A JSON number 12.5 becomes "12.5", and a quoted
     * value keeps any formatting it came with.
     */
    public void setBalUnits(String balUnits) {
        this.balUnits = balUnits;
    }

    public String getBalUnits() {
        return balUnits;
    }

    public void setFundGainValue(String fundGainValue) {
        this.fundGainValue = fundGainValue;
    }

    public String getFundGainValue() {
        return fundGainValue;
    }

    public void setRedMinAmt(String redMinAmt) {
        this.redMinAmt = redMinAmt;
    }

    public String getRedMinAmt() {
        return redMinAmt;
    }

    public void setPFlag(String pFlag) {
        this.pFlag = pFlag;
    }

    public String getPFlag() {
        return pFlag;
    }

    public void setRSchFlg(String rSchFlg) {
        this.rSchFlg = rSchFlg;
    }

    public String getRSchFlg() {
        return rSchFlg;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSch(String sch) {
        this.sch = sch;
    }

    public String getSch() {
        return sch;
    }

    public void setSipSchFlg(String sipSchFlg) {
        this.sipSchFlg = sipSchFlg;
    }

    public String getSipSchFlg() {
        return sipSchFlg;
    }

    /**
     * The accessor pair is getPAN and setPAN, matching UserDetailsTable15's names, unlike the flag
     * accessors where the two classes differ in case.
     */
    public void setPAN(String pAN) {
        this.pAN = pAN;
    }

    public String getPAN() {
        return pAN;
    }

    public void setAadharFlag(String aadharFlag) {
        this.aadharFlag = aadharFlag;
    }

    public String getAadharFlag() {
        return aadharFlag;
    }

    /**
     * Prints all 43 fields on one line, in the same order as the accessors above rather than the
     * field declarations. A field added to the class is not printed until a term for it is added
     * here.
     */
    @Override
    public String toString() {
        // Labels mix styles (fund, fund_CostValue, notallowed_flag) and differ from the JSON keys,
        // such as fund for "Fund", so Gson cannot parse the output back into this class. A null
        // field prints as 'null' in quotes, the same as the text null. Example: with only fund set
        // to "X", the result begins UserDetailsTable2{sipFlag = 'null',fund = 'X'.
        return
                "UserDetailsTable2{" +
                        "sipFlag = '" + sipFlag + '\'' +
                        ",fund = '" + fund + '\'' +
                        ",pSchFlg = '" + pSchFlg + '\'' +
                        ",schDesc = '" + schDesc + '\'' +
                        ",sFlag = '" + sFlag + '\'' +
                        ",investment_Flag = '" + investmentFlag + '\'' +
                        ",gainValue = '" + gainValue + '\'' +
                        ",brokercd = '" + brokercd + '\'' +
                        ",subbrokercd = '" + subbrokercd + '\'' +
                        ",pmodeDesc = '" + pmodeDesc + '\'' +
                        ",sSchFlg = '" + sSchFlg + '\'' +
                        ",lastNavDate = '" + lastNavDate + '\'' +
                        ",opt = '" + opt + '\'' +
                        ",pln = '" + pln + '\'' +
                        ",pmodeValue = '" + pmodeValue + '\'' +
                        ",taxSaverFlag = '" + taxSaverFlag + '\'' +
                        ",costValue = '" + costValue + '\'' +
                        ",schDesc1 = '" + schDesc1 + '\'' +
                        ",rFlag = '" + rFlag + '\'' +
                        ",acno = '" + acno + '\'' +
                        ",sipminamt = '" + sipminamt + '\'' +
                        ",kyc1 = '" + kyc1 + '\'' +
                        ",notallowed_flag = '" + notallowedFlag + '\'' +
                        ",schType = '" + schType + '\'' +
                        ",lastNAV = '" + lastNAV + '\'' +
                        ",curValue = '" + curValue + '\'' +
                        ",minAmt = '" + minAmt + '\'' +
                        ",optDesc = '" + optDesc + '\'' +
                        ",fund_CostValue = '" + fundCostValue + '\'' +
                        ",mobile = '" + mobile + '\'' +
                        ",plnDesc = '" + plnDesc + '\'' +
                        ",fund_CurValue = '" + fundCurValue + '\'' +
                        ",fundDesc = '" + fundDesc + '\'' +
                        ",balUnits = '" + balUnits + '\'' +
                        ",fund_GainValue = '" + fundGainValue + '\'' +
                        ",redMinAmt = '" + redMinAmt + '\'' +
                        ",pFlag = '" + pFlag + '\'' +
                        ",rSchFlg = '" + rSchFlg + '\'' +
                        ",subCategory = '" + subCategory + '\'' +
                        ",sch = '" + sch + '\'' +
                        ",sipSchFlg = '" + sipSchFlg + '\'' +
                        ",pAN = '" + pAN + '\'' +
                        ",aadharFlag = '" + aadharFlag + '\'' +
                        "}";
    }
}
