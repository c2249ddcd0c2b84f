// Stand-in for me.curzbin.library.BottomDialog (the app's fork with the (Activity, int) constructor and diss()):
// a dialog at the bottom of the screen with a title and the items of a menu resource, in a row
// (orientation 0) or a column (1); a tap on an item reports it to the listener, which closes the sheet itself.
package me.curzbin.library;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Activity activity;
    private final Dialog dialog;
    private final List<Item> items = new ArrayList<Item>();
    private OnItemClickListener listener;
    private String title;
    private int orientation = VERTICAL;

    // type: what the app's fork did with it is not known; every type shows the same sheet.
    public BottomDialog(Activity activity, int type) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BottomDialog title(int title) {
        this.title = activity.getString(title);
        return this;
    }

    public BottomDialog orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public BottomDialog inflateMenu(int menu, OnItemClickListener onItemClickListener) {
        PopupMenu popup = new PopupMenu(activity, null);
        popup.inflate(menu);
        Menu m = popup.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            items.add(new Item(mi.getItemId(), String.valueOf(mi.getTitle()), mi.getIcon()));
        }
        listener = onItemClickListener;
        return this;
    }

    public void show() {
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        if (title != null) {
            TextView tv = new TextView(activity);
            tv.setText(title);
            tv.setPadding(0, 0, 0, pad);
            root.addView(tv);
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(orientation == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (final Item item : items) {
            LinearLayout cell = new LinearLayout(activity);
            cell.setOrientation(orientation == HORIZONTAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(pad, pad / 2, pad, pad / 2);
            ImageView icon = new ImageView(activity);
            icon.setImageDrawable(item.getIcon());
            cell.addView(icon, new LinearLayout.LayoutParams(pad * 4, pad * 4));
            TextView name = new TextView(activity);
            name.setText(item.getTitle());
            name.setPadding(pad / 2, pad / 2, pad / 2, 0);
            cell.addView(name);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.click(item);
                    }
                }
            });
            list.addView(cell);
        }
        if (orientation == HORIZONTAL) {
            HorizontalScrollView scroll = new HorizontalScrollView(activity);
            scroll.addView(list);
            root.addView(scroll);
        } else {
            root.addView(list);
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void diss() {
        dialog.dismiss();
    }
}
