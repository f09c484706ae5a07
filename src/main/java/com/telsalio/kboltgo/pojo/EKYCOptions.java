/*
 * Bundles a key, a value and two KYC texts set together by the constructor, and offers the value
 * as its SpinnerItem text.
 */
package com.telsalio.kboltgo.pojo;

public class EKYCOptions extends SpinnerItem{
    private String key;
    private String value;
    private String kycNote;
    private String kycInstructions;
    /**
     * Each argument is stored as given, with no checks, so a null passes straight into the field.
     */
    public EKYCOptions(String key, String value,String kycNote, String kycInstructions) {
        this.key = key;
        this.value = value;
        this.kycNote = kycNote;
        this.kycInstructions = kycInstructions;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Reads through getValue, so a later setValue changes the text returned here. The key is never
     * returned by this method.
     */
    @Override
    public String getSpinnerItem() {
        return this.getValue();
    }

    public String getKycNote() {
        return kycNote;
    }

    public void setKycNote(String kycNote) {
        this.kycNote = kycNote;
    }

    public String getKycInstructions() {
        return kycInstructions;
    }

    public void setKycInstructions(String kycInstructions) {
        this.kycInstructions = kycInstructions;
    }
}
