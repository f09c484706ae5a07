/*
 * Displays a list of authorised transactions as striped rows, one row per list entry. Each row
 * shows the entry date, with a second date added when the record carries a serialized timestamp,
 * plus the fund or scheme, investor name and PAN, an amount/units pair and the transaction type.
 * The type string passed to the constructor fixes, for every holder, whether the IH number block
 * or the amount block is visible. Tapping a row's contact details opens a dialog with the
 * investor's name and mobile and a button that places a call only when permission is already
 * granted.
 */
package com.telsalio.kboltgo.adapters;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.pojo.AuthorizedTransactionPojo;
import com.telsalio.kboltgo.utils.Utils;

import java.util.List;

public class AuthorisedTransactionAdapter extends RecyclerView.Adapter<AuthorisedTransactionAdapter.MyViewHolder>{

    private Context context;
    private List<AuthorizedTransactionPojo.Transactions> authTranList;
    /**
     * Compared case-insensitively with "G" when each holder is created, so it must not be null.
     */
    private String type;

    public AuthorisedTransactionAdapter(Context context, List<AuthorizedTransactionPojo.Transactions> authTranList, String type) {
        this.context = context;
        this.authTranList = authTranList;
        this.type = type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_authorised_transactions, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return authTranList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parent_layout;
        TextView tv_day_month, tv_year, tv_fund, tv_name_pan, tv_amount_units, tv_contact_details, tv_tranType, tv_reinitiate;
        LinearLayout layout_amount, layout_ihno;
        TextView tv_ihno;

        public MyViewHolder(View view) {
            super(view);
            parent_layout = view.findViewById(R.id.parent_layout);
            tv_day_month = view.findViewById(R.id.tv_day_month);
            tv_year = view.findViewById(R.id.tv_year);
            tv_fund = view.findViewById(R.id.tv_fund);
            tv_name_pan = view.findViewById(R.id.tv_name_pan);
            tv_amount_units = view.findViewById(R.id.tv_amount_units);
            tv_contact_details = view.findViewById(R.id.tv_contact_details);
            tv_tranType = view.findViewById(R.id.tv_tranType);
            tv_reinitiate = view.findViewById(R.id.tv_reinitiate);
            layout_amount = view.findViewById(R.id.layout_amount);
            layout_ihno = view.findViewById(R.id.layout_ihno);
            tv_ihno = view.findViewById(R.id.tv_ihno);

            // Visibility is set once per holder rather than per bind, because the type never
            // changes for this adapter and recycled holders keep the same layout choice.
            if(type.equalsIgnoreCase("G")){
                layout_ihno.setVisibility(View.VISIBLE);
                layout_amount.setVisibility(View.GONE);
            }else{
                layout_ihno.setVisibility(View.GONE);
                layout_amount.setVisibility(View.VISIBLE);
            }
        }

        public void bindData(int position){

            // Alternates the background by position, so rows 0, 2, 4 get the tinted colour and
            // rows 1, 3, 5 get white.
            if (position % 2 == 0) {
                parent_layout.setBackgroundColor(Color.parseColor("#eff5f8"));
            } else {
                parent_layout.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            String ddEntDt = authTranList.get(position).getDdEntDt();
            if (ddEntDt != null && !ddEntDt.isEmpty()) {
                // Strips the "/Date(" and ")/" wrapper so only the millisecond count remains, e.g.
                // "/Date(1600000000000)/" becomes "1600000000000". Any other leftover text, such
                // as an offset suffix, makes parseLong throw.
                String timeStamp = ddEntDt.replace("/Date(", "").replace(")/", "");
                Log.d("timeStamp", timeStamp);
                long longTimeStamp = Long.parseLong(timeStamp.trim());
                // Shows the plain entry date, then a blank line, then the date derived from the
                // timestamp.
                tv_day_month.setText(authTranList.get(position).getEntdate().concat("\n\n").concat(Utils.dateFromTimeStamp(longTimeStamp)));
            } else {
                tv_day_month.setText(authTranList.get(position).getEntdate());
            }

            // Uses the scheme name when it is non-null and non-empty, and otherwise falls back to
            // the fund.
            String fundName = authTranList.get(position).getScheme() != null
                    && authTranList.get(position).getScheme().length() > 0 ? authTranList.get(position).getScheme() : authTranList.get(position).getFund();
            tv_fund.setText(fundName);
            // A null PAN adds nothing, otherwise it is upper-cased behind a dash. For example,
            // name "X" with PAN "abc12" gives "X - ABC12", while a null name shows " - " in place
            // of the name.
            String panNo = authTranList.get(position).getPan() == null ? "" : " - " + authTranList.get(position).getPan().toUpperCase();
            String investorName = authTranList.get(position).getInvname() == null ? " - " : authTranList.get(position).getInvname();

            tv_name_pan.setText(investorName + (panNo));

            // Precedence is: units (amount shown as 0), then SIP amount for SIP rows, then amount
            // (units shown as 0). If all are null, the text is cleared on this bind.
            if (authTranList.get(position).getUnits() != null) {
                tv_amount_units.setText(context.getString(R.string.rupee_amount, "0") + " / " + authTranList.get(position).getUnits());
            } else if (authTranList.get(position).getTrtype() != null && authTranList.get(position).getTrtype().equalsIgnoreCase("SIP")) {
                tv_amount_units.setText(context.getString(R.string.rupee_amount, authTranList.get(position).getSipAmount()) + " / " + "0");
            } else if (authTranList.get(position).getAmount() != null) {
                tv_amount_units.setText(context.getString(R.string.rupee_amount, authTranList.get(position).getAmount()) + " / " + "0");
            } else {
                tv_amount_units.setText("");
            }

            tv_tranType.setText(authTranList.get(position).getTrtype());
            // The listener is replaced on every bind so that it reads the entry at this row's
            // bound position when clicked.
            tv_contact_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(authTranList.get(position));
                }
            });

            // Set on every bind even when the IH number block is hidden, so the value is ready if
            // the layout is shown.
            tv_ihno.setText(authTranList.get(position).getIhno());
        }
    }

    /**
     * Builds a new dialog on each call. The window is stretched to full width with content height
     * and a transparent background, so only the layout's own drawing shows.
     */
    private void showDialog(final AuthorizedTransactionPojo.Transactions trans) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_investor_contact_details);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_name = dialog.findViewById(R.id.tv_name);
        TextView tv_phone = dialog.findViewById(R.id.tv_phone);
        ImageView call = dialog.findViewById(R.id.call);

        tv_name.setText(trans.getInvname());
        tv_phone.setText(trans.getMobile());

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A call is attempted only for numbers of at least 10 characters. Without an
                // already granted CALL_PHONE permission the tap does nothing, because no
                // permission request is made here.
                if (trans.getMobile() != null && trans.getMobile().length() >= 10) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + trans.getMobile()));
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    context.startActivity(intent);
                }
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The close button is looked up in the dialog's content view, which exists once
        // setContentView has run, so wiring it after show() still works.
        Button btn = (Button) dialog.findViewById(R.id.updateBt);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
