/*
 * Lists investor search results by name and PAN and passes the tapped investor to an
 * OnItemClickListener. onBindViewHolder hands each Dtdatum and the listener to bindData, which
 * fills both labels and attaches the click handler.
 */
package com.telsalio.kboltgo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.interfaces.OnItemClickListener;
import com.telsalio.kboltgo.pojo.InvestorSearchPojo;

import java.util.List;

public class SearchInvestorAdapter extends RecyclerView.Adapter<SearchInvestorAdapter.MyViewHolder> {

    /**
     * final fixes only the reference; the list itself can still change, and getItemCount reads its
     * size on every call.
     */
    private final List<InvestorSearchPojo.Dtdatum> investorDetails;
    private OnItemClickListener listener;

    public SearchInvestorAdapter(List<InvestorSearchPojo.Dtdatum> investorDetails, OnItemClickListener listener) {
        this.investorDetails = investorDetails;
        this.listener = listener;
    }

    @NonNull
    @Override public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.search_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bindData(investorDetails.get(position), listener);
    }

    @Override public int getItemCount() {
        return investorDetails.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView investor_name;
        TextView investor_pan;

        public MyViewHolder(View itemView) {
            super(itemView);

            investor_name = itemView.findViewById(R.id.investor_name);
            investor_pan = itemView.findViewById(R.id.investor_pan);
        }

        public void bindData(InvestorSearchPojo.Dtdatum investorDetail,
            OnItemClickListener listener) {

            investor_name.setText(investorDetail.getName());
            // A PAN that is null or only whitespace falls back for minors. With minor flag "y" or
            // "Y", the guardian PAN is shown followed by " (G)", so guardian "GP123" gives "GP123
            // (G)". An adult with a blank PAN shows that blank value. getMinor_flag must be
            // non-null on this path.
            if (investorDetail.getPan() == null || investorDetail.getPan().trim().length() == 0) {
                if (investorDetail.getMinor_flag().equalsIgnoreCase("y")) {
                    investor_pan.setText(investorDetail.getGuardianPan() + " (G)");
                } else {
                    investor_pan.setText(investorDetail.getPan());
                }
            } else {
                investor_pan.setText(investorDetail.getPan());
            }

            // Replaced on every bind, so a click reports the investor currently shown in the row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onItemClick(investorDetail);
                }
            });
        }
    }
}
