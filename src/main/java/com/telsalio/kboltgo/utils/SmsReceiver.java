/*
 * A broadcast receiver that decodes the PDUs in an incoming SMS intent and passes each message
 * body to the listener registered through bindListener, but only when the sender address contains
 * one of three fixed sender IDs.
 */
package com.telsalio.kboltgo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Static, so the listener set by bindListener is shared by every receiver instance the system
     * creates, and it stays in place until it is replaced.
     */
    private static SmsListener mListener;

    public void onReceive(Context context, Intent intent) {
        // Retrieves a map of extended data from the intent.
        final Bundle bundle = intent.getExtras();

        try {
            if (bundle != null) {
                final Object[] pdusObj = (Object[]) bundle.get("pdus");
                for (int i = 0; i < pdusObj.length; i++) {

                    SmsMessage currentMessage;

                    // On API 23 and later, the format extra is passed to createFromPdu along with
                    // each PDU.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String format = bundle.getString("format");
                        currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i], format);
                    } else {
                        currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    }

                    String phoneNumber = currentMessage.getDisplayOriginatingAddress();
                    Log.e("phone number", phoneNumber);

                    String messageBody = currentMessage.getMessageBody();
                    // This inner catch drops an error for one message, such as no listener being
                    // bound, and the loop moves on to the next PDU; the outer catch silently ends
                    // processing of the whole broadcast.
                    try {

                        // Only forward messages from the known sender IDs.
                        if (phoneNumber.contains("KRYMFS")
                                || phoneNumber.contains("KCPLIT")
                                || phoneNumber.contains("KTRACK")) {

                            mListener.messageReceived(messageBody);

                        }
                    } catch (Exception e) {

                    }

                }
            }

        }
        catch(Exception e){

        }
    }

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }
}
