/*
 * ImageView that sets a bubble background and loads an image URL into itself with Glide.
 */
package com.jalbevik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 聊天气泡中的图片
 */
public class BubbleImageView extends ImageView {

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param url         图片地址
     * @param bubbleRes   气泡背景
     * @param placeholder 加载中显示的图
     */
    public void load(String url, int bubbleRes, int placeholder) {
        // The background is set first, so the bubble shows while the placeholder and then the
        // image load.
        setBackgroundResource(bubbleRes);
        // Glide is tied to this view's context, so the load follows that context's lifecycle.
        Glide.with(getContext()).load(url).placeholder(placeholder).into(this);
    }
}
