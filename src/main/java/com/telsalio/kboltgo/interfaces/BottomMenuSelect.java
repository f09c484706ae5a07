/*
 * Callback that passes the index of a selected bottom-menu item to its implementer.
 */
package com.telsalio.kboltgo.interfaces;

public interface BottomMenuSelect {
    void onBottomMenuSelect(int position);
}
