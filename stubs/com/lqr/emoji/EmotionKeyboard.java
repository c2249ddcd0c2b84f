/* Stand-in for LQREmoji (com.lqr.emoji): switches the bottom area between the soft keyboard and the emoji
   panel; the content view keeps its height while they swap. */
package com.lqr.emoji;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EmotionKeyboard {
    private final Activity activity;
    private final InputMethodManager imm;
    private View contentView;
    private EditText editText;
    private View emotionLayout;
    private int contentHeight;
    private float contentWeight;
    private boolean locked;

    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && emotionLayout != null
                        && emotionLayout.isShown()) {
                    hideEmotionLayout(true);
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View... buttons) {
        for (View button : buttons) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emotionLayout != null && emotionLayout.isShown()) {
                        hideEmotionLayout(true);
                    } else {
                        showEmotionLayout();
                    }
                }
            });
        }
        return this;
    }

    public EmotionKeyboard setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public void showEmotionLayout() {
        lockContentHeight();
        hideSoftInput();
        // The panel keeps its own laid-out height here; LQREmoji's keyboard first sizes the panel
        // to the measured soft-keyboard height.
        emotionLayout.setVisibility(View.VISIBLE);
        unlockContentHeight();
    }

    public void hideEmotionLayout(boolean showSoftInput) {
        lockContentHeight();
        emotionLayout.setVisibility(View.GONE);
        if (showSoftInput && editText != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
        unlockContentHeight();
    }

    /** Closes the emoji panel if it is open; returns whether it was. */
    public boolean interceptBackPress() {
        if (emotionLayout != null && emotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private void hideSoftInput() {
        View focus = editText != null ? editText : activity.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private void lockContentHeight() {
        if (!locked && contentView != null && contentView.getHeight() > 0
                && contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            contentHeight = lp.height;
            contentWeight = lp.weight;
            lp.height = contentView.getHeight();
            lp.weight = 0;
            contentView.setLayoutParams(lp);
            locked = true;
        }
    }

    private void unlockContentHeight() {
        if (locked) {
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                    lp.height = contentHeight;
                    lp.weight = contentWeight;
                    contentView.setLayoutParams(lp);
                    locked = false;
                }
            }, 200);
        }
    }
}
