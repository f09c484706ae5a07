/*
 * Fetches an investor's details by PAN as soon as it is constructed. It builds the query
 * parameters, sends them asynchronously through the shared Retrofit client and parses the JSON
 * reply with Gson. It then saves the first information row and the first KYC row as JSON in login
 * preferences, rewrites the local database through InvestorDetailsDBUpdate, and reports the
 * outcome to the context. The context must implement OnAPIResponse, because every result is
 * delivered by casting it.
 */
package com.telsalio.kboltgo.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.OnAPIResponse;
import com.telsalio.kboltgo.model.InvestorDetailsResponse;
import com.telsalio.kboltgo.model.userdetails.InvestorDtInformation;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable12;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvestorDetailsAPI {


    public InvestorDetailsAPI(Context context,String pan,DatabaseHelper db){

        loadInvestorDetails(context,pan,db);
    }

    private void loadInvestorDetails(Context context,String pan,DatabaseHelper db) {
        // Starts from the common parameters returned by Utils.getURLParams and adds the
        // investor-specific ones: the PAN is Base64 encoded, the stored username goes through
        // Utils.getEncodedString, and ReqBy is sent as a fixed value.
        Map<String, String> data = Utils.getURLParams(context);
        try {
            data.put("Fund", Base64.encodeToString("".getBytes("UTF-8"), Base64.DEFAULT));
            data.put("PAN",Base64.encodeToString(pan.getBytes("UTF-8"),Base64.DEFAULT));
            data.put("ReqBy","YQ==");
            data.put("Uid", Utils.getEncodedString(ApplicationPreferences.getInstance(context).getLoginpreferences()
                    .getString("username", "")));
            data.put("loginMode", Base64.encodeToString("".getBytes("UTF-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ApiInterface apiService = NetworkClient.getClient().create(ApiInterface.class);
        Call<String> call = apiService.investorDetails(data);
        // The full request URL, including its query, is read from the prepared call and handed to
        // Utils.requestParameters before the call is queued.
        String url = call.request().url().toString();
        Utils.requestParameters(url);
        // enqueue returns at once; Retrofit on Android delivers onResponse or onFailure later on
        // the main thread.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body is reported to the context as an unsuccessful response.
                if (response != null) {
                    if (response.body() != null) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        InvestorDetailsResponse kycResponse = gson.fromJson(response.body()
                                .toString(), InvestorDetailsResponse.class);
                        InvestorDetailsDBUpdate userDataUpdateUtility=new InvestorDetailsDBUpdate(context,db);
                        String responseMessage= context.getString(R.string.no_response);
                        boolean isSuccess=false;
                        boolean isKycAvailable=false;
                        String investerName="";
                        if(kycResponse.getDtinformation()!=null&&kycResponse.getDtinformation().size()>0)
                        {
                            responseMessage=kycResponse.getDtinformation().get(0).getErrorMessage();
                            // Success depends only on the first information row: its error code,
                            // trimmed and compared without regard to case, must be "0", so " 0 "
                            // succeeds and "1" fails. With no rows, the message stays the
                            // no_response text and the result is a failure.
                            isSuccess=kycResponse.getDtinformation().get(0).getErrorCode().trim().equalsIgnoreCase("0")?true:false;
                        }
                        if(kycResponse.getTable12()!=null&&kycResponse.getTable12().size()>0) {
                            isKycAvailable = true;
                            // The first KYC row supplies the name passed to the callback, and that
                            // row is stored as JSON under investor_kycInfo.
                            investerName = kycResponse.getTable12().get(0).getInvname().trim();
                            ApplicationPreference.getInstance(context).getLoginPreferenceEditor().putString(
                                    "investor_kycInfo",gson.toJson(kycResponse.getTable12().get(0), UserDetailsTable12.class));
                        }
                        if(kycResponse.getDtinformation()!=null&&kycResponse.getDtinformation().size()>0) {
                            ApplicationPreference.getInstance(context).getLoginPreferenceEditor().putString(
                                    "investor_info",gson.toJson(kycResponse.getDtinformation().get(0), InvestorDtInformation.class));
                        }

                        ApplicationPreference.getInstance(context).getLoginPreferenceEditor().commit();

                        // On success, updateInvestorData replaces all stored tables. On failure,
                        // the database is cleared and then refilled only when KYC rows came back,
                        // so an error code of "1" with a KYC row still leaves the returned data
                        // stored, yet the callback reports false with the investor name.
                        if(isSuccess){
                            userDataUpdateUtility.updateInvestorData(kycResponse);
                            ((OnAPIResponse)context).onResponse(true,responseMessage,investerName);
                        }else{
                            userDataUpdateUtility.deleteDatabase();
                            if(isKycAvailable)
                                userDataUpdateUtility.updateInvestorData(kycResponse);
                            ((OnAPIResponse)context).onResponse(false,responseMessage,investerName);
                        }
                    } else {
                        ((OnAPIResponse)context).onResponse(false,context.getString(R.string.no_response),"");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure is logged and reported to the context as unsuccessful.
                Log.v("InvestorilsResponse==", String.valueOf(t.getMessage()));
                ((OnAPIResponse)context).onResponse(false,context.getString(R.string.no_response),"");
            }
        });
    }
}
