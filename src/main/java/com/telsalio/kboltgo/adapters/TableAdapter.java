/*
 * Shows a list of DistributorGraph.Table1 rows in a RecyclerView, last entry first, with one
 * inflated row per entry holding a date and a rupee-formatted value.
 */
package com.telsalio.kboltgo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.pojo.DistributorGraph;

import java.util.List;

public class TableAdapter extends RecyclerView.Adapter<TableAdapter.MyViewHolder> {
    List<DistributorGraph.Table1> datalist ;
    private Context context;
    public TableAdapter(Context context, List<DistributorGraph.Table1> datalist) {
        this.context = context;
        this.datalist = datalist;
    }

    @NonNull
    @Override
    public TableAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dailistview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.navhistory_list_item,
                        parent ,false);
        return new MyViewHolder(dailistview);
    }

    @Override
    public void onBindViewHolder(@NonNull TableAdapter.MyViewHolder holder, int position) {
        // Items are shown in reverse order of the list
        DistributorGraph.Table1 tb1 = datalist.get(datalist.size() - position - 1);
        holder.tv_nav_date.setText(tb1.getFn_fromdt());
        // The value is cast to float and turned into text with Float.toString, then passed as the
        // format argument of the rupee_amount string resource.
        holder.tv_nav_value.setText(context.getString(R.string.rupee_amount, Float.toString((float)tb1.getFn_nav())));
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * Looks up the two TextViews once per inflated row, so binding only sets their text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_nav_date ;
        TextView tv_nav_value;
        public  MyViewHolder(View view){
            super(view);
            tv_nav_date = view.findViewById(R.id.tv_nav_date);
            tv_nav_value = view.findViewById(R.id.tv_nav_value);

        }
    }
}
