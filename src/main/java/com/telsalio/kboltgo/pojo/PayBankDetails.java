/*
 * Holds one bank account entry built by the constructor and exposes it as a spinner row through
 * getSpinnerItem, which shows the bank name joined to the account number.
 */
package com.telsalio.kboltgo.pojo;

public class PayBankDetails extends SpinnerItem{
    private String bnkacno;
    private String bnkactype;
    private String bnkcode;
    private String bnkname;
    private String foliono;
    private String Fund;
    /**
     * Parameters come in a different order from the fields: payId first, then account number,
     * account type, code, name, folio and fund. bnkacno must not be null, because getBnkname calls
     * isEmpty on it.
     */
    public PayBankDetails(String payId,String bnkacno, String bnkactype, String bnkcode, String bnkname, String foliono, String fund) {
        this.bnkacno = bnkacno;
        this.bnkactype = bnkactype;
        this.bnkcode = bnkcode;
        this.bnkname = bnkname;
        this.foliono = foliono;
        Fund = fund;
        this.payId=payId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    private String payId;
    public String getBnkacno() {
        return bnkacno;
    }

    public void setBnkacno(String bnkacno) {
        this.bnkacno = bnkacno;
    }

    public String getBnkactype() {
        return bnkactype;
    }

    public void setBnkactype(String bnkactype) {
        this.bnkactype = bnkactype;
    }

    public String getBnkcode() {
        return bnkcode;
    }

    public void setBnkcode(String bnkcode) {
        this.bnkcode = bnkcode;
    }

    public String getBnkname() {
        // Joins the name and account number with a hyphen, e.g. name "Bank" and number "1234" give
        // "Bank-1234"; an empty number returns the name alone. So after setBnkname("X") this
        // returns "X-1234", not "X".
        if (bnkacno.isEmpty()) {
return bnkname;
} else {
return bnkname + "-" + bnkacno;
}

    }

    public void setBnkname(String bnkname) {
this.bnkname = bnkname;
}

    public String getFoliono() {
        return foliono;
    }

    public void setFoliono(String foliono) {
        this.foliono = foliono;
    }

    public String getFund() {
        return Fund;
    }

    public void setFund(String fund) {
        this.Fund = fund;
    }

    @Override
    public String getSpinnerItem() {
        // The spinner label is the combined name, not the raw bnkname field.
        return getBnkname();
    }
}
