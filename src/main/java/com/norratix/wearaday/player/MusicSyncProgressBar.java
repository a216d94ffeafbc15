/*
 * Custom view that draws a circular progress ring. It first draws a full white circle, then draws
 * over it an arc in the music_sync_progress color that starts at 12 o'clock and runs clockwise, in
 * proportion to progress / maxProgress.
 */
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
 * @brief 圆环形的同步进度条
 **/
public class MusicSyncProgressBar extends View {
    private int progress = 0;
    RectF arcBounds;
    Paint paint;
    Context context;
    private int maxProgress = 100;

    public MusicSyncProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.arcBounds = new RectF();
        this.paint = new Paint();
    }

    public int getMaxProgress() {
        return maxProgress;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        //this is to set view for full-rectangular shape.
        int d = Math.min(viewWidth, viewHeight);
        viewWidth = d;
        viewHeight = d;

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        canvas.drawColor(Color.TRANSPARENT);

        int width = 5;
        // The 10 px stroke is centered on bounds that are inset by 5 px, so its outer edge touches
        // the square's edge.
        paint.setStrokeWidth(width * 2); //you can adjust the whole width
        paint.setStyle(Paint.Style.STROKE);
        arcBounds.left = (width);
        arcBounds.top = (width);
        arcBounds.right = viewWidth - width;
        arcBounds.bottom = viewHeight - width;

        canvas.drawArc(arcBounds, -90, 360, false, paint);

        paint.setColor(context.getResources().getColor(R.color.music_sync_progress));
        // The float cast avoids integer division. For example, 25 of 100 gives a sweep of 90
        // degrees, where int math would give 0.
        canvas.drawArc(arcBounds, -90, progress / (float) maxProgress * 360, false, paint);
    }

    public void setMaxProgress(int max) {
        // The new maximum does not redraw the view; it takes effect on the next draw.
        maxProgress = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate must run on the UI thread. The method below uses postInvalidate for callers
        // on other threads.
        invalidate();
    }

    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

}
