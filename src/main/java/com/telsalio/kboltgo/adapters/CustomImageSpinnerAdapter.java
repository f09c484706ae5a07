/*
 * Backs a spinner whose rows pair a text label with an image resource taken from a parallel array
 * at the same position. The row count comes from the labels, so the images array needs at least as
 * many entries. An image id of 0 hides the icon.
 */
package com.telsalio.kboltgo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsalio.kboltgo.R;

/**
 * Spinner rows of a label with an optional icon (0 for none).
 */
public class CustomImageSpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final int[] images;
    private final String[] labels;

    public CustomImageSpinnerAdapter(Context context, int[] images, String[] labels) {
        this.context = context;
        this.images = images;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the spinner offers one; otherwise it inflates a new row
        // without attaching it, because the spinner attaches it itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.custom_spinner_items, parent, false);
        ImageView icon = view.findViewById(R.id.imageView);
        if (images[position] != 0) {
            icon.setImageResource(images[position]);
        }
        // Visibility is set on every call, not only when hiding, because a reused row may still be
        // GONE from an earlier label that had no icon.
        icon.setVisibility(images[position] != 0 ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.textView)).setText(labels[position]);
        return view;
    }
}
