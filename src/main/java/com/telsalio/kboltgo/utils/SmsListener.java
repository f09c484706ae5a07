/*
 * Callback that receives the body text of each SMS that SmsReceiver forwards.
 */
package com.telsalio.kboltgo.utils;

public interface SmsListener {
    public void messageReceived(String messageText);
}
