/*
 * Binds a RecyclerView row to an ItemClickListener. The row's root view forwards taps and long
 * presses to the listener with the row's adapter position. Child views are looked up by id once
 * and cached for later binds of the same holder.
 */
package com.norratix.wearaday.utils;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.orhanobut.logger.Logger;

public class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = ClickableViewHolder.class.getSimpleName();
    ItemClickListener listener;
    /**
     * Cache of child views keyed by resource id; it stays null until getView is first called.
     */
    private SparseArray<View> views = null;

    public ClickableViewHolder(View view, ItemClickListener l) {
        super(view);
        listener = l;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    public <T extends View> T getView(int id) {
        if (views == null) {
            views = new SparseArray<>();
        }
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id that is absent from this row is logged and returned as null. It is not cached,
            // so each later call searches again.
            if (view == null) {
                Logger.e("no " + "view that id is " + id);
            } else {
                views.put(id, view);
            }
        }
        return (T) view;
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The adapter position is passed as the item position, as ItemClickListener expects.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            listener.onItemLongClick(v, getAdapterPosition());
        }
        // Returning false leaves the long press unconsumed, so the view may still deliver a click
        // when the touch ends.
        return false;
    }
}
