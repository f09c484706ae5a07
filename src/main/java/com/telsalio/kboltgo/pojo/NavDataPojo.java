/*
 * Spinner entry pairing a days ID with the days text it displays.
 */
package com.telsalio.kboltgo.pojo;

public class NavDataPojo extends SpinnerItem {
    /**
     * daysid has no setter, so only the constructor sets it.
     */
    private String daysid;
    private String days;

    public NavDataPojo(String daysid, String days){
        this.daysid = daysid;
        this.days = days;

    }

    @Override
    public String getSpinnerItem() {
        return getDays();
    }

    public String getDaysid() {
        return daysid;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
