/*
 * Pairs an abm_agent with an abm_name and offers the agent, not the name, as its SpinnerItem text.
 */
package com.telsalio.kboltgo.pojo;

public class EUIN extends SpinnerItem{
    private String abm_agent;
    private String abm_name;

    public EUIN(String abm_agent, String abm_name) {
        this.abm_agent = abm_agent;
        this.abm_name = abm_name;
    }

    public String getAbm_agent() {
        return abm_agent;
    }

    public void setAbm_agent(String abm_agent) {
        this.abm_agent = abm_agent;
    }

    public String getAbm_name() {
        return abm_name;
    }

    public void setAbm_name(String abm_name) {
        this.abm_name = abm_name;
    }

    /**
     * Returns abm_agent through its getter; abm_name never feeds this text.
     */
    @Override
    public String getSpinnerItem() {
        return this.getAbm_agent();
    }
}
