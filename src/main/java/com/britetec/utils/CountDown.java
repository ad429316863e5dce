/*
 * Wraps an Android CountDownTimer that ticks once a second, writes the remaining whole seconds to
 * an optional TextView and calls TimeUpCallbacks when it ends. Nothing runs until start is called,
 * and reset cancels it.
 */
package com.britetec.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDown {
    public TimeUpCallbacks timeUpListener;
    public TextView textView;
    /**
     * Holds the full duration until the first tick, then the remaining seconds as of the last
     * tick.
     */
    public long elapse;
    public CountDownTimer timer;

    public CountDown(long second) {
        this(null, second);
    }

    public CountDown(TextView textView) {
        // The TextView-only constructor uses a 5-second duration.
        this(textView, 5);
    }

    public CountDown(TextView textView, long second) {
        this.textView = textView;
        this.elapse = second;
        timer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 4990 ms gives 4.
                elapse = millisUntilFinished/1000;
                if (CountDown.this.textView != null) {
                    CountDown.this.textView.setText(String.valueOf(elapse));
                }
            }

            @Override
            public void onFinish() {
                // Cancels before notifying, and elapse keeps its last tick value rather than being
                // set to 0.
                reset();
                if (timeUpListener != null) {
                    timeUpListener.onTimeUp();
                }
            }
        };
    }

    public void setTimeUpListener(TimeUpCallbacks callbacks) {
        this.timeUpListener = callbacks;
    }

    public void start() {
        timer.start();
    }

    public void reset() {
        timer.cancel();
    }

    public interface TimeUpCallbacks {
        void onTimeUp();
    }

    public long getElapse() {
        return this.elapse;
    }


}
