/*
 * Models one dashboard response for Gson: the top-level JSON object carries up to six arrays, and
 * each @SerializedName key routes one array into a typed list of inner row objects. Gson writes
 * the fields reflectively, and the getters and setters only pass references through, with no
 * computing, validating or copying. Each list stays null when its key is missing from the JSON, so
 * readers must null-check before iterating. The row classes are non-static inner classes, so Java
 * code creating one by hand needs an enclosing DashboardPojo instance.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardPojo {

    @SerializedName("Dtinformation")
    @Expose
    private List<Dtinformation> dtinformation = null;
    /**
     * The = null initialiser equals Java's default, so a response without "DtData" yields null
     * while "DtData": [] yields an empty list; callers must tell these apart before calling
     * size().
     */
    @SerializedName("DtData")
    @Expose
    private List<DtDatum> dtData = null;
    /**
     * Filled from "Table2"; its rows carry the same count keys as DtDatum apart from ErrorCode.
     */
    @SerializedName("Table2")
    @Expose
    private List<Table2> table2 = null;
    /**
     * Table3, Table4 and Table5 rows declare identical keys; which of the three classes a row
     * becomes depends only on the outer key that holds it.
     */
    @SerializedName("Table3")
    @Expose
    private List<Table3> table3 = null;
    @SerializedName("Table4")
    @Expose
    private List<Table4> table4 = null;
    @SerializedName("Table5")
    @Expose
    private List<Table5> table5 = null;

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes what every later getDtinformation() call sees.
     */
    public List<Dtinformation> getDtinformation() {
        return dtinformation;
    }

    /**
     * Stores the given reference with no copy or null check; passing null puts the object back in
     * the state of a response that lacked this key.
     */
    public void setDtinformation(List<Dtinformation> dtinformation) {
        this.dtinformation = dtinformation;
    }

    /**
     * Null when "DtData" was absent from the parsed JSON.
     */
    public List<DtDatum> getDtData() {
        return dtData;
    }

    /**
     * Replaces the whole list; rows held before are not merged with the new ones.
     */
    public void setDtData(List<DtDatum> dtData) {
        this.dtData = dtData;
    }

    /**
     * Same reference semantics as getDtinformation(): the caller shares the list with this object.
     */
    public List<Table2> getTable2() {
        return table2;
    }

    public void setTable2(List<Table2> table2) {
        this.table2 = table2;
    }

    public List<Table3> getTable3() {
        return table3;
    }

    /**
     * No check ties this list's size to the other tables; each key's row count is whatever the
     * JSON held.
     */
    public void setTable3(List<Table3> table3) {
        this.table3 = table3;
    }

    /**
     * Filled from "Table4"; null when that key is absent.
     */
    public List<Table4> getTable4() {
        return table4;
    }

    public void setTable4(List<Table4> table4) {
        this.table4 = table4;
    }

    /**
     * Returns null, not an empty list, when "Table5" was missing.
     */
    public List<Table5> getTable5() {
        return table5;
    }

    public void setTable5(List<Table5> table5) {
        this.table5 = table5;
    }

    /**
     * Status row of the response. Being a non-static inner class, code that builds one by hand
     * needs an outer instance, as in dashboard.new Dtinformation(); Gson creates its own instances
     * while filling dtinformation.
     */
    public class Dtinformation {

        /**
         * The key is "Error_code" with an underscore, while DtDatum uses "ErrorCode"; matching is
         * exact and case-sensitive, so any other spelling leaves this field null.
         */
        @SerializedName("Error_code")
        @Expose
        private String errorCode;
        @SerializedName("Error_Message")
        @Expose
        private String errorMessage;
        /**
         * Held as the raw JSON string; nothing in this class interprets or acts on the flag.
         */
        @SerializedName("EncryptionFlag")
        @Expose
        private String encryptionFlag;

        /**
         * May be null if the row omitted the key; compare with a constant on the left or
         * null-check first.
         */
        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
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

    /**
     * One counts row from "DtData". Every count is a boxed Integer, so a missing or JSON-null key
     * stays null, and unboxing it, as in int n = row.getMaker(), throws NullPointerException.
     */
    public class DtDatum {

        /**
         * Gson reads 12 or 12.0 as 12 and also accepts the quoted string "12", but 12.5 has no
         * exact int value and fails the whole parse with JsonSyntaxException.
         */
        @SerializedName("CTInwardCount")
        @Expose
        private Integer cTInwardCount;
        @SerializedName("CTReportedCount")
        @Expose
        private Integer cTReportedCount;
        /**
         * The key is lowercase "checker" while its neighbours such as "Maker" are capitalised; a
         * "Checker" key in the JSON would not match and this would stay null.
         */
        @SerializedName("checker")
        @Expose
        private Integer checker;
        @SerializedName("Endorsed")
        @Expose
        private Integer endorsed;
        @SerializedName("ErrorCode")
        @Expose
        private String errorCode;
        @SerializedName("Maker")
        @Expose
        private Integer maker;
        @SerializedName("NCTInwardCount")
        @Expose
        private Integer nCTInwardCount;
        @SerializedName("NCTReportedCount")
        @Expose
        private Integer nCTReportedCount;
        /**
         * Lowercase key like "checker"; keep the exact spelling the JSON uses.
         */
        @SerializedName("objection")
        @Expose
        private Integer objection;
        @SerializedName("PendingSignoff")
        @Expose
        private Integer pendingSignoff;
        @SerializedName("Qcpending")
        @Expose
        private Integer qcpending;
        /**
         * A String, unlike the numeric TotalTSMIssued: Gson stores a JSON number here as its text,
         * so 7 arrives as "7".
         */
        @SerializedName("TSM")
        @Expose
        private String tSM;
        @SerializedName("TotalTSMIssued")
        @Expose
        private Integer totalTSMIssued;
        /**
         * Accessors keep the field's capitals, getTSM rather than getTsm; this has no effect on
         * parsing.
         */
        public String getTSM() {
            return tSM;
        }

        public void setTSM(String tSM) {
            this.tSM = tSM;
        }


        public Integer getTotalTSMIssued() {
            return totalTSMIssued;
        }

        public void setTotalTSMIssued(Integer totalTSMIssued) {
            this.totalTSMIssued = totalTSMIssued;
        }


        /**
         * Returns the boxed value unchanged; nothing sums it or checks it against CTReportedCount.
         */
        public Integer getCTInwardCount() {
            return cTInwardCount;
        }

        public void setCTInwardCount(Integer cTInwardCount) {
            this.cTInwardCount = cTInwardCount;
        }

        public Integer getNCTInwardCount() {
            return nCTInwardCount;
        }

        public void setNCTInwardCount(Integer nCTInwardCount) {
            this.nCTInwardCount = nCTInwardCount;
        }

        public Integer getCTReportedCount() {
            return cTReportedCount;
        }

        public void setCTReportedCount(Integer cTReportedCount) {
            this.cTReportedCount = cTReportedCount;
        }

        public Integer getNCTReportedCount() {
            return nCTReportedCount;
        }

        public void setNCTReportedCount(Integer nCTReportedCount) {
            this.nCTReportedCount = nCTReportedCount;
        }

        /**
         * Null, not 0, when the row lacked "PendingSignoff", so a test like getPendingSignoff() ==
         * 0 throws NullPointerException in that case.
         */
        public Integer getPendingSignoff() {
            return pendingSignoff;
        }

        public void setPendingSignoff(Integer pendingSignoff) {
            this.pendingSignoff = pendingSignoff;
        }

        public Integer getEndorsed() {
            return endorsed;
        }

        public void setEndorsed(Integer endorsed) {
            this.endorsed = endorsed;
        }

        public Integer getQcpending() {
            return qcpending;
        }

        public void setQcpending(Integer qcpending) {
            this.qcpending = qcpending;
        }

        public Integer getMaker() {
            return maker;
        }

        public void setMaker(Integer maker) {
            this.maker = maker;
        }

        public Integer getChecker() {
            return checker;
        }

        public void setChecker(Integer checker) {
            this.checker = checker;
        }

        public Integer getObjection() {
            return objection;
        }

        public void setObjection(Integer objection) {
            this.objection = objection;
        }

        /**
         * The row's own ErrorCode, independent of the Error_code held in Dtinformation rows.
         */
        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

    }

    /**
     * Row under "Table2" with DtDatum's keys minus ErrorCode; the same null and unboxing rules
     * apply to its Integer counts.
     */
    public class Table2 {

        @SerializedName("CTInwardCount")
        @Expose
        private Integer cTInwardCount;
        @SerializedName("CTReportedCount")
        @Expose
        private Integer cTReportedCount;
        /**
         * Keys "checker" and "objection" are lowercase here as in DtDatum; change both classes
         * together if the JSON spelling changes.
         */
        @SerializedName("checker")
        @Expose
        private Integer checker;
        @SerializedName("Endorsed")
        @Expose
        private Integer endorsed;
        @SerializedName("Maker")
        @Expose
        private Integer maker;
        @SerializedName("NCTInwardCount")
        @Expose
        private Integer nCTInwardCount;
        @SerializedName("NCTReportedCount")
        @Expose
        private Integer nCTReportedCount;
        @SerializedName("objection")
        @Expose
        private Integer objection;
        @SerializedName("PendingSignoff")
        @Expose
        private Integer pendingSignoff;
        @SerializedName("Qcpending")
        @Expose
        private Integer qcpending;
        /**
         * A JSON number under "TSM" is stored as its text, as in DtDatum.
         */
        @SerializedName("TSM")
        @Expose
        private String tSM;
        @SerializedName("TotalTSMIssued")
        @Expose
        private Integer totalTSMIssued;
        public String getTSM() {
            return tSM;
        }

        public void setTSM(String tSM) {
            this.tSM = tSM;
        }


        public Integer getTotalTSMIssued() {
            return totalTSMIssued;
        }

        public void setTotalTSMIssued(Integer totalTSMIssued) {
            this.totalTSMIssued = totalTSMIssued;
        }

        public Integer getCTInwardCount() {
            return cTInwardCount;
        }

        public void setCTInwardCount(Integer cTInwardCount) {
            this.cTInwardCount = cTInwardCount;
        }

        public Integer getNCTInwardCount() {
            return nCTInwardCount;
        }

        public void setNCTInwardCount(Integer nCTInwardCount) {
            this.nCTInwardCount = nCTInwardCount;
        }

        public Integer getCTReportedCount() {
            return cTReportedCount;
        }

        public void setCTReportedCount(Integer cTReportedCount) {
            this.cTReportedCount = cTReportedCount;
        }

        public Integer getNCTReportedCount() {
            return nCTReportedCount;
        }

        public void setNCTReportedCount(Integer nCTReportedCount) {
            this.nCTReportedCount = nCTReportedCount;
        }

        /**
         * Returns null rather than 0 when the key was absent.
         */
        public Integer getPendingSignoff() {
            return pendingSignoff;
        }

        public void setPendingSignoff(Integer pendingSignoff) {
            this.pendingSignoff = pendingSignoff;
        }

        public Integer getEndorsed() {
            return endorsed;
        }

        public void setEndorsed(Integer endorsed) {
            this.endorsed = endorsed;
        }

        public Integer getQcpending() {
            return qcpending;
        }

        public void setQcpending(Integer qcpending) {
            this.qcpending = qcpending;
        }

        public Integer getMaker() {
            return maker;
        }

        public void setMaker(Integer maker) {
            this.maker = maker;
        }

        public Integer getChecker() {
            return checker;
        }

        public void setChecker(Integer checker) {
            this.checker = checker;
        }

        public Integer getObjection() {
            return objection;
        }

        public void setObjection(Integer objection) {
            this.objection = objection;
        }

    }

    /**
     * Row under "Table3". Compared with Table2 it adds Region, ColorFlag and the two
     * ReportingPending counts, and lacks Maker, checker, Endorsed, Qcpending and objection.
     */
    public class Table3 {

        @SerializedName("CTInwardCount")
        @Expose
        private Integer cTInwardCount;
        @SerializedName("CTReportedCount")
        @Expose
        private Integer cTReportedCount;
        /**
         * Taken as sent, never derived: with CTInwardCount 10 and CTReportedCount 7, this still
         * holds whatever the JSON gave, not 3, and null if the key was missing.
         */
        @SerializedName("CTReportingPending")
        @Expose
        private Integer cTReportingPending;
        @SerializedName("NCTInwardCount")
        @Expose
        private Integer nCTInwardCount;
        @SerializedName("PendingSignoff")
        @Expose
        private Integer pendingSignoff;
        @SerializedName("NCTReportingPending")
        @Expose
        private Integer nCTReportingPending;
        @SerializedName("NCTReportedCount")
        @Expose
        private Integer nCTReportedCount;
        /**
         * Plain string from "Region"; no lookup or normalisation happens here.
         */
        @SerializedName("Region")
        @Expose
        private String region;
        @SerializedName("TSM")
        @Expose
        private String tSM;
        @SerializedName("TotalTSMIssued")
        @Expose
        private Integer totalTSMIssued;
        /**
         * Raw string from "ColorFlag"; nothing here turns it into a colour.
         */
        @SerializedName("ColorFlag")
        @Expose
        private String colorFlag;
        public String getTSM() {
            return tSM;
        }

        public void setTSM(String tSM) {
            this.tSM = tSM;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        /**
         * Boxed, so check for null before arithmetic such as a percentage of CTInwardCount.
         */
        public Integer getTotalTSMIssued() {
            return totalTSMIssued;
        }

        public void setTotalTSMIssued(Integer totalTSMIssued) {
            this.totalTSMIssued = totalTSMIssued;
        }
        public Integer getCTInwardCount() {
            return cTInwardCount;
        }

        public void setCTInwardCount(Integer cTInwardCount) {
            this.cTInwardCount = cTInwardCount;
        }

        public Integer getNCTInwardCount() {
            return nCTInwardCount;
        }

        public void setNCTInwardCount(Integer nCTInwardCount) {
            this.nCTInwardCount = nCTInwardCount;
        }

        public Integer getCTReportedCount() {
            return cTReportedCount;
        }

        public void setCTReportedCount(Integer cTReportedCount) {
            this.cTReportedCount = cTReportedCount;
        }

        public Integer getNCTReportedCount() {
            return nCTReportedCount;
        }

        public void setNCTReportedCount(Integer nCTReportedCount) {
            this.nCTReportedCount = nCTReportedCount;
        }

        /**
         * Returns the sent value; it is not recomputed if the inward or reported counts are
         * changed through their setters.
         */
        public Integer getCTReportingPending() {
            return cTReportingPending;
        }

        public void setCTReportingPending(Integer cTReportingPending) {
            this.cTReportingPending = cTReportingPending;
        }

        public Integer getNCTReportingPending() {
            return nCTReportingPending;
        }

        public void setNCTReportingPending(Integer nCTReportingPending) {
            this.nCTReportingPending = nCTReportingPending;
        }

        public Integer getPendingSignoff() {
            return pendingSignoff;
        }

        public void setPendingSignoff(Integer pendingSignoff) {
            this.pendingSignoff = pendingSignoff;
        }

        /**
         * The flag text exactly as parsed, or null when absent.
         */
        public String getColorFlag() {
            return colorFlag;
        }

        public void setColorFlag(String colorFlag) {
            this.colorFlag = colorFlag;
        }

    }

    /**
     * Same keys and types as Table3 and Table5; only the outer "Table4" key decides that a row
     * becomes this class.
     */
    public class Table4 {

        @SerializedName("CTInwardCount")
        @Expose
        private Integer cTInwardCount;
        @SerializedName("CTReportedCount")
        @Expose
        private Integer cTReportedCount;
        @SerializedName("CTReportingPending")
        @Expose
        private Integer cTReportingPending;
        @SerializedName("NCTInwardCount")
        @Expose
        private Integer nCTInwardCount;
        @SerializedName("PendingSignoff")
        @Expose
        private Integer pendingSignoff;
        @SerializedName("NCTReportingPending")
        @Expose
        private Integer nCTReportingPending;
        @SerializedName("NCTReportedCount")
        @Expose
        private Integer nCTReportedCount;
        /**
         * As in Table3, a string taken unchanged from "Region".
         */
        @SerializedName("Region")
        @Expose
        private String region;
        @SerializedName("TSM")
        @Expose
        private String tSM;
        @SerializedName("TotalTSMIssued")
        @Expose
        private Integer totalTSMIssued;
        @SerializedName("ColorFlag")
        @Expose
        private String colorFlag;
        public String getTSM() {
            return tSM;
        }

        public void setTSM(String tSM) {
            this.tSM = tSM;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }


        public Integer getTotalTSMIssued() {
            return totalTSMIssued;
        }

        public void setTotalTSMIssued(Integer totalTSMIssued) {
            this.totalTSMIssued = totalTSMIssued;
        }

        public Integer getCTInwardCount() {
            return cTInwardCount;
        }

        public void setCTInwardCount(Integer cTInwardCount) {
            this.cTInwardCount = cTInwardCount;
        }

        public Integer getNCTInwardCount() {
            return nCTInwardCount;
        }

        public void setNCTInwardCount(Integer nCTInwardCount) {
            this.nCTInwardCount = nCTInwardCount;
        }

        public Integer getCTReportedCount() {
            return cTReportedCount;
        }

        public void setCTReportedCount(Integer cTReportedCount) {
            this.cTReportedCount = cTReportedCount;
        }

        public Integer getNCTReportedCount() {
            return nCTReportedCount;
        }

        public void setNCTReportedCount(Integer nCTReportedCount) {
            this.nCTReportedCount = nCTReportedCount;
        }

        /**
         * Not derived from the inward and reported counts; it holds only what the JSON sent.
         */
        public Integer getCTReportingPending() {
            return cTReportingPending;
        }

        public void setCTReportingPending(Integer cTReportingPending) {
            this.cTReportingPending = cTReportingPending;
        }

        public Integer getNCTReportingPending() {
            return nCTReportingPending;
        }

        public void setNCTReportingPending(Integer nCTReportingPending) {
            this.nCTReportingPending = nCTReportingPending;
        }

        public Integer getPendingSignoff() {
            return pendingSignoff;
        }

        public void setPendingSignoff(Integer pendingSignoff) {
            this.pendingSignoff = pendingSignoff;
        }

        /**
         * Returns the raw "ColorFlag" text or null.
         */
        public String getColorFlag() {
            return colorFlag;
        }

        public void setColorFlag(String colorFlag) {
            this.colorFlag = colorFlag;
        }

    }

    /**
     * Third row type with Table3's keys, filled only from the outer "Table5" array.
     */
    public class Table5 {

        @SerializedName("CTInwardCount")
        @Expose
        private Integer cTInwardCount;
        @SerializedName("CTReportedCount")
        @Expose
        private Integer cTReportedCount;
        /**
         * Sent value only; nothing checks it against CTInwardCount minus CTReportedCount.
         */
        @SerializedName("CTReportingPending")
        @Expose
        private Integer cTReportingPending;
        @SerializedName("NCTInwardCount")
        @Expose
        private Integer nCTInwardCount;
        @SerializedName("PendingSignoff")
        @Expose
        private Integer pendingSignoff;
        @SerializedName("NCTReportingPending")
        @Expose
        private Integer nCTReportingPending;
        @SerializedName("NCTReportedCount")
        @Expose
        private Integer nCTReportedCount;
        @SerializedName("Region")
        @Expose
        private String region;
        @SerializedName("TSM")
        @Expose
        private String tSM;
        @SerializedName("TotalTSMIssued")
        @Expose
        private Integer totalTSMIssued;
        /**
         * String flag stored as parsed; a numeric JSON value becomes its text.
         */
        @SerializedName("ColorFlag")
        @Expose
        private String colorFlag;
        public String getTSM() {
            return tSM;
        }

        public void setTSM(String tSM) {
            this.tSM = tSM;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public Integer getTotalTSMIssued() {
            return totalTSMIssued;
        }

        public void setTotalTSMIssued(Integer totalTSMIssued) {
            this.totalTSMIssued = totalTSMIssued;
        }

        public Integer getCTInwardCount() {
            return cTInwardCount;
        }

        public void setCTInwardCount(Integer cTInwardCount) {
            this.cTInwardCount = cTInwardCount;
        }

        public Integer getNCTInwardCount() {
            return nCTInwardCount;
        }

        public void setNCTInwardCount(Integer nCTInwardCount) {
            this.nCTInwardCount = nCTInwardCount;
        }

        public Integer getCTReportedCount() {
            return cTReportedCount;
        }

        public void setCTReportedCount(Integer cTReportedCount) {
            this.cTReportedCount = cTReportedCount;
        }

        public Integer getNCTReportedCount() {
            return nCTReportedCount;
        }

        public void setNCTReportedCount(Integer nCTReportedCount) {
            this.nCTReportedCount = nCTReportedCount;
        }

        /**
         * Can be null, so unbox only after a null check.
         */
        public Integer getCTReportingPending() {
            return cTReportingPending;
        }

        public void setCTReportingPending(Integer cTReportingPending) {
            this.cTReportingPending = cTReportingPending;
        }

        public Integer getNCTReportingPending() {
            return nCTReportingPending;
        }

        public void setNCTReportingPending(Integer nCTReportingPending) {
            this.nCTReportingPending = nCTReportingPending;
        }

        public Integer getPendingSignoff() {
            return pendingSignoff;
        }

        public void setPendingSignoff(Integer pendingSignoff) {
            this.pendingSignoff = pendingSignoff;
        }

        /**
         * Raw flag text, null when the row omitted "ColorFlag".
         */
        public String getColorFlag() {
            return colorFlag;
        }

        public void setColorFlag(String colorFlag) {
            this.colorFlag = colorFlag;
        }

    }

}
