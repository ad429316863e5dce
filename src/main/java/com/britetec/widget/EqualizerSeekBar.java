package com.britetec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.britetec.R;

/**
 * Vertical slider of one equalizer band, in whole dB from MIN_DB at the bottom to MAX_DB at the
 * top. The bar is filled from 0 dB to the value, in the accent colour while the equalizer is on
 * and grey while it is off. Drags move it only while it is enabled.
 */
public class EqualizerSeekBar extends View {
    public static final int MIN_DB = -15;
    public static final int MAX_DB = 15;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(int progress, boolean fromUser, int min, int max);
    }

    public int dbValue;
    public boolean enable = true;
    public boolean eqEnable = true;
    public OnSeekBarChangeListener listener;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EqualizerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(0x55FFFFFF);
        valuePaint.setStrokeWidth(stroke);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        updateColor();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the bar as a change not made by the user; values outside the range are clamped.
     */
    public void setDBValue(int value) {
        changeValue(value, false);
    }

    /**
     * Whether drags move the bar.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Whether the bar is drawn in the accent colour (equalizer on) or grey (off).
     */
    public void setEqEnable(boolean eqEnable) {
        this.eqEnable = eqEnable;
        updateColor();
        invalidate();
    }

    public final void updateColor() {
        valuePaint.setColor(ContextCompat.getColor(getContext(), eqEnable ? R.color.colorAccent : R.color.colorTextGray));
    }

    /**
     * The listener hears only real changes, with fromUser telling a drag from setDBValue.
     */
    public final void changeValue(int value, boolean fromUser) {
        value = Math.max(MIN_DB, Math.min(MAX_DB, value));
        if (value == dbValue) {
            return;
        }
        dbValue = value;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(value, fromUser, MIN_DB, MAX_DB);
        }
    }

    /**
     * The y of a value: MAX_DB at the top padding edge, MIN_DB at the bottom one.
     */
    public final float valueToY(int value) {
        float top = getPaddingTop() + trackPaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom() - trackPaint.getStrokeWidth();
        return bottom - (bottom - top) * (value - MIN_DB) / (MAX_DB - MIN_DB);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // A drag on the bar is not a scroll of the screen around it.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            float top = valueToY(MAX_DB);
            float bottom = valueToY(MIN_DB);
            float fraction = (bottom - event.getY()) / (bottom - top);
            changeValue(Math.round(MIN_DB + fraction * (MAX_DB - MIN_DB)), true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        canvas.drawLine(x, valueToY(MAX_DB), x, valueToY(MIN_DB), trackPaint);
        canvas.drawLine(x, valueToY(0), x, valueToY(dbValue), valuePaint);
        canvas.drawCircle(x, valueToY(dbValue), valuePaint.getStrokeWidth() * 2, valuePaint);
    }
}
