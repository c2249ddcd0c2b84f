/*
 * Fills each cell of a material's image grid with one URL from the list, trimmed of surrounding
 * whitespace and loaded centre-cropped by Glide into member_item_iv.
 */
package com.quanonor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.bumptech.glide.Glide;
import com.quanonor.R;

import java.util.List;

public class MaterialGridAdapter extends SimpleAdapter<String> {

    public MaterialGridAdapter(Context context, List<String> images) {
        super(context,  R.layout.material_griditem, images);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, String item) {
        ImageView imageView = viewHoder.getImageView(R.id.member_item_iv);
        Glide.with(context).load(item.toString().trim())
                .centerCrop().into(imageView);
    }
}
