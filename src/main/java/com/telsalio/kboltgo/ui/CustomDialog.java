/*
 * Shows a modal dialog with an icon, a title and up to two buttons, and reports which button was
 * pressed. The constructors only store the texts, icon resource and listener. onCreate inflates
 * dialog_custom and applies them, so they must be set before the dialog is first shown. The static
 * showAlert helpers build and show the dialog in one call.
 */
package com.telsalio.kboltgo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsalio.kboltgo.R;

public class CustomDialog extends Dialog implements
        android.view.View.OnClickListener {
    /**
     * May be null; onClick then only dismisses the dialog.
     */
    private CustomDialogClick listener;
    String title, positivetext, negativetext;
    Button positiveButton, negativeButton;
    /**
     * Default icon; each shorter constructor passes this same drawable explicitly to the full
     * constructor.
     */
    int imageresource = R.drawable.popup_sign;

    public CustomDialog(Activity a, String title, String positivetext, String negativetext,
            int imageresource,
            CustomDialogClick listener) {
        super(a);
        this.title = title;
        this.positivetext = positivetext;
        this.negativetext = negativetext;
        this.imageresource = imageresource;
        this.listener = listener;
    }

    public CustomDialog(Activity a, String title, String positivetext, String negativetext) {
        this(a, title, positivetext, negativetext, R.drawable.popup_sign, null);
    }

    public CustomDialog(Activity a, String title, String positivetext) {
        this(a, title, positivetext, null, R.drawable.popup_sign, null);
    }

    public CustomDialog(Activity a, String title, String positivetext,
            CustomDialogClick listener) {
        this(a, title, positivetext, null, R.drawable.popup_sign, listener);
    }

    public CustomDialog(Activity a, String title, String positivetext, String negativetext,
            CustomDialogClick listener) {
        this(a, title, positivetext, negativetext, R.drawable.popup_sign, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        positiveButton = findViewById(R.id.btn_yes);
        negativeButton = findViewById(R.id.btn_no);
        ImageView img_icon = findViewById(R.id.img_icon);
        img_icon.setImageResource(imageresource);
        TextView txt_title = findViewById(R.id.txt_title);
        txt_title.setText(title);
        // A button is shown only when its text is non-null and non-empty. The constructors without
        // a negative-text argument pass null, so those dialogs have a single button, and with both
        // texts empty no button is shown.
        if (positivetext != null && !positivetext.isEmpty()) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(this.positivetext);
            positiveButton.setOnClickListener(this);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        if (negativetext != null && !negativetext.isEmpty()) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(this.negativetext);
            negativeButton.setOnClickListener(this);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }

    public static void showAlert(Activity a, String title, String positivetext, String negativetext, CustomDialogClick listener) {
        CustomDialog customDialog = new CustomDialog(a, title, positivetext, negativetext, listener);
        customDialog.show();
    }

    /**
     * Builds a one-button dialog with no listener, so pressing the button just dismisses it.
     */
    public static void showAlert(Activity a, String title, String positivetext) {
        CustomDialog customDialog = new CustomDialog(a, title, positivetext);
        customDialog.show();
    }

    public interface CustomDialogClick {
        /**
         * Receives true for the positive button and false for the negative one.
         */
        void onDialogClick(boolean status);
    }

    @Override
    public void onClick(View v) {
        // The listener is notified before dismiss(), so it runs while the dialog is still showing;
        // any other view id is ignored.
        switch (v.getId()) {
            case R.id.btn_yes:

                if (listener != null)
                    listener.onDialogClick(true);
                dismiss();

                break;
            case R.id.btn_no:
                if (listener != null) listener.onDialogClick(false);
                dismiss();

                break;

            default:
                break;
        }

    }
}
