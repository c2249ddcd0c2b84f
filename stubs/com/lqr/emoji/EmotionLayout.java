/* Stand-in for LQREmoji (com.lqr.emoji): the emoji panel, a grid of emoji (built in code) plus a delete key
   (removes a whole key) and the add/setting buttons. A tap inserts the emoji key ("[微笑]") into the attached EditText at the cursor
   and tells the listener. */
package com.lqr.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmotionLayout extends LinearLayout {
    private static final int COLUMNS = 7;
    private EditText editText;
    private IEmotionSelectedListener listener;
    private final TextView addButton;
    private final TextView settingButton;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < SmileyParser.KEYS.length; i++) {
            if (i % COLUMNS == 0) {
                row = newRow();
            }
            final String key = SmileyParser.KEYS[i];
            row.addView(cell(SmileyParser.EMOJIS[i], new OnClickListener() {
                @Override
                public void onClick(View v) {
                    insert(key);
                }
            }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (row.getChildCount() == COLUMNS) {
            row = newRow();
        }
        row.addView(cell("⌫", new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBeforeCursor();
            }
        }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        for (int i = row.getChildCount(); i < COLUMNS; i++) {
            row.addView(new View(context), new LayoutParams(0, 1, 1));
        }
        LinearLayout bar = new LinearLayout(context);
        // The + and setting keys get no click handler here, so tapping them does nothing; the
        // library reports those taps through its extra-click listener.
        addButton = cell("+", null);
        settingButton = cell("设置", null);
        bar.addView(addButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(settingButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text, OnClickListener click) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(22);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 8, 0, 8);
        tv.setOnClickListener(click);
        return tv;
    }

    private void insert(String key) {
        if (editText != null) {
            Editable text = editText.getText();
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
        if (listener != null) {
            listener.onEmojiSelected(key);
        }
    }

    // removes a whole emoji key, or else one character, before the cursor
    private void deleteBeforeCursor() {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int end = editText.getSelectionStart() < 0 ? text.length() : editText.getSelectionStart();
        if (end == 0) {
            return;
        }
        int start = Character.offsetByCodePoints(text, end, -1);
        int open = text.toString().lastIndexOf('[', end - 1);
        if (text.charAt(end - 1) == ']' && open >= 0
                && SmileyParser.emojiFor(text.subSequence(open, end).toString()) != null) {
            start = open;
        }
        text.delete(start, end);
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        this.listener = listener;
    }

    public void setEmotionAddVisiable(boolean visible) {
        addButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmotionSettingVisiable(boolean visible) {
        settingButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
