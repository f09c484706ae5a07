/*
 * Pairs a key with a display value for spinner lists; getSpinnerItem shows the value, and the key
 * is reachable only through its getter.
 */
package com.telsalio.kboltgo.pojo;

public class SIPType  extends SpinnerItem {
    private String sipTypeKey;
    private String SipTypeValue;

    public SIPType(String sipTypeKey, String sipTypeValue) {
        this.sipTypeKey = sipTypeKey;
        SipTypeValue = sipTypeValue;
    }

    public String getSipTypeKey() {
        return sipTypeKey;
    }

    public void setSipTypeKey(String sipTypeKey) {
        this.sipTypeKey = sipTypeKey;
    }

    public String getSipTypeValue() {
        return SipTypeValue;
    }

    public void setSipTypeValue(String sipTypeValue) {
        SipTypeValue = sipTypeValue;
    }

    /**
     * Returns the value, not the key; a null value yields null spinner text.
     */
    @Override
    public String getSpinnerItem() {
        return getSipTypeValue();
    }
}
