/*
 * Wearable list row whose icon and text change as the list reports whether the row sits at the
 * centre. The three child views are looked up in onFinishInflate, so the row must be inflated from
 * a layout containing those ids before the list sends any proximity callback. Centring restores
 * full alpha, presses the icon and enlarges the text; leaving the centre reverses those steps.
 */
package com.norratix.wearaday.timezone;

import android.content.Context;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratix.wearaday.R;

/**
 * Row view that switches between a highlighted and a dimmed look as the list tells it whether it
 * is the centred row.
 */
public class TimezoneItemView extends LinearLayout implements WearableListView.OnCenterProximityListener {

    private final float dimAlpha;
    private final int activeColor;
    private final int inactiveColor;
    private CircledImageView iconView;
    private TextView titleView;
    private TextView subtitleView;

    public TimezoneItemView(Context context) {
        this(context, null);
    }

    public TimezoneItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimezoneItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The integer resource is read as a percentage, so a value of 40 becomes an alpha of 0.4f;
        // the float cast avoids integer division, which would give 0.
        dimAlpha = ((float) getResources().getInteger(
                R.integer.ui_timing_animation_dim_alpha)) / 100;

        activeColor = getResources().getColor(R.color.timezone_item_active);
        inactiveColor = getResources().getColor(R.color.timezone_item_active);
    }

    /**
     * Ignores animate and applies the centred look at once; the size 16 is in scaled pixels, the
     * unit setTextSize(float) uses.
     */
    @Override
    public void onCenterPosition(boolean animate) {
        titleView.setAlpha(1.0f);
        iconView.setAlpha(1.0f);
        iconView.setPressed(true);

        titleView.setTextSize(16);
        titleView.requestFocus();
        subtitleView.setTextSize(16);
        subtitleView.requestFocus();
    }

    /**
     * The icon dims to a fixed 0.5 while the title uses the resource-driven dimAlpha; the subtitle
     * keeps its alpha and only shrinks to 14.
     */
    @Override
    public void onNonCenterPosition(boolean animate) {
        iconView.setAlpha(0.5f);
        iconView.setPressed(false);
        titleView.setAlpha(dimAlpha);
        titleView.setTextSize(14);
        titleView.clearFocus();
        subtitleView.setTextSize(14);
        subtitleView.clearFocus();
    }

    @Override
    protected void onFinishInflate() {
        // Child views exist only once inflation has finished, which is why they are found here
        // rather than in the constructor.
        super.onFinishInflate();
        iconView = (CircledImageView) findViewById(R.id.timezone_item_icon);
        titleView = (TextView) findViewById(R.id.timezone_item_title);
        subtitleView = (TextView) findViewById(R.id.timezone_item_subtitle);
    }
}
