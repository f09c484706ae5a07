/*
 * A spinner entry whose text is either mDate or installments, chosen once by the constructor's
 * flag.
 */
package com.telsalio.kboltgo.pojo;

public class SIPPauseSpinnerModel extends SpinnerItem {

    String mDate;
    String installments;
    boolean flag;

    /**
     * A true flag stores str as mDate, and a false flag stores it as installments. For example,
     * ("3", false) leaves mDate null and makes getSpinnerItem return "3". The setters never change
     * flag, so setting the other field does not change what is shown.
     */
    public SIPPauseSpinnerModel(String str, boolean flag) {
        if (flag) {
            mDate = str;
        } else {
            installments = str;
        }
        this.flag = flag;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getInstallments() {
        return installments;
    }

    public void setInstallments(String installments) {
        this.installments = installments;
    }

    @Override
    public String getSpinnerItem() {
        if (flag)
            return mDate;
        else
            return installments;
    }
}
