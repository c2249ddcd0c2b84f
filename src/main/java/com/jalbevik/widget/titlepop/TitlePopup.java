/*
 * Popup menu that builds one text row per added action in a vertical list, dismisses itself on a
 * row click and reports the action and its index.
 */
package com.jalbevik.widget.titlepop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右上角弹出的菜单
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private Context mContext;
    /**
     * Holds the actions in the order added; an action's index here is the position passed to the
     * click callback.
     */
    private List<ActionItem> mActionItems = new ArrayList<>();
    private LinearLayout mList;
    private OnItemOnClickListener mItemOnClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        mContext = context;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(Color.parseColor("#393A3F"));
        setContentView(mList);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set, so touches outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addAction(final ActionItem action) {
        // The index is taken before adding, so the first action gets 0.
        final int position = mActionItems.size();
        mActionItems.add(action);
        // 12 dp in pixels, for example 36 px at density 3; the right padding is twice that.
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        TextView item = new TextView(mContext);
        item.setText(action.mTitle);
        item.setTextColor(Color.WHITE);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(pad, pad, pad * 2, pad);
        item.setCompoundDrawablePadding(pad);
        item.setCompoundDrawablesWithIntrinsicBounds(action.mDrawable, null, null, null);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the callback runs, so the callback can open other
                // windows.
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(action, position);
                }
            }
        });
        mList.addView(item);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    /** 在 view 下方靠右显示 */
    public void show(View view) {
        // Anchored below the view, with END gravity aligning it to the view's end edge.
        showAsDropDown(view, 0, 0, Gravity.END);
    }
}
