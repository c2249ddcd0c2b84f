/*
 * Shows each category of a list as a pager page: a white vertical card with the thumbnail filling
 * the space above the centered name. Pages are built on demand in instantiateItem, which adds the
 * card to the container and returns the card itself as the page key. isViewFromObject and
 * destroyItem both rely on that key being the view.
 */
package com.quanonor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanonor.bean.MaterialClassBean;
import com.quanonor.util.GlideRoundTransform;

import java.util.List;

/**
 * 素材库顶部的分类卡片
 */
public class CardPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The list is held by reference, not copied, and must be non-null because getCount reads its
     * size.
     */
    private List<MaterialClassBean.DataBean.CategoriesBean> mDatas;

    public CardPagerAdapter(Context context, List<MaterialClassBean.DataBean.CategoriesBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MaterialClassBean.DataBean.CategoriesBean item = mDatas.get(position);
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height 0 with weight 1 gives the image all the height that the wrap-content name leaves
        // over.
        card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView name = new TextView(mContext);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(15);
        name.setText(item.getName());
        card.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Glide fetches the thumb asynchronously, so the card is returned before the image shows;
        // the 5 goes to GlideRoundTransform.
        Glide.with(mContext).load(item.getThumb()).transform(new GlideRoundTransform(mContext, 5)).into(image);
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
