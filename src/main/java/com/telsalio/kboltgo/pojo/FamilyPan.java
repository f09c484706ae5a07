/*
 * Pairs a PAN with a name for one spinner row: the row shows the name, and callers read the PAN
 * back from the chosen item.
 */
package com.telsalio.kboltgo.pojo;

/**
 * Spinner entry for a family member's PAN; the spinner shows the name.
 */
public class FamilyPan extends SpinnerItem {
    private String pan;
    private String name;

    /**
     * Leaves both fields null until the setters run, so the row text is null until then.
     */
    public FamilyPan() {
    }

    public FamilyPan(String pan, String name) {
        this.pan = pan;
        this.name = name;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getSpinnerItem() {
        return getName();
    }
}
