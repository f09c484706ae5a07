/*
 * Maps the "Dtinformation" array of a JSON reply into PayModeItem rows, each offering its
 * "Pay_Mode" string as the spinner label.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayModePojo {

@SerializedName("Dtinformation")
@Expose
private List<PayModeItem> dtinformation = null;

public List<PayModeItem> getDtinformation() {
return dtinformation;
}

public void setDtinformation(List<PayModeItem> dtinformation) {
this.dtinformation = dtinformation;
}

    public class PayModeItem extends SpinnerItem {


        @SerializedName("Pay_Mode")
        @Expose
        private String payMode;

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        @Override
        public String getSpinnerItem() {
            // The label is the raw pay mode string, or null if the row had no "Pay_Mode" key.
            return getPayMode();
        }
    }
}
