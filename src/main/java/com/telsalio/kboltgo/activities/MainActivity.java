/*
 * Loads dashboard counts when the activity is created and hands them to HomeFragment.
 * getDashboardCall posts the shared URL parameters plus fixed encoded Fund and DateVal values and
 * parses the reply by hand with org.json. On error code 0 it copies five string fields from the
 * first DtData entry into a Bundle, and setFragments places a new HomeFragment carrying that
 * Bundle in the frameLayout container; on errors an alert is shown instead.
 */
package com.telsalio.kboltgo.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.fragments.HomeFragment;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.ui.CustomDialog;
import com.telsalio.kboltgo.utils.Utils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends SignedActivity {

    HomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs on every creation, including recreation, so each one sends a fresh request and, on
        // success, replaces the fragment.
        getDashboardCall();
    }

    private void getDashboardCall(){
        try {
            Map<String, String> params = Utils.getURLParams(getApplicationContext());
            // Both values are fixed encoded strings, so every request sends the same Fund and
            // DateVal.
            params.put("Fund","Uk1G");
            params.put("DateVal","MTIvMzEvMjAxOQ==");

            ApiInterface api = NetworkClient.getClient().create(ApiInterface.class);
            Call<String> call = api.getDashboardInfo(params);
            getNetworkCall().doNetworkCall(call, getNetworkCall().new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    // A null response shows a retry alert and skips parsing.
                    if(response == null) {
                        CustomDialog.showAlert(MainActivity.this, "Please try again later.", "ok");
                    } else {
                        // Replaces each backslash-quote pair with a single quote before parsing,
                        // so a body containing a\"b is parsed as a'b.
                        String responseData = response.body().toString().replace("\\\"", "'");
                        try {
                            JSONObject jsonObj = new JSONObject(responseData);
                            JSONArray jsonArrayDtInformation = jsonObj.getJSONArray("Dtinformation");
                            // Only the first Dtinformation entry is read; its Error_code must
                            // parse as an integer, and 0 means success.
                            int error_code = Integer.parseInt(jsonArrayDtInformation.getJSONObject(0).getString("Error_code"));
                            String error_message = jsonArrayDtInformation.getJSONObject(0).getString("Error_Message");
                            if(error_code == 0){
                                JSONArray jsonArrayDtData = jsonObj.getJSONArray("DtData");
                                // Keys are case-sensitive: Endorsed, Qcpending and Maker are
                                // capitalised while checker and objection are not. A missing key
                                // throws JSONException, which leads to the retry alert below.
                                String endorsed = jsonArrayDtData.getJSONObject(0).getString("Endorsed");
                                String qcPending = jsonArrayDtData.getJSONObject(0).getString("Qcpending");
                                String maker = jsonArrayDtData.getJSONObject(0).getString("Maker");
                                String checker = jsonArrayDtData.getJSONObject(0).getString("checker");
                                String objection = jsonArrayDtData.getJSONObject(0).getString("objection");
                                Bundle mBundle =  new Bundle();
                                mBundle.putString("endorsed", endorsed);
                                mBundle.putString("qcpending", qcPending);
                                mBundle.putString("maker", maker);
                                mBundle.putString("checker", checker);
                                mBundle.putString("objection", objection);
                                setFragments(mBundle);
                            } else{
                                CustomDialog.showAlert(MainActivity.this, error_message, "cancel");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CustomDialog.showAlert(MainActivity.this, "Please try again later.", "ok");
                        }
                    }

                }
                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {

                }
            });
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void setFragments(Bundle mBundle){
        homeFragment =  new HomeFragment();
        homeFragment.setArguments(mBundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, homeFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commitAllowingStateLoss lets the transaction run even if the reply arrives after the
        // activity's state was saved, though that change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

}
