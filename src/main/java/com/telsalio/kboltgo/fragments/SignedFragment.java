/*
 * Sends the user back to the login screen when the login preferences hold no username, then builds
 * the view as the base fragment does.
 */
package com.telsalio.kboltgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.LoginActivity;

public class SignedFragment extends BaseFragment {
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if(getLoginPreferences().getString("username","").isEmpty()){
            try {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.Authentication_problem), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getContext(), LoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops the current task, so Back cannot return to a
                // signed-in screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }catch (Exception e){
                // A detached fragment has no activity, so the calls above can throw; the error is
                // only logged, and the view is still returned.
                e.printStackTrace();
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
