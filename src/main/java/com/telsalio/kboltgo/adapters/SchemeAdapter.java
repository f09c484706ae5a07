/*
 * Shows schemes with a checkbox each and keeps each scheme's checked flag in step with its
 * checkbox. bind hands the scheme to the data-binding layout and flushes the bindings. It then
 * attaches a listener that writes the new state into the scheme at the holder's adapter position.
 * Finally it passes that state and position to the onCheckedItemChangeListner.
 */
package com.telsalio.kboltgo.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.databinding.ItemSchemesSoaBinding;
import com.telsalio.kboltgo.model.SchemeResponse;

import java.util.List;

public class SchemeAdapter extends RecyclerView.Adapter<SchemeAdapter.MyViewHolder> {

    private List<SchemeResponse.DtDatum> schemeList;
    private onCheckedItemChangeListner listner;


    public interface onCheckedItemChangeListner {
        void onCheckBoxChecked(boolean isChecked, int position);
    }

    public SchemeAdapter(List<SchemeResponse.DtDatum> schemeList, onCheckedItemChangeListner listner) {
        this.schemeList = schemeList;
        this.listner = listner;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSchemesSoaBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.item_schemes_soa, parent, false);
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

        private final ItemSchemesSoaBinding binding;

        public MyViewHolder(ItemSchemesSoaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SchemeResponse.DtDatum scheme) {
            // executePendingBindings applies the values now rather than on the next frame, so the
            // row never shows the previous item's data.
            binding.setVariable(1, scheme);
            binding.executePendingBindings();

            // Setting a new listener replaces the one from the previous bind, so a recycled
            // checkbox reports only for its current row.
            binding.checkScheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Events that arrive while the holder has no adapter position, such as during
                    // a removal, are ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        schemeList.get(getAdapterPosition()).setChekedOption(isChecked);
                        listner.onCheckBoxChecked(isChecked, getAdapterPosition());
                    }

                }
            });
        }
    }
}
