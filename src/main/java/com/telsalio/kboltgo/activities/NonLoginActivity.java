/*
 * Hosts one of three non-login screens, chosen by the "fragment" intent extra. That string is both
 * the toolbar title and the key navigateFragment switches on. The optional "bundle" extra is
 * handed unchanged to whichever fragment is shown. Up navigation and the back key share one path,
 * so with a single back-stack entry left the activity closes.
 */
package com.telsalio.kboltgo.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.databinding.ActivityNonLoginBinding;
import com.telsalio.kboltgo.fragments.ForgotPwdFragment;
import com.telsalio.kboltgo.fragments.PattrenFragment;
import com.telsalio.kboltgo.fragments.PinFragment;
import com.telsalio.kboltgo.helper.FragmentUtils;
import com.telsalio.kboltgo.helper.Utils;

public class NonLoginActivity extends BaseActivity {
    ActivityNonLoginBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_non_login);
        setSupportActionBar(binding.toolbarlayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Without the extra there is nothing to show, so the user gets a toast and the activity
        // closes at once.
        if (getIntent().hasExtra("fragment")) {
            String title=getIntent().getStringExtra("fragment");
            getSupportActionBar().setTitle(title);
            navigateFragment(getIntent().getStringExtra("fragment"));

        }
        else {
            Toast.makeText(NonLoginActivity.this, "Unknown Error Occured, Please try again later", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void navigateFragment(String Value) {
        // Only the exact strings "Forgot Password", "PIN" and "PATTERN" match. Any other value
        // loads no fragment, while the toolbar title still shows that value.
        switch (Value){
            case "Forgot Password":
                FragmentUtils.navigateToFragment(NonLoginActivity.this,new ForgotPwdFragment(),getIntent().getBundleExtra("bundle"));
                break;
            case "PIN":
                FragmentUtils.navigateToFragment(NonLoginActivity.this,new PinFragment(),getIntent().getBundleExtra("bundle"));
                break;
            case "PATTERN":
                FragmentUtils.navigateToFragment(NonLoginActivity.this, new PattrenFragment(),getIntent().getBundleExtra("bundle"));
                break;

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routing Up through onBackPressed gives the toolbar arrow the same one-entry-left rule as
        // the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Utils.DebugLog.e("backstack count", "" + getSupportFragmentManager().getBackStackEntryCount());
        // With exactly one entry left the activity finishes instead of popping it. Any other count
        // uses the default back handling.
        if (getSupportFragmentManager().getBackStackEntryCount()==1) {
            finish();
        }else {
        super.onBackPressed();}
    }

}
