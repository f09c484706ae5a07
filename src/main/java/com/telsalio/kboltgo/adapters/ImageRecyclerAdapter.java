/*
 * Lists images from local file paths in a RecyclerView and reports taps on each row's close icon.
 * onBindViewHolder loads the file at the position into the row's image with Picasso. The holder
 * forwards close clicks, with the adapter position, to whatever ItemClickListener was set through
 * setClickListener.
 */
package com.telsalio.kboltgo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalio.kboltgo.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ImageRecyclerAdapter extends RecyclerView.Adapter<ImageRecyclerAdapter.MyViewHolder> {

    /**
     * Each entry is a file-system path that gets wrapped in a File for Picasso. The list is used
     * by reference, so removing a path must be followed by a notify call.
     */
    private ArrayList<String> images;
    private Context myCtx ;


    public ImageRecyclerAdapter(Context context, ArrayList<String> images) {
        this.myCtx = context;
        this.images = images;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Picasso.get().load(new File(images.get(position))).into(holder.menuIv);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView menuIv;
        ImageView img_close;


        public MyViewHolder(View view) {
            super(view);

            menuIv = (ImageView) view.findViewById(R.id.upload_form_image);
            img_close = (ImageView) view.findViewById(R.id.img_close);

            img_close.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Clicks made before setClickListener is called are dropped. The reported position can
            // be RecyclerView.NO_POSITION while the row is being removed or the adapter has
            // pending updates.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    private ItemClickListener mClickListener;

    // callback for item click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
}
