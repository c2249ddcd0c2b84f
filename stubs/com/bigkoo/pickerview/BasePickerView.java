/* Stand-in for Android-PickerView (com.bigkoo.pickerview): the shared bottom dialog of the pickers, built in
   code: a bar with cancel / title / OK over a row of NumberPicker columns. OK hands the view given to show()
   to the picker's listener. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public abstract class BasePickerView {
    protected final Context context;
    private final Dialog dialog;
    protected final LinearLayout columns;
    private final TextView cancel;
    private final TextView title;
    private final TextView submit;
    private final View divider;
    private int contentSize = 18;
    private int centerColor = Color.BLACK;
    private View clickView;

    BasePickerView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        // The cancel and OK labels are fixed here, and applyStyle cannot change them, whereas the
        // library's builder can set both texts.
        cancel = barText("取消");
        title = barText("");
        submit = barText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        root.addView(columns);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(clickView);
                dialog.dismiss();
            }
        });
    }

    private TextView barText(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setPadding(30, 24, 30, 24);
        return tv;
    }

    protected abstract void onSubmit(View v);

    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public void show() {
        show(null);
    }

    void applyStyle(String titleText, Integer cancelColor, Integer submitColor, Integer dividerColor,
                    Integer textColorCenter, int size, boolean outSideCancelable) {
        title.setText(titleText);
        if (cancelColor != null) cancel.setTextColor(cancelColor);
        if (submitColor != null) submit.setTextColor(submitColor);
        if (dividerColor != null) divider.setBackgroundColor(dividerColor);
        if (textColorCenter != null) centerColor = textColorCenter;
        if (size > 0) contentSize = size;
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    /** Adds a column, followed by its label when the label is not empty. */
    NumberPicker addColumn(String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Below Android Q, NumberPicker has no setTextColor or setTextSize, so on those versions
        // the center color and content size reach only the labels; the library's wheels use them
        // on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(centerColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSize,
                    context.getResources().getDisplayMetrics()));
        }
        columns.addView(picker);
        if (label != null && label.length() > 0) {
            TextView tv = new TextView(context);
            tv.setText(label);
            tv.setTextSize(contentSize);
            tv.setTextColor(centerColor);
            tv.setPadding(0, 0, 24, 0);
            columns.addView(tv);
        }
        return picker;
    }

    /** Shows the items' texts in a column and selects index (kept inside the list). */
    static void setItems(NumberPicker picker, List<?> items, int index) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(index, texts.length - 1)));
    }
}
