package com.telsalio.kboltgo.pojo;

/**
 * Spinner entry for a category; the spinner shows the description.
 */
public class AssetClass extends SpinnerItem {
    private String CatValue;

    private String CatDesc;

    public AssetClass(String catValue, String catDesc) {
        CatValue = catValue;
        CatDesc = catDesc;
    }

    public String getCatValue() {
        return CatValue;
    }

    public String getCatDesc() {
        return CatDesc;
    }

    @Override
    public String getSpinnerItem() {
        return getCatDesc();
    }
}
