/*
 * startCountdown disables the button and runs a CountDownTimer that rewrites its label each
 * second; resetButton, called from onFinish or directly, cancels it and restores the label
 * captured in the constructor.
 */
package app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取短信验证码按钮的 60 秒倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原文字。
 */
public class VerifyCodeTimer {

    public static final long TOTAL_MS = 60 * 1000;

    public TextView button;
    public CharSequence originalText;
    public CountDownTimer timer;

    public VerifyCodeTimer(TextView button) {
        this.button = button;
        // Captured once, so the button's text must be final before construction.
        this.originalText = button.getText();
    }

    public void startCountdown() {
        // Cancels any running timer first, so a second start restarts from 60 instead of running
        // two timers.
        stopCountdown();
        button.setEnabled(false);
        timer = new CountDownTimer(TOTAL_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59400 ms left shows 60s, not 59s.
                button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                resetButton();
            }
        };
        timer.start();
    }

    /** 停止计时并恢复按钮 */
    public void resetButton() {
        stopCountdown();
        button.setEnabled(true);
        button.setText(originalText);
    }

    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
