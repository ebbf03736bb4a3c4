/*
 * Shows a per-second countdown on a button, keeping it disabled until the count ends and then
 * putting back its saved label. startCountdown saves the label, sets the starting number and posts
 * countdownTask on the Handler one second later; countdownTask then counts down and stopCountdown
 * undoes all of this. When the view is detached mid-count, the end time is stored in CounterStore
 * as an absolute timestamp. On attach that entry is read and removed, and any whole seconds still
 * left restart the count.
 */
package com.android.libs.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.jy.lexiang.StringDecoder;

import app.account.AppContext;
import app.account.CounterStore;

public class CodeButton extends AppCompatButton {

    private int defaultSeconds;
    private Handler handler;
    private CharSequence originalText;
    private int secondsLeft;
    /**
     * Each run takes one off the count and shows it, then either posts itself again one second
     * later or ends at zero; for example, starting at 3 it shows 2, then 1, then 0, and
     * stopCountdown restores the label straight away.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            setText(secondsLeft + StringDecoder.decode(""));
            if (secondsLeft <= 0) {
                stopCountdown();
            } else {
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };

    public CodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        handler = new Handler();
        // Length in seconds used by restartCountdown.
        defaultSeconds = 60;
        secondsLeft = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (AppContext.getInstance() == null) {
            return;
        }
        // Resume a countdown that was still running when the view was detached
        CounterStore counterStore = new CounterStore();
        // Remaining time is the stored end time minus now, so time spent detached is counted as
        // having passed.
        long remainingMillis = counterStore.getExpireTime(StringDecoder.decode("")) - System.currentTimeMillis();
        counterStore.remove(StringDecoder.decode(""));
        // Integer division drops the partial second, so 1999 ms left resumes at 1 and anything
        // under 1000 ms does not resume.
        long second = remainingMillis / 1000;
        if (second > 0) {
            handler.removeCallbacks(countdownTask);
            startCountdown((int) second);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(countdownTask);
        if (secondsLeft > 0) {
            // Remember when the running countdown ends so it can be resumed later
            CounterStore counterStore = new CounterStore();
            // The end time is stored as an absolute timestamp, so onAttachedToWindow can work out
            // how much time is left.
            counterStore.putExpireTime(StringDecoder.decode(""), System.currentTimeMillis() + secondsLeft * 1000);
        }
    }

    public void enable() {
        setEnabled(true);
        setText(originalText);
    }

    public void disable() {
        setEnabled(false);
        // Saves the label shown before disabling so enable can put it back.
        originalText = getText();
        setText(StringDecoder.decode(""));
    }

    public void restartCountdown() {
        startCountdown(defaultSeconds);
    }

    public void startCountdown(int seconds) {
        // Only captures the label when none is saved, so a restart while counting keeps the first
        // label rather than the countdown number.
        if (TextUtils.isEmpty(originalText)) {
            originalText = getText();
        }
        setEnabled(false);
        secondsLeft = seconds;
        setText(secondsLeft + StringDecoder.decode(""));
        // Clearing any pending tick first keeps a single chain of ticks, so a repeated call does
        // not make the count run faster.
        handler.removeCallbacks(countdownTask);
        handler.postDelayed(countdownTask, 1000);
    }

    public void stopCountdown() {
        handler.removeCallbacks(countdownTask);
        secondsLeft = 0;
        setText(originalText);
        setEnabled(true);
    }

}
