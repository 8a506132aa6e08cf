package com.camera.scanning.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.camera.scanning.bean.TerminalBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Radar of concentric circles and cross lines. While searching a sweep turns round it; every
 * device is one dot, red when suspicious and green otherwise.
 */
public class RadarView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    /** Dots keyed by ip, value = suspicious, so adding the same device again changes nothing. */
    private final Map<String, Boolean> points = new LinkedHashMap<>();
    /** Runs while searching, null otherwise. */
    private ValueAnimator sweep;
    private float angle;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(0x99FFFFFF);
    }

    /** true starts the turning sweep, false stops it. */
    public void setSearching(boolean searching) {
        if (searching && sweep == null) {
            sweep = ValueAnimator.ofFloat(0f, 360f);
            sweep.setDuration(2000);
            sweep.setRepeatCount(ValueAnimator.INFINITE);
            sweep.setInterpolator(new LinearInterpolator());
            sweep.addUpdateListener(a -> {
                angle = (float) a.getAnimatedValue();
                invalidate();
            });
            sweep.start();
        } else if (!searching && sweep != null) {
            sweep.cancel();
            sweep = null;
            invalidate();
        }
    }

    /** Shows one dot a device of the list; devices already shown keep their dot. */
    public void addPoint(List<TerminalBean> list) {
        for (TerminalBean bean : list) {
            points.put(String.valueOf(bean.getIp()), bean.isIscolor());
        }
        invalidate();
    }

    /** Clears all dots. */
    public void rmPoint() {
        points.clear();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        sweepPaint.setShader(new SweepGradient(w / 2f, h / 2f, Color.TRANSPARENT, 0xAA00FF00));
    }

    @Override
    protected void onDetachedFromWindow() {
        setSearching(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - dotRadius;
        if (r <= 0) {
            return;
        }
        for (int i = 1; i <= 4; i++) {
            canvas.drawCircle(cx, cy, r * i / 4, linePaint);
        }
        canvas.drawLine(cx - r, cy, cx + r, cy, linePaint);
        canvas.drawLine(cx, cy - r, cx, cy + r, linePaint);
        if (sweep != null) {
            canvas.save();
            canvas.rotate(angle, cx, cy);
            canvas.drawCircle(cx, cy, r, sweepPaint);
            canvas.restore();
        }
        // The place of a dot comes from the hash of its ip, so it stays put between draws.
        for (Map.Entry<String, Boolean> e : points.entrySet()) {
            int h = e.getKey().hashCode();
            double a = (h & 0xFFFF) * 2 * Math.PI / 0x10000;
            float d = r * (0.2f + 0.7f * ((h >>> 16) & 0xFF) / 255f);
            dotPaint.setColor(e.getValue() ? Color.RED : Color.GREEN);
            canvas.drawCircle(cx + (float) (d * Math.cos(a)), cy + (float) (d * Math.sin(a)), dotRadius, dotPaint);
        }
    }
}
