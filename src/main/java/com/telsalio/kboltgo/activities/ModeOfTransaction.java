/*
 * Fills the parent's fragment_container frame with the mode-of-transaction layout, then calls
 * loadGenericValues with this activity and the mode_transaction string resource.
 */
package com.telsalio.kboltgo.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.telsalio.kboltgo.R;

public class ModeOfTransaction extends TransactBottomSuperActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = findViewById(R.id.fragment_container);
        getLayoutInflater().inflate(R.layout.activity_mode_of_transaction, frameLayout);
        loadGenericValues(this, R.string.mode_transaction);
    }
}
