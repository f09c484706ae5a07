package com.andrognito.pinlockview;

/**
 * Replacement for pinlockview's listener (the library is not served by any registry): told when
 * the PIN changes, is complete or is emptied.
 */
public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
