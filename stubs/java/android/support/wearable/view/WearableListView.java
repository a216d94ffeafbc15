/*
 * Stand-in for the Wear support library's WearableListView (android.support.wearable.view; the library
 * is served by no registry): a vertical RecyclerView whose first and last rows can reach the middle of
 * the list. The row across the middle line is the centred one: each row view that is an
 * OnCenterProximityListener hears whether it is, after every layout and scroll. A tap on a row goes to
 * the ClickListener. Written from the callers.
 */
package android.support.wearable.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class WearableListView extends RecyclerView {
    ClickListener clickListener;

    public WearableListView(Context context) {
        this(context, null);
    }

    public WearableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WearableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setClipToPadding(false);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Scrolls the row at position to the middle. */
    @Override
    public void scrollToPosition(int position) {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setPadding(getPaddingLeft(), h / 2, getPaddingRight(), h / 2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        notifyCenter(false);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // This stub only notifies rows. The Wear library's list also snaps the nearest row to the
        // middle when a scroll ends.
        notifyCenter(true);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        child.setOnClickListener(new RowClickListener());
    }

    private void notifyCenter(boolean animate) {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof OnCenterProximityListener) {
                if (child.getTop() <= middle && middle < child.getBottom()) {
                    ((OnCenterProximityListener) child).onCenterPosition(animate);
                } else {
                    ((OnCenterProximityListener) child).onNonCenterPosition(animate);
                }
            }
        }
    }

    private class RowClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick((ViewHolder) getChildViewHolder(v));
            }
        }
    }

    public abstract static class Adapter extends RecyclerView.Adapter<ViewHolder> {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The Wear library's ClickListener also has onTopEmptyRegionClick, which this stub lacks.
     */
    public interface ClickListener {
        void onClick(ViewHolder viewHolder);
    }

    public interface OnCenterProximityListener {
        void onCenterPosition(boolean animate);

        void onNonCenterPosition(boolean animate);
    }
}
