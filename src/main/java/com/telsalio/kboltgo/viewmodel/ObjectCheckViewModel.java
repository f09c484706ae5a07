/*
 * Keeps a list of ObjectDataModel items in LiveData, so that observers receive each list passed to
 * selectData.
 */
package com.telsalio.kboltgo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telsalio.kboltgo.model.ObjectDataModel;

import java.util.ArrayList;

public class ObjectCheckViewModel extends ViewModel {
    private final MutableLiveData<ArrayList<ObjectDataModel>> selectedCheckData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<ObjectDataModel>> getSelectedCheckData() {
        return selectedCheckData;
    }

    public void selectData(ArrayList<ObjectDataModel> selectcheck) {
        // setValue must run on the main thread, and observers receive this same list reference.
        selectedCheckData.setValue(selectcheck);
    }
}
