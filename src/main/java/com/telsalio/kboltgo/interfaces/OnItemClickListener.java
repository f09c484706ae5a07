/*
 * Callback handing one clicked InvestorSearchPojo.Dtdatum row to its implementer.
 */
package com.telsalio.kboltgo.interfaces;

import com.telsalio.kboltgo.pojo.InvestorSearchPojo;

public interface OnItemClickListener {
    void onItemClick(InvestorSearchPojo.Dtdatum item);
}
