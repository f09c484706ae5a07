/*
 * Maps an investor-details reply for Gson as independent lists, one per JSON key, plus its own
 * Dtinformation list instead of one inherited from BaseResponse. The key-to-field mapping is
 * shifted by one: each field tableN, with element type UserDetailsTableN, reads the JSON key
 * Table(N-1), and the key DtData fills table2. Gson binds only by annotation, so declaration order
 * and field names have no effect, and keys with no matching annotation are ignored. toString joins
 * every list into one string.
 */
package com.telsalio.kboltgo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telsalio.kboltgo.model.userdetails.InvestorDtInformation;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable10;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable11;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable12;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable13;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable14;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable15;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable2;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable3;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable4;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable5;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable6;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable7;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable8;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable9;

import java.util.List;

/**
 * Does not extend BaseResponse, so its own dtinformation field is the only Dtinformation binding,
 * and it uses InvestorDtInformation rows.
 */
public class InvestorDetailsResponse
{
    /**
     * Key Table9 lands in table10, typed as UserDetailsTable10. Changing only the string or only
     * the type would make Gson read a different table's JSON into these rows.
     */
    @SerializedName("Table9")

    @Expose
    private List<UserDetailsTable10> table10;

    public void setTable10(List<UserDetailsTable10> table10){
        this.table10 = table10;
    }

    public List<UserDetailsTable10> getTable10(){
        return table10;
    }

    /**
     * Key Table11 fills table12 by the same one-step offset; a reply without that key leaves the
     * list null.
     */
    @SerializedName("Table11")

    @Expose
    private List<UserDetailsTable12> table12;

    public void setTable12(List<UserDetailsTable12> table12){
        this.table12 = table12;
    }

    public List<UserDetailsTable12> getTable12(){
        return table12;
    }

    /**
     * Table10 maps to table11 yet is declared after table12, so the order in the class does not
     * follow key order.
     */
    @SerializedName("Table10")

    @Expose
    private List<UserDetailsTable11> table11;

    public void setTable11(List<UserDetailsTable11> table11){
        this.table11 = table11;
    }

    public List<UserDetailsTable11> getTable11(){
        return table11;
    }

    @SerializedName("Table5")

    @Expose
    private List<UserDetailsTable6> table6;

    public void setTable6(List<UserDetailsTable6> table6){
        this.table6 = table6;
    }

    public List<UserDetailsTable6> getTable6(){
        return table6;
    }

    @SerializedName("Table6")

    @Expose
    private List<UserDetailsTable7> table7;

    public void setTable7(List<UserDetailsTable7> table7){
        this.table7 = table7;
    }

    public List<UserDetailsTable7> getTable7(){
        return table7;
    }

    /**
     * The DtData key fills table2, which has two accessor pairs: setDtData/getDtData here and
     * setTable2/getTable2 read and write the same list.
     */
    @SerializedName("DtData")

    @Expose
    private List<UserDetailsTable2> table2;

    public void setDtData(List<UserDetailsTable2> table2){
        this.table2 = table2;
    }

    public List<UserDetailsTable2> getDtData(){
        return table2;
    }

    @SerializedName("Table7")

    @Expose
    private List<UserDetailsTable8> table8;

    public void setTable8(List<UserDetailsTable8> table8){
        this.table8 = table8;
    }

    public List<UserDetailsTable8> getTable8(){
        return table8;
    }

    @SerializedName("Table8")

    @Expose
    private List<UserDetailsTable9> table9;

    public void setTable9(List<UserDetailsTable9> table9){
        this.table9 = table9;
    }

    public List<UserDetailsTable9> getTable9(){
        return table9;
    }

    /**
     * Aliases of setDtData and getDtData, so a value set through either pair is seen through both.
     */
    public void setTable2(List<UserDetailsTable2> table2){
        this.table2 = table2;
    }

    public List<UserDetailsTable2> getTable2(){
        return table2;
    }

    /**
     * Key Table2 fills table3, so JSON Table2 and the field table2 hold different data.
     */
    @SerializedName("Table2")

    @Expose
    private List<UserDetailsTable3> table3;

    public void setTable3(List<UserDetailsTable3> table3){
        this.table3 = table3;
    }

    public List<UserDetailsTable3> getTable3(){
        return table3;
    }

    @SerializedName("Table12")

    @Expose
    private List<UserDetailsTable13> table13;

    public void setTable13(List<UserDetailsTable13> table13){
        this.table13 = table13;
    }

    public List<UserDetailsTable13> getTable13(){
        return table13;
    }

    @SerializedName("Table3")

    @Expose
    private List<UserDetailsTable4> table4;

    public void setTable4(List<UserDetailsTable4> table4){
        this.table4 = table4;
    }

    public List<UserDetailsTable4> getTable4(){
        return table4;
    }

    @SerializedName("Table4")

    @Expose
    private List<UserDetailsTable5> table5;

    public void setTable5(List<UserDetailsTable5> table5){
        this.table5 = table5;
    }

    public List<UserDetailsTable5> getTable5(){
        return table5;
    }

    /**
     * As an example of the offset, a reply {"Table13": [{...}]} gives getTable14() one
     * UserDetailsTable14 row, while getTable13() holds whatever came under Table12.
     */
    @SerializedName("Table13")
    @Expose
    private List<UserDetailsTable14> table14;

    public void setTable14(List<UserDetailsTable14> table14){
        this.table14 = table14;
    }

    public List<UserDetailsTable14> getTable14() {
        return table14;
    }


    @SerializedName("Table14")
    @Expose
    private List<UserDetailsTable15> table15;

    public void setTable15(List<UserDetailsTable15> table15){
        this.table15 = table15;
    }

    public List<UserDetailsTable15> getTable15() {
        return table15;
    }

    /**
     * Rows here are InvestorDtInformation, not the Dtinformation type used by BaseResponse
     * subclasses.
     */
    @SerializedName("Dtinformation")

    @Expose
    private List<InvestorDtInformation> dtinformation;

    public void setDtinformation(List<InvestorDtInformation> dtinformation){
        this.dtinformation = dtinformation;
    }

    public List<InvestorDtInformation> getDtinformation(){
        return dtinformation;
    }


    /**
     * Builds the text by string concatenation, so a null list prints as null and a filled list
     * prints through List.toString, which calls each row's own toString. The list table2 appears
     * twice, labelled dtData and table2, because both labels read the same field.
     */
    @Override
    public String toString(){
        return
                "InvestorDetailsResponse{" +
                        "table10 = '" + table10 + '\'' +
                        ",table12 = '" + table12 + '\'' +
                        ",table11 = '" + table11 + '\'' +
                        ",table6 = '" + table6 + '\'' +
                        ",table7 = '" + table7 + '\'' +
                        ",dtData = '" + table2 + '\'' +
                        ",table8 = '" + table8 + '\'' +
                        ",table9 = '" + table9 + '\'' +
                        ",table2 = '" + table2 + '\'' +
                        ",table3 = '" + table3 + '\'' +
                        ",table13 = '" + table13 + '\'' +
                        ",table14 = '" + table14 + '\'' +
                        ",table15 = '" + table15 + '\'' +
                        ",table4 = '" + table4 + '\'' +
                        ",table5 = '" + table5 + '\'' +
                        ",dtinformation = '" + dtinformation + '\'' +
                        "}";
    }
}
