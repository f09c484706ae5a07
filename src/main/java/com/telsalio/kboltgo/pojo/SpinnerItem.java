package com.telsalio.kboltgo.pojo;

/**
 * Each subclass chooses which of its fields a spinner shows, and the result may be null.
 */
public  abstract class SpinnerItem {
    /**
     * @return The text to be displayed for this object in spinners
     */
    public abstract String getSpinnerItem();
}
