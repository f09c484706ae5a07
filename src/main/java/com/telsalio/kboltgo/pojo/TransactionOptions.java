package com.telsalio.kboltgo.pojo;

/**
 * Spinner entry for a transaction option: its name, shown, and its code.
 */
public class TransactionOptions extends SpinnerItem {
    private String optionName;
    private String optionCode;

    public TransactionOptions(String optionName, String optionCode) {
        this.optionName = optionName;
        this.optionCode = optionCode;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getOptionCode() {
        return optionCode;
    }

    @Override
    public String getSpinnerItem() {
        return getOptionName();
    }
}
