/*
 * Thin horizontal bar whose filled width follows progress out of 100. It can be set at once or
 * animated to a target, with a callback that fires only when an animation runs to the end.
 * Starting a new animation or setting progress directly cancels the one running.
 */
package com.jalbevik.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页顶部的横向加载进度条
 */
public class HProgressBarLoading extends View {

    public interface OnEndListener {
        void onEnd();
    }

    private static final int MAX = 100;
    /**
     * Shared by both setters and onDraw; the setters cap it at MAX, but nothing limits it from
     * below.
     */
    private int progress;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#1AAD19"));
    }

    /** 直接设置进度 */
    public void setNormalProgress(int newProgress) {
        if (animator != null) {
            // Stops a running animation so it cannot overwrite the value set here.
            animator.cancel();
        }
        progress = Math.min(newProgress, MAX);
        invalidate();
    }

    /** 在 duration 毫秒内由当前进度走到 curProgress，结束时回调 */
    public void setCurProgress(int curProgress, long duration, final OnEndListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current progress, so a new animation carries on from wherever the last
        // one stopped.
        animator = ValueAnimator.ofInt(progress, Math.min(curProgress, MAX));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // cancel() also triggers onAnimationEnd; this flag keeps a cancelled animation from
            // reporting completion.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width times progress over 100: a 1080 px view at 50 gives a 540 px bar.
        canvas.drawRect(0, 0, getWidth() * progress / (float) MAX, getHeight(), paint);
    }
}
