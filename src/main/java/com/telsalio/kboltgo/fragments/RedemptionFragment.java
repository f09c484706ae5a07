/*
 * Shows the redemption screen by inflating its layout, with no views wired and nothing loaded.
 */
package com.telsalio.kboltgo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;

public class RedemptionFragment extends SignedFragment {

    /**
     * Kept public and argument-free because Android re-creates fragments through this constructor
     * after configuration changes or process restarts.
     */
    public RedemptionFragment() {
        // Required empty public constructor
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_redemption, container, false);
    }

}
