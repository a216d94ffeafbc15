/*
 * Stand-in for the Wear support library's WatchViewStub (android.support.wearable.view; the library is
 * served by no registry): a frame that, once attached, inflates its roundLayout on a round screen and
 * its rectLayout otherwise, and then tells its listener. Written from the callers.
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {
    private int rectLayout;
    private int roundLayout;
    private boolean inflated;
    private OnLayoutInflatedListener listener;

    public WatchViewStub(Context context) {
        this(context, null);
    }

    public WatchViewStub(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatchViewStub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layouts are the app:rectLayout and app:roundLayout attributes of the layout file.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("rectLayout".equals(attrs.getAttributeName(i))) {
                rectLayout = attrs.getAttributeResourceValue(i, 0);
            } else if ("roundLayout".equals(attrs.getAttributeName(i))) {
                roundLayout = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
        if (inflated && listener != null) {
            listener.onLayoutInflated(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!inflated) {
            inflated = true;
            // This stub decides from the configuration, while the Wear library's WatchViewStub
            // decides from the round flag of the window insets.
            boolean round = getResources().getConfiguration().isScreenRound();
            int layout = (round && roundLayout != 0) || rectLayout == 0 ? roundLayout : rectLayout;
            if (layout != 0) {
                LayoutInflater.from(getContext()).inflate(layout, this, true);
            }
            if (listener != null) {
                listener.onLayoutInflated(this);
            }
        }
    }

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }
}
