package com.zaltatia.zhichacha.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The "get code" countdown: while it runs, the TextView shows the seconds left and can't be
 * clicked; at the end its original text and state come back.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;
    private final CharSequence mOriginalText;
    private final boolean mOriginalClickable;
    private final boolean mOriginalEnabled;

    /**
     * @param textView          the view that shows the countdown
     * @param millisInFuture    the length of the countdown in milliseconds
     * @param countDownInterval the time between two updates in milliseconds
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mOriginalText = textView.getText();
        this.mOriginalClickable = textView.isClickable();
        this.mOriginalEnabled = textView.isEnabled();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //计时中不可点击
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Rounded up, so a 30 s countdown starts at "30s".
        long seconds = (millisUntilFinished + 999) / 1000;
        mTextView.setText(seconds + "s后重新获取");
    }

    @Override
    public void onFinish() {
        //恢复原来的文字和状态
        mTextView.setText(mOriginalText);
        mTextView.setClickable(mOriginalClickable);
        mTextView.setEnabled(mOriginalEnabled);
    }
}
