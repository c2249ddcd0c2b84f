/*
 * One menu entry: a title and an icon resolved from a drawable resource.
 */
package com.jalbevik.widget.titlepop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 标题栏弹窗的一项：图标和文字
 */
public class ActionItem {

    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        // The drawable is loaded once here; drawableId must name an existing resource.
        this.mDrawable = ContextCompat.getDrawable(context, drawableId);
    }
}
