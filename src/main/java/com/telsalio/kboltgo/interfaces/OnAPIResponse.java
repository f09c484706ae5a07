/*
 * Callback reporting a request's success flag, message text and RId string together.
 */
package com.telsalio.kboltgo.interfaces;

public interface OnAPIResponse {
    void onResponse(boolean isSuccess, String res_msg, String RId);
}
