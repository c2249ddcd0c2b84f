/*
 * Single-line TextView that scrolls its text as a marquee forever.
 */
package com.jalbevik.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：单行，始终滚动
 */
public class HorizonScrollTextView extends TextView {

    public HorizonScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 means repeat without limit.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // The marquee only runs in a focused view, so reporting focus at all times keeps it
        // scrolling.
        return true;
    }
}
