/*
 * Opens the system content picker for PDFs when the activity is first created. It turns the chosen
 * content Uri into a path through FileUtils.getPath, hands that path back as the activity's result
 * and finishes.
 */
package com.telsalio.kboltgo.transaction;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telsalio.kboltgo.activities.BaseActivity;
import com.telsalio.kboltgo.utils.FileUtils;

/**
 * Lets the user pick a PDF of the signed form and returns its path in the "path" extra.
 */
public class MultipleImages extends BaseActivity {
    private static final int PICK_PDF = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, for example after rotation, so a picker that is
        // already showing is not opened a second time.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            startActivityForResult(intent, PICK_PDF);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PDF && resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().putExtra("path", FileUtils.getPath(this, data.getData())));
        }
        // Runs in every case; a cancelled or empty pick leaves the result at its default,
        // RESULT_CANCELED, with no path.
        finish();
    }
}
