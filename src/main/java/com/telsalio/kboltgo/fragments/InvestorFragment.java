/*
 * Looks up an investor by PAN and routes the user on from the result. callInvestorApi sends the
 * PAN to the investor-details service and saves the first info row to login preferences. It then
 * either refreshes the local investor database and opens the transaction dashboard, or clears that
 * database and runs checkKYC. checkKYC asks a second service whether the PAN is KYC-blocked. It
 * then either records haskyc and opens the dashboard, or offers eKYC verification in a dialog.
 * After either branch, the folio check stores not_allowed_flag, which ModeOfTransaction reads to
 * hide the digital option.
 */
package com.telsalio.kboltgo.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.EkycVerification;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.database.InvestorDetailsDBUpdate;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.helper.FragmentUtils;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.model.InvestorDetailsResponse;
import com.telsalio.kboltgo.model.userdetails.InvestorDtInformation;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.CheckKYCPanPojo;
import com.telsalio.kboltgo.pojo.DtinformationItem;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the not-KYC dialog in a field so that its own OK handler can dismiss it.
 */
public class InvestorFragment extends SignedFragment {
    MyCustomDialog notKYCdialog;

    /**
     * Subclasses call this with the entered PAN. Results arrive asynchronously in the callback, so
     * every preference write and navigation below happens after the request returns.
     */
    protected void callInvestorApi(String pan) {

        // The base parameters from Utils are extended with the encoded PAN and the trimmed login
        // username. Fund and loginMode are sent as encoded empty strings.
        Map<String, String> parameters = Utils.getURLParams(getContext());
        parameters.put("Fund", Utils.getEncodedString(""));
        parameters.put("PAN", Utils.getEncodedString(pan));
        parameters.put("ReqBy", "YQ==");
        parameters.put("uid", com.telsalio.kboltgo.utils.Utils.getEncodedString(ApplicationPreferences.getInstance(getContext()).getLoginpreferences().getString("username", "").trim()));
        parameters.put("loginMode", Utils.getEncodedString(""));
        Call<String> doRequest = NetworkClient.getClient().create(ApiInterface.class).investorDetails(parameters);
        getNetworkCall().doNetworkCall(doRequest, getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {

                // A null response or body skips all processing. No message is shown and no
                // preference changes.
                if (response != null && response.body() != null) {
                    // serializeNulls affects only the toJson call that stores investor_info;
                    // parsing with fromJson is unchanged by it.
                    Gson gson = new GsonBuilder().serializeNulls().create();

                    InvestorDetailsResponse investorDetailsResponse = gson.fromJson
                            (response.body().toString(), InvestorDetailsResponse.class);

                    InvestorDetailsDBUpdate investorDetailsDBUpdate = new InvestorDetailsDBUpdate
                            (getContext(), new DatabaseHelper(getContext()));

                    String noRecords = getResources().getString(R.string.no_response);

                    // exist_pan ends up true only when the first dtinformation row has error code
                    // "0" after trimming, in any case. A null or empty list, or any other code,
                    // leaves it false.
                    boolean exist_pan = false;
                    String error = "";
                    if (investorDetailsResponse.getDtinformation() != null && investorDetailsResponse.getDtinformation().size() > 0) {

                        // error takes the first row's message, but nothing later in this method
                        // reads it.
                        error = investorDetailsResponse.getDtinformation().get(0).getErrorMessage();


                        if (investorDetailsResponse.getDtinformation().get(0).getErrorCode().trim()
                                .equalsIgnoreCase("0")) {
                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putBoolean("is_panassociated", true);
                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                            exist_pan = true;
                        } else {
                            exist_pan = false;
                        }
                    } else {
                        exist_pan = false;

                    }

                    if (investorDetailsResponse.getDtinformation() != null && investorDetailsResponse.getDtinformation().size() > 0) {
                        // Only the first info row is stored, serialized as InvestorDtInformation
                        // JSON. When the list is empty, investor_info keeps whatever was there
                        // before, which NewInvestorFragment clears to an empty string.
                        ApplicationPreferences.getInstance(getContext()).getLoginPreferenceEditor().putString("investor_info", gson.toJson(investorDetailsResponse.getDtinformation().get(0), InvestorDtInformation.class));
                    }
                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putBoolean("is_panassociated", exist_pan);
                    ApplicationPreferences.getInstance(getContext()).getLoginPreferenceEditor().commit();

                    // table12 is true only when Table12 has at least one row. It decides whether a
                    // non-associated PAN's cleared database is refilled.
                    boolean table12 = false;
                    if (investorDetailsResponse.getTable12() != null && investorDetailsResponse.getTable12().size() > 0) {
                        investorDetailsResponse.getTable12().get(0).getInvname().trim();
                        table12 = true;
                    } else {
                        table12 = false;

                    }
                    // For an associated PAN the local investor data is refreshed and the dashboard
                    // opens. Otherwise the database is cleared first, so no earlier investor's
                    // rows remain. It is then refilled from Table12 if present, and the KYC check
                    // starts. When the refresh of an associated PAN fails, the no-response message
                    // shows instead of the dashboard. A failed Table12 refill leaves the database
                    // cleared, as when Table12 is absent.
                    if (exist_pan) {
                        if (investorDetailsDBUpdate.updateInvestorData(investorDetailsResponse)) {
                            moveToTransact();
                        } else {
                            Utils.showMessage(getActivity(), noRecords);
                        }

                    } else {
                        investorDetailsDBUpdate.deleteDatabase();

                        if (table12) {
                            investorDetailsDBUpdate.updateInvestorData(investorDetailsResponse);
                        }
                        checkKYC(pan);
                    }
                    // Fund comes from login preferences and folio from default preferences.
                    // NewInvestorFragment resets search_folio to an empty string before each
                    // lookup.
                    String fund = ApplicationPreferences.getInstance(getContext().getApplicationContext()).getLoginpreferences().getString("login_fund", "");
                    String folio = ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences().getString("search_folio", "");
                    String result = DataBaseUtils.getInstance(getContext()).MFIAvalidateFolio(fund, folio);

                    // A "J" result from the folio check stores "J" as not_allowed_flag. Any other
                    // result stores an empty string, so a previous investor's flag never carries
                    // over.
                    if (result.equalsIgnoreCase("J")) {

                        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("not_allowed_flag", "J");
                        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();

                    } else {
                        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("not_allowed_flag", "");
                        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                    }

                }

            }

            // On a failed call nothing here touches preferences or navigation.
            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {

            }
        });

    }

    private void moveToTransact() {
        FragmentUtils.navigateToFragment(getActivity(), new TransactDashboardFragment());
    }

    /**
     * Runs only for a PAN that is not associated. It shows the progress dialog before the request
     * is sent.
     */
    private void checkKYC(final String pan) {
        Map<String, String> parameters = com.telsalio.kboltgo.utils.Utils.getURLParams(getContext());
        parameters.put("i_pan", com.telsalio.kboltgo.utils.Utils.getEncodedString(pan));
        parameters.put("userid", com.telsalio.kboltgo.utils.Utils.getEncodedString(""));
        parameters.put("fund", com.telsalio.kboltgo.utils.Utils.getEncodedString(""));
        getNetworkCall().getProgressDialog().show();
        Call<String> doRequest = NetworkClient.getClient().create(ApiInterface.class).distCheckPanExistsInKRA(parameters);
        getNetworkCall().doNetworkCall(doRequest, getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                // Any exception while parsing, such as a null body, an empty dtinformation or
                // dtData list, or a missing field, lands in the catch and shows the no-response
                // message.
                try {
                    CheckKYCPanPojo checkKYCPanPojo = new GsonBuilder().serializeNulls().create().fromJson((response.body().toString()), CheckKYCPanPojo.class);
                    DtinformationItem dtinformationItem = checkKYCPanPojo.getDtinformation().get(0);
                    // Error code "0" is compared exactly here, without trimming, unlike the
                    // investor lookup. Any other code shows the server's own error message.
                    if (dtinformationItem.getErrorCode().equalsIgnoreCase("0")) {
                        CheckKYCPanPojo.DtDatum dtDatum = checkKYCPanPojo.getDtData().get(0);
                        // KYCBlock "N" means the PAN may transact now. Any other value, "Y" for
                        // example, clears haskyc and offers eKYC.
                        if (dtDatum.getKYCBlock().equalsIgnoreCase("N")) {
                            enableKYCOptions(pan);
                        } else {
                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putBoolean("haskyc", false);
                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                            notKYCdialog = new MyCustomDialog(getActivity(), getString(R.string.not_kyc_compliant), "OK",
                                    "Cancel", R.drawable.popup_sign, true, new DialogClick() {
                                @Override
                                public void okClick(boolean okClick) {

                                    // OK starts EkycVerification with the "Transactions" page name
                                    // and the PAN, then closes this fragment. Cancel only
                                    // dismisses the dialog, which happens in both cases.
                                    if (okClick) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("pageName", "Transactions");
                                        bundle.putString("tran_type", "ekyc");
                                        bundle.putString("pan", pan);
                                        Intent ekyc = new Intent(getContext(), EkycVerification.class);
                                        ekyc.putExtra("pageName", "Transactions");
                                        ekyc.putExtra("pan", pan);
                                        startActivity(ekyc);
                                        closefragment();
                                    }
                                    notKYCdialog.dismiss();
                                }
                            });

                            notKYCdialog.show();
                        }
                    } else {

                        com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), dtinformationItem.getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), getString(R.string.no_response));
                }
            }

            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Records haskyc and the PAN in default preferences and commits before navigating, so the
     * dashboard reads the new values.
     */
    private void enableKYCOptions(String pan) {
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putBoolean("haskyc", true);
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_pan", pan);
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
        moveToTransact();
    }
}
