/*
 * Shows a dialog with an icon, a title and one or two buttons, and reports which button was
 * pressed to a DialogClick callback. The constructors only store values in fields; onCreate later
 * inflates the layout and copies those fields into the views, so they must be set before the
 * dialog is first shown. The portfolio field decides whether the second button appears at all. The
 * first button reports true in portfolio mode and the stored flag otherwise, while the second
 * button always reports false.
 */
package com.telsalio.kboltgo.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.interfaces.DialogClick;

public class MyCustomDialog extends Dialog implements View.OnClickListener {


    public Activity activity;
    public Dialog d;
    public Button yes, no;
    ImageView img_icon;
    TextView txt_title;
    String oktext;
    String notext;
    Context context;

    int image;
    String title;
    boolean flag = false;
    boolean portfolio = false;
    boolean profile = true;

    DialogClick dialogClick;

    /**
     * Leaves notext and dialogClick unset; the second button stays hidden because portfolio keeps
     * its default of false, and the first button only dismisses because there is no callback.
     */
    public MyCustomDialog(Activity a, int image, String title, String text) {
        super(a);
        this.activity = a;
        this.image = image;
        this.title = title;
        this.oktext = text;
    }

    public MyCustomDialog(Context context, String title, String okText, int authentication_failed, boolean verifyPanFlag, DialogClick dialogClick) {
        super(context);
        this.context = context;
        this.title = title;
        this.oktext = okText;
        this.image = authentication_failed;
        this.flag = verifyPanFlag;
        this.dialogClick = dialogClick;
    }

    /**
     * Here flag takes the pop argument, so the first button reports pop through okClick.
     */
    public MyCustomDialog(Context context, String title, String oktext, int authentication_failed, boolean pop, boolean verifyPanFlag, DialogClick dialogClick) {
        super(context);
        this.context = context;
        this.title = title;
        this.oktext = oktext;
        this.image = authentication_failed;
        this.flag = pop;
        this.dialogClick = dialogClick;
    }

    /**
     * With portfolio true the second button is shown with the notext label, and the first button
     * reports true whatever flag holds.
     */
    public MyCustomDialog(Context context, String title, String oktext, String notext, int authentication_failed, boolean portfolio, DialogClick dialogClick) {
        super(context);
        this.context = context;
        this.title = title;
        this.oktext = oktext;
        this.notext = notext;
        this.image = authentication_failed;
        this.portfolio = portfolio;
        this.dialogClick = dialogClick;
    }

    public MyCustomDialog(Context context, String title, String oktext, String notext, int authentication_failed, boolean portfolio, boolean profile, DialogClick dialogClick) {
        super(context);
        this.context = context;
        this.title = title;
        this.oktext = oktext;
        this.notext = notext;
        this.image = authentication_failed;
        this.portfolio = portfolio;
        this.profile = profile;
        this.dialogClick = dialogClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);
        img_icon = (ImageView)findViewById(R.id.img_icon);
        img_icon.setImageResource(image);
        txt_title = (TextView)findViewById(R.id.txt_title);
        txt_title.setText(title);
        yes.setText(oktext);
        no.setText(notext);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        // Hiding the second button unless portfolio is set lets single-button constructors leave
        // notext null without showing an empty button.
        if(portfolio == false){
            no.setVisibility(View.GONE);
        }else{
            no.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The first button calls the callback before dismissing, while the second dismisses before
        // calling it.
        switch (v.getId()) {
            case R.id.btn_yes:
                if (dialogClick != null) {
                    if(portfolio){
                        dialogClick.okClick(true);
                        dismiss();
                    }else{
                        dialogClick.okClick(flag);
                        dismiss();
                    }

                } else {
                    // With no callback the first button only closes the dialog.
                    dismiss();
                }
                break;
            case R.id.btn_no:
                dismiss();
                dialogClick.okClick(false);
                break;
            default:
                break;
        }
    }
}
