/*
 * Holds one row of seventeen string values: fund, scheme, plan, account, dates, NAV, amount,
 * units, their descriptions and a name. Callers fill it through the full constructor, or through
 * setters after the empty constructor. There are no annotations or parsing, so every value,
 * numeric ones included, stays as the text it was given. The fields are package-private, so
 * classes in the same package can read or change them without going through the accessors.
 */
package com.telsalio.kboltgo.model.userdetails;

public class UserDetailsTable11 {


    /**
     * Field names start with a capital letter, and the getters and setters are named after them,
     * for example getTrdt1 for Trdt1. Keep both in step when renaming.
     */
    String Fund, Scheme, Pln, Acno, Trdt, Nav, Trtype, Navdt, Amount, Units,
            FundDesc, SchemeDesc, PlanDesc, TrtypeDesc, Pop, Trdt1, InvName;

    /**
     * Leaves all seventeen fields null until setters are called.
     */
    public UserDetailsTable11() {
    }

    /**
     * Every parameter is a String, so two arguments passed in swapped order still compile and
     * silently land in the wrong fields. The order is fund, scheme, pln, acno, trdt, nav, trtype,
     * navdt, amount, units, then the four descriptions, then pop, trdt1 and the name.
     */
    public UserDetailsTable11(String fund, String scheme, String pln, String acno, String trdt, String nav, String trtype, String navdt, String amount, String units, String fundDesc, String schemeDesc, String planDesc, String trtypeDesc, String pop, String trdt1, String invname) {
        Fund = fund;
        Scheme = scheme;
        Pln = pln;
        Acno = acno;
        Trdt = trdt;
        Nav = nav;
        Trtype = trtype;
        Navdt = navdt;
        Amount = amount;
        Units = units;
        FundDesc = fundDesc;
        SchemeDesc = schemeDesc;
        PlanDesc = planDesc;
        TrtypeDesc = trtypeDesc;
        Pop = pop;
        Trdt1 = trdt1;
        InvName = invname;
    }

    public String getFund() {
        return Fund;
    }

    public void setFund(String fund) {
        Fund = fund;
    }

    public String getScheme() {
        return Scheme;
    }

    public void setScheme(String scheme) {
        Scheme = scheme;
    }

    public String getPln() {
        return Pln;
    }

    public void setPln(String pln) {
        Pln = pln;
    }

    public String getAcno() {
        return Acno;
    }

    public void setAcno(String acno) {
        Acno = acno;
    }

    public String getTrdt() {
        return Trdt;
    }

    public void setTrdt(String trdt) {
        Trdt = trdt;
    }

    public String getNav() {
        return Nav;
    }

    public void setNav(String nav) {
        Nav = nav;
    }

    public String getTrtype() {
        return Trtype;
    }

    public void setTrtype(String trtype) {
        Trtype = trtype;
    }

    public String getNavdt() {
        return Navdt;
    }

    public void setNavdt(String navdt) {
        Navdt = navdt;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getUnits() {
        return Units;
    }

    public void setUnits(String units) {
        Units = units;
    }

    public String getFundDesc() {
        return FundDesc;
    }

    public void setFundDesc(String fundDesc) {
        FundDesc = fundDesc;
    }

    public String getSchemeDesc() {
        return SchemeDesc;
    }

    public void setSchemeDesc(String schemeDesc) {
        SchemeDesc = schemeDesc;
    }

    public String getPlanDesc() {
        return PlanDesc;
    }

    public void setPlanDesc(String planDesc) {
        PlanDesc = planDesc;
    }

    public String getTrtypeDesc() {
        return TrtypeDesc;
    }

    public void setTrtypeDesc(String trtypeDesc) {
        TrtypeDesc = trtypeDesc;
    }

    public String getPop() {
        return Pop;
    }

    public void setPop(String pop) {
        Pop = pop;
    }

    public String getTrdt1() {
        return Trdt1;
    }

    public void setTrdt1(String trdt1) {
        Trdt1 = trdt1;
    }

    public String getInvName() {
        return InvName;
    }

    public void setInvName(String invName) {
        InvName = invName;
    }
}
