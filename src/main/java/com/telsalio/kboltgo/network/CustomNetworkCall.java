/*
 * Wraps a Retrofit call for an Activity with a progress dialog, a connectivity check and error
 * dialogs. doNetworkCall shows the progress dialog when hasProgress is set, asks NetworkUtil
 * whether a network is up, and only then enqueues the call with a CustomCallback. CustomCallback
 * passes a response with a non-null body to onCustomResponse; otherwise it shows a no-response
 * message. Its onFailure calls onCustomFailure and then shows a message unless the activity is
 * finishing. When a DialogDismissListner is supplied, messages appear in a CustomDialog whose
 * click reports requestcode and -1 to that listener; without one, Utils.showMessage is used.
 */
package com.telsalio.kboltgo.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.ui.CustomDialog;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomNetworkCall {

    /**
     * Default request code for the single-argument constructor. It is public, static and mutable,
     * so changing it affects every instance created afterwards.
     */
    public static int GLOBAL_REQUEST_CODE = 1;
    public interface DialogDismissListner {
        void afterDismiss(int requestcode, int result);
    }

    CustomDialog dialog;
    private Activity activity;
    private DialogDismissListner listner;
    private int requestcode;

    /**
     * When false, doNetworkCall skips showing the progress dialog; the dismiss calls on each path
     * still run and do nothing.
     */
    private boolean hasProgress=true;

    public CustomNetworkCall(Activity activity) {
        this(activity, GLOBAL_REQUEST_CODE);
    }

    public CustomNetworkCall(Activity activity, int requestCode) {
        this(activity, requestCode, null);
    }

    /**
     * The progress dialog is built here as non-cancelable, so the user cannot close it with back.
     * A null listener makes errors go through Utils.showMessage instead of a CustomDialog.
     */
    public CustomNetworkCall(Activity activity, int requestcode, DialogDismissListner listner) {
        this.activity = activity;
        this.requestcode = requestcode;
        this.listner = listner;
        progressDialog= new ProgressDialog(activity, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCancelable(false);
    }



    private ProgressDialog progressDialog;


    /**
     * The progress dialog is shown before the connectivity check, so when no network is found it
     * must be dismissed in onNetworkNotAvailable. NetworkUtil also shows its own poor-network
     * alert in that case.
     */
    public void doNetworkCall(Call<String> call,CustomCallback<String> callback) {
        if(hasProgress) {
            showProgressDialog();
        }
        try {
            NetworkUtil.checkInternetConnection(activity, new NetworkUtil.NetworkStatusListener() {
                @Override
                public void onNetworkAvailable() {
                    call.enqueue(callback);
                }

                @Override
                public void onNetworkNotAvailable() {
                    super.onNetworkNotAvailable();
                    dismissProgressDialog();
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            dismissProgressDialog();
        }

    }

    /**
     * Non-static inner class, so each instance is created from a CustomNetworkCall and shares its
     * activity, listener, request code and progress dialog.
     */
    public abstract class CustomCallback<T> implements Callback<T> {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            try {
                Log.e("url",call.request().url().toString());
                if(response!=null&&response.body()!=null) {
                    Log.d("response", "code " + response.code());
                }
                // Success requires a non-null body. Retrofit gives a null body for non-2xx codes,
                // so those fall through to the no-response message without calling
                // onCustomResponse.
                if(response!=null&&response.body()!=null) {
                    dismissProgressDialog();
                    onCustomResponse(call, response);
                }else {
                    if ((activity instanceof Activity) && (!activity.isFinishing())) {
                        if(listner!=null) {
                            showMessage(activity, activity.getString(R.string.no_response),listner);
                        }else{
                            Utils.showMessage(activity,activity.getString(R.string.no_response));
                        }
                    }
                }
            } catch (Exception e) {
                // Also reached when onCustomResponse throws, so an exception in a subclass
                // produces the no-response message. The stack trace is printed only when a body
                // was present.
                if(response!=null&&response.body()!=null) {
                    e.printStackTrace();
                }
                if ((activity instanceof Activity) && (!activity.isFinishing())) {
                    if(listner!=null) {
                        showMessage(activity, activity.getString(R.string.no_response),listner);
                    }else{
                        Utils.showMessage(activity,activity.getString(R.string.no_response));
                    }
                }
            } finally {
                // Runs on every path so the dialog closes after errors too; dismissProgressDialog
                // does nothing when the dialog is already hidden.
                dismissProgressDialog();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            t.printStackTrace();
            String noResponse = activity.getString(R.string.no_response);
            try {
                // Timeouts and unresolved hosts switch the message to the poor-network text; any
                // other Throwable keeps the no-response text.
                if(t instanceof SocketTimeoutException ||t instanceof  UnknownHostException) {
                    noResponse = activity.getString(R.string.poor_network_tryagain);
                }
                dismissProgressDialog();
                // Runs before the message dialog that is shown in finally. Its exceptions are
                // printed and swallowed, so the message still appears.
                onCustomFailure(call, t);
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                dismissProgressDialog();
                if ((activity instanceof Activity) && (!activity.isFinishing())) {
                    if(listner!=null) {
                        showMessage(activity, noResponse,listner);
                    }else{
                        Utils.showMessage(activity,noResponse);
                    }
                }
            }
        }

        public abstract void onCustomFailure(Call<T> call, Throwable t);

        public abstract void onCustomResponse(Call<T> call, Response<T> response);

    }

    public int getRequestcode() {
        return requestcode;
    }

    public void setRequestcode(int requestcode) {
        this.requestcode = requestcode;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    private void dismissProgressDialog() {
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Stores the dialog in the field so the click handler can dismiss it. The listener always
     * receives -1 as the result, whichever button is pressed.
     */
    private void showMessage(Activity activity, String message, final DialogDismissListner listner) {
        dialog = new CustomDialog(activity, message, activity.getString(R.string.ok), new CustomDialog.CustomDialogClick() {
            @Override
            public void onDialogClick(boolean isPositive) {
                if(dialog.isShowing()) {
                    dialog.dismiss();
                }
                listner.afterDismiss(requestcode, -1);
            }
        });
        dialog.show();
    }

    /**
     * Guarded so that a call while the dialog is already visible does nothing.
     */
    protected void showProgressDialog() {
        if(progressDialog!=null&&!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public boolean isHasProgress() {
        return hasProgress;
    }

    public void setHasProgress(boolean hasProgress) {
        this.hasProgress = hasProgress;
    }
}
