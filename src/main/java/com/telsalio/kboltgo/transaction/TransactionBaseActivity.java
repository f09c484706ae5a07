package com.telsalio.kboltgo.transaction;

import com.telsalio.kboltgo.activities.SignedActivity;

/**
 * Base of the screens opened from the signed-in app; the toolbar's Up button goes back.
 */
public class TransactionBaseActivity extends SignedActivity {

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
