/*
 * Pairs an account ID with an account number as a spinner entry, and shows the number as the item
 * text.
 */
package com.telsalio.kboltgo.pojo;

public class FolioDetails extends SpinnerItem {
    private String accNo;
    private String accID;

    /**
     * Delegates to getAccNo, so a later setAccNo changes the text shown.
     */
    @Override
    public String getSpinnerItem() {
        return getAccNo();
    }

    /**
     * Note the argument order: ID first, number second.
     */
    public FolioDetails(String accID, String accNo){
        this.accID = accID;
        this.accNo = accNo;

    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getAccID() {
        return accID;
    }

    public void setAccID(String accID) {
        this.accID = accID;
    }
}
