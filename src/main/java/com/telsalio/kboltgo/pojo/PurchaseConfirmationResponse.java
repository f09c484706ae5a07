/*
 * Holds the parsed form of a JSON reply with two top-level arrays: "Dtinformation", whose rows
 * carry a numeric error code, a message and an encryption flag, and "DtData", whose rows carry the
 * record fields. Gson fills each field from the key in its @SerializedName annotation, so a JSON
 * key must match it exactly, case included, and the Java field names play no part in matching. No
 * method computes anything. Callers read the status rows and the data rows through the getters
 * after parsing, and every value stays as the server sent it, mostly as text.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The two lists are independent: nothing in this class links a Dtinformation row to a DtData row
 * by index or by key.
 */
public class PurchaseConfirmationResponse {

    /**
     * Stays null when the reply has no "Dtinformation" key, because Gson leaves fields for absent
     * keys unset. An empty JSON array gives an empty list instead, so callers must check for both
     * before reading the first row.
     */
    @SerializedName("Dtinformation")
    @Expose
    private List<Dtinformation> dtinformation = null;
    /**
     * Follows the same rule as the status list: a missing "DtData" key leaves null, and an empty
     * array gives an empty list.
     */
    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;

    /**
     * Getters return the stored reference or value as it is, so a null from a missing key passes
     * straight to the caller.
     */
    public List<Dtinformation> getDtinformation() {
        return dtinformation;
    }

    public void setDtinformation(List<Dtinformation> dtinformation) {
        this.dtinformation = dtinformation;
    }

    public List<DtDatum> getDtData() {
        return dtData;
    }

    public void setDtData(List<DtDatum> dtData) {
        this.dtData = dtData;
    }

    /**
     * One row of "DtData". Because it is a non-static inner class, Java code that builds one
     * directly needs an enclosing instance, as in response.new DtDatum(). All fields except sipAmt
     * are strings, so numbers in this row arrive as unparsed text.
     */
    public class DtDatum {

        /**
         * Maps the upper-case "ID" key. Gson matches keys case-sensitively, so a lower-case "id"
         * in the reply would not be read.
         */
        @SerializedName("ID")
        @Expose
        private String iD;
        @SerializedName("i_Fund")
        @Expose
        private String iFund;
        @SerializedName("Fdesc")
        @Expose
        private String fdesc;
        @SerializedName("i_Scheme")
        @Expose
        private String iScheme;
        @SerializedName("Schdesc")
        @Expose
        private String schdesc;
        @SerializedName("i_Plan")
        @Expose
        private String iPlan;
        @SerializedName("Plndesc")
        @Expose
        private String plndesc;
        @SerializedName("i_Option")
        @Expose
        private String iOption;
        @SerializedName("Optdesc")
        @Expose
        private String optdesc;
        @SerializedName("i_Acno")
        @Expose
        private String iAcno;
        @SerializedName("i_Fname")
        @Expose
        private String iFname;
        @SerializedName("ARNCode")
        @Expose
        private String aRNCode;
        @SerializedName("BrkName")
        @Expose
        private String brkName;
        @SerializedName("Subbroker")
        @Expose
        private String subbroker;
        /**
         * Kept as a String. A JSON number such as 5000 is stored as "5000" instead of failing, and
         * nothing here parses it back to a number.
         */
        @SerializedName("i_UntAmtValue")
        @Expose
        private String iUntAmtValue;
        /**
         * "SubbrokerArn" here and "subarn" below are two separate keys that fill two separate
         * fields. Gson does not merge them, so a caller must read the one the reply actually
         * fills.
         */
        @SerializedName("SubbrokerArn")
        @Expose
        private String subbrokerArn;
        @SerializedName("i_Agent")
        @Expose
        private String iAgent;
        @SerializedName("subarn")
        @Expose
        private String subarn;
        @SerializedName("trtype")
        @Expose
        private String trtype;
        @SerializedName("BANKID")
        @Expose
        private String bANKID;
        @SerializedName("USERID")
        @Expose
        private String uSERID;
        @SerializedName("PanNo")
        @Expose
        private String panNo;
        @SerializedName("EntDt")
        @Expose
        private String entDt;
        @SerializedName("dd_macid")
        @Expose
        private String ddMacid;
        @SerializedName("EUINCode")
        @Expose
        private String eUINCode;
        @SerializedName("EUINValid")
        @Expose
        private String eUINValid;
        @SerializedName("euindeclaration")
        @Expose
        private String euindeclaration;
        @SerializedName("Paymenttype")
        @Expose
        private String paymenttype;
        /**
         * nom1 to nom3 and nomper1 to nomper3 are six separate fields, not a list. Each key is
         * matched by its own name, and Gson silently ignores an extra numbered key in the reply,
         * such as "nom4".
         */
        @SerializedName("nom1")
        @Expose
        private String nom1;
        @SerializedName("nom2")
        @Expose
        private String nom2;
        @SerializedName("nom3")
        @Expose
        private String nom3;
        @SerializedName("nomper1")
        @Expose
        private String nomper1;
        @SerializedName("nomper2")
        @Expose
        private String nomper2;
        @SerializedName("nomper3")
        @Expose
        private String nomper3;
        @SerializedName("sip_freq")
        @Expose
        private String sipFreq;
        @SerializedName("sip_strtdate")
        @Expose
        private String sipStrtdate;
        @SerializedName("sip_enddt")
        @Expose
        private String sipEnddt;
        /**
         * The only primitive in this row, so a missing "sip_amt" key leaves 0, which cannot be
         * told apart from a real zero. Gson's long reader still accepts a quoted number such as
         * "1500". A fractional value like 1500.5, or non-numeric text, makes the whole parse throw
         * a JsonSyntaxException.
         */
        @SerializedName("sip_amt")
        @Expose
        private long sipAmt;
        @SerializedName("upi_orderid")
        @Expose
        private String upiOrderid;

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getIFund() {
            return iFund;
        }

        public void setIFund(String iFund) {
            this.iFund = iFund;
        }

        public String getFdesc() {
            return fdesc;
        }

        public void setFdesc(String fdesc) {
            this.fdesc = fdesc;
        }

        public String getIScheme() {
            return iScheme;
        }

        public void setIScheme(String iScheme) {
            this.iScheme = iScheme;
        }

        public String getSchdesc() {
            return schdesc;
        }

        public void setSchdesc(String schdesc) {
            this.schdesc = schdesc;
        }

        public String getIPlan() {
            return iPlan;
        }

        public void setIPlan(String iPlan) {
            this.iPlan = iPlan;
        }

        public String getPlndesc() {
            return plndesc;
        }

        public void setPlndesc(String plndesc) {
            this.plndesc = plndesc;
        }

        public String getIOption() {
            return iOption;
        }

        public void setIOption(String iOption) {
            this.iOption = iOption;
        }

        public String getOptdesc() {
            return optdesc;
        }

        public void setOptdesc(String optdesc) {
            this.optdesc = optdesc;
        }

        public String getIAcno() {
            return iAcno;
        }

        public void setIAcno(String iAcno) {
            this.iAcno = iAcno;
        }

        public String getIFname() {
            return iFname;
        }

        public void setIFname(String iFname) {
            this.iFname = iFname;
        }

        public String getARNCode() {
            return aRNCode;
        }

        public void setARNCode(String aRNCode) {
            this.aRNCode = aRNCode;
        }

        public String getBrkName() {
            return brkName;
        }

        public void setBrkName(String brkName) {
            this.brkName = brkName;
        }

        public String getSubbroker() {
            return subbroker;
        }

        public void setSubbroker(String subbroker) {
            this.subbroker = subbroker;
        }

        public String getIUntAmtValue() {
            return iUntAmtValue;
        }

        public void setIUntAmtValue(String iUntAmtValue) {
            this.iUntAmtValue = iUntAmtValue;
        }

        public String getSubbrokerArn() {
            return subbrokerArn;
        }

        public void setSubbrokerArn(String subbrokerArn) {
            this.subbrokerArn = subbrokerArn;
        }

        public String getIAgent() {
            return iAgent;
        }

        public void setIAgent(String iAgent) {
            this.iAgent = iAgent;
        }

        public String getSubarn() {
            return subarn;
        }

        public void setSubarn(String subarn) {
            this.subarn = subarn;
        }

        public String getTrtype() {
            return trtype;
        }

        public void setTrtype(String trtype) {
            this.trtype = trtype;
        }

        public String getBANKID() {
            return bANKID;
        }

        public void setBANKID(String bANKID) {
            this.bANKID = bANKID;
        }

        public String getUSERID() {
            return uSERID;
        }

        public void setUSERID(String uSERID) {
            this.uSERID = uSERID;
        }

        public String getPanNo() {
            return panNo;
        }

        public void setPanNo(String panNo) {
            this.panNo = panNo;
        }

        public String getEntDt() {
            return entDt;
        }

        public void setEntDt(String entDt) {
            this.entDt = entDt;
        }

        public String getDdMacid() {
            return ddMacid;
        }

        public void setDdMacid(String ddMacid) {
            this.ddMacid = ddMacid;
        }

        public String getEUINCode() {
            return eUINCode;
        }

        public void setEUINCode(String eUINCode) {
            this.eUINCode = eUINCode;
        }

        public String getEUINValid() {
            return eUINValid;
        }

        public void setEUINValid(String eUINValid) {
            this.eUINValid = eUINValid;
        }

        public String getEuindeclaration() {
            return euindeclaration;
        }

        public void setEuindeclaration(String euindeclaration) {
            this.euindeclaration = euindeclaration;
        }

        public String getPaymenttype() {
            return paymenttype;
        }

        public void setPaymenttype(String paymenttype) {
            this.paymenttype = paymenttype;
        }

        public String getNom1() {
            return nom1;
        }

        public void setNom1(String nom1) {
            this.nom1 = nom1;
        }

        public String getNom2() {
            return nom2;
        }

        public void setNom2(String nom2) {
            this.nom2 = nom2;
        }

        public String getNom3() {
            return nom3;
        }

        public void setNom3(String nom3) {
            this.nom3 = nom3;
        }

        public String getNomper1() {
            return nomper1;
        }

        public void setNomper1(String nomper1) {
            this.nomper1 = nomper1;
        }

        public String getNomper2() {
            return nomper2;
        }

        public void setNomper2(String nomper2) {
            this.nomper2 = nomper2;
        }

        public String getNomper3() {
            return nomper3;
        }

        public void setNomper3(String nomper3) {
            this.nomper3 = nomper3;
        }

        public String getSipFreq() {
            return sipFreq;
        }

        public void setSipFreq(String sipFreq) {
            this.sipFreq = sipFreq;
        }

        public String getSipStrtdate() {
            return sipStrtdate;
        }

        public void setSipStrtdate(String sipStrtdate) {
            this.sipStrtdate = sipStrtdate;
        }

        public String getSipEnddt() {
            return sipEnddt;
        }

        public void setSipEnddt(String sipEnddt) {
            this.sipEnddt = sipEnddt;
        }

        public long getSipAmt() {
            return sipAmt;
        }

        public void setSipAmt(long sipAmt) {
            this.sipAmt = sipAmt;
        }

        public String getUpiOrderid() {
            return upiOrderid;
        }

        public void setUpiOrderid(String upiOrderid) {
            this.upiOrderid = upiOrderid;
        }

    }

    /**
     * One row of "Dtinformation". Unlike the class of the same name in SIPConfirmationPojo, its
     * error code is a primitive long read only from the exact key "Error_code".
     */
    public class Dtinformation {

        /**
         * Being primitive, an absent "Error_code" key reads as 0 and cannot be told apart from a
         * sent 0. A key spelled "Error_Code" is not matched at all and also yields 0. Non-numeric
         * text under this key fails the whole parse.
         */
        @SerializedName("Error_code")
        @Expose
        private long errorCode;
        @SerializedName("Error_Message")
        @Expose
        private String errorMessage;
        /**
         * Returned as the raw text the server sent; nothing in this class reads it or acts on it.
         */
        @SerializedName("EncryptionFlag")
        @Expose
        private String encryptionFlag;

        public long getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(long errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getEncryptionFlag() {
            return encryptionFlag;
        }

        public void setEncryptionFlag(String encryptionFlag) {
            this.encryptionFlag = encryptionFlag;
        }

    }

}
