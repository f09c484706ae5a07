/*
 * Spinner and autocomplete adapter for SpinnerItem values, where the closed view and the drop-down
 * rows both come from getCustomView. That method inflates one of two row layouts and writes each
 * item's getSpinnerItem text into its fundName label. getFilter lazily builds an AppFilter over a
 * snapshot of the list. Its performFiltering picks the matches on the filter's worker thread, and
 * publishResults then replaces the adapter contents with them.
 */
package com.telsalio.kboltgo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.pojo.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class GenericViewAdapter<T extends SpinnerItem> extends ArrayAdapter<T> {


    public GenericViewAdapter(Context context, int layoutResourceId, List<T> objects) {
        this(context, layoutResourceId, objects, false);
    }


    Context mContext;
    List<T> list;

    private ArrayList<T> originallist;
    /**
     * When true, each filled label is switched to multi-line so that long item text wraps.
     */
    boolean multiline = false;
    List<T> suggestions;


    private AppFilter filter;


    public GenericViewAdapter(Context context, int layoutResourceId, List<T> objects, boolean multiline) {
        super(context, layoutResourceId, objects);
        list = objects;
        this.originallist = new ArrayList<>(objects);

        mContext = context;
        this.multiline = multiline;
        this.suggestions = new ArrayList<>();
    }


    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }


    /**
     * The layout is chosen only when a view is first inflated. A list with more than one item gets
     * spinnerrow_transactions, and a list of zero or one gets spinnersinglerow. A recycled
     * convertView keeps whichever layout it already had.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        View mySpinner = convertView;
        if (convertView == null) {
            if (list.size() > 1) {
                mySpinner = LayoutInflater.from(getContext()).inflate(R.layout.spinnerrow_transactions, parent, false);
            } else {
                mySpinner = LayoutInflater.from(getContext()).inflate(R.layout.spinnersinglerow, parent, false);
            }
        }

        // Positions at or past the end of list return the view with its label left as it was.
        if (position < list.size()) {
            final TextView label = (TextView) mySpinner.findViewById(R.id.fundName);
            if (list.get(position) instanceof SpinnerItem)
                label.setText(list.get(position).getSpinnerItem());
            else
                label.setText(list.get(position).toString());
            if (multiline) {

                // Posting defers setSingleLine(false) to a later turn of the label's message queue
                // instead of applying it during this call.
                label.post(new Runnable() {
                    @Override
                    public void run() {
                        label.setSingleLine(false);
                    }
                });

            }
        }
        return mySpinner;

    }

    @Override
    public Filter getFilter() {
        if (filter == null){
            // Built once and then reused, so its source set is the list as it stood on the first
            // getFilter call.
            filter = new AppFilter(list);
        }
        return filter;
    }


    private class AppFilter extends Filter {

        private ArrayList<T> sourceObjects;

        public AppFilter(List<T> objects) {
            sourceObjects = new ArrayList<T>();
            synchronized (this) {
                sourceObjects.addAll(objects);
            }

        }

        protected FilterResults performFiltering(CharSequence chars) {
            // The query is lowercased, and each item's text is trimmed and lowercased, which gives
            // a case-insensitive substring match. For example, query "EQ" matches " Equity Fund "
            // because "eq" is inside "equity fund".
            String filterSeq = chars.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if (filterSeq != null && filterSeq.length() > 0) {
                ArrayList<T> filter = new ArrayList<T>();

                for (T object : sourceObjects) {
                    // the filtering itself:

                    if (object.getSpinnerItem().trim().toLowerCase().contains(filterSeq))
                        filter.add(object);
                }
                result.count = filter.size();
                result.values = filter;
            } else {
                // add all objects
                synchronized (this) {
                    // An empty query returns the whole snapshot, which brings back items that an
                    // earlier query removed from the adapter.
                    result.values = sourceObjects;
                    result.count = sourceObjects.size();
                }
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {

            ArrayList<T> filteredObjects = (ArrayList<T>) results.values;
            notifyDataSetChanged();
            clear();
            for (int i = 0, l = filteredObjects.size(); i < l; i++)
                add((T) filteredObjects.get(i));
            notifyDataSetInvalidated();

        }
    }
}
