package com.norratix.wearaday.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norratix.wearaday.R;

/**
 * The player's volume ring: a grey ring with an arc from 12 o'clock for the volume, in whole
 * volume steps.
 */
public class CircleScrollBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int maxVolume = 15;
    private int progress;

    public CircleScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    /** The number of volume steps; 0 is taken as 1. */
    public void setMaxVolume(int maxVolume) {
        // Keeps the divisor in onDraw at least 1; negative values also become 1.
        this.maxVolume = Math.max(1, maxVolume);
        invalidate();
    }

    /** The volume in percent. */
    public void setProgress(int percent) {
        progress = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int d = Math.min(getWidth(), getHeight());
        // The 3-pixel inset is half the 6-pixel stroke, so the ring is not clipped. It is drawn in
        // a square of the smaller side.
        bounds.set(3, 3, d - 3, d - 3);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(bounds, -90, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.player_volume));
        // The volume is rounded to whole steps: 50% of 15 is 7.5, which rounds to 8 steps, giving
        // an arc of 8 * 360 / 15 = 192 degrees.
        int steps = Math.round(progress * maxVolume / 100f);
        canvas.drawArc(bounds, -90, steps * 360f / maxVolume, false, paint);
    }
}
