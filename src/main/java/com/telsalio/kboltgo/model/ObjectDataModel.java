/*
 * Pairs a Bitmap with a selected flag for one item, both set through plain setters. The Bitmap is
 * held by reference, so any change to it is shared.
 */
package com.telsalio.kboltgo.model;

import android.graphics.Bitmap;

public class ObjectDataModel {
    private Bitmap mObjCheckImg;
    private boolean isObjSelected;

    public Bitmap getmObjCheckImg() {
        return mObjCheckImg;
    }

    public void setmObjCheckImg(Bitmap mObjCheckImg) {
        this.mObjCheckImg = mObjCheckImg;
    }

    public boolean isObjSelected() {
        return isObjSelected;
    }

    public void setObjSelected(boolean objSelected) {
        isObjSelected = objSelected;
    }
}
