/*
 * Draws a progress ring in the largest square that fits at the view's top-left corner. It paints a
 * full white ring first, then a colored arc from twelve o'clock that covers progress out of
 * maxProgress of the circle.
 */
package com.norratix.wearaday.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norratix.wearaday.R;

public class CircleProgressBar extends View {
    
    private int maxProgress = 100;
    
    private int progress = 30;

    private int strokeWidth = 100;

    RectF arcBounds = new RectF();

    Paint paint = new Paint();
    
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        int ww = w;
        int hh = h;
        if (ww != hh) {
            ww = Math.min(ww, hh);
            hh = ww;
        }

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        canvas.drawColor(Color.TRANSPARENT);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Style.STROKE);

        // The arc is drawn along the stroke's center line, so an inset of half the 100-pixel
        // stroke keeps the ring inside the square.
        arcBounds.left = strokeWidth / 2;
        arcBounds.top = strokeWidth / 2;
        arcBounds.right = ww - strokeWidth / 2;
        arcBounds.bottom = hh - strokeWidth / 2;

        canvas.drawArc(arcBounds, -90, 360, false, paint);

        paint.setColor(getResources().getColor(R.color.progress_color));

        // With the defaults, 30 / 100 * 360 gives 108 degrees, swept clockwise from -90, which is
        // the top. A maxProgress of 0 makes the float division give Infinity, or NaN when progress
        // is also 0.
        float degree = (float) progress / maxProgress * 360;
        canvas.drawArc(arcBounds, -90, degree, false, paint);

        paint.setStrokeWidth(8);
        String percent = progress + "%";
        int textSize = hh / 12;
        paint.setTextSize(textSize);
        int textWidth = (int) paint.measureText(percent, 0, percent.length());
        paint.setStyle(Style.FILL);
    }

    /**
     * This does not redraw, so the new maximum shows on the next draw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * postInvalidate may be called from any thread, while the invalidate in setProgress needs the
     * UI thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }
}
