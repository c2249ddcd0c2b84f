/*
 * View that draws a ring arc and a percent label for the current progress, and hides itself when
 * told loading is done.
 */
package com.jalbevik.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形加载进度（中间显示百分比），加载完成后隐藏
 */
public class LoaddingView extends View {

    private int progress;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public LoaddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** 进度 0-100 */
    public void setProgress(int progress) {
        // Not clamped; values outside 0-100 draw and print as given.
        this.progress = progress;
        invalidate();
    }

    public void loadComplete() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // The square of side size is centered in the view and inset by one stroke width, keeping
        // the thick stroke inside the bounds.
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Starts at 12 o'clock (-90°) and sweeps 3.6° per percent.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        // For a 120x120 view: stroke 10, ring box (10,10)-(110,110), text size 30, baseline at y
        // 70.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + size / 12, paint);
    }
}
