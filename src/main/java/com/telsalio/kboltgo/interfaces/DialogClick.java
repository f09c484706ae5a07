package com.telsalio.kboltgo.interfaces;

/**
 * Interface to indicate which button was clicked
 */
public interface DialogClick {

    /**
     * Receives which dialog button was pressed, as a boolean.
     */
    void okClick(boolean value);
}
