/*
 * Attaches a long-press menu of text items to an anchor view. bind installs a touch listener that
 * records the last raw touch point without consuming it, and a long-click listener. The long-click
 * listener finds the item's position in the enclosing AdapterView or RecyclerView, asks the
 * listener whether to show the menu, and then builds a horizontal popup centered above the touch
 * point. Tapping an item dismisses the popup and reports the anchor, its list position and the
 * item index. The touch coordinates and the popup window are shared by every anchor bound to the
 * same instance.
 */
package com.quanonor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 长按弹出的横向文字菜单（复制、删除…）
 */
public class PopupList {
    private Context mContext;
    private PopupWindow mPopupWindow;
    /**
     * Raw screen coordinates of the latest touch on any bound anchor, read when the popup is
     * positioned.
     */
    private float mRawX;
    private float mRawY;

    public PopupList(Context context) {
        this.mContext = context;
    }

    public void bind(final View anchorView, final List<String> popupItemList, final PopupListListener listener) {
        anchorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mRawX = event.getRawX();
                mRawY = event.getRawY();
                // Returning false leaves the event unconsumed, so long-click and click detection
                // still run.
                return false;
            }
        });
        anchorView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int contextPosition = getPosition(v);
                // The direct parent is passed on, which is not necessarily the list that
                // getPosition found.
                View adapterView = (View) v.getParent();
                if (listener.showPopupList(adapterView, v, contextPosition)) {
                    showPopupListWindow(v, contextPosition, popupItemList, listener);
                }
                // Consuming the long click keeps a normal click from also firing after the finger
                // lifts.
                return true;
            }
        });
    }

    /**
     * Climbs the parents until one is an AdapterView or RecyclerView, asking it for the position
     * of the child directly under it. The result is 0 when no list encloses the view. RecyclerView
     * gives -1 when the child has no adapter position.
     */
    private int getPosition(View view) {
        View child = view;
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (parent instanceof AdapterView) {
                return ((AdapterView<?>) parent).getPositionForView(child);
            }
            if (parent instanceof RecyclerView) {
                return ((RecyclerView) parent).getChildAdapterPosition(child);
            }
            child = (View) parent;
            parent = parent.getParent();
        }
        return 0;
    }

    private void showPopupListWindow(final View contextView, final int contextPosition, List<String> items, final PopupListListener listener) {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Semi-transparent black: the CC byte is the alpha.
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            // Padding of 12dp horizontally and 8dp vertically. At density 3 that is 36px and 24px.
            item.setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, so the listener runs with the menu already closed.
                    mPopupWindow.dismiss();
                    listener.onPopupListClick(contextView, contextPosition, position);
                }
            });
            layout.addView(item);
        }
        // Measuring before the window exists supplies the width and height used to center it
        // below.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A focusable window lets the Back key and outside touches dismiss it.
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Outside-touch dismissal needs a background drawable on older Android versions, so a
        // transparent one is set.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Centers the row over the touch point and lifts it 8dp above. For example, touch (500,
        // 900), size 300×100 at density 2 gives x 350 and y 784.
        int x = (int) mRawX - layout.getMeasuredWidth() / 2;
        int y = (int) mRawY - layout.getMeasuredHeight() - (int) (8 * density);
        // Only negative values are clamped to 0. Nothing keeps the popup from running past the
        // right edge.
        mPopupWindow.showAtLocation(contextView, Gravity.TOP | Gravity.LEFT, Math.max(x, 0), Math.max(y, 0));
    }

    /**
     * Returning false from showPopupList suppresses the popup. position is the item's index in the
     * list passed to bind.
     */
    public interface PopupListListener {
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);
    }
}
