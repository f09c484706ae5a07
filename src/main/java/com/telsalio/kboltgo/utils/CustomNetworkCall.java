/*
 * Runs Retrofit calls with a blocking progress dialog and shared error handling. doNetworkCall
 * shows the dialog, checks connectivity and enqueues the call with a CustomCallback, an inner
 * class that reads this object's context, listener, request code and progress dialog. The callback
 * dismisses the progress dialog, forwards bodies to onCustomResponse and failures to
 * onCustomFailure. It shows errors through MyCustomDialog, which reports back via
 * DialogDismissListner, or through Utils.showMessage.
 */
package com.telsalio.kboltgo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.interfaces.DialogClick;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Response;

public class CustomNetworkCall {
	/**
	 * Default request code, read when the one-argument constructor runs. It is not final, so
	 * changing it affects instances created afterwards.
	 */
	public static int GLOBAL_REQUEST_CODE=1;
	MyCustomDialog dialog;
	private ProgressDialog progressDialog;
	private Context context;
	private int requestcode;
	private DialogDismissListner listner;
	private boolean hasProgress = true;

	public CustomNetworkCall(Context context) {
		this(context, GLOBAL_REQUEST_CODE);
	}

	public CustomNetworkCall(Context context, int requestCode) {
		this(context, requestCode, null);
	}

	public CustomNetworkCall(Context context, int requestCode,
			DialogDismissListner listner) {
		this.context = context;
		requestcode = requestCode;
		this.listner = listner;
		progressDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
		progressDialog.setMessage("Please Wait....");
		// Not cancelable, so the dialog stays up until one of the dismiss paths runs.
		progressDialog.setCancelable(false);
	}

	public void doNetworkCall(final Call<String> call, CustomCallback<String> callback) {
		if (hasProgress)
			showProgressDialog();
		try {
			if (NetworkUtil.isOnline(context)) {
				final CustomCallback<String> customCallback = callback;
				call.enqueue(customCallback);
			} else {
				dismissProgressDialog();
				Utils.showMessage(context, context.getString(R.string.no_network));
			}

		} catch (Exception error) {
			error.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(error);
			dismissProgressDialog();

		}

	}

	/**
	 * Non-static inner class, so instances are created through an existing CustomNetworkCall
	 * (outer.new CustomCallback<String>() {...}) and share its state.
	 */
	public abstract class CustomCallback<T> implements retrofit2.Callback<T> {

		public abstract void onCustomResponse(Call<T> call, Response<T> response);

		public abstract void onCustomFailure(Call<T> call, Throwable t);

		@Override
		public void onResponse(Call<T> call, Response<T> response) {
			try {
				Display.LogE("url", call.request().url().toString());
				if (response != null && response.body() != null)
					Display.LogE("response", response.body().toString());
				// Retrofit leaves body() null for unsuccessful HTTP responses. Those, like an
				// empty body, show the no_response message instead of reaching onCustomResponse,
				// and the message appears only if the context is an Activity that is not
				// finishing.
				if (response == null || response.body() == null) {
					if (context instanceof Activity && !((Activity) context).isFinishing()) {
						if (listner != null) {
							showMessage(context,
									context.getString(R.string.no_response), listner);
						} else {
							Utils.showMessage(context,
									context.getString(R.string.no_response));
						}
					}
				} else {
					dismissProgressDialog();
					onCustomResponse(call, response);
				}

			} catch (Exception error) {
				if (response != null && response.body() != null)
					error.printStackTrace();
				FirebaseCrashlytics.getInstance().recordException(error);

				if (context instanceof Activity && !((Activity) context).isFinishing()) {
					if (listner != null) {
						showMessage(context, context.getString(R.string.no_response),
								listner);
					} else {
						Utils.showMessage(context,
								context.getString(R.string.no_response));
					}

				}
			} finally {
				dismissProgressDialog();
			}
		}

		@Override
		public void onFailure(Call<T> call, Throwable t) {
			Display.LogE("error_url", call.request().url().toString());
			t.printStackTrace();
			String message = context.getString(R.string.no_response);
			try {
				Display.LogE("url", call.request().url().toString());
				// Timeouts and unresolved hosts switch the message to no_network; every other
				// failure keeps no_response.
				if (t instanceof SocketTimeoutException
						|| t instanceof UnknownHostException) {
					message = context.getString(R.string.no_network);
				}
				dismissProgressDialog();
				onCustomFailure(call, t);

			} catch (Exception error) {
				error.printStackTrace();
				FirebaseCrashlytics.getInstance().recordException(error);

			} finally {

				// Runs after onCustomFailure even when it threw, so every failure triggers both
				// the caller's handler and the error message.
				dismissProgressDialog();
				if (context instanceof Activity) {
					if (((Activity) context).isFinishing()) {
					} else if (listner != null)
						showMessage(context, message, listner);
					else
						Utils.showMessage(context, message);
				}
			}
		}
	}

	public DialogDismissListner getListner() {
		return listner;
	}

	public void setListner(DialogDismissListner listner) {
		this.listner = listner;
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
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void showMessage(Context context, String message,
			final DialogDismissListner listener) {

		// The dialog field holds the latest message dialog. The OK handler dismisses whatever that
		// field references at click time, then reports requestcode, also read at that moment, with
		// result code -1.
		dialog = new MyCustomDialog(context, message, "OK", R.drawable.popup_sign,false,
				new DialogClick() {

					@Override
					public void okClick(boolean isSuccess) {
						dialog.dismiss();
						listener.afterDismiss(requestcode, -1);
					}
				});
		dialog.show();
	}

	protected void showProgressDialog() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public boolean isHasProgress() {
		return hasProgress;
	}

	public void setHasProgress(boolean hasProgress) {
		this.hasProgress = hasProgress;
	}

	public interface DialogDismissListner {
		public void afterDismiss(int requestcode, int resultcode);
	}

}
