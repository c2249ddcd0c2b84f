/*
 * Shows MaterialBean.DataBean entries as tabs, each with a rounded Glide thumbnail, a title and a
 * material_tab_lin marker that is visible only on the row whose position equals selectItem.
 */
package com.quanonor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.bumptech.glide.Glide;
import com.quanonor.R;
import com.quanonor.bean.MaterialBean;
import com.quanonor.util.GlideRoundTransform;

import java.util.List;

public class MaterialAdaper extends SimpleAdapter<MaterialBean.DataBean> {

    /**
     * Index of the highlighted tab. It starts at 0, so the first row is marked, and a change made
     * through setSelectItem shows only when rows are bound again.
     */
    private int selectItem = 0;

    public MaterialAdaper(Context context, List<MaterialBean.DataBean> datas) {
        super(context,  R.layout.material_item, datas);
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public void toAdaperShow(List<MaterialBean.DataBean> mDatas,int position){

    }
    @Override
    protected void convert(BaseViewHolder viewHoder, MaterialBean.DataBean item) {
        TextView item_name = viewHoder.getTextView(R.id.member_item_name);
        ImageView imageView = viewHoder.getImageView(R.id.member_item_iv);
        ImageView material_tab_lin = viewHoder.getImageView(R.id.material_tab_lin);
        Glide.with(context)
                .load(item.getThumb())
                .transform(new GlideRoundTransform(context, 10))
                .into(imageView);
        // Both branches set the same white text colour, so the visibility of material_tab_lin is
        // the only thing that marks the selected tab.
        if (getPosition() ==getSelectItem()){
            item_name.setTextColor(Color.parseColor("#FFFFFF"));
            material_tab_lin.setVisibility(View.VISIBLE);
        }else {
            item_name.setTextColor(Color.parseColor("#FFFFFF"));
            material_tab_lin.setVisibility(View.GONE);
        }
        item_name.setText(item.getTitle());

    }
}
