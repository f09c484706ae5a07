package com.telsalio.kboltgo.pojo;

/**
 * Spinner entry for a plain text.
 */
public class SpinnerString extends SpinnerItem {
    private String value;

    public SpinnerString(String value) {
        this.value = value;
    }

    @Override
    public String getSpinnerItem() {
        return value;
    }
}
