/*
 * Registers a data-binding attribute that uses Picasso to load the bound URL into an ImageView.
 * The image is resized to 50×50 and shows a placeholder icon until the load finishes.
 */
package com.telsalio.kboltgo.network;

import android.widget.ImageView;

import com.telsalio.kboltgo.R;
import com.squareup.picasso.Picasso;

public class BindingAdapter {

    @androidx.databinding.BindingAdapter("bind:imageUrl")
    public static void loadImage(ImageView view, String url) {
        Picasso.get().load(url).resize(50,50)
                .placeholder(R.mipmap.pan_id_icon)
                .into(view);
    }
}
