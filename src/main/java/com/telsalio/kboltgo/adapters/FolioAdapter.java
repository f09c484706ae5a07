/*
 * Shows portfolio fund rows in a RecyclerView, where each row is a data-binding layout whose model
 * is one DtDatum from the list, plus a fund icon loaded by Picasso. onBindViewHolder passes the
 * item at the position to MyViewHolder.bind, which sets the model, starts the image load and
 * flushes the bindings.
 */
package com.telsalio.kboltgo.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.databinding.ItemPortfolioFundBinding;
import com.telsalio.kboltgo.model.PortfolioResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FolioAdapter extends RecyclerView.Adapter<FolioAdapter.MyViewHolder> {

    /**
     * Kept by reference, not copied, and getItemCount reads its size directly, so the caller must
     * notify the adapter after changing it.
     */
    private List<PortfolioResponse.DtDatum> schemeList;

    public FolioAdapter(List<PortfolioResponse.DtDatum> schemeList) {
        this.schemeList = schemeList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPortfolioFundBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_portfolio_fund, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(schemeList.get(position));
    }

    @Override
    public int getItemCount() {
        return schemeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ItemPortfolioFundBinding binding;

        public MyViewHolder(ItemPortfolioFundBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(PortfolioResponse.DtDatum scheme) {
            binding.setModel(scheme);
            // The image is scaled to 50 by 50 pixels, and the placeholder shows until the load
            // finishes, so a recycled row does not keep the previous fund's icon.
            Picasso.get().load(scheme.getImagePath()).resize(50, 50).placeholder(R.mipmap.pan_id_icon)
                .into(binding.fundIcon);
            binding.executePendingBindings();
        }
    }
}
