/*
 * Single-method callback, taking no arguments, run after a dialog is dismissed.
 */
package com.telsalio.kboltgo.interfaces;

public interface DialogDismissListner {
    void afterDismiss();
}
