/*
 * Stand-in for the Wear support library's CanvasWatchFaceService (android.support.wearable.watchface;
 * the library is served by no registry): a WallpaperService whose engine draws on its surface's canvas
 * through onDraw, each time it is invalidated and when the surface needs it. Written from the callers.
 */
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    public class Engine extends WallpaperService.Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable drawTask = new DrawTask();

        /** Draws again soon, on the main thread. */
        public void invalidate() {
            handler.removeCallbacks(drawTask);
            handler.post(drawTask);
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        @Override
        public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                invalidate();
            }
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(drawTask);
            super.onDestroy();
        }

        private void draw(SurfaceHolder holder) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    onDraw(canvas, holder.getSurfaceFrame());
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        private class DrawTask implements Runnable {
            @Override
            public void run() {
                draw(getSurfaceHolder());
            }
        }
    }
}
