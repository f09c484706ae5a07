package com.telsalio.kboltgo.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsalio.kboltgo.R;

/**
 * Edit text whose typeface comes from the TextViewPlus XML attribute, loaded from the app's
 * "fonts/" assets folder.
 */
public class CustomEditText extends AppCompatEditText {
    private static final String TAG = "Edittext";

    /////////////////////////////////////////////////////////////////////////////////////////////
    // Constructors
    public CustomEditText(Context context) {
        // Built from code with no attributes, so no font is read and the default typeface stays
        // until setCustomFont is called.
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }


    /////////////////////////////////////////////////////////////////////////////////////////////
    // Methods

    /**
     * Sets a font on a TextView based on the values set in the XML
     *
     * @param context - The current context
     * @param attrs   - The attribute fromXML to extract the font from
     */
    private void setCustomFont(Context context, AttributeSet attrs) {
        // Only index 0 of the TextViewPlus styleable is read; the array is recycled once the font
        // has been applied.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        String customFont = ta.getString(0);

        // A missing or blank value falls back to Arial_regular.ttf; otherwise "x.ttf" becomes
        // "fonts/x.ttf".
        if (customFont != null && !customFont.trim().equalsIgnoreCase("")) {
            customFont = "fonts/" + customFont;
        } else {
            customFont = "fonts/Arial_regular.ttf";
        }
        setCustomFont(context, customFont);
        ta.recycle();
    }

    /**
     * Sets a font on a TextView
     *
     * @param context  - The current context
     * @param asset    - The name of the asset to use
     * @return success - Whether we successfully set the font.
     */
    public boolean setCustomFont(Context context, String asset) {
        // Returns false and keeps the current typeface when the asset cannot be loaded; unlike the
        // other views, the failure is also sent to Crashlytics.
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), asset);
        } catch (Exception e) {
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
