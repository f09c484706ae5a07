/*
 * Models the reply to a login request as Gson reads it from JSON: the "DtData" array becomes a
 * list of DtDatum rows, and each JSON key is tied to one field by its @SerializedName string. Gson
 * fills the fields directly and does not go through the setters, so the getters only return what
 * was parsed or set later. Every row value is kept as raw text except UM_KIXTARTFLAG, so callers
 * must parse any numbers or dates themselves. No field is checked or defaulted, and any key
 * missing from the reply leaves its field null.
 */
package com.telsalio.kboltgo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse extends BaseResponse {

    /**
     * Filled from the "DtData" key, which must match exactly in case. It stays null when the reply
     * has no such key, and is an empty list when the key holds an empty array. Callers must check
     * for null before reading rows.
     */
    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;

    /**
     * Returns the list Gson built, not a copy, so changes made through it are seen by every holder
     * of this response.
     */
    public List<DtDatum> getDtData() {
        return dtData;
    }

    /**
     * Replaces the list reference as given, including null, with no copy or check.
     */
    public void setDtData(List<DtDatum> dtData) {
        this.dtData = dtData;
    }

    /**
     * One row of login data. It is a non-static inner class, so Java needs an enclosing
     * LoginResponse for each instance made with new, written as response.new DtDatum(). Each field
     * matches exactly one JSON key, and renaming a Java field does not change the key. Changing an
     * annotation string does change which key is read, and any mismatch leaves that field silently
     * null.
     */
    public class DtDatum {

        @SerializedName("UM_USERREF")
        @Expose
        private String uMUSERREF;
        @SerializedName("UM_UID")
        @Expose
        private String uMUID;
        @SerializedName("UM_NAME")
        @Expose
        private String uMNAME;
        @SerializedName("UM_LEVEL")
        @Expose
        private String uMLEVEL;
        @SerializedName("UM_BRANCH")
        @Expose
        private String uMBRANCH;
        @SerializedName("UM_ROLE")
        @Expose
        private String uMROLE;
        @SerializedName("UM_EMAILID")
        @Expose
        private String uMEMAILID;
        @SerializedName("UM_ROLEDESCRIPT")
        @Expose
        private String uMROLEDESCRIPT;
        @SerializedName("UM_LEVELDESC")
        @Expose
        private String uMLEVELDESC;
        @SerializedName("UM_EXPIRYDATE")
        @Expose
        private String uMEXPIRYDATE;
        /**
         * Kept as a String although the name suggests a count. A JSON number is still accepted,
         * because Gson turns it into its literal text: 30 becomes "30" and 30.5 becomes "30.5".
         * Parsing that text is left to the caller.
         */
        @SerializedName("UM_EXPIRYDAYS")
        @Expose
        private String uMEXPIRYDAYS;
        @SerializedName("UM_REGID")
        @Expose
        private String uMREGID;
        @SerializedName("UM_BRANCHNAME")
        @Expose
        private String uMBRANCHNAME;
        @SerializedName("SPBRANCH")
        @Expose
        private String sPBRANCH;
        /**
         * This key and several below are lowercase or mixed case, unlike the uppercase ones above.
         * Gson matches keys by exact spelling, so "UM_KIXTART" would not fill this field.
         */
        @SerializedName("um_kixtart")
        @Expose
        private String umKixtart;
        @SerializedName("um_kixtartrole")
        @Expose
        private String umKixtartrole;
        /**
         * Typed as Object, so Gson keeps whatever JSON type arrives. A string stays a String, true
         * stays a Boolean, any number becomes a Double (1 arrives as 1.0), an object becomes a
         * map, an array becomes a list, and null stays null. Callers must check the runtime type
         * before casting.
         */
        @SerializedName("UM_KIXTARTFLAG")
        @Expose
        private Object uMKIXTARTFLAG;
        @SerializedName("um_amcflag")
        @Expose
        private String umAmcflag;
        @SerializedName("UM_OrgName")
        @Expose
        private String uMOrgName;
        @SerializedName("UM_OrgCode")
        @Expose
        private String uMOrgCode;
        @SerializedName("UM_UnitName")
        @Expose
        private String uMUnitName;
        @SerializedName("UM_UnitCode")
        @Expose
        private String uMUnitCode;
        @SerializedName("UM_SubunitName")
        @Expose
        private String uMSubunitName;
        @SerializedName("UM_SubunitCode")
        @Expose
        private String uMSubunitCode;
        @SerializedName("UM_department")
        @Expose
        private String uMDepartment;
        @SerializedName("UM_itrole")
        @Expose
        private String uMItrole;
        @SerializedName("um_UserCreation")
        @Expose
        private String umUserCreation;
        @SerializedName("bm_tsmcode")
        @Expose
        private String bmTsmcode;
        @SerializedName("bm_city")
        @Expose
        private String bmCity;
        @SerializedName("DistrictCode")
        @Expose
        private String districtCode;
        @SerializedName("CDPOCode")
        @Expose
        private String cDPOCode;
        @SerializedName("AnganwadiCode")
        @Expose
        private String anganwadiCode;
        @SerializedName("um_sploptions")
        @Expose
        private String umSploptions;
        @SerializedName("um_projcode")
        @Expose
        private String umProjcode;
        /**
         * Stored as text like the other counters, so a reply with 3 yields "3". An empty string or
         * null here would make Integer.parseInt throw.
         */
        @SerializedName("LockCount")
        @Expose
        private String lockCount;
        @SerializedName("LockStatus")
        @Expose
        private String lockStatus;
        /**
         * Holds the value from the "um_sessionid" key exactly as sent. Nothing in this class
         * stores it anywhere else or checks that it is set.
         */
        @SerializedName("um_sessionid")
        @Expose
        private String umSessionid;
        @SerializedName("fund")
        @Expose
        private String fund;
        /**
         * Here the field name keeps the underscore from its key, and so do the accessors below.
         * Other fields are camel-cased, so naming differs from field to field.
         */
        @SerializedName("fund_description")
        @Expose
        private String fund_description;
        @SerializedName("last_login")
        @Expose
        private String last_login;
        @SerializedName("enach_kotm")
        @Expose
        private String enach_kotm;

        /**
         * Accessor names follow the field names, not the JSON keys. Gson ignores them, so renaming
         * a getter or setter does not change what is parsed.
         */
        public String getUMUSERREF() {
            return uMUSERREF;
        }

        public void setUMUSERREF(String uMUSERREF) {
            this.uMUSERREF = uMUSERREF;
        }

        public String getUMUID() {
            return uMUID;
        }

        public void setUMUID(String uMUID) {
            this.uMUID = uMUID;
        }

        public String getUMNAME() {
            return uMNAME;
        }

        public void setUMNAME(String uMNAME) {
            this.uMNAME = uMNAME;
        }

        public String getUMLEVEL() {
            return uMLEVEL;
        }

        public void setUMLEVEL(String uMLEVEL) {
            this.uMLEVEL = uMLEVEL;
        }

        public String getUMBRANCH() {
            return uMBRANCH;
        }

        public void setUMBRANCH(String uMBRANCH) {
            this.uMBRANCH = uMBRANCH;
        }

        public String getUMROLE() {
            return uMROLE;
        }

        public void setUMROLE(String uMROLE) {
            this.uMROLE = uMROLE;
        }

        public String getUMEMAILID() {
            return uMEMAILID;
        }

        public void setUMEMAILID(String uMEMAILID) {
            this.uMEMAILID = uMEMAILID;
        }

        public String getUMROLEDESCRIPT() {
            return uMROLEDESCRIPT;
        }

        public void setUMROLEDESCRIPT(String uMROLEDESCRIPT) {
            this.uMROLEDESCRIPT = uMROLEDESCRIPT;
        }

        public String getUMLEVELDESC() {
            return uMLEVELDESC;
        }

        public void setUMLEVELDESC(String uMLEVELDESC) {
            this.uMLEVELDESC = uMLEVELDESC;
        }

        public String getUMEXPIRYDATE() {
            return uMEXPIRYDATE;
        }

        public void setUMEXPIRYDATE(String uMEXPIRYDATE) {
            this.uMEXPIRYDATE = uMEXPIRYDATE;
        }

        public String getUMEXPIRYDAYS() {
            return uMEXPIRYDAYS;
        }

        public void setUMEXPIRYDAYS(String uMEXPIRYDAYS) {
            this.uMEXPIRYDAYS = uMEXPIRYDAYS;
        }

        public String getUMREGID() {
            return uMREGID;
        }

        public void setUMREGID(String uMREGID) {
            this.uMREGID = uMREGID;
        }

        public String getUMBRANCHNAME() {
            return uMBRANCHNAME;
        }

        public void setUMBRANCHNAME(String uMBRANCHNAME) {
            this.uMBRANCHNAME = uMBRANCHNAME;
        }

        public String getSPBRANCH() {
            return sPBRANCH;
        }

        public void setSPBRANCH(String sPBRANCH) {
            this.sPBRANCH = sPBRANCH;
        }

        public String getUmKixtart() {
            return umKixtart;
        }

        public void setUmKixtart(String umKixtart) {
            this.umKixtart = umKixtart;
        }

        public String getUmKixtartrole() {
            return umKixtartrole;
        }

        public void setUmKixtartrole(String umKixtartrole) {
            this.umKixtartrole = umKixtartrole;
        }

        /**
         * Returns the Object exactly as Gson produced it, with no conversion to a String or
         * Boolean.
         */
        public Object getUMKIXTARTFLAG() {
            return uMKIXTARTFLAG;
        }

        public void setUMKIXTARTFLAG(Object uMKIXTARTFLAG) {
            this.uMKIXTARTFLAG = uMKIXTARTFLAG;
        }

        public String getUmAmcflag() {
            return umAmcflag;
        }

        public void setUmAmcflag(String umAmcflag) {
            this.umAmcflag = umAmcflag;
        }

        public String getUMOrgName() {
            return uMOrgName;
        }

        public void setUMOrgName(String uMOrgName) {
            this.uMOrgName = uMOrgName;
        }

        public String getUMOrgCode() {
            return uMOrgCode;
        }

        public void setUMOrgCode(String uMOrgCode) {
            this.uMOrgCode = uMOrgCode;
        }

        public String getUMUnitName() {
            return uMUnitName;
        }

        public void setUMUnitName(String uMUnitName) {
            this.uMUnitName = uMUnitName;
        }

        public String getUMUnitCode() {
            return uMUnitCode;
        }

        public void setUMUnitCode(String uMUnitCode) {
            this.uMUnitCode = uMUnitCode;
        }

        public String getUMSubunitName() {
            return uMSubunitName;
        }

        public void setUMSubunitName(String uMSubunitName) {
            this.uMSubunitName = uMSubunitName;
        }

        public String getUMSubunitCode() {
            return uMSubunitCode;
        }

        public void setUMSubunitCode(String uMSubunitCode) {
            this.uMSubunitCode = uMSubunitCode;
        }

        public String getUMDepartment() {
            return uMDepartment;
        }

        public void setUMDepartment(String uMDepartment) {
            this.uMDepartment = uMDepartment;
        }

        public String getUMItrole() {
            return uMItrole;
        }

        public void setUMItrole(String uMItrole) {
            this.uMItrole = uMItrole;
        }

        public String getUmUserCreation() {
            return umUserCreation;
        }

        public void setUmUserCreation(String umUserCreation) {
            this.umUserCreation = umUserCreation;
        }

        public String getBmTsmcode() {
            return bmTsmcode;
        }

        public void setBmTsmcode(String bmTsmcode) {
            this.bmTsmcode = bmTsmcode;
        }

        public String getBmCity() {
            return bmCity;
        }

        public void setBmCity(String bmCity) {
            this.bmCity = bmCity;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getCDPOCode() {
            return cDPOCode;
        }

        public void setCDPOCode(String cDPOCode) {
            this.cDPOCode = cDPOCode;
        }

        public String getAnganwadiCode() {
            return anganwadiCode;
        }

        public void setAnganwadiCode(String anganwadiCode) {
            this.anganwadiCode = anganwadiCode;
        }

        public String getUmSploptions() {
            return umSploptions;
        }

        public void setUmSploptions(String umSploptions) {
            this.umSploptions = umSploptions;
        }

        public String getUmProjcode() {
            return umProjcode;
        }

        public void setUmProjcode(String umProjcode) {
            this.umProjcode = umProjcode;
        }

        /**
         * Returns the raw text, or null when "LockCount" was absent from the reply.
         */
        public String getLockCount() {
            return lockCount;
        }

        public void setLockCount(String lockCount) {
            this.lockCount = lockCount;
        }

        public String getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(String lockStatus) {
            this.lockStatus = lockStatus;
        }

        public String getUmSessionid() {
            return umSessionid;
        }

        public void setUmSessionid(String umSessionid) {
            this.umSessionid = umSessionid;
        }

        public String getFund() {
            return fund;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public String getFund_description() {
            return fund_description;
        }

        public void setFund_description(String fund_description) {
            this.fund_description = fund_description;
        }

        /**
         * Kept as unparsed text, so any date or time format is whatever the server sent.
         */
        public String getLast_login() {
            return last_login;
        }

        public void setLast_login(String last_login) {
            this.last_login = last_login;
        }

        /**
         * Last accessor pair; "enach_kotm" is read as plain text like most keys in the row.
         */
        public String getEnach_kotm() {
            return enach_kotm;
        }

        public void setEnach_kotm(String enach_kotm) {
            this.enach_kotm = enach_kotm;
        }
    }

}
