/*
 * Countdown that disables a button and shows the whole seconds left on it, then restores the
 * original text and enables it when time runs out.
 */
package com.jalbevik.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码重发倒计时：按钮显示剩余秒数并不可点，结束后恢复原文字
 */
public class TimeCount extends CountDownTimer {

    private Button button;
    private CharSequence text;

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // The label is captured at construction, so it must already be final by then.
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates: 59,999 ms left shows as 59.
        button.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
