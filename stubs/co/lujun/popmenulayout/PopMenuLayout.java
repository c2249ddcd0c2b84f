/* Stand-in for PopMenuLayout (co.lujun.popmenulayout): a bottom menu bar built from a config JSON
   {"menus":[{"index","text","expandable","child":[...]}]} (up to 3 levels). Level-1 items form a row; an
   expandable item opens a popup list of its children; a leaf reports onMenuClick(l1, l2, l3), -1 for a level
   not chosen. */
package co.lujun.popmenulayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopMenuLayout extends LinearLayout {
    private OnMenuClickListener listener;
    private PopupWindow popup;

    public PopMenuLayout(Context context) {
        this(context, null);
    }

    public PopMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void setConfigJson(String json) {
        removeAllViews();
        JSONArray menus;
        try {
            menus = new JSONObject(json).optJSONArray("menus");
        } catch (JSONException e) {
            return;
        }
        if (menus == null) {
            return;
        }
        for (int i = 0; i < menus.length(); i++) {
            final JSONObject menu = menus.optJSONObject(i);
            final int l1 = i;
            TextView item = itemView(menu.optString("text"));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItem(v, menu, l1, -1, -1);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void onItem(View anchor, JSONObject menu, int l1, int l2, int l3) {
        if (menu.optBoolean("expandable")) {
            showChildren(anchor, menu.optJSONArray("child"), l1, l2);
            return;
        }
        dismissPopup();
        if (listener != null) {
            listener.onMenuClick(l1, l2, l3);
        }
    }

    // children of a level-1 item (l2 == -1) or of a level-2 item
    private void showChildren(final View anchor, JSONArray children, final int l1, final int l2) {
        dismissPopup();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int count = children == null ? 0 : children.length();
        for (int j = 0; j < count; j++) {
            final JSONObject child = children.optJSONObject(j);
            final int index = j;
            TextView item = itemView(child.optString("text"));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (l2 < 0) {
                        onItem(anchor, child, l1, index, -1);
                    } else {
                        onItem(anchor, child, l1, l2, index);
                    }
                }
            });
            list.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        }
        popup = new PopupWindow(list, anchor.getWidth() > 0 ? anchor.getWidth() : dp(120), dp(44) * count, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor, 0, -anchor.getHeight() - dp(44) * count);
    }

    private void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }

    private TextView itemView(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        tv.setSingleLine(true);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
