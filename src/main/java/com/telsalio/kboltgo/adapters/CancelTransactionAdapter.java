/*
 * Lists SIP, STP and SWP registrations for one fund and investor, one row per entry. Each row
 * shows folio, scheme, dates, frequency, amount and last transaction date, and STP rows also show
 * their switch-out and switch-in schemes. The delete control asks for confirmation with a message
 * chosen by transaction type, and on "yes" opens CancelConfirmation with the row's details marked
 * "cancel". The pause control is visible only for SIP rows whose pause flag is "Y". It opens the
 * same screen marked "Pause", or shows the row's pause error message when one is present. A server
 * check can gate either path: it calls sipNotAllowed and continues to pause or cancel only when
 * the returned error code is 0.
 */
package com.telsalio.kboltgo.adapters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.BaseActivity;
import com.telsalio.kboltgo.cancellation.CancelConfirmation;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.BasePojo;
import com.telsalio.kboltgo.pojo.DtinformationItem;
import com.telsalio.kboltgo.pojo.SIPCancellationPojo;
import com.telsalio.kboltgo.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class CancelTransactionAdapter extends RecyclerView.Adapter<CancelTransactionAdapter.DataInfoViewHolder>
{
    private List<SIPCancellationPojo.DtDatum> dataList;
    BaseActivity mContext;
    String investorName;
    String investorPAN;
    ProgressDialog progressdialog;
    /**
     * fund is the display name forwarded as "fundname". ihnumber, trType, mobile and fundCode are
     * overwritten on every bind, so they hold the most recently bound row, not the row a user
     * taps.
     */
    String fund,ihnumber,trType,mobile,fundCode;

    /**
     * The list is kept by reference, so later changes to it show up only after the caller notifies
     * the adapter.
     */
    public CancelTransactionAdapter(BaseActivity mContext, List<SIPCancellationPojo.DtDatum> dataList, String fund, String investorPAN)
    {
        this.dataList = dataList;
        this.mContext=mContext;
        this.fund=fund;
        this.investorPAN = investorPAN;
    }

    @Override
    public DataInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancelrow_details, parent, false);
        return new DataInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull DataInfoViewHolder holder, final int position)
    {
        // Each text is set only when its value is non-null, so a null value leaves whatever a
        // recycled holder showed for an earlier row.
        if (this.dataList.get(position).getAcno() != null)
        {
            holder.folio.setText(dataList.get(position).getAcno());
        }
        if (this.dataList.get(position).getScheme() != null)
        {
            holder.scheme.setText(dataList.get(position).getScheme());
        }

        if (this.dataList.get(position).getFromdate()!=null)
        {
            holder.startDate.setText(dataList.get(position).getFromdate());

        }
        if (this.dataList.get(position).getTodate()!=null)
        {
            holder.endDate.setText(dataList.get(position).getTodate());

        }

        if (this.dataList.get(position).getFreq()!=null)
        {
            holder.frequency.setText(dataList.get(position).getFreq());
        }

        if (this.dataList.get(position).getAmt()!=null)
        {
            holder.amount.setText(dataList.get(position).getAmt());
        }
        // The literal string "Null", in any case, is treated like a missing date, and the field is
        // cleared explicitly so a recycled row does not show a stale date.
        if (this.dataList.get(position).getTrdate()!=null && !this.dataList.get(position).getTrdate().equalsIgnoreCase("Null"))
        {
            holder.transactDate.setText(dataList.get(position).getTrdate());
        }
        else
        {
            holder.transactDate.setText("");
        }

        // getTrtype must be non-null here. Only STP rows show the switch block, and a null scheme
        // on either side is blanked rather than left over from a recycled row.
        if(this.dataList.get(position).getTrtype().equalsIgnoreCase("STP"))
        {
            holder.switch_layout.setVisibility(View.VISIBLE);
            if (this.dataList.get(position).getSwitchout()!=null)
            {
                holder.tv_scheme_switchOut.setText(dataList.get(position).getSwitchout());
            }
            else
            {
                holder.tv_scheme_switchOut.setText("");
            }
            if (this.dataList.get(position).getSwitchin()!=null)
            {
                holder.tv_scheme_switchIn.setText(dataList.get(position).getSwitchin());
            }
            else
            {
                holder.tv_scheme_switchIn.setText("");
            }
        }
        else
        {
            holder.switch_layout.setVisibility(View.GONE);
        }
        ihnumber = this.dataList.get(position).getIhno();
        trType = this.dataList.get(position).getTrtype();
        mobile = this.dataList.get(position).getMobile();
        fundCode = dataList.get(position).getFund();
        holder.deleteTransactRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dataList.get(position).getPause_flag();
                // Transaction type of the clicked row, not of the last bound row
                final String trType = dataList.get(position).getTrtype();
                String message="";
                // Any type other than SIP, STP or SWP leaves the message empty, yet the dialog is
                // still shown.
                if(trType.equalsIgnoreCase("SIP")) {

                    message = mContext.getString(R.string.sip_cancellation_dialog_msg);
                }
                else if(trType.equalsIgnoreCase("STP"))
                {
                    message = mContext.getString(R.string.stp_cancellation_dialog_msg);
                }
                else if(trType.equalsIgnoreCase("SWP"))
                {
                    message = mContext.getString(R.string.swp_cancellation_dialog_msg);
                }

                String positive = mContext.getString(R.string.yes);
                String negative = mContext.getString(R.string.no);

                Utils.showMessage(mContext, message, positive, negative, new DialogClick()
                {
                    @Override
                    public void okClick(boolean isYes)
                    {
                        // For each of the three known types, only a "yes" answer proceeds. Any
                        // other type does nothing on either answer.
                        if (trType.equalsIgnoreCase("SIP"))
                        {
                            if (isYes)
                            {
                                moveToConfirmationPage(position);
                            }
                        }
                        else if (trType.equalsIgnoreCase("STP"))
                        {
                            if (isYes)
                            {
                                moveToConfirmationPage(position);
                            }
                        }
                        else if (trType.equalsIgnoreCase("SWP") && isYes)
                        {
                            moveToConfirmationPage(position);
                        }
                    }
                });
            }
        });
        // Reads the trType field assigned from this same row a few lines above. pause_flag must be
        // non-null for SIP rows.
        if(trType.equalsIgnoreCase("SIP"))
        {
            if(dataList.get(position).getPause_flag().equalsIgnoreCase("Y"))
            {
                holder.transact_pause.setVisibility(View.VISIBLE);
            }else{
                holder.transact_pause.setVisibility(View.GONE);
            }
        }
        else{
            holder.transact_pause.setVisibility(View.GONE);
        }
        // The listener is attached even when the control is hidden, and validateSIPPause checks
        // the flag again before acting.
        holder.transact_pause.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                validateSIPPause(position);
            }
        });
    }


    /**
     * Sends the row's fund, folio, scheme, plan and IH number, plus the common URL parameters from
     * Utils, to sipNotAllowed. An error code of 0 continues to the pause or cancel flow chosen by
     * isPauseType, and any other code shows the server's message. A network failure is silently
     * ignored.
     */
    private void checkSIPCancellationORPauseAllowedOrNot(final int position, final boolean isPauseType)
    {
        final SIPCancellationPojo.DtDatum dt = dataList.get(position);
        Map<String, String> params = Utils.getURLParams(mContext);
        params.put("Fund", dt.getFund());
        params.put("Acno", dt.getAcno());
        params.put("Scheme", dt.getSch());
        params.put("Plan", dt.getPln());
        params.put("Ihno", dt.getIhno());
        params.put("ModuleName", "");

        Call<String> stringCall = NetworkClient.getClient().create(ApiInterface.class).sipNotAllowed(params);
        mContext.getNetworkCall().doNetworkCall(stringCall, Objects.requireNonNull(mContext.getNetworkCall()).new CustomCallback<String>()
        {
            @Override
            public void onCustomResponse(@NonNull Call<String> call, @NonNull Response<String> response)
            {

                Gson gson = new GsonBuilder().serializeNulls().create();
                BasePojo basePojo = gson.fromJson(response.body(), BasePojo.class);
                // Assumes the response holds at least one dtinformation entry whose ErrorCode is
                // numeric. Otherwise get(0) or parseInt throws.
                DtinformationItem dtinfo = (DtinformationItem) basePojo.getDtinformation().get(0);
                int errorCode = Integer.parseInt(dtinfo.getErrorCode());
                String errorMessage = dtinfo.getErrorMessage();
                if (errorCode == 0)
                {
                    if (isPauseType)
                        validateSIPPause(position);
                    else
                        moveToConfirmationPage(position);

                }
                else
                {
                    Utils.showMessage(mContext,errorMessage);
                }

            }

            @Override
            public void onCustomFailure(@NonNull Call<String> call, @NonNull Throwable t)
            {

            }
        });
    }


    /**
     * Acts only when pause_flag is "Y". With an empty error message it opens the confirmation
     * screen in "Pause" mode, passing the allowed instalment count. With a message it shows that
     * message instead. Both pause_flag and pause_err_msg must be non-null.
     */
    private void validateSIPPause(int position)
    {
        SIPCancellationPojo.DtDatum model = dataList.get(position);
        Log.v("3 params","pause_flag:"+model.getPause_flag()+ "pause_inst:"+model.getPause_inst()+ "pause_err_msg:"+model.getPause_err_msg());
        String pause_flag=model.getPause_flag();
        model.getPause_inst();
        String pause_err_msg=model.getPause_err_msg();

        if(pause_flag.equalsIgnoreCase("Y")&& pause_err_msg.equalsIgnoreCase(""))
        {
            Intent intent=new Intent(mContext,CancelConfirmation.class);
            intent.putExtra("fundname",fund);
            intent.putExtra("fundcode",model.getFund());
            intent.putExtra("folionumber",model.getAcno());
            intent.putExtra("schemename",model.getScheme());
            intent.putExtra("fromDate",model.getFromdate());
            intent.putExtra("toDate",model.getTodate());
            intent.putExtra("frequncy",model.getFreq());
            intent.putExtra("amount",model.getAmt());
            intent.putExtra("ihNumber",model.getIhno());
            intent.putExtra("trtype",model.getTrtype());
            intent.putExtra("mobileno",model.getMobile());
            intent.putExtra("schemecode",model.getSch());
            intent.putExtra("option",model.getOpt());
            intent.putExtra("plan",model.getPln());
            intent.putExtra("trdate",model.getTrdate());
            intent.putExtra("lastName",model.getLname());
            // Pause requests carry empty switch-out scheme and plan codes, while the cancel flow
            // sends the row's target scheme and plan.
            intent.putExtra("outSchCode","");
            intent.putExtra("outSchPlan","");
            intent.putExtra("userName",investorName);
            intent.putExtra("userPAN",investorPAN);
            intent.putExtra("sip_tran_type","Pause");
            intent.putExtra("sip_pause_noInst",model.getPause_inst());
            mContext.startActivity(intent);
        }
        else if(pause_flag.equalsIgnoreCase("Y")&& !pause_err_msg.equalsIgnoreCase(""))
        {
            Utils.showMessage(mContext,pause_err_msg);
        }

    }

    /**
     * Builds the cancel request with the same extra keys as the pause intent, including the
     * spelling "frequncy", plus "ToOption". sip_pause_noInst is sent empty because no instalment
     * count applies to a cancellation.
     */
    private void moveToConfirmationPage(int position)
    {

        Intent intent = new Intent(mContext, CancelConfirmation.class);
        SIPCancellationPojo.DtDatum model = dataList.get(position);
        Log.v("3 params","pause_flag:"+model.getPause_flag()+ "pause_inst:"+model.getPause_inst()+ "pause_err_msg:"+model.getPause_err_msg());
        intent.putExtra("fundname",fund);
        intent.putExtra("fundcode",model.getFund());
        intent.putExtra("folionumber",model.getAcno());
        intent.putExtra("schemename",model.getScheme());
        intent.putExtra("fromDate",model.getFromdate());
        intent.putExtra("toDate",model.getTodate());
        intent.putExtra("frequncy",model.getFreq());
        intent.putExtra("amount",model.getAmt());
        intent.putExtra("ihNumber",model.getIhno());
        intent.putExtra("trtype",model.getTrtype());
        intent.putExtra("mobileno",model.getMobile());
        intent.putExtra("schemecode",model.getSch());
        intent.putExtra("option",model.getOpt());
        intent.putExtra("plan",model.getPln());
        intent.putExtra("trdate",model.getTrdate());
        intent.putExtra("lastName",model.getLname());
        intent.putExtra("outSchCode",model.getTsch());
        intent.putExtra("outSchPlan",model.getTpln());
        intent.putExtra("ToOption",model.getOpt());
        intent.putExtra("userName",investorName);
        intent.putExtra("userPAN",investorPAN);
        intent.putExtra("sip_tran_type","cancel");
        intent.putExtra("sip_pause_noInst","");

        // Only STP rows add the switch-out and switch-in scheme names. Other types omit these
        // extras entirely.
        if(model.getTrtype().equalsIgnoreCase("STP"))
        {
            intent.putExtra("switchOut_scheme",model.getSwitchout());
            intent.putExtra("switchIn_scheme",model.getSwitchin());
        }

        mContext.startActivity(intent);
    }



    @Override
    public int getItemCount()
    {
        // The count follows the list passed in, with one row per element.
        return dataList.size();
    }


    /**
     * Caches the row's views once per holder so each bind only sets text, visibility and
     * listeners.
     */
    class DataInfoViewHolder extends RecyclerView.ViewHolder
    {
        TextView folio;
        TextView scheme;
        TextView startDate;
        TextView endDate;
        TextView frequency;
        TextView amount,transactDate;
        LinearLayout deleteTransactRow, transact_pause;
        TextView switchout_scheme_name,tv_scheme_switchOut,switchin_scheme_name,tv_scheme_switchIn;
        LinearLayout switch_layout;


        DataInfoViewHolder(View infoView)
        {
            super(infoView);
            folio=(TextView) infoView.findViewById(R.id.tv_folio);
            scheme=(TextView) infoView.findViewById(R.id.tv_scheme);
            startDate=(TextView)infoView.findViewById(R.id.tv_fromdate);
            endDate=(TextView)infoView.findViewById(R.id.tv_todate);
            frequency=(TextView)infoView.findViewById(R.id.tv_frequency);
            amount=infoView.findViewById(R.id.tv_amount);
            transactDate=infoView.findViewById(R.id.tv_transDate);
            deleteTransactRow = infoView.findViewById(R.id.transact_delete);
            transact_pause=infoView.findViewById(R.id.transact_pause);
            switchout_scheme_name =infoView.findViewById(R.id.switchout_scheme_name);
            tv_scheme_switchOut =infoView.findViewById(R.id.tv_scheme_switchOut);
            switchin_scheme_name =infoView.findViewById(R.id.switchin_scheme_name);
            tv_scheme_switchIn =infoView.findViewById(R.id.tv_scheme_switchIn);
            switch_layout =infoView.findViewById(R.id.switch_layout);

        }
    }
}
