/*
 * Searches investors by one of five fields (name, PAN, email, mobile, folio), each with its own
 * EditText, search button and parent LinearLayout. A search starts from the field's button, which
 * first clears stored investor preferences in onClick, or from the keyboard search action; a
 * perform*Search method validates the text and hands it to addSearchListViewAt. That method moves
 * one shared results view under the field, sends investorSearch and fills the RecyclerView from
 * the response. Typing in any field clears the other four and detaches the results from every
 * layout. Choosing a result stores PAN, minor and guardian values in default preferences and
 * passes a PAN to the inherited callInvestorApi.
 */
package com.telsalio.kboltgo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.SearchInvestorAdapter;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.helper.Display;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.utils.Validations;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.interfaces.OnItemClickListener;
import com.telsalio.kboltgo.network.CustomNetworkCall;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.DtInformationItemSearch;
import com.telsalio.kboltgo.pojo.InvestorSearchPojo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Extends InvestorFragment, which supplies getLoginPreferences and callInvestorApi. It is its own
 * click listener for the five search buttons, dispatching by view id in onClick.
 */
public class SearchInvestorFragment extends InvestorFragment implements View.OnClickListener {

    private static final String SEARCH_EMAIL = "email";
    private static final String SEARCH_FOLIO = "folio";
    private static final String SEARCH_MOBILE = "mobile";
    private static final String SEARCH_NAME = "name";
    private static final String SEARCH_PAN = "pan";

    private EditText mSearchName;
    private EditText mSearchPan;
    private EditText mSearchEmail;
    private EditText mSearchMobile;
    private EditText mSearchFolio;
    /**
     * Containers that receive the shared results view under the field being searched; one per
     * EditText, paired in addSearchListViewAt's callers.
     */
    private LinearLayout mParentLayoutName;
    private LinearLayout mParentLayoutPan;
    private LinearLayout mParentLayoutEmail;
    private LinearLayout mParentLayoutMobile;
    private LinearLayout mParentLayoutFolio;
    private RelativeLayout mParentView;
    /**
     * Inflated once and moved between the five parent layouts, so the list and its message text
     * are built only once for all fields.
     */
    private View mInflatedSearchView;
    /**
     * Shows the rows of a successful search; hidden whenever a request starts or a message is
     * shown instead.
     */
    private RecyclerView mSearchList;
    /**
     * Carries both the under-four-characters hint and server or parse error text, so it is shown
     * by showErroMessage for errors and hints alike.
     */
    private TextView mTxtNoInvestors;
    /**
     * Kept as a field so the dialog's own click callback can dismiss it.
     */
    private MyCustomDialog pandialog;

    /**
     * Retrofit service that builds the investorSearch call sent by addSearchListViewAt.
     */
    private ApiInterface apiService;
    /**
     * Runs each search call and reports back through its inner CustomCallback, which is why the
     * callback is created as networkCall.new.
     */
    private CustomNetworkCall networkCall;
    /**
     * Parses each search response body into InvestorSearchPojo.
     */
    private Gson gson;


    boolean isTransactionalDashboardPage = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be looked up before listeners are attached, so initializeViews runs before
        // registerListners.
        View rootView = inflater.inflate(R.layout.fragment_search_investor, container, false);
        initializeViews(rootView);
        registerListners();
        return rootView;
    }

    private void initializeViews(View rootView) {
        mParentView = (RelativeLayout) rootView.findViewById(R.id.parent_search_layout);
        // Inflated with no parent so it can be attached later to whichever field layout runs a
        // search; with a null root, the layout params written on its XML root are not applied.
        mInflatedSearchView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.recyclersearchlist, null);
        mSearchList = (RecyclerView) mInflatedSearchView.findViewById(R.id.list_search);
        // A RecyclerView shows no rows without a layout manager, so one is set here before any
        // adapter arrives.
        mSearchList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Found inside the inflated results view rather than rootView, so it moves with the list
        // between layouts.
        mTxtNoInvestors = (TextView) mInflatedSearchView.findViewById(R.id.no_investors);
        mSearchName = (EditText) rootView.findViewById(R.id.search_name);
        mSearchPan = (EditText) rootView.findViewById(R.id.search_pan);
        mSearchEmail = (EditText) rootView.findViewById(R.id.search_email);
        mSearchMobile = (EditText) rootView.findViewById(R.id.search_mobile);

        mSearchFolio = (EditText) rootView.findViewById(R.id.search_folio);
        mParentLayoutName = (LinearLayout) rootView.findViewById(R.id.parent_layout_name);
        mParentLayoutEmail = (LinearLayout) rootView.findViewById(R.id.parent_layout_email);
        mParentLayoutPan = (LinearLayout) rootView.findViewById(R.id.parent_layout_pan);
        mParentLayoutMobile = (LinearLayout) rootView.findViewById(R.id.parent_layout_mobile);
        mParentLayoutFolio = (LinearLayout) rootView.findViewById(R.id.parent_layout_folio);

        // Created once per view creation and reused for every search from this screen.
        apiService = NetworkClient.getClient().create(ApiInterface.class);
        gson = new GsonBuilder().serializeNulls().create();
        networkCall = new CustomNetworkCall(getActivity());
        // Each button routes to onClick, which resets stored investor preferences before running
        // the matching search.
        rootView.findViewById(R.id.btn_search_name).setOnClickListener(this);
        rootView.findViewById(R.id.btn_search_pan).setOnClickListener(this);
        rootView.findViewById(R.id.btn_search_mobile).setOnClickListener(this);
        rootView.findViewById(R.id.btn_search_email).setOnClickListener(this);
        rootView.findViewById(R.id.btn_search_folio).setOnClickListener(this);


    }

    private void registerListners() {
        // Returning true for the search action consumes it; any other action returns false and
        // keeps the keyboard's default handling. This path skips resetCurrentPreferences, unlike
        // the button.
        mSearchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performNameSearch();
                    return true;
                }
                return false;
            }
        });
        // The name field is the only one that searches while typing; the other four watchers only
        // clear their sibling fields.
        mSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length check keeps the setText("") calls in removeView from cascading, since
                // clearing a field fires its watcher with empty text. Emptying this field leaves
                // the current results view in place.
                if (s.toString().length() > 0) {
                    removeView(mSearchName);
                    // From the fourth character on, each keystroke sends a new request. For
                    // example, typing "Rama" shows the hint after "R", "Ra" and "Ram", then
                    // searches on "Rama" and again on "Raman".
                    if (s.toString().length() >= 4) {
                        addSearchListViewAt(mParentLayoutName, mSearchName, "name", s.toString());
                    } else {
                        // One to three characters attach the results view only to show the hint;
                        // addView would throw if the view still had a parent, and removeView just
                        // before has detached it.
                        addSearchView(mParentLayoutName);
                        showErroMessage(getString(R.string.enter_four_char));
                    }

                }
            }
        });

        // A PAN search runs only from the keyboard action or the button, never while typing.
        mSearchPan.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performPanSearch();
                    return true;
                }
                return false;
            }
        });
        mSearchPan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing here empties the other four fields and removes any results view, so at
                // most one field holds a query.
                if (s.toString().length() > 0) {
                    removeView(mSearchPan);
                }
            }
        });

        mSearchEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performEmailSearch();
                    return true;
                }
                return false;
            }
        });
        mSearchEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    removeView(mSearchEmail);
                }
            }
        });

        mSearchMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performMobileSearch();
                    return true;
                }
                return false;
            }
        });
        mSearchMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    removeView(mSearchMobile);
                }
            }
        });
        mSearchFolio.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performFolioSearch();
                    return true;
                }
                return false;
            }
        });
        mSearchFolio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    removeView(mSearchFolio);
                }
            }
        });

    }

    /**
     * Empties every field except the one passed in, matched by view id, then strips the results
     * view from all five layouts so it can be attached again without a parent conflict.
     */
    private void removeView(EditText editText) {
        for (EditText editText1 : new EditText[]{mSearchName, mSearchPan, mSearchEmail, mSearchMobile, mSearchFolio}) {
            if (editText1.getId() != editText.getId()) {
                // Each cleared field fires its own watcher with empty text, which those watchers
                // ignore.
                editText1.setText("");
            }
        }
        for (LinearLayout linearlayout : new LinearLayout[]{mParentLayoutName, mParentLayoutPan, mParentLayoutEmail
                , mParentLayoutMobile, mParentLayoutFolio}) {
            removeLayout(linearlayout);
        }
    }

    /**
     * Only used for the name hint; the caller must have detached the shared view first.
     */
    private void addSearchView(LinearLayout linearLayout) {
        linearLayout.addView(mInflatedSearchView);
    }


    /**
     * Shows a pending results area under the field, sends one investorSearch request with the
     * query under the key named by type and fills the list or a message when the response arrives.
     * The type string is matched ignoring case against "name", "email", "pan", "mobile" and
     * "folio".
     */
    private void addSearchListViewAt(final LinearLayout linearLayout, final EditText editText, String type, String searchquery) {
        // Clears other fields and detaches the shared results view before it is added again two
        // lines down.
        removeView(editText);
        // Hiding both the list and the message keeps a previous search's rows or error from
        // showing while the new request is in flight.
        mSearchList.setVisibility(View.GONE);
        mTxtNoInvestors.setVisibility(View.GONE);
        linearLayout.addView(mInflatedSearchView);
        // Starts from the common URL parameters returned by Utils and adds the search-specific
        // ones.
        Map<String, String> searchparams = Utils.getURLParams(getContext());
        // uid and Reqid both carry the logged-in username from login preferences, defaulting to an
        // empty string before encoding.
        searchparams.put("uid", Utils.getEncodedString(getLoginPreferences().getString("username", "")));
        searchparams.put("agent", Utils.getEncodedString(""));
        searchparams.put("InvDistFlag", Utils.getEncodedString("G"));
        searchparams.put("Reqid", Utils.getEncodedString(getLoginPreferences().getString("username", "")));
        searchparams.put("ReqSource", Utils.getEncodedString("KboltGo"));
        searchparams.put("Fund", Utils.getEncodedString(getLoginPreferences().getString("login_fund", "")));
        // All five search keys are always sent; only the one matching type carries the query and
        // the rest get an encoded empty string. For example, a "pan" search sends pan=encoded
        // query with name, email, mobile and folio encoded from "".
        if (type.equalsIgnoreCase("name")) {
            searchparams.put("name", Utils.getEncodedString(searchquery));
        } else {
            searchparams.put("name", Utils.getEncodedString(""));
        }
        if (type.equalsIgnoreCase("email")) {
            searchparams.put("email", Utils.getEncodedString(searchquery));
        } else {
            searchparams.put("email", Utils.getEncodedString(""));
        }
        if (type.equalsIgnoreCase("pan")) {
            searchparams.put("pan", Utils.getEncodedString(searchquery));
        } else {
            searchparams.put("pan", Utils.getEncodedString(""));
        }
        if (type.equalsIgnoreCase("mobile")) {
            searchparams.put("mobile", Utils.getEncodedString(searchquery));
        } else {
            searchparams.put("mobile", Utils.getEncodedString(""));
        }

        if (type.equalsIgnoreCase("folio")) {
            searchparams.put("folio", Utils.getEncodedString(searchquery));
        } else {
            searchparams.put("folio", Utils.getEncodedString(""));
        }
        // The request runs asynchronously, so everything below runs later, after the fields may
        // have changed.
        networkCall.doNetworkCall(apiService.investorSearch(searchparams),
                networkCall.new CustomCallback<String>() {
                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {
                        Display.LogD("response", response.body());
                        try {
                            // Hides the soft keyboard from the fragment's window before showing
                            // results or messages.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                            // The first dtinformation entry is read as the status of the whole
                            // search; if that list is empty, get(0) throws and the catch below
                            // shows the no-response text.
                            InvestorSearchPojo investorinfoPojo = gson.fromJson(response.body(), InvestorSearchPojo.class);
                            DtInformationItemSearch errorMessage = (DtInformationItemSearch) investorinfoPojo.getDtinformation().get(0);

                            if (errorMessage != null) {
                                // Error code "0" means the rows in dtdata can be shown; any other
                                // code falls through to the PAN-specific handling or the server's
                                // error message.
                                if (errorMessage.getErrorCode().equalsIgnoreCase("0")) {
                                    if (investorinfoPojo.getDtdata().size() > 0) {
                                        mSearchList.setVisibility(View.VISIBLE);
                                        mTxtNoInvestors.setVisibility(View.GONE);
                                        LinearLayout.LayoutParams params;
                                        // More than five rows cap the list at 400 pixels so it
                                        // scrolls inside the layout; five or fewer wrap their
                                        // content. For example, 6 rows give a 400-pixel list and 3
                                        // rows size it to the rows.
                                        if (investorinfoPojo.getDtdata().size() > 5) {
                                            params = new LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    400);
                                        } else {
                                            params = new LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                                        }
                                        mSearchList.setLayoutParams(params);
                                        // Each row tap decides which PAN goes to callInvestorApi
                                        // and records related flags in default preferences.
                                        mSearchList.setAdapter(new SearchInvestorAdapter(investorinfoPojo.getDtdata(), new OnItemClickListener() {

                                            @Override
                                            public void onItemClick(InvestorSearchPojo.Dtdatum investorInfo) {

                                                // Stores the folio field's current text; it is empty
                                                // unless the folio field still holds the query,
                                                // because typing into any other field clears it.
                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("search_folio", mSearchFolio.getText().toString());
                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();

                                                // Resets the exempt, minor and guardian values
                                                // first, so a tapped row never inherits flags from
                                                // an earlier selection.
                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("is_pan_exempt", "N");
                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("minor_flag", "N");
                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", "");
                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();

                                                // A row is accepted if its minor flag is "Y" in any
                                                // case or its PAN is not blank; the flag check
                                                // short-circuits, so the PAN is not trimmed for
                                                // minors. Anything else shows the empty-PAN message.
                                                if (investorInfo.getMinor_flag().equalsIgnoreCase("Y") || investorInfo.getPan().trim().length() != 0) {
                                                    // PANs starting with "EX" or "KEX", after
                                                    // upper-casing, take the exempt branch; the null
                                                    // check covers minors whose PAN is null.
                                                    if (investorInfo.getPan() != null && (investorInfo.getPan().toUpperCase().startsWith("EX") || investorInfo.getPan().toUpperCase().startsWith("KEX"))) {
                                                        // Only prefixed values longer than four characters
                                                        // are marked exempt; for example "EXA12" sets
                                                        // is_pan_exempt to "Y" and calls
                                                        // callInvestorApi("EXA12").
                                                        if (investorInfo.getPan().length() > 4) {
                                                            // PAN-exempt investor
                                                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_pan", investorInfo.getPan().toUpperCase());
                                                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("is_pan_exempt", "Y");
                                                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                                                            callInvestorApi(investorInfo.getPan().toUpperCase());
                                                        } else {
                                                            // A prefixed value of four characters or fewer, such
                                                            // as "EX12", is stored as investor_pan without the
                                                            // exempt flag and then goes through the guardian and
                                                            // minor handling below.
                                                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_pan", investorInfo.getPan().toUpperCase());
                                                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                                                            if (investorInfo.getPan() == null || investorInfo.getPan().trim().length() == 0) {
                                                                if (investorInfo.getMinor_flag().equalsIgnoreCase("y")) {
                                                                    if (investorInfo.getGuardianPan() != null && !investorInfo.getGuardianPan().isEmpty() ) {
                                                                        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", investorInfo.getGuardianPan().toUpperCase());
                                                                    }else {
                                                                        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", investorInfo.getGuardianPan());
                                                                    }
                                                                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("minor_flag", investorInfo.getMinor_flag());
                                                                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                                                                    callInvestorApi(investorInfo.getGuardianPan().toUpperCase());
                                                                } else {
                                                                    if (investorInfo.getGuardianPan() != null && !investorInfo.getGuardianPan().isEmpty() ) {
                                                                        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", investorInfo.getGuardianPan().toUpperCase());
                                                                    }else {
                                                                        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", investorInfo.getGuardianPan());
                                                                    }
                                                                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("minor_flag", investorInfo.getMinor_flag());
                                                                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                                                                    callInvestorApi(investorInfo.getPan().toUpperCase());
                                                                }
                                                            } else {
                                                                // With a non-blank PAN, the guardian PAN is stored
                                                                // upper-cased when present, otherwise as returned,
                                                                // and the lookup uses the investor's own PAN.
                                                                if (investorInfo.getGuardianPan() != null && !investorInfo.getGuardianPan().isEmpty() ) {
                                                                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", investorInfo.getGuardianPan().toUpperCase());
                                                                }else {
                                                                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", investorInfo.getGuardianPan());
                                                                }
                                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("minor_flag", investorInfo.getMinor_flag());
                                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                                                                callInvestorApi(investorInfo.getPan().toUpperCase());
                                                            }
                                                        }
                                                    } else {

                                                        // A null PAN is stored as an empty string so
                                                        // investor_pan always holds a string.
                                                        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_pan", investorInfo.getPan() == null ? "" : investorInfo.getPan().toUpperCase());
                                                        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();

                                                        // A minor without own PAN is looked up by the guardian's PAN
                                                        if (investorInfo.getPan() == null || investorInfo.getPan().trim().length() == 0) {
                                                            // A minor with a blank PAN is looked up by the
                                                            // guardian PAN. For example, guardian "gp01" is
                                                            // stored as "GP01" and callInvestorApi receives
                                                            // "GP01"; a null guardian PAN sends an empty string.
                                                            if (investorInfo.getMinor_flag().equalsIgnoreCase("y")) {
                                                                if (investorInfo.getGuardianPan() != null && !investorInfo.getGuardianPan().isEmpty() ) {
                                                                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", investorInfo.getGuardianPan().toUpperCase());
                                                                }else {
                                                                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", investorInfo.getGuardianPan());
                                                                }
                                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("minor_flag", investorInfo.getMinor_flag());
                                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                                                                callInvestorApi(investorInfo.getGuardianPan() == null ? "" : investorInfo.getGuardianPan().toUpperCase());
                                                            } else {
                                                                if (investorInfo.getGuardianPan() != null && !investorInfo.getGuardianPan().isEmpty() ) {
                                                                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", investorInfo.getGuardianPan().toUpperCase());
                                                                }else {
                                                                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", investorInfo.getGuardianPan());
                                                                }
                                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("minor_flag", investorInfo.getMinor_flag());
                                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                                                                callInvestorApi(investorInfo.getPan().toUpperCase());
                                                            }
                                                        } else {
                                                            // Non-blank PAN: the guardian PAN is stored when
                                                            // present, the row's minor flag is recorded and the
                                                            // lookup uses the row's own PAN upper-cased.
                                                            if (investorInfo.getGuardianPan() != null && !investorInfo.getGuardianPan().isEmpty() ) {
                                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", investorInfo.getGuardianPan().toUpperCase());
                                                            }else {
                                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", investorInfo.getGuardianPan());
                                                            }
                                                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("minor_flag", investorInfo.getMinor_flag());
                                                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                                                            callInvestorApi(investorInfo.getPan().toUpperCase());
                                                        }
                                                    }

                                                } else {
                                                    // Reached for a non-minor row whose PAN is null
                                                    // after trimming to empty.
                                                    showErroMessage("PAN should not be empty");
                                                }

                                            }
                                        }));
                                    } else {
                                        showErroMessage(getString(R.string.no_investors_were_found));
                                    }
                                } else {
                                    // A failed search gets a second chance only when it was a PAN
                                    // search; every other type shows the server's error text.
                                    if (type.equalsIgnoreCase("pan")) {

                                        // Only a ten-character query is checked as a new PAN;
                                        // shorter or longer ones, including the EX and KEX forms
                                        // accepted by performPanSearch, show the server message.
                                        if (searchquery.length() == 10) {

                                            // A valid PAN with no match clears the minor and
                                            // guardian values before offering to continue with it,
                                            // so the next screen treats it as an adult's own PAN.
                                            if (Validations.validatePANNumber(searchquery.toUpperCase())) {
                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("minor_flag", "N");
                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", "");
                                                ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                                                showNewPANMessage(searchquery);
                                            } else {
                                                Utils.showMessage(getActivity(), errorMessage.getErrorMessage());
                                            }

                                        } else {
                                            Utils.showMessage(getActivity(), errorMessage.getErrorMessage());
                                        }
                                    } else {
                                        Utils.showMessage(getActivity(), errorMessage.getErrorMessage());
                                    }
                                }
                            } else {
                                Utils.showMessage(getActivity(), getString(R.string.no_response));
                            }
                        } catch (Exception exception) {
                            // Any parse failure or missing field in the response ends here, with
                            // the stack trace printed and the no-response text shown under the
                            // field.
                            exception.printStackTrace();
                            // Reads the string through the message view's context rather than the
                            // fragment's.
                            showErroMessage(mTxtNoInvestors.getContext().getString(R.string.no_response));
                        }
                    }

                    @Override
                    public void onCustomFailure(Call<String> call, Throwable t) {

                    }
                });
    }

    /**
     * Removes the child with id parent_searchlist from one field layout, if present; layouts
     * without it are left unchanged.
     */
    private void removeLayout(LinearLayout removeLvLayout) {
        View view = removeLvLayout.findViewById(R.id.parent_searchlist);
        if (view != null)
            removeLvLayout.removeView(view);
    }

    /**
     * Swaps the list for the message text without detaching the results view, so the message
     * appears under whichever field last attached it.
     */
    private void showErroMessage(String message) {
        mSearchList.setVisibility(View.GONE);
        mTxtNoInvestors.setVisibility(View.VISIBLE);
        mTxtNoInvestors.setText(message);
    }

    /**
     * Asks whether to proceed with a valid PAN that matched no investor.
     */
    private void showNewPANMessage(final String pan) {
        // The dialog offers "Proceed" and "Cancel" and reports the choice through okClick.
        pandialog = new MyCustomDialog(getContext(), getString(R.string.no_investor_searc_pan), "Proceed", "Cancel", R.drawable.popup_sign, true, new DialogClick() {
            @Override
            public void okClick(boolean val) {
                // Only a true value continues with the typed PAN; the dialog is dismissed in both
                // cases.
                if (val) {
                    callInvestorApi(pan);
                }
                pandialog.dismiss();

            }
        });
        pandialog.show();
    }

    /**
     * Needs at least four characters, matching the name watcher's threshold; empty and short input
     * get different messages.
     */
    private void performNameSearch() {
        String nameQuery = mSearchName.getText().toString();
        if (nameQuery.length() >= 4) {
            addSearchListViewAt(mParentLayoutName, mSearchName, "name", mSearchName.getText().toString());
        } else if (nameQuery.isEmpty()) {
            Utils.showMessage(getActivity(), "Please enter Investor Name");
        } else {
            Utils.showMessage(getActivity(), "Name should be minimum 4 characters");
        }
        // Runs after every attempt, including failed validation; the request itself is
        // asynchronous, so this clear happens before any response.
        resetSearchFolioPreferenceData();
    }

    /**
     * Accepts either a PAN that passes validatePANNumber or an "EX" or "KEX" value longer than
     * four characters with a digit at index 3. For example "EXA12" and "KEX12" pass, while "EXABC"
     * fails because index 3 holds 'B'.
     */
    private void performPanSearch() {
        String panQuery = mSearchPan.getText().toString();
        // The query is upper-cased only for these checks; the text sent to the search keeps the
        // case the user typed.
        if (!panQuery.isEmpty() && (Validations.validatePANNumber(panQuery.toUpperCase()) || ((panQuery.toUpperCase().startsWith("EX") || panQuery.toUpperCase().startsWith("KEX"))
                && panQuery.toUpperCase().length() > 4 && Character.isDigit(panQuery.toUpperCase().charAt(3))))) {
            addSearchListViewAt(mParentLayoutPan, mSearchPan, "pan", mSearchPan.getText().toString());
        } else if (panQuery.isEmpty()) {
            Utils.showMessage(getActivity(), "Please enter PAN number");
        } else {
            Utils.showMessage(getActivity(), "Please enter valid PAN number");
        }
        resetSearchFolioPreferenceData();
    }

    /**
     * Validates with validateMobileNumber before searching; empty and invalid input get separate
     * messages.
     */
    private void performMobileSearch() {
        String mobileQuery = mSearchMobile.getText().toString();
        if (!mobileQuery.isEmpty() && Validations.validateMobileNumber(mobileQuery)) {
            addSearchListViewAt(mParentLayoutMobile, mSearchMobile, "mobile", mSearchMobile.getText().toString());
        } else if (mobileQuery.isEmpty()) {
            Utils.showMessage(getActivity(), "Please enter Mobile number");
        } else {
            Utils.showMessage(getActivity(), "Please enter valid Mobile Number");
        }
        resetSearchFolioPreferenceData();
    }

    /**
     * Validates with validateEmail before searching; empty and invalid input get separate
     * messages.
     */
    private void performEmailSearch() {
        String emailQuery = mSearchEmail.getText().toString();

        if (!emailQuery.isEmpty() && Validations.validateEmail(emailQuery)) {
            addSearchListViewAt(mParentLayoutEmail, mSearchEmail, "email", mSearchEmail.getText().toString());
        } else if (emailQuery.isEmpty()) {
            Utils.showMessage(getActivity(), "Please enter Email ID");
        } else {
            Utils.showMessage(getActivity(), "Please enter valid Email ID");
        }
        resetSearchFolioPreferenceData();
    }

    /**
     * Any non-empty folio is searched without further checks and, unlike the other searches,
     * search_folio is not cleared afterwards.
     */
    private void performFolioSearch() {
        String folioQuery = mSearchFolio.getText().toString();
        if (folioQuery.isEmpty()) {
            Utils.showMessage(getActivity(), "Please enter Folio number");
        } else {

            // Saved before the request so the folio is stored even if the search later fails or no
            // row is tapped.
            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("search_folio", mSearchFolio.getText().toString());
            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();

            addSearchListViewAt(mParentLayoutFolio, mSearchFolio, "folio", mSearchFolio.getText().toString());
        }
    }
    /**
     * Clears only search_folio, leaving the other investor keys written by resetCurrentPreferences
     * or a row tap.
     */
    private void resetSearchFolioPreferenceData() {
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("search_folio", "");
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
    }
    /**
     * Every button press first wipes the stored investor state, then runs the matching search; the
     * folio search writes search_folio back after the reset.
     */
    @Override
    public void onClick(View v) {
        resetCurrentPreferences();
        switch (v.getId()) {
            case R.id.btn_search_name:
                performNameSearch();
                break;
            case R.id.btn_search_pan:
                performPanSearch();
                break;
            case R.id.btn_search_mobile:
                performMobileSearch();
                break;
            case R.id.btn_search_email:
                performEmailSearch();
                break;
            case R.id.btn_search_folio:
                performFolioSearch();
                break;
        }
    }

    /**
     * Clears the search folio, exemption, minor, guardian and investor PAN values and blanks
     * investor_info in login preferences, so a new search starts with no stored investor.
     */
    private void resetCurrentPreferences() {

        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("search_folio", "");
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("is_pan_exempt", "N");
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("minor_flag", "N");
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", "");
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_pan", "");

        // investor_info lives in the login preferences, not the default ones, so it is cleared
        // through the login editor.
        ApplicationPreferences.getInstance(getContext()).getLoginPreferenceEditor().putString("investor_info", "");

        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("not_allowed_flag", "");
        // Each preference set has its own editor, so both are committed, default first and then
        // login.
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
        ApplicationPreferences.getInstance(getContext()).getLoginPreferenceEditor().commit();
    }
}
