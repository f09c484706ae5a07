/*
 * Holds a value and name pair for a spinner; the name is the text the spinner shows.
 */
package com.telsalio.kboltgo.pojo;

public class ArnDetails extends SpinnerItem{

    String arn_value;
    String arn_name;

    public ArnDetails(String arn_value, String arn_name) {
        this.arn_value = arn_value;
        this.arn_name = arn_name;
    }

    public String getArn_value() {
        return arn_value;
    }

    public void setArn_value(String arn_value) {
        this.arn_value = arn_value;
    }

    public String getArn_name() {
        return arn_name;
    }

    public void setArn_name(String arn_name) {
        this.arn_name = arn_name;
    }

    /**
     * Displays the name; code that needs the value reads getArn_value.
     */
    @Override
    public String getSpinnerItem() {
        return getArn_name();
    }
}
