/*
 * ListView that adds a header holding a hidden spinner. A downward drag of more than 60 dp,
 * released while the first row is showing, shows the spinner and fires onDropDown once. Further
 * drags are ignored until onDropDownComplete hides the spinner and can jump to the stored offset.
 */
package com.jalbevik.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * 下拉加载更早记录的 ListView：列表在顶部时下拉松手，头部显示加载中并回调 onDropDown()
 * （头部占第0项，条目位置需减1）
 */
public class DropDownListView extends ListView {

    public interface OnDropDownListener {
        void onDropDown();
    }

    private OnDropDownListener onDropDownListener;
    private ProgressBar headerProgress;
    /**
     * Guards against firing again while a load is in progress; only onDropDownComplete clears it.
     */
    private boolean isDropDowning;
    /**
     * Y position of the last ACTION_DOWN, compared with the finger's position on release.
     */
    private float downY;
    /**
     * Row to select after loading; 0 or less leaves the scroll position alone.
     */
    private int offset;

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout header = new FrameLayout(context);
        headerProgress = new ProgressBar(context);
        headerProgress.setVisibility(GONE);
        header.addView(headerProgress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // Added in the constructor, so before any adapter is set; passing false makes the header
        // unselectable.
        addHeaderView(header, null, false);
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        this.onDropDownListener = listener;
    }

    /** 加载完成后停留的位置 */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void onDropDownComplete() {
        isDropDowning = false;
        headerProgress.setVisibility(GONE);
        if (offset > 0) {
            // The header sits at index 0, so the offset counts it.
            setSelection(offset);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 60 dp in pixels, for example 120 px at density 2.
                float threshold = 60 * getResources().getDisplayMetrics().density;
                // First visible position 0 is the header, meaning the list is at its top.
                if (!isDropDowning && onDropDownListener != null && getFirstVisiblePosition() == 0
                        && ev.getY() - downY > threshold) {
                    isDropDowning = true;
                    headerProgress.setVisibility(VISIBLE);
                    onDropDownListener.onDropDown();
                }
                break;
        }
        // Every event still reaches ListView, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }
}
