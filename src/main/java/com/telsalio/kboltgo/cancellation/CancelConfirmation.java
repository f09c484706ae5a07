/*
 * Shows a confirmation screen for cancelling an SIP, STP or SWP registration, or pausing an SIP,
 * using values passed in the launching Intent's extras, then sends the chosen action to the
 * server. onCreate fills the summary views. For a pause it also builds a spinner of candidate
 * pause start dates. Choosing a start date rebuilds the instalment-count spinner, and choosing a
 * count asks the server for the pause end date. The submit button routes by transaction type: a
 * plain SIP cancellation goes to submitCall, a pause goes to sipPauseValidation (which calls
 * sipPauseSubmit only when the server accepts), and STP or SWP goes to stpCancelation. Each
 * request is a parameter map from Utils.getURLParams whose values pass through
 * Utils.getEncodedString, and dates are converted from dd/MM/yyyy to MM/dd/yyyy before sending.
 */
package com.telsalio.kboltgo.cancellation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.SIPCancelConfirmationPojo;
import com.telsalio.kboltgo.pojo.SIPPauseSpinnerModel;
import com.telsalio.kboltgo.pojo.SpinnerString;
import com.telsalio.kboltgo.transaction.TransactionBaseActivity;
import com.telsalio.kboltgo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * getLoginPreferences, getNetworkCall, showProgressDialog and dismissProgressDialog are not
 * declared here, so they come from TransactionBaseActivity, and every request method below depends
 * on them.
 */
public class CancelConfirmation extends TransactionBaseActivity {

    TextView tv_header;
    /**
     * Most of these strings are copied from the Intent extras in onCreate, so the "" defaults on
     * inScheme and outScheme are replaced by whatever the bundle holds, including null.
     */
    String transactDate,sip_tran_type,ihNumber,transType,fundCode,fundName,folio,inScheme="",outScheme="",sip_noInst,frequency;
    String schemeCode,sipToDate,sipfromDate;
    public static TextView speak;
    String userName,schemeOption,schemePlan,mobileNumber;
    /**
     * Target scheme code, plan and option for a transfer; only stpCancelation sends them, as
     * Toscheme, ToPlan and ToOption.
     */
    String outSchemeCode = "",outSchemePlan="",ToOption="";
    private RelativeLayout mainlayout, summaryLayout;
    String imei, os, appVer;
    Bundle bundle;
    String investorName, investorPAN, amount;
    public static Toolbar toolbar;
    Calendar calendar;
    /**
     * Upper bound for the instalment spinner, parsed from the "sip_pause_noInst" extra; it is set
     * only when the transaction is a pause.
     */
    private int pause_noInst;
    /**
     * Candidate pause start dates in dd/MM/yyyy form; their list positions match the
     * pause_startDate spinner positions, which is why later code indexes this list with
     * getSelectedItemPosition.
     */
    List<SIPPauseSpinnerModel> dates;
    Spinner pause_startDate;
    Spinner pause_noInstallment;
    /**
     * Reused backing list for the instalment spinner; pauseInstallments clears it before
     * refilling.
     */
    List<SpinnerString> pause_instList = new ArrayList<>();
    TextView cancel_fund, cancel_folio, cancel_scheme, cancel_stDate, cancel_etDate, cancel_trDate, cancel_invName,
            cancel_PAN, cancel_frequency, cancel_amount, cancel_inscheme, cancel_outscheme,cancel_trType,tv_cancel_summary,tv_pause_endDate,tv_switchIn_scheme,tv_switchOut_scheme;
    LinearLayout schemeLayout,switch_scheme_layout,sip_pause_layout;
    Button btn_submit;
    MyCustomDialog dialog;
    boolean isVoice = false;
    private ProgressDialog progressdialog;
    /**
     * Display and bundle date format; every date read from the extras or the date list is parsed
     * with this before reformatting.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Format the server expects; dates go through sdf.parse and then this format, so day and month
     * swap places.
     */
    SimpleDateFormat dateFormatServer = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * pause_endDate and pause_Instalment are filled asynchronously by spinner callbacks and the
     * end-date response, and both pause requests read them later.
     */
    String pause_endDate,pause_Instalment,str_pause_startDate,switchOut_scheme,switchIn_scheme;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancellation_confirmation);

        // Every later bundle.getString call dereferences this, so the activity expects to be
        // started with extras.
        bundle = getIntent().getExtras();


        imei = Utils.getIMEI(getApplicationContext());
        os = Utils.getOS();
        appVer = Utils.getAPKVer();


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarLo);

        toolbar.setTitle("Confirm Cancellation");
        toolbar.setTitleTextColor(-1);// for white
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        tv_header = (TextView) findViewById(R.id.tv_summary_cancel);
        cancel_fund = (TextView) findViewById(R.id.tv_cancelFund);
        cancel_folio = (TextView) findViewById(R.id.tv_cancelFolioNumber);
        cancel_scheme = (TextView) findViewById(R.id.tv_cancel_scheme);
        cancel_stDate = (TextView) findViewById(R.id.tv_cancel_startdate);
        cancel_etDate = (TextView) findViewById(R.id.tv_cancel_enddate);
        cancel_trDate = (TextView) findViewById(R.id.tv_cancel_trDate);
        cancel_trType = (TextView) findViewById(R.id.tv_cancel_trType);
        cancel_frequency = (TextView) findViewById(R.id.tv_cancel_freq);
        cancel_amount = (TextView) findViewById(R.id.tv_cancel_amount);
        tv_cancel_summary = (TextView) findViewById(R.id.tv_summary_cancel);
        cancel_invName = (TextView) findViewById(R.id.tv_cancel_Uname);
        cancel_PAN = (TextView) findViewById(R.id.tv_cancel_Upan);
        schemeLayout = (LinearLayout) findViewById(R.id.cancel_scheme_LL);
        summaryLayout = (RelativeLayout) findViewById(R.id.layout_summary_cancel);
        mainlayout = (RelativeLayout) findViewById(R.id.main_relative_layout);
        btn_submit = (Button) findViewById(R.id.btnSubmit);

        switch_scheme_layout = (LinearLayout) findViewById(R.id.switch_scheme_layout);
        tv_switchOut_scheme = (TextView) findViewById(R.id.tv_switchOut_scheme);
        tv_switchIn_scheme = (TextView) findViewById(R.id.tv_switchIn_scheme);


        //pause sip
        tv_pause_endDate = (TextView) findViewById(R.id.tv_pause_endDate);
        pause_startDate = (Spinner) findViewById(R.id.pauseDate);



        ihNumber = bundle.getString("ihNumber");
        transType = bundle.getString("trtype");
        fundCode = bundle.getString("fundcode");
        fundName = bundle.getString("fundname");
        folio = bundle.getString("folionumber");
        inScheme = bundle.getString("inschemename");
        outScheme = bundle.getString("outschemename");
        mobileNumber = bundle.getString("mobileno");
        schemeCode = bundle.getString("schemecode");
        schemeOption = bundle.getString("option");
        schemePlan = bundle.getString("plan");
        transactDate = bundle.getString("trdate");
        userName = bundle.getString("lastName");
        outSchemeCode = bundle.getString("outSchCode");
        outSchemePlan = bundle.getString("outSchPlan");
        ToOption = bundle.getString("ToOption");

        investorName = bundle.getString("lastName");
        investorPAN = bundle.getString("userPAN");
        amount = bundle.getString("amount");

        sipToDate = bundle.getString("toDate");
        sipfromDate = bundle.getString("fromDate");
        // Must hold an integer string when sip_tran_type is "Pause", because it is parsed with
        // Integer.parseInt below.
        sip_noInst = bundle.getString("sip_pause_noInst");
        frequency = bundle.getString("frequncy");
        sip_tran_type = bundle.getString("sip_tran_type");


        //pause SIP layout
        sip_pause_layout = (LinearLayout) findViewById(R.id.sip_pause_layout);


        // A pause shows the extra layout and computes start dates; any other sip_tran_type value
        // is treated as a cancellation.
        if(sip_tran_type.equalsIgnoreCase("Pause")){
            tv_header.setText("Pause SIP Summary");
            Log.e("------from date-----",sipfromDate);

            // Integer.parseInt throws NumberFormatException on a non-numeric or null extra.
            pause_noInst = Integer.parseInt(sip_noInst);
            sip_pause_layout.setVisibility(View.VISIBLE);
            // Only the day-of-month part of sipfromDate is used to build the candidate dates.
            calculatePauseDates(sipfromDate);


        }
        else{
            tv_header.setText("Cancellation Summary");
            sip_pause_layout.setVisibility(View.GONE);
        }

        // SIP and SWP show the single-scheme row; any other type, in practice STP, shows the
        // switch-out and switch-in scheme names from their own extras instead.
        if (transType.equalsIgnoreCase("SIP") || (transType.equalsIgnoreCase("SWP"))){
            schemeLayout.setVisibility(View.VISIBLE);
            switch_scheme_layout.setVisibility(View.GONE);
        }else {
            schemeLayout.setVisibility(View.GONE);
            switch_scheme_layout.setVisibility(View.VISIBLE);
            switchOut_scheme = bundle.getString("switchOut_scheme");
            switchIn_scheme = bundle.getString("switchIn_scheme");
            tv_switchOut_scheme.setText(switchOut_scheme);
            tv_switchIn_scheme.setText(switchIn_scheme);
        }

        cancel_fund.setText(bundle.getString("fundname"));
        cancel_folio.setText(bundle.getString("folionumber"));
        cancel_scheme.setText(bundle.getString("schemename"));
        cancel_stDate.setText(bundle.getString("fromDate"));
        // Reads the same "fromDate" key as before, so sipfromDate keeps its value unless the extra
        // is missing.
        sipfromDate=bundle.getString("fromDate",null);
        cancel_etDate.setText(bundle.getString("toDate"));
        cancel_trDate.setText(transactDate);
        cancel_trType.setText(transType);
        cancel_frequency.setText(bundle.getString("frequncy"));
        cancel_amount.setText(bundle.getString("amount"));
        cancel_invName.setText(investorName);
        cancel_PAN.setText(investorPAN);

        progressdialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Please Wait....");
        // Not cancelable, so the back key cannot close the wait dialog while a request is running.
        progressdialog.setCancelable(false);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no network is available the click does nothing and shows no message.
                if (Utils.isNetworkAvailable(CancelConfirmation.this)) {

                    // Routing depends only on the transType and sip_tran_type strings; a type
                    // other than SIP, STP or SWP sends nothing.
                    if (transType.equalsIgnoreCase("SIP")) {
                        if (sip_tran_type.equalsIgnoreCase("Pause")) {
                            sipPauseValidation();
                        } else {
                            submitCall();
                        }
                    } else if (transType.equalsIgnoreCase("STP")) {
                        stpCancelation();
                    } else if (transType.equalsIgnoreCase("SWP")) {
                        stpCancelation();
                    }

                }
            }
        });
    }


    /**
     * Sends an SIP cancellation keyed by fund, folio and the registration's ihNumber, adding the
     * logged-in user and agent code from the login preferences.
     */
    private void submitCall() {
        Map<String,String> map = Utils.getURLParams(CancelConfirmation.this);
        // fundCode is the only value trimmed before encoding.
        map.put("Fund",Utils.getEncodedString(fundCode.trim()));
        map.put("folio",Utils.getEncodedString(folio));
        map.put("uid",Utils.getEncodedString(getLoginPreferences().getString("username","")));
        map.put("Agent",Utils.getEncodedString(getLoginPreferences().getString("arncode","")));
        map.put("Ihno",Utils.getEncodedString(ihNumber));
        map.put("Trtype",Utils.getEncodedString(transType));
        map.put("Pan",Utils.getEncodedString(investorPAN));

        ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);

        getNetworkCall().doNetworkCall(apiInterface.sipCancellation(map),
        Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {
                        Log.v("Response", response.body().toString());
                        SIPCancelConfirmationPojo sipCancelConfirmationPojo ;
                        // The string body is parsed with Gson into SIPCancelConfirmationPojo
                        // rather than read as a JSONObject like the other responses.
                        sipCancelConfirmationPojo = new GsonBuilder().serializeNulls().create().fromJson(
                                response.body().toString(), SIPCancelConfirmationPojo.class);
                        try {
                            // The first Dtinformation entry decides the outcome: error code "0" is
                            // success, and its message is shown in both cases.
                            if (sipCancelConfirmationPojo.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0"))
                            {
                                showMsg(sipCancelConfirmationPojo.getDtinformation().get(0).getErrorMessage(), true);
                            } else
                            {
                                showMsg(sipCancelConfirmationPojo.getDtinformation().get(0).getErrorMessage(), false);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Transport failures are ignored here, so the user sees no message from this
                    // screen.
                    @Override
                    public void onCustomFailure(Call<String> call, Throwable tw) {

                    }
                });
    }

    /**
     * Shows a non-cancelable dialog whose OK button always finishes this screen; goBack decides
     * whether CancellationActivity is started first.
     */
    private void showMsg(String msg, final boolean goBack) {
        dialog = new MyCustomDialog(CancelConfirmation.this, msg, "OK", R.drawable.popup_sign, false
                , new DialogClick() {
            @Override
            public void okClick(boolean isClicked) {
                dialog.dismiss();
                // Only the success path passes true, which reopens CancellationActivity after a
                // cancellation; on an error the screen simply closes.
                if (goBack) {
                    startActivity(new Intent(CancelConfirmation.this, CancellationActivity.class));
                }
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Fills the instalment spinner with the counts 1 through pause_noInstlmnts and binds a
     * listener that fetches an end date for each chosen count.
     */
    private void pauseInstallments(int pause_noInstlmnts) {


        // Cleared first because this runs on every start-date selection; without it the counts
        // would repeat.
        pause_instList.clear();
        // For example, 3 gives the items "1", "2" and "3"; a value of 0 or less leaves the spinner
        // empty.
        for (int i = 1; i <= pause_noInstlmnts; i++) {
            SpinnerString spinnerString = new SpinnerString("" + i);
            pause_instList.add(spinnerString);
        }
        pause_noInstallment = (Spinner) findViewById(R.id.pause_installments);
        GenericViewAdapter arrayAdapterNoInst = new GenericViewAdapter(this, R.layout.spinnerrow_transactions, pause_instList);
        pause_noInstallment.setAdapter(arrayAdapterNoInst);

        pause_noInstallment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Kept for sipPauseSubmit, which sends it as noofinst.
                pause_Instalment = ((SpinnerString) parent.getItemAtPosition(position)).getSpinnerItem();

                // Every count change triggers a new end-date request, and that request reads
                // whichever start date is currently selected.
                calculateSIPPauseEndDate(((SpinnerString) parent.getItemAtPosition(position)).getSpinnerItem());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Starts the recursive date search in calc1 from the current month, using this.calendar as the
     * "today" baseline.
     */
    private void calculatePauseDates(String fromDate) {
        dates = new ArrayList<>();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        calendar = Calendar.getInstance();
        // Calendar.HOUR is the 12-hour field and AM_PM is left alone, so the baseline is midnight
        // or noon; seconds and milliseconds keep their current values.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calc1(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), fromDate);
    }


    // Collects the SIP dates that fall between 12 and 60 days from today, one month at a time
    private void calc1(int inYear, int inMonth, String fromDate) {
        String date = "";
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        long diff;
        Calendar mCal = Calendar.getInstance();
        // Uses Calendar.MONTH numbering, which counts from zero, and takes the day from the first
        // part of the dd/MM/yyyy string; a lenient Calendar rolls a day such as 31 in a 30-day
        // month into the next month.
        mCal.set(inYear, inMonth, Integer.parseInt(fromDate.split("/")[0]));

        Date currentDate = calendar.getTime();
        Date sipStartDate = mCal.getTime();

        // 86400000 is the number of milliseconds in a day; long division truncates, so the result
        // is a whole number of days, negative for dates already passed.
        diff = (sipStartDate.getTime() - currentDate.getTime()) / (86400000);

        // The bounds are strict, so only days 13 to 59 qualify. Example: today is the 10th of a
        // 31-day month and the SIP day is 5. Day 5 this month gives -5 (skipped), day 5 next month
        // gives 26 (kept), and if that month has 30 days the next one gives 56 (kept), then 87
        // ends the search.
        if (diff > 12 && diff < 60){
            date = df.format(mCal.getTime());
            dates.add(new SIPPauseSpinnerModel(date, true));
            Log.e("Dates::::", "" + date);

            // Each accepted date moves the search on by one month, so diff keeps growing until it
            // reaches 60 and the recursion stops.
            if (inMonth == 12) {
                calc1(inYear + 1,1,fromDate);
            } else {
                calc1(inYear,inMonth + 1,fromDate);
            }
        }else if (diff <= 12){
            if (inMonth == 12) {
                calc1(inYear + 1,1,fromDate);
            } else {
                calc1(inYear,inMonth + 1,fromDate);
            }
        }
        else {

            // The adapter is bound only once, when the search first reaches 60 days or more, so it
            // sees the whole collected list.
            GenericViewAdapter arrayAdapter = new GenericViewAdapter(CancelConfirmation.this,android.R.layout.simple_spinner_item , dates);
            pause_startDate.setAdapter(arrayAdapter);
            pause_startDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Each start-date choice rebuilds the instalment spinner, and that in turn
                    // leads to a fresh end-date request.
                    pauseInstallments(pause_noInst);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

    }

    /**
     * Asks the server for the end date of a pause starting on the selected date and lasting
     * instlmnt instalments, and stores it in pause_endDate and on screen.
     */
    public void calculateSIPPauseEndDate( String instlmnt) {
        try {

            Map<String,String> map = Utils.getURLParams(CancelConfirmation.this);
            map.put("fund",Utils.getEncodedString(fundCode));
            // The selected dd/MM/yyyy entry is reformatted; for example "05/04/yyyy" is sent as
            // "04/05/yyyy".
            String server_date = dateFormatServer.format(sdf.parse(dates.get(pause_startDate.getSelectedItemPosition()).getmDate()));
            map.put("SrtDt",Utils.getEncodedString(server_date));
            map.put("Count",Utils.getEncodedString(instlmnt));
            map.put("uid",Utils.getEncodedString(getLoginPreferences().getString("username","")));

            ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);

            getNetworkCall().doNetworkCall( apiInterface.pauseSIPEnddateDecider(map)
            ,Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                        @Override
                        public void onCustomResponse(Call<String> call, Response<String> response) {
                            // Escaped double quotes in the body are replaced with single quotes
                            // before JSON parsing.
                            String value = response.body().toString().replace("\\\"","'");
                            try {
                                JSONObject jsonObject = new JSONObject(value);

                                JSONArray table = jsonObject.getJSONArray("Dtinformation");

                                // Error_Code arrives as a string in the first Dtinformation row
                                // and is parsed to an int, so a non-numeric value throws
                                // NumberFormatException rather than JSONException.
                                int errorCode = Integer.parseInt(table.getJSONObject(0).getString("Error_Code"));
                                String errorMessge = table.getJSONObject(0).getString("Error_Message");

                                if (errorCode == 0) {

                                    JSONArray Data = jsonObject.getJSONArray("DtData");
                                    // pause_endDate must be set here before either pause request
                                    // can build its parameters.
                                    pause_endDate = Data.getJSONObject(0).getString("enddt");
                                    tv_pause_endDate.setText(pause_endDate);
                                }
                                else{
                                    Utils.showMessage(CancelConfirmation.this,errorMessge);
                                }



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCustomFailure(Call<String> call, Throwable tw) {

                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the server to check the pause against the registration's dates, amount and frequency,
     * and moves on to sipPauseSubmit only when the first Table row reports error code 0.
     */
    public void sipPauseValidation() {
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat df2 = new SimpleDateFormat("MM/dd/yyyy");
        // The reporting date is today, already in server order.
        String todayDate = df2.format(today);

        try {

            Map<String,String> map = Utils.getURLParams(CancelConfirmation.this);
            map.put("fund",Utils.getEncodedString(fundCode));
            map.put("plan",Utils.getEncodedString(schemePlan));
            map.put("acno",Utils.getEncodedString(folio));
            // A fixed "0" is sent for the pause registration number, while the SIP registration
            // number goes as sipregihno.
            map.put("pauseihno",Utils.getEncodedString("0"));
            map.put("sipregihno",Utils.getEncodedString(ihNumber));
            map.put("freq",Utils.getEncodedString(frequency));
            map.put("Scheme",Utils.getEncodedString(schemeCode));
            // sipfromDate and sipToDate must be dd/MM/yyyy text; a ParseException jumps to the
            // catch at the end and no request is made.
            String server_fromDate = dateFormatServer.format(sdf.parse(sipfromDate));
            String server_toDate = dateFormatServer.format(sdf.parse(sipToDate));
            map.put("sipstdt",Utils.getEncodedString(server_fromDate));
            map.put("sipenddt",Utils.getEncodedString(server_toDate));
            String server_pauseSIPdate = dateFormatServer.format(sdf.parse(dates.get(pause_startDate.getSelectedItemPosition()).getmDate()));
            map.put("pausesipstdt",Utils.getEncodedString(server_pauseSIPdate));
            // If no end-date response has arrived, pause_endDate is still null, parsing throws,
            // and the catch below only logs it.
            String server_pause_endDate = dateFormatServer.format(sdf.parse(pause_endDate));
            map.put("pausesipenddt",Utils.getEncodedString(server_pause_endDate));
            map.put("amt",Utils.getEncodedString(amount));
            map.put("reportingdt",Utils.getEncodedString(todayDate));
            map.put("uid",Utils.getEncodedString(getLoginPreferences().getString("username","")));

            ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);

            getNetworkCall().doNetworkCall(apiInterface.sipPauseVAlidation(map)
            ,Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                        @Override
                        public void onCustomResponse(Call<String> call, Response<String> response) {
                            String value = response.body().toString().replace("\\\"","'");
                            try {
                                JSONObject jsonObject = new JSONObject(value);

                                JSONArray table = jsonObject.getJSONArray("Table");

                                int errorCode = Integer.parseInt(table.getJSONObject(0).getString("Error_Code"));
                                String errorMessge = table.getJSONObject(0).getString("Error_Message");

                                if (errorCode == 0) {

                                    // The actual pause request runs only after a successful
                                    // validation response.
                                    sipPauseSubmit();
                                }
                                else{
                                    Utils.showMessage(CancelConfirmation.this,errorMessge);
                                }



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCustomFailure(Call<String> call, Throwable tw) {

                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Submits the pause as a transaction of type "paus" and, on success, reports the new
     * transaction number and returns result code 1 to the caller.
     */
    public void sipPauseSubmit() {
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat df2 = new SimpleDateFormat("MM/dd/yyyy");
        String todayDate = df2.format(today);
        System.out.println("Today : " + todayDate);

        // The wait dialog is shown before the map is built; the response handler and the catch
        // below are the places that close it.
        showProgressDialog();
        try {

            Map<String,String> map = Utils.getURLParams(CancelConfirmation.this);

            map.put("uid",Utils.getEncodedString(getLoginPreferences().getString("username","")));
            map.put("fund",Utils.getEncodedString(fundCode));
            map.put("acno",Utils.getEncodedString(folio));
            map.put("oldscheme",Utils.getEncodedString(schemeCode));
            map.put("oldplan",Utils.getEncodedString(schemePlan));
            map.put("oldoption",Utils.getEncodedString(schemeOption));
            map.put("newscheme",Utils.getEncodedString(""));
            map.put("newoption",Utils.getEncodedString(""));
            map.put("newplan",Utils.getEncodedString(""));
            map.put("sipfreq",Utils.getEncodedString(frequency));

            String server_fromDate = dateFormatServer.format(sdf.parse(sipfromDate));
            map.put("sipstdt",Utils.getEncodedString(server_fromDate));

            String str_pause_endDate = dateFormatServer.format(sdf.parse(pause_endDate));
            // sipenddt carries the pause end date here, not the registration's end date used
            // during validation.
            map.put("sipenddt",Utils.getEncodedString(str_pause_endDate));

            String str_pause_startDate = dateFormatServer.format(sdf.parse(dates.get(pause_startDate.getSelectedItemPosition()).getmDate()));
            // termdt is the selected pause start date.
            map.put("termdt",Utils.getEncodedString(str_pause_startDate));
            // Sends the count last chosen in the instalment spinner, which may still be null if no
            // count has been selected.
            map.put("noofinst",Utils.getEncodedString(pause_Instalment));

            map.put("amt",Utils.getEncodedString(amount));
            map.put("sipamt",Utils.getEncodedString(amount));
            map.put("trtype",Utils.getEncodedString("paus"));
            String serverDate = dateFormatServer.format(sdf.parse(transactDate));
            map.put("trdate",Utils.getEncodedString(serverDate));
            // ihno, refno and cycleihno all carry the number of the registration being paused.
            map.put("ihno",Utils.getEncodedString(ihNumber));
            map.put("refno",Utils.getEncodedString(ihNumber));
            map.put("cycleihno",Utils.getEncodedString(ihNumber));
            map.put("entby",Utils.getEncodedString(getLoginPreferences().getString("username","")));
            map.put("batchno",Utils.getEncodedString("0"));
            map.put("lname",Utils.getEncodedString(bundle.getString("lastName")));
            map.put("mobile",Utils.getEncodedString(mobileNumber));
            map.put("branch",Utils.getEncodedString(""));
            map.put("chqbank",Utils.getEncodedString(""));
            map.put("barcode",Utils.getEncodedString(""));
            map.put("dpid",Utils.getEncodedString(""));
            map.put("remarks",Utils.getEncodedString(""));
            map.put("subBrokerCode",Utils.getEncodedString(""));
            map.put("allotmentFlag",Utils.getEncodedString(""));
            map.put("chqtype",Utils.getEncodedString(""));
            map.put("disitributorid",Utils.getEncodedString(getLoginPreferences().getString("arncode","")));
            map.put("cmlflag",Utils.getEncodedString(""));
            map.put("clientid",Utils.getEncodedString(""));
            map.put("subTrType",Utils.getEncodedString(""));
            map.put("cycledtpart",Utils.getEncodedString(""));
            map.put("appldt",Utils.getEncodedString(""));
            map.put("rcpno",Utils.getEncodedString(""));
            map.put("customfund",Utils.getEncodedString(""));


            ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);

            getNetworkCall().doNetworkCall(apiInterface.sIPPause(map)
            , Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                        @Override
                        public void onCustomResponse(Call<String> call, Response<String> response) {
                            // Dismissed before parsing, so the dialog closes even when the body is
                            // not valid JSON.
                            dismissProgressDialog();
                            String value = response.body().toString().replace("\\\"","'");
                            try {
                                JSONObject jsonObject = new JSONObject(value);

                                JSONArray table = jsonObject.getJSONArray("Table");

                                int errorCode = Integer.parseInt(table.getJSONObject(0).getString("Error_Code"));
                                String errorMessge = table.getJSONObject(0).getString("Error_Message");

                                if (errorCode == 0) {

                                    JSONArray tableHeader = jsonObject.getJSONArray("Table1");
                                    // This local shadows the field and holds the number of the new
                                    // transaction from Table1, not the original registration.
                                    String ihNumber = tableHeader.getJSONObject(0).getString("ihno");
                                    String msg = getString(R.string.transaction_successful_msg,"Pause SIP Transaction",""+ihNumber);

                                    Utils.showMessage(CancelConfirmation.this,msg,new DialogDismissListner() {
                                                @Override
                                                public void afterDismiss() {
                                                    // Result code 1 is set only after the user closes
                                                    // the success dialog; the error path leaves the
                                                    // screen open.
                                                    setResult(1);
                                                    finish();
                                                }
                                            });
                                }
                                else{
                                    Utils.showMessage(CancelConfirmation.this,errorMessge);
                                }



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCustomFailure(Call<String> call, Throwable tw) {

                        }
                    });
        } catch (Exception ex) {
            // A date parse failure or missing value while building the map leaves the request
            // unsent, so the dialog is closed here.
            ex.printStackTrace();

            dismissProgressDialog();
        }
    }

    /**
     * Cancels an STP or SWP registration; both types share this request and differ only in the
     * trtype value and the success text.
     */
    public void stpCancelation() {
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat df2 = new SimpleDateFormat("MM/dd/yyyy");
        String todayDate = df2.format(today);
        System.out.println("Today : " + todayDate);

        showProgressDialog();
        // Converts sipToDate from dd/MM/yyyy to MM/dd/yyyy by swapping the first two
        // slash-separated parts; for example "05/04/yyyy" becomes "04/05/yyyy". It needs at least
        // three parts.
        String[] splt = sipToDate.split("/");
        String sipTodate = splt[1] + "/" + splt[0] + "/" + splt[2];
        try {

            Map<String,String> map = Utils.getURLParams(CancelConfirmation.this);


            map.put("fund",Utils.getEncodedString(fundCode));
            map.put("acno",Utils.getEncodedString(folio));
            map.put("Scheme",Utils.getEncodedString(schemeCode));
            // The target scheme, plan and option come from the outSchCode, outSchPlan and ToOption
            // extras.
            map.put("Toscheme",Utils.getEncodedString(outSchemeCode));
            map.put("ToPlan",Utils.getEncodedString(outSchemePlan));
            map.put("ToOption",Utils.getEncodedString(ToOption));
            map.put("Frequency",Utils.getEncodedString(frequency));
            map.put("Plan",Utils.getEncodedString(schemePlan));
            map.put("Optn",Utils.getEncodedString(""));
            String server_date = dateFormatServer.format(sdf.parse(transactDate));
            map.put("trdate",Utils.getEncodedString(server_date));

            map.put("trtype",Utils.getEncodedString(transType));
            map.put("branch",Utils.getEncodedString(""));
            map.put("lname",Utils.getEncodedString(bundle.getString("lastName")));
            map.put("entby",Utils.getEncodedString(getLoginPreferences().getString("username","")));
            map.put("ihno",Utils.getEncodedString(ihNumber));
            map.put("Refno",Utils.getEncodedString(ihNumber));
            map.put("batchno",Utils.getEncodedString("0"));
            map.put("rcpno",Utils.getEncodedString(""));
            map.put("appldt",Utils.getEncodedString(""));
            // termdt sends the start date exactly as it arrived in the bundle, unlike trdate and
            // todate, which are reformatted.
            map.put("termdt",Utils.getEncodedString(sipfromDate));
            map.put("cycledtpart",Utils.getEncodedString(""));
            map.put("cycleihno",Utils.getEncodedString("0"));

            map.put("amt",Utils.getEncodedString(amount));
            map.put("remarks",Utils.getEncodedString(""));
            map.put("barcode",Utils.getEncodedString(""));
            map.put("mobile",Utils.getEncodedString(mobileNumber));
            map.put("subTrType",Utils.getEncodedString(""));
            map.put("chqtype",Utils.getEncodedString(""));
            map.put("allotmentFlag",Utils.getEncodedString(""));
            map.put("dpid",Utils.getEncodedString(""));
            map.put("clientid",Utils.getEncodedString(""));
            map.put("cmlflag",Utils.getEncodedString(""));
            map.put("disitributorid",Utils.getEncodedString(getLoginPreferences().getString("arncode","")));
            map.put("subBrokerCode",Utils.getEncodedString(""));
            map.put("todate",Utils.getEncodedString(sipTodate));
            // errno is the only value put in the map without Utils.getEncodedString.
            map.put("errno","MA");
            map.put("customfund",Utils.getEncodedString(""));

            ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);

            getNetworkCall().doNetworkCall(apiInterface.stpCancellation(map),
            Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                        @Override
                        public void onCustomResponse(Call<String> call, Response<String> response) {
                            // Closed first so that a JSON failure below does not leave the wait
                            // dialog on screen.
                            dismissProgressDialog();
                            String value = response.body().toString().replace("\\\"","'");
                            try {
                                JSONObject jsonObject = new JSONObject(value);

                                JSONArray table = jsonObject.getJSONArray("Dtinformation");

                                int errorCode = Integer.parseInt(table.getJSONObject(0).getString("Error_Code"));
                                String errorMessge = table.getJSONObject(0).getString("Error_Message");

                                if (errorCode == 0) {

                                    JSONArray tableHeader = jsonObject.getJSONArray("DtData");
                                    String ihNumber = tableHeader.getJSONObject(0).getString("ihno");
                                    // transType goes into the success text, so the user sees "STP"
                                    // or "SWP" Cancellation Transaction along with the new number
                                    // from DtData.
                                    String msg = getString(R.string.transaction_successful_msg,transType + " Cancellation Transaction",""+ihNumber);

                                    Utils.showMessage(CancelConfirmation.this,msg,new DialogDismissListner() {
                                                @Override
                                                public void afterDismiss() {
                                                    setResult(1);
                                                    finish();

                                                }
                                            });
                                }
                                else{
                                    Utils.showMessage(CancelConfirmation.this,errorMessge);
                                }



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCustomFailure(Call<String> call, Throwable tw) {

                        }
                    });

        } catch (Exception e) {
            // Covers a transactDate that does not match dd/MM/yyyy; nothing is sent and the dialog
            // is closed.
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Overrides the inherited message hook to show a short toast on the application context
     * instead of a dialog.
     */
    @Override
    public void showMessage(String message) {
        Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
    }
}
