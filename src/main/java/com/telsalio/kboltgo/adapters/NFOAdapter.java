/*
 * Lists NFO schemes in a RecyclerView, each with its name, opening and closing dates, a fund icon
 * and an optional share row. Tapping a row starts NFOFormActivity for a result, carrying the
 * chosen DtDatum and the whole table2 list. Tapping the share button sends the scheme's share URL
 * through the system chooser. The share button finds its item through the position stored in its
 * tag at bind time, because its listener is set only once, in the holder constructor.
 */
package com.telsalio.kboltgo.adapters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.BaseActivity;
import com.telsalio.kboltgo.activities.NFOFormActivity;
import com.telsalio.kboltgo.pojo.NFOResponse;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

public class NFOAdapter extends RecyclerView.Adapter<NFOAdapter.DataInfoViewHolder> {
    private List<NFOResponse.Table2> table2;
    private List<NFOResponse.DtDatum> dataList;

    BaseActivity mContext;
    ProgressDialog progressdialog;
    String ihnumber, trType, fund, fundCode, investorName, investorPAN, mobile;

    /**
     * Both lists are kept by reference; dataList drives the row count, and table2 is only
     * forwarded to the form screen.
     */
    public NFOAdapter(BaseActivity context, List<NFOResponse.DtDatum> dataList, List<NFOResponse.Table2> table2) {
        this.dataList = dataList;
        this.table2 = table2;
        this.mContext = context;

    }

    @Override
    public DataInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_nfo_list, parent, false);
        return new DataInfoViewHolder(listItem);
    }


    @Override
    public void onBindViewHolder(DataInfoViewHolder holder, final int position) {
        holder.tv_scheme.setText(dataList.get(position).getSchemeDesc());
        holder.tv_openingDate.setText(dataList.get(position).getOpeningDate());
        holder.tv_closeDate.setText(dataList.get(position).getClosingDate());
        // The icon path is built from the fund code plus ".png". The profile_bg drawable shows
        // while loading and also when the load fails, and fit() scales the image to the view's
        // size.
        Picasso.get().load("https://mfs.example/mfs/mobileimages/" + dataList.get(position).getFund() + ".png")
                .placeholder(R.drawable.profile_bg).error(R.drawable.profile_bg).fit().into(holder.fundIcon);

        // A null or empty share URL hides the whole share row. Otherwise the link label reads the
        // scheme's getPln value followed by " - NFO prefilled link".
        if (dataList.get(position).getShareurl() == null || dataList.get(position).getShareurl().isEmpty()) {
            holder.shareLayout.setVisibility(View.GONE);
        } else {
            holder.shareLayout.setVisibility(View.VISIBLE);
            holder.tv_shareLink.setText(dataList.get(position).getPln() + " - NFO prefilled link");
        }

        // Rewritten on every bind, so a recycled holder's share button points at its current row.
        holder.shareIcon.setTag(position);
        holder.layout_nfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToConfirmationPage(position);
            }
        });
    }

    /**
     * Request code 1 sends the form's result back to the hosting BaseActivity's onActivityResult.
     */
    private void moveToConfirmationPage(int position) {
        Intent confirIntent = new Intent(mContext, NFOFormActivity.class);
        NFOResponse.DtDatum obj = dataList.get(position);
        confirIntent.putExtra("pageName", "NFO");
        confirIntent.putExtra("fund", obj.getFund());
        confirIntent.putExtra("position", position);
        confirIntent.putExtra("dtdata", obj);
        // The cast requires the list object passed to the constructor to be Serializable at run
        // time; otherwise a ClassCastException is thrown here.
        confirIntent.putExtra("table2", (Serializable) table2);
        mContext.startActivityForResult(confirIntent, 1);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    class DataInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_scheme, tv_openingDate, tv_closeDate, tv_shareLink;
        private LinearLayout layout_nfo, shareLayout;
        ImageView fundIcon, copyIcon;
        Button shareIcon;


        DataInfoViewHolder(View itemView) {
            super(itemView);
            fundIcon = itemView.findViewById(R.id.nfo_item_icon);
            layout_nfo = itemView.findViewById(R.id.layout_nfo);
            shareLayout = itemView.findViewById(R.id.shareLayout);
            tv_shareLink = itemView.findViewById(R.id.shareLink);
            tv_scheme = itemView.findViewById(R.id.tv_scheme);
            tv_openingDate = itemView.findViewById(R.id.tv_openingDate);
            tv_closeDate = itemView.findViewById(R.id.tv_closeDate);
            shareIcon = itemView.findViewById(R.id.share_image);
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // Reads back the position written in onBindViewHolder. The subject is left
                    // empty and only the URL goes in the body.
                    int position = (int) view.getTag();
                    String s = dataList.get(position).getShareurl();
                    String shareBody = s;
                    String shareSub = "";
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    mContext.startActivity(Intent.createChooser(intent, "Share With"));
                }
            });
        }
    }
}
