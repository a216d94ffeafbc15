package com.norratix.wearaday.record.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the recorder's font, from the app's assets.
 */
public class FontTextView extends TextView {

	static final String FONT = "fonts/DejaVuSans-ExtraLight.ttf";

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Loads the font from assets for every view; a missing file throws while the view
		// inflates.
		setTypeface(Typeface.createFromAsset(context.getAssets(), FONT));
	}
}
