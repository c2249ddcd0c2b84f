/*
 * Supplies a grid adapter that shows one panel entry per cell. Each cell gets the entry's name as
 * its label, and its icon is loaded asynchronously with Glide.
 */
package com.quanonor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.bumptech.glide.Glide;
import com.quanonor.R;
import com.quanonor.bean.UserinfoBean;

import java.util.List;

public class MyGridAdapter extends SimpleAdapter<UserinfoBean.DataBean.PanelBean> {


    public MyGridAdapter(Context context, List<UserinfoBean.DataBean.PanelBean> datas) {
        super(context, R.layout.adapter_grid_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, UserinfoBean.DataBean.PanelBean item) {

        ImageView image = viewHoder.getImageView(R.id.iv_item);
        TextView text = viewHoder.getTextView(R.id.tv_item);
        text.setText(item.getName());
        // fitCenter scales the whole icon to fit inside the cell's ImageView without cropping it.
        Glide.with(context).load(item.getIcon()).fitCenter().into(image);
    }
}
