/*
 * Holds one category entry as a value and a description; with no annotations, Gson under default
 * naming matches the JSON keys "CatValue" and "CatDesc".
 */
package com.telsalio.kboltgo.pojo;

public class STPCatData {

    private String CatValue;

    private String CatDesc;

    public String getCatValue(){
        return CatValue;
    }

    public void setCatValue(String CatValue){
        this.CatValue = CatValue;
    }

    public String getCatDesc(){
        return CatDesc;
    }

    public void setCatDesc(String CatDesc){
        this.CatDesc = CatDesc;
    }

}
