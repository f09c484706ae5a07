/*
 * Callback passing a clicked ObjectDataModel and its list position to the implementer.
 */
package com.telsalio.kboltgo.interfaces;

import com.telsalio.kboltgo.model.ObjectDataModel;

public interface ObjectionDataTransfer {
    void onImageClick(ObjectDataModel model, int position);
}
