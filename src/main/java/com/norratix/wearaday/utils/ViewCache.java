package com.norratix.wearaday.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches child views by id so repeated lookups skip findViewById.
 */
public class ViewCache {
	/*
	 * Looks up a child view by id, caching the result in a SparseArray kept in the parent's tag.
	 */
	public static <T extends View> T findCachedView(View parent, int id) {
		// The parent's tag is reserved for this cache; any other tag object causes a
		// ClassCastException.
		SparseArray<View> viewCache = (SparseArray<View>) parent.getTag();

		if (viewCache == null) {
			viewCache = new SparseArray<View>();
			parent.setTag(viewCache);
		}

		View childView = viewCache.get(id);
		if (childView == null) {
			childView = parent.findViewById(id);
			// A null result is stored too, but still gets looked up again on the next call.
			viewCache.put(id, childView);
		}

		return (T) childView;
	}
}
