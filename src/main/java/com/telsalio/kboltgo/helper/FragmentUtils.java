/*
 * Static navigation helpers. Every navigateToFragment overload ends up in the five-argument form,
 * which replaces the contents of a container with the given fragment and commits the change.
 * Unless told otherwise, that container is R.id.fragment_frame and the back-stack entry is named.
 * navigateToNonLoginActivity instead starts NonLoginActivity and passes the page name and the
 * bundle as intent extras.
 */
package com.telsalio.kboltgo.helper;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.NonLoginActivity;

public class FragmentUtils {

    public final static String PATTERN = "PATTERN";
    public final static String PIN = "PIN";
    public final static String FORGOTPASSWORD = "Forgot Password";

    public static void navigateToFragment(FragmentActivity activity, Fragment fragment) {
        navigateToFragment(activity, fragment, null, R.id.fragment_frame);
    }

    public static void navigateToFragment(FragmentActivity activity, Fragment fragment, boolean isDash) {
        navigateToFragment(activity, fragment, null, R.id.fragment_frame, isDash);
    }

    public static void navigateToFragment(FragmentActivity activity, Fragment fragment, Bundle args) {
        navigateToFragment(activity, fragment, args, R.id.fragment_frame);
    }

    public static void navigateToFragment(FragmentActivity activity, Fragment fragment, Bundle args, int fragmentContainerLayoutResourceId) {
        navigateToFragment(activity, fragment, args, fragmentContainerLayoutResourceId, true);
    }

    /**
     * The fragment's simple class name is the transaction tag. When isDash is true it also names
     * the back-stack entry, so the entry can later be found or popped by that name. Otherwise the
     * entry is unnamed, but it is still added, so Back still undoes the replace.
     */
    public static void navigateToFragment(FragmentActivity activity, Fragment fragment, Bundle args, int fragmentContainerLayoutResourceId, boolean isDash) {
        String fragmentName = fragment.getClass().getSimpleName();
        Utils.DebugLog.e("Navigated Fragment", fragmentName);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // This is set before replace because custom animations apply only to operations added
        // after this call.
        ft.setCustomAnimations(R.anim.slide_left_right,R.anim.fade_out);
        //Add arguments
        if (args != null) {
            // A null args leaves any arguments the fragment already has untouched.
            fragment.setArguments(args);
        }

        //Replace frame with fragment
        ft.replace(fragmentContainerLayoutResourceId, fragment, fragmentName);
        if(isDash){
            ft.addToBackStack(fragmentName);
        }else {
            ft.addToBackStack(null);
        }
        // The commit runs asynchronously and does not throw if the activity has already saved its
        // state. In that case the change can be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }

    public static void navigateToNonLoginActivity(FragmentActivity activity, String page, Bundle args){
        Intent intent = new Intent(activity, NonLoginActivity.class);
        intent.putExtra("bundle",args);
        intent.putExtra("fragment",page);
        activity.startActivity(intent);
    }

}
