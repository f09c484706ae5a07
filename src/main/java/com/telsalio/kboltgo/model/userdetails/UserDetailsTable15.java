/*
 * Holds one JSON record of 53 string-valued keys for Gson, with each field bound to its key by the
 * @SerializedName value rather than by the Java field name. Gson builds the object through the
 * implicit no-argument constructor and fills fields reflectively. Any key missing from the input
 * leaves its field null, and a JSON number or boolean arrives as its text, so callers must parse
 * amounts, units and dates themselves. Each getter and setter reads or writes one field with no
 * checks or conversion and no shared state, so calls can come in any order. The fields have no
 * access modifier, so classes in this package can also read and write them directly without the
 * accessors.
 */
package com.telsalio.kboltgo.model.userdetails;

import com.google.gson.annotations.SerializedName;

/**
 * Its keys include all 43 that UserDetailsTable2 maps, plus ten more from stpflg through
 * multibrokflg. The same JSON can be read into either class, because Gson skips input keys that
 * the target class has no field for.
 */
public class UserDetailsTable15 {
    /**
     * Annotation values must stay unique within the class, since Gson refuses a class in which two
     * fields resolve to the same JSON name. Changing a value's spelling or case, e.g. "Fund" to
     * "fund", makes it stop matching the incoming key, and the field then stays null.
     */
    @SerializedName("Fund")
    String Fund;
    @SerializedName("FundDesc")
    String FundDesc;
    @SerializedName("Sch")
    String Sch;
    @SerializedName("SchDesc")
    String SchDesc;
    @SerializedName("Pln")
    String Pln;
    @SerializedName("PlnDesc")
    String PlnDesc;
    @SerializedName("Opt")
    String Opt;
    @SerializedName("OptDesc")
    String OptDesc;
    @SerializedName("Acno")
    String Acno;
    /**
     * Quantities and amounts such as this are kept as text. A JSON number 12.5 is read as the
     * string "12.5", and a quoted value is kept exactly as sent, including any spaces or commas.
     */
    @SerializedName("BalUnits")
    String BalUnits;
    @SerializedName("LastNAV")
    String LastNAV;
    @SerializedName("CurValue")
    String CurValue;
    /**
     * No date format is enforced, so whatever text the source sends is stored and returned
     * unchanged.
     */
    @SerializedName("LastNavDate")
    String LastNavDate;
    /**
     * Gson matches keys case-sensitively, so the lowercase first letter of this key must match the
     * input exactly.
     */
    @SerializedName("pFlag")
    String pFlag;
    @SerializedName("rFlag")
    String rFlag;
    @SerializedName("sFlag")
    String sFlag;
    @SerializedName("MinAmt")
    String MinAmt;
    @SerializedName("SchType")
    String SchType;
    @SerializedName("Kyc1")
    String Kyc1;
    @SerializedName("PmodeValue")
    String PmodeValue;
    @SerializedName("PmodeDesc")
    String PmodeDesc;
    @SerializedName("Mobile")
    String Mobile;
    @SerializedName("pSchFlg")
    String pSchFlg;
    @SerializedName("rSchFlg")
    String rSchFlg;
    @SerializedName("sSchFlg")
    String sSchFlg;
    @SerializedName("SchDesc1")
    String SchDesc1;
    @SerializedName("TaxSaverFlag")
    String TaxSaverFlag;
    @SerializedName("AadharFlag")
    String AadharFlag;
    @SerializedName("brokercd")
    String brokercd;
    @SerializedName("subbrokercd")
    String subbrokercd;
    @SerializedName("sipFlag")
    String sipFlag;
    @SerializedName("SubCategory")
    String SubCategory;
    /**
     * Underscores and capitals in field names like this one only mirror the JSON keys and play no
     * part in the mapping.
     */
    @SerializedName("Investment_Flag")
    String Investment_Flag;
    @SerializedName("PAN")
    String PAN;
    @SerializedName("CostValue")
    String CostValue;
    @SerializedName("GainValue")
    String GainValue;
    @SerializedName("RedMinAmt")
    String RedMinAmt;
    @SerializedName("sipSchFlg")
    String sipSchFlg;
    @SerializedName("notallowed_flag")
    String notallowed_flag;
    @SerializedName("sipminamt")
    String sipminamt;
    @SerializedName("Fund_CostValue")
    String Fund_CostValue;
    @SerializedName("Fund_CurValue")
    String Fund_CurValue;
    @SerializedName("Fund_GainValue")
    String Fund_GainValue;
    /**
     * Keys from here through multibrokflg have no field in UserDetailsTable2, so parsing the same
     * JSON into that class drops these values.
     */
    @SerializedName("stpflg")
    String stpflg;
    @SerializedName("swpflg")
    String swpflg;
    @SerializedName("minorflag")
    String minorflag;
    @SerializedName("InvName")
    String InvName;
    @SerializedName("insta_red_flag")
    String insta_red_flag;
    @SerializedName("insta_red_min_amt")
    String insta_red_min_amt;
    @SerializedName("primary_minor_flag")
    String primary_minor_flag;
    @SerializedName("guardian_pan")
    String guardian_pan;
    @SerializedName("email")
    String email;
    @SerializedName("multibrokflg")
    String multibrokflg;

    /**
     * Accessors return the stored reference as is, so null comes back for any key the JSON
     * omitted, and callers must check for it before parsing or comparing.
     */
    public String getFund() {
        return Fund;
    }

    /**
     * No this. is needed because the parameter fund differs from the field Fund by case, and Java
     * names are case-sensitive.
     */
    public void setFund(String fund) {
        Fund = fund;
    }

    public String getFundDesc() {
        return FundDesc;
    }

    public void setFundDesc(String fundDesc) {
        FundDesc = fundDesc;
    }

    public String getSch() {
        return Sch;
    }

    public void setSch(String sch) {
        Sch = sch;
    }

    public String getSchDesc() {
        return SchDesc;
    }

    public void setSchDesc(String schDesc) {
        SchDesc = schDesc;
    }

    public String getPln() {
        return Pln;
    }

    public void setPln(String pln) {
        Pln = pln;
    }

    public String getPlnDesc() {
        return PlnDesc;
    }

    public void setPlnDesc(String plnDesc) {
        PlnDesc = plnDesc;
    }

    public String getOpt() {
        return Opt;
    }

    public void setOpt(String opt) {
        Opt = opt;
    }

    public String getOptDesc() {
        return OptDesc;
    }

    public void setOptDesc(String optDesc) {
        OptDesc = optDesc;
    }

    public String getAcno() {
        return Acno;
    }

    public void setAcno(String acno) {
        Acno = acno;
    }

    public String getBalUnits() {
        return BalUnits;
    }

    public void setBalUnits(String balUnits) {
        BalUnits = balUnits;
    }

    public String getLastNAV() {
        return LastNAV;
    }

    public void setLastNAV(String lastNAV) {
        LastNAV = lastNAV;
    }

    public String getCurValue() {
        return CurValue;
    }

    public void setCurValue(String curValue) {
        CurValue = curValue;
    }

    public String getLastNavDate() {
        return LastNavDate;
    }

    public void setLastNavDate(String lastNavDate) {
        LastNavDate = lastNavDate;
    }

    /**
     * The letter after get or set stays lowercase here, unlike UserDetailsTable2's getPFlag for
     * the same key, so code written against one class does not compile against the other.
     */
    public String getpFlag() {
        return pFlag;
    }

    /**
     * this. is required because the parameter has the field's exact name. Without it the parameter
     * would be assigned to itself and the field would never change.
     */
    public void setpFlag(String pFlag) {
        this.pFlag = pFlag;
    }

    public String getrFlag() {
        return rFlag;
    }

    public void setrFlag(String rFlag) {
        this.rFlag = rFlag;
    }

    public String getsFlag() {
        return sFlag;
    }

    public void setsFlag(String sFlag) {
        this.sFlag = sFlag;
    }

    public String getMinAmt() {
        return MinAmt;
    }

    public void setMinAmt(String minAmt) {
        MinAmt = minAmt;
    }

    public String getSchType() {
        return SchType;
    }

    public void setSchType(String schType) {
        SchType = schType;
    }

    public String getKyc1() {
        return Kyc1;
    }

    public void setKyc1(String kyc1) {
        Kyc1 = kyc1;
    }

    public String getPmodeValue() {
        return PmodeValue;
    }

    public void setPmodeValue(String pmodeValue) {
        PmodeValue = pmodeValue;
    }

    public String getPmodeDesc() {
        return PmodeDesc;
    }

    public void setPmodeDesc(String pmodeDesc) {
        PmodeDesc = pmodeDesc;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getpSchFlg() {
        return pSchFlg;
    }

    public void setpSchFlg(String pSchFlg) {
        this.pSchFlg = pSchFlg;
    }

    public String getrSchFlg() {
        return rSchFlg;
    }

    public void setrSchFlg(String rSchFlg) {
        this.rSchFlg = rSchFlg;
    }

    public String getsSchFlg() {
        return sSchFlg;
    }

    public void setsSchFlg(String sSchFlg) {
        this.sSchFlg = sSchFlg;
    }

    public String getSchDesc1() {
        return SchDesc1;
    }

    public void setSchDesc1(String schDesc1) {
        SchDesc1 = schDesc1;
    }

    public String getTaxSaverFlag() {
        return TaxSaverFlag;
    }

    public void setTaxSaverFlag(String taxSaverFlag) {
        TaxSaverFlag = taxSaverFlag;
    }

    public String getAadharFlag() {
        return AadharFlag;
    }

    public void setAadharFlag(String aadharFlag) {
        AadharFlag = aadharFlag;
    }

    public String getBrokercd() {
        return brokercd;
    }

    public void setBrokercd(String brokercd) {
        this.brokercd = brokercd;
    }

    public String getSubbrokercd() {
        return subbrokercd;
    }

    public void setSubbrokercd(String subbrokercd) {
        this.subbrokercd = subbrokercd;
    }

    public String getSipFlag() {
        return sipFlag;
    }

    public void setSipFlag(String sipFlag) {
        this.sipFlag = sipFlag;
    }

    public String getSubCategory() {
        return SubCategory;
    }

    public void setSubCategory(String subCategory) {
        SubCategory = subCategory;
    }

    public String getInvestment_Flag() {
        return Investment_Flag;
    }

    public void setInvestment_Flag(String investment_Flag) {
        Investment_Flag = investment_Flag;
    }

    public String getPAN() {
        return PAN;
    }

    /**
     * The parameter is named PAN like the field, so this. is needed for the same reason as in
     * setpFlag.
     */
    public void setPAN(String PAN) {
        this.PAN = PAN;
    }

    public String getCostValue() {
        return CostValue;
    }

    public void setCostValue(String costValue) {
        CostValue = costValue;
    }

    public String getGainValue() {
        return GainValue;
    }

    public void setGainValue(String gainValue) {
        GainValue = gainValue;
    }

    public String getRedMinAmt() {
        return RedMinAmt;
    }

    public void setRedMinAmt(String redMinAmt) {
        RedMinAmt = redMinAmt;
    }

    public String getSipSchFlg() {
        return sipSchFlg;
    }

    public void setSipSchFlg(String sipSchFlg) {
        this.sipSchFlg = sipSchFlg;
    }

    public String getNotallowed_flag() {
        return notallowed_flag;
    }

    public void setNotallowed_flag(String notallowed_flag) {
        this.notallowed_flag = notallowed_flag;
    }

    public String getSipminamt() {
        return sipminamt;
    }

    public void setSipminamt(String sipminamt) {
        this.sipminamt = sipminamt;
    }


    /**
     * The Fund_ values are stored separately from CostValue, CurValue and GainValue, and nothing
     * in this class derives one from another or keeps them consistent.
     */
    public String getFund_CostValue() {
        return Fund_CostValue;
    }

    public void setFund_CostValue(String fund_CostValue) {
        Fund_CostValue = fund_CostValue;
    }


    public String getFund_CurValue() {
        return Fund_CurValue;
    }

    public void setFund_CurValue(String fund_CurValue) {
        Fund_CurValue = fund_CurValue;
    }

    public String getFund_GainValue() {
        return Fund_GainValue;
    }

    public void setFund_GainValue(String fund_GainValue) {
        Fund_GainValue = fund_GainValue;
    }

    public String getMinorflag() {
        return minorflag;
    }

    public void setMinorflag(String minorflag) {
        this.minorflag = minorflag;
    }

    public String getInvName() {
        return InvName;
    }

    public void setInvName(String invName) {
        InvName = invName;
    }

    public String getInsta_red_flag() {
        return insta_red_flag;
    }

    public void setInsta_red_flag(String insta_red_flag) {
        this.insta_red_flag = insta_red_flag;
    }

    /**
     * The minimum amount is text like every other field, so comparing it with an entered amount
     * needs parsing first. Comparing as strings gives "500" greater than "1000".
     */
    public String getInsta_red_min_amt() {
        return insta_red_min_amt;
    }

    public void setInsta_red_min_amt(String insta_red_min_amt) {
        this.insta_red_min_amt = insta_red_min_amt;
    }

    public String getPrimary_minor_flag() {
        return primary_minor_flag;
    }

    public void setPrimary_minor_flag(String primary_minor_flag) {
        this.primary_minor_flag = primary_minor_flag;
    }

    public String getGuardian_pan() {
        return guardian_pan;
    }

    public void setGuardian_pan(String guardian_pan) {
        this.guardian_pan = guardian_pan;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMultibrokflg() {
        return multibrokflg;
    }

    /**
     * A field set to null is left out when Gson serializes the object, unless the Gson instance
     * was built with serializeNulls. A fresh instance therefore serializes to {}.
     */
    public void setMultibrokflg(String multibrokflg) {
        this.multibrokflg = multibrokflg;
    }

    /**
     * These accessors come after the email pair although their fields are declared earlier. Member
     * order has no effect on Gson, which works on fields rather than methods.
     */
    public String getStpflg() {
        return stpflg;
    }

    public void setStpflg(String stpflg) {
        this.stpflg = stpflg;
    }

    public String getSwpflg() {
        return swpflg;
    }

    public void setSwpflg(String swpflg) {
        this.swpflg = swpflg;
    }

}
