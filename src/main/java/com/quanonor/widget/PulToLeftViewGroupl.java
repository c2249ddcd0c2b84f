/*
 * Layout for horizontal content that reveals a hint view on the right when the user keeps pulling
 * left past the content's end. onInterceptTouchEvent claims a leftward drag only once the content
 * cannot scroll further right. onTouchEvent then shifts every child left at half the finger's
 * speed and calls onStartToUpload once the hint's width is passed. On release, reaching that point
 * calls onReleaseFingerToUpload; otherwise completeToUpload animates everything back.
 */
package com.quanonor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 横向内容拉到最右端后继续左拉：右侧露出提示视图（setMoveViews），拉过它的宽度后松手即"加载更多"
 */
public class PulToLeftViewGroupl extends RelativeLayout {
    private View mMoveView;
    private OnPullToLeftListener mListener;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Translation applied to every child. It ranges from 0 down to minus twice the threshold.
     */
    private float mOffset;
    /**
     * Set the first time the threshold is passed in a drag, so onStartToUpload fires once. Only
     * completeToUpload clears it.
     */
    private boolean mReached;

    public PulToLeftViewGroupl(Context context) {
        this(context, null);
    }

    public PulToLeftViewGroupl(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMoveViews(View moveView) {
        this.mMoveView = moveView;
        // A new layout pass lets onLayout move the hint past the right edge.
        requestLayout();
    }

    public void setOnPullToLeftListener(OnPullToLeftListener listener) {
        this.mListener = listener;
    }

    /**
     * 加载结束，内容回到原位
     */
    public void completeToUpload() {
        // After onReleaseFingerToUpload, nothing else resets the offset, so the listener must call
        // this when loading ends.
        mOffset = 0;
        mReached = false;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationX(0).setDuration(200).start();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mMoveView != null && mMoveView.getParent() == this) {
            // 提示视图放在右边界之外，左拉时才露出
            int w = mMoveView.getMeasuredWidth();
            // Places the hint starting at this group's own width, keeping its vertical position.
            // With a width of 1080 and a hint 150 wide, it sits at 1080–1230, and a -150 shift
            // brings it into view.
            mMoveView.layout(r - l, mMoveView.getTop(), r - l + w, mMoveView.getBottom());
        }
    }

    /**
     * Returns the first child that is not the hint, or null when the hint is the only child.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mMoveView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                View content = getContentView();
                // Intercepts only a mostly horizontal leftward drag beyond the slop while the
                // content is at its right end. For example, with a slop of 24, dx -30 and dy 10 is
                // claimed.
                if (dx < -mTouchSlop && Math.abs(dx) > Math.abs(dy)
                        && (content == null || !content.canScrollHorizontally(1))) {
                    // Restarting the origin here makes the offset grow from the point of
                    // interception rather than from the original press.
                    mDownX = ev.getX();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                // Returning true on DOWN keeps the gesture here when no child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                int max = getThreshold() * 2;
                // Half the finger's leftward travel, clamped to 0..-2×threshold. With a threshold
                // of 150, a 400px pull gives -200, while 700px gives -350 clamped to -300. A
                // rightward move gives 0.
                mOffset = Math.max(Math.min((ev.getX() - mDownX) / 2, 0), -max);
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setTranslationX(mOffset);
                }
                if (!mReached && -mOffset >= getThreshold()) {
                    mReached = true;
                    if (mListener != null) mListener.onStartToUpload();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past the threshold, only the listener is told and the content stays shifted.
                // Short of it, the content springs back.
                if (mReached && mListener != null) {
                    mListener.onReleaseFingerToUpload();
                } else {
                    completeToUpload();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int getThreshold() {
        int w = mMoveView == null ? 0 : mMoveView.getMeasuredWidth();
        // Falls back to 60dp when there is no hint or it has not been measured yet; at density 3
        // that is 180px.
        return w > 0 ? w : (int) (60 * getResources().getDisplayMetrics().density);
    }

    public interface OnPullToLeftListener {
        /** 拉过提示视图的宽度 */
        void onStartToUpload();

        /** 拉过后松手 */
        void onReleaseFingerToUpload();
    }
}
