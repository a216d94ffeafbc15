/*
 * Extends GridView for a watch launcher. It keeps header and footer views by wrapping the caller's
 * adapter in a HeaderFooterAdapter, and on every touch move it rewrites the padding of each
 * visible item's icon so icons shrink as they near the screen edge. adjustPadding picks between
 * two paths: the rectangular one (padVisibleItems) and the round one (padGridItems, which sends
 * odd-index children to padChildView and even-index ones to layoutRoundItem). All padding paths
 * share cellWidth and cellHeight, captured from the first measured icon, and the screen size and
 * centre read in the constructor. On older API levels the compat getters read private GridView
 * fields by reflection, and onMeasure and setAdapter pass the column count and a cached row height
 * to the wrapping adapter.
 */
package com.norratix.wearaday.launcher;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norratix.wearaday.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LauncherGridView extends GridView {
    /**
     * Listeners passed by callers are stored here rather than registered with GridView; GridView
     * itself receives the shared ItemClickHandler instead.
     */
    AdapterView.OnItemClickListener itemClickListener;
    AdapterView.OnItemLongClickListener longClickListener;
    /**
     * Created on first use by getItemClickHandler and reused for both the click and the long-click
     * registration.
     */
    private ItemClickHandler itemClickHandler;

    /**
     * Display size in pixels, read once in the three-argument constructor; the padding code
     * compares icon screen positions against these bounds.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Centre used by layoutRoundItem. Both coordinates are set to half the display width, so a
     * 320-pixel-wide display gives 160 for each.
     */
    private int centerY;
    private int centerX;

    /**
     * Added to each icon's screen y in layoutRoundItem before its distance from the centre is
     * measured.
     */
    private double yOffset;
    /**
     * The adapter exactly as passed to setAdapter, before any header/footer wrapping.
     */
    private ListAdapter originalAdapter;

    private int pendingColumns = -1;
    private boolean unusedFlag = false;

    private Thread workerThread = null;
    private int scratchA = 0;
    /**
     * Icon size captured from the first measured icon by whichever padding method runs first; 0
     * means not yet captured. Later calls keep the first value, and it is the upper cap for every
     * padding side.
     */
    private int cellHeight = 0;
    private int cellWidth = 0;
    private int scratchB = 0;
    private boolean round = false;
    private int sizeLimit = 100;
    private int columnSpan = 2;
    private int zeroOffset = 0;
    private int lineStep = 1;

    private int gapCount = 2;
    /**
     * Lower bound that padChildView applies to the left padding of icons whose content starts on
     * screen.
     */
    private int minLeftPad = 0;
    /**
     * Margin inside the round-screen radius: layoutRoundItem starts shrinking an icon once its
     * outer edge passes centerX minus this value.
     */
    private int rowSlack = 20;
    private int gapPx = 10;
    private int threshold = 50;
    private float fractionX = 0f;
    private float fractionY = 0f;
    /**
     * Column count recorded by setNumColumns. It is returned when reflection cannot read
     * mNumColumns before Honeycomb; -1 means it was never set.
     */
    private int numColumnsFallback = -1;


    public static boolean enabled = true;
    /**
     * Item view measured by getRowHeight, offered back to the adapter as convertView on the next
     * measurement and dropped on detach.
     */
    private View recycledView = null;
    /**
     * Positive once measured, after which getRowHeight returns it without measuring again; a -1
     * result is not cached.
     */
    private int cachedRowHeight = -1;
    /**
     * Headers and footers collected before the adapter is set; setAdapter passes these same lists
     * to HeaderFooterAdapter.
     */
    private ArrayList<HeaderFooterInfo> headerViews = new ArrayList();
    private ArrayList<HeaderFooterInfo> footerViews = new ArrayList();


    /**
     * Delegates through the two-argument constructor to the three-argument one, where the display
     * size and centre are set.
     */
    public LauncherGridView(Context context) {
        this(context, null);
        init();
    }

    public LauncherGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public LauncherGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        DisplayMetrics metrics = new DisplayMetrics();
        metrics = context.getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // The vertical centre is taken from the width too, so centerX and centerY are always
        // equal, and layoutRoundItem measures distances from that single point.
        this.centerY = screenWidth / 2;
        this.centerX = this.centerY;

    }

    private void init() {

    }

    @TargetApi(16)
    private int getColumnWidthCompatible() {
        // API 16 added a public getter; older releases only hold the value in the private
        // mColumnWidth field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return super.getColumnWidth();
        }
        // Reflection failures are rethrown unchecked, so getRowHeight fails with an exception on a
        // platform whose GridView lacks the field.
        try {
            Field colWidthField = GridView.class.getDeclaredField("mColumnWidth");
            colWidthField.setAccessible(true);
            return colWidthField.getInt(this);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private ItemClickHandler getItemClickHandler() {
        if (this.itemClickHandler == null) {
            this.itemClickHandler = new ItemClickHandler(this);
        }
        return this.itemClickHandler;
    }

    @TargetApi(11)
    final int getNumColumnsCompatible() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return super.getNumColumns();
        } else {
            // Before Honeycomb, if the field is missing or unreadable, the value last passed to
            // setNumColumns is used. If none was passed, the RuntimeException tells the caller to
            // set it.
            try {
                Field numColumnsField = GridView.class.getDeclaredField("mNumColumns");
                numColumnsField.setAccessible(true);
                return numColumnsField.getInt(this);
            } catch (Exception e) {
                if (this.numColumnsFallback == -1) {
                    throw new RuntimeException(
                            "Can not determine the mNumColumns for this API platform, please call setNumColumns to set it.");
                } else {
                    return this.numColumnsFallback;
                }
            }
        }

    }

    /**
     * Called on every ACTION_MOVE from onTouchEvent; the flag from setIsRound picks the circular
     * layout or the rectangular edge clipping.
     */
    public void adjustPadding() {
        if (round) {
            padGridItems();
        } else {
            padVisibleItems();
        }
    }

    public void addHeaderView(View v) {
        addHeaderView(v, null, true);
    }

    /**
     * Only allowed while no adapter is set or the current one is already the header/footer
     * wrapper; a plain adapter set earlier makes this throw IllegalStateException.
     */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        ListAdapter adapter = getAdapter();
        if (adapter != null && !(adapter instanceof HeaderFooterAdapter)) {
            throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
        }
        // The view's own width and height are reused both for the view inside the container and
        // for the container as a grid item; with no params, both keep their defaults.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        HeaderFooterInfo info = new HeaderFooterInfo();
        FrameLayout fl = new HeaderContainerLayout(this, getContext());
        if (lp != null) {
            v.setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
            fl.setLayoutParams(new AbsListView.LayoutParams(lp.width, lp.height));
        }
        fl.addView(v);
        info.view = v;
        info.viewContainer = fl;
        info.data = data;
        info.isSelectable = isSelectable;
        headerViews.add(info);
        // With the wrapper already installed it is refreshed after the list changes; otherwise the
        // list is read when setAdapter builds the wrapper.
        if (adapter != null) {
            ((HeaderFooterAdapter) adapter).refresh();
        }
    }

    /**
     * Rectangular-screen path. For every visible child with an icon, each padding side grows by
     * however far the icon's content crosses that screen edge and shrinks back as the icon
     * returns, clamped between 0 and the cell size. Children without R.id.appItemImage are
     * skipped.
     */
    public void padVisibleItems() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {

                int[] coords = new int[2];
                ImageView view = (ImageView) child.findViewById(R.id.appItemImage);
                if (view == null)
                    continue;
                view.getLocationOnScreen(coords);
                if (cellHeight == 0)
                {
                    cellHeight = view.getMeasuredHeight();
                    cellWidth = view.getMeasuredWidth();
                }
                // Side of the square drawable area left after padding, which shrinks as padding
                // grows; a 96 by 96 cell with 20 px of left padding gives 76.
                double length = Math.min(
                        cellWidth - view.getPaddingLeft()
                                - view.getPaddingRight(), cellHeight
                                - view.getPaddingTop()
                                - view.getPaddingBottom());

                // Moves from the view's corner to the content's corner so the edge tests below use
                // where the icon is actually drawn.
                coords[0] += view.getPaddingLeft();
                coords[1] += view.getPaddingTop();

                int left = 0;
                // Content off the left edge: padding grows by the overflow, so paddingLeft 10 with
                // a content x of -30 gives 40, capped at cellWidth. Otherwise any existing padding
                // is reduced by the content x with a floor of 0, so padding 30 at x 20 becomes 10.
                if (coords[0] < 0) {
                    left = view.getPaddingLeft() - coords[0];
                    if (left > cellWidth) {
                        left = cellWidth;
                    }
                } else {
                    if (view.getPaddingLeft() != 0) {
                        left = view.getPaddingLeft() - coords[0];
                        if (left < 0) {
                            left = 0;
                        }
                    }
                }

                int right = 0;

                // Right-edge overflow: with screenWidth 320, content x 300 and length 40, the
                // overflow is 20, so paddingRight grows by 20. Inside the screen, padding drops by
                // the free space to the right, floored at 0.
                if (coords[0] + length > screenWidth) {
                    right = view.getPaddingRight()
                            + (int) (coords[0] + length - screenWidth);
                    if (right > cellWidth) {
                        right = cellWidth;
                    }
                } else {
                    if (view.getPaddingRight() != 0) {
                        right = view.getPaddingRight()
                                - (int) (screenWidth - coords[0] - length);
                        if (right < 0) {
                            right = 0;
                        }
                    }
                }

                int top = 0;

                // Top and bottom follow the same rules against 0 and screenHeight, capped at
                // cellHeight.
                if (coords[1] < 0) {
                    top = view.getPaddingTop() - coords[1];
                    if (top > cellHeight) {
                        top = cellHeight;
                    }
                } else {
                    if (view.getPaddingTop() != 0) {
                        top = view.getPaddingTop() - coords[1];
                        if (top < 0) {
                            top = 0;
                        }
                    }
                }

                int bottom = 0;

                if (coords[1] + length > screenHeight) {
                    bottom = view.getPaddingBottom()
                            + (int) (coords[1] + length - screenHeight);
                    if (bottom > cellHeight) {
                        bottom = cellHeight;
                    }
                } else {
                    if (view.getPaddingBottom() != 0) {
                        bottom = view.getPaddingBottom()
                                - (int) (screenHeight - coords[1] - length);
                        if (bottom < 0) {
                            bottom = 0;
                        }
                    }
                }

                // All four sides are recomputed together, so a side that touches no edge and had
                // no padding stays 0.
                view.setPadding(left, top, right, bottom);
            }
        }
    }

    public void addFooterView(View v) {
        addFooterView(v, null, true);
    }

    /**
     * Same checks and container wrapping as addHeaderView; the entry goes to footerViews.
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        ListAdapter adapter = getAdapter();
        if (adapter != null && !(adapter instanceof HeaderFooterAdapter)) {
            throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        HeaderFooterInfo info = new HeaderFooterInfo();
        FrameLayout fl = new HeaderContainerLayout(this, getContext());
        if (lp != null) {
            v.setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
            fl.setLayoutParams(new AbsListView.LayoutParams(lp.width, lp.height));
        }
        fl.addView(v);
        info.view = v;
        info.viewContainer = fl;
        info.data = data;
        info.isSelectable = isSelectable;
        footerViews.add(info);
        if (adapter != null) {
            ((HeaderFooterAdapter) adapter).refresh();
        }
    }

    /**
     * Round-screen path. Children at odd indices get their label padding cleared and the
     * rectangular edge rules of padChildView. Even-index children go through layoutRoundItem,
     * after two special cases for collapsed icons. Children that are hidden, or that lack either
     * the icon or the label, are skipped.
     */
    public void padGridItems() {
        int childCount = getChildCount();
        for (int pos = 0; pos < childCount; pos++) {
            View child = getChildAt(pos);
            if (child == null || child.getVisibility() != View.VISIBLE) continue;
            ImageView view = (ImageView) child.findViewById(R.id.appItemImage);
            TextView textView = (TextView) child.findViewById(R.id.appItemText);
            if (view == null || textView == null)
                continue;

            // Parity comes from the index among the attached children, not from the adapter
            // position.
            if (pos % 2 == 1) {
                textView.setPadding(0, 0, 0, 0);
                padChildView(child);
                continue;
            }

            // A top padding equal to cellHeight leaves no drawable height. For the second-to-last
            // child with no left padding, the icon is collapsed horizontally instead, with the
            // grid's own top padding as its bottom padding, before layoutRoundItem adjusts it.
            if (pos == childCount - 2
                    && view.getPaddingLeft() == 0 && view.getPaddingTop() == cellHeight) {
                int bottom = getPaddingTop();
                view.setPadding(cellWidth, 0, 0, bottom);
                textView.setPadding(cellWidth, 0, 0, 0);
            }

            // The first child gets the mirror case: an icon collapsed by bottom padding with no
            // left padding is set to cellWidth left and cellHeight top padding.
            if (pos == 0
                    && view.getPaddingLeft() == 0 && view.getPaddingBottom() == cellHeight) {
                view.setPadding(cellWidth, cellHeight, 0, 0);
                textView.setPadding(cellWidth, 0, 0, 0);
            }

            layoutRoundItem(child);


        }
    }


    /**
     * Like padVisibleItems for one child, except that when the content starts on screen the left
     * padding is at least minLeftPad. The child must contain R.id.appItemImage; padGridItems
     * checks that before calling.
     */
    public void padChildView(View child) {
        int[] coords = new int[2];
        ImageView view = (ImageView) child.findViewById(R.id.appItemImage);
        view.getLocationOnScreen(coords);
        if (cellHeight == 0)
        {
            cellHeight = view.getMeasuredHeight();
            cellWidth = view.getMeasuredWidth();
        }
        double length = Math.min(
                cellWidth - view.getPaddingLeft()
                        - view.getPaddingRight(), cellHeight
                        - view.getPaddingTop() - view.getPaddingBottom());

        coords[0] += view.getPaddingLeft();
        coords[1] += view.getPaddingTop();

        int left = 0;
        if (coords[0] < 0) {
            left = view.getPaddingLeft() - coords[0];
            if (left > cellWidth) {
                left = cellWidth;
            }
        } else {
            left = minLeftPad;
            if (view.getPaddingLeft() != 0) {
                left = view.getPaddingLeft() - coords[0];
                if (left < minLeftPad) {
                    left = minLeftPad;
                }
            }
        }

        int right = 0;

        if (coords[0] + length > screenWidth) {
            right = view.getPaddingRight()
                    + (int) (coords[0] + length - screenWidth);
            if (right > cellWidth) {
                right = cellWidth;
            }
        } else {
            if (view.getPaddingRight() != 0) {
                right = view.getPaddingRight()
                        - (int) (screenWidth - coords[0] - length);
                if (right < 0) {
                    right = 0;
                }
            }
        }

        int top = 0;

        if (coords[1] < 0) {
            top = view.getPaddingTop() - coords[1];
            if (top > cellHeight) {
                top = cellHeight;
            }
        } else {
            if (view.getPaddingTop() != 0) {
                top = view.getPaddingTop() - coords[1];
                if (top < 0) {
                    top = 0;
                }
            }
        }

        int bottom = 0;

        if (coords[1] + length > screenHeight) {
            bottom = view.getPaddingBottom()
                    + (int) (coords[1] + length - screenHeight);
            if (bottom > cellHeight) {
                bottom = cellHeight;
            }
        } else {
            if (view.getPaddingBottom() != 0) {
                bottom = view.getPaddingBottom()
                        - (int) (screenHeight - coords[1] - length);
                if (bottom < 0) {
                    bottom = 0;
                }
            }
        }

        view.setPadding(left, top, right, bottom);

    }

    // Shrinks the icon via padding as it nears the edge of a round screen,
    // and grows it back once it is well inside.
    public void layoutRoundItem(View child) {
        // The child must hold both the icon and the label; padGridItems checks that before
        // calling.
        int[] coords = new int[2];
        ImageView view = (ImageView) child.findViewById(R.id.appItemImage);
        TextView textView = (TextView) child.findViewById(R.id.appItemText);
        view.getLocationOnScreen(coords);
        // coords[1] is an int, so the compound assignment truncates the double offset.
        coords[1] += yOffset;
        if (cellHeight == 0)
        {
            cellHeight = view.getMeasuredHeight();
            cellWidth = view.getMeasuredWidth();
        }
        double r;
        // r is half the smaller content side, from integer division before widening. The steps
        // below move coords to the content centre: x lands on it when right padding is 0, and y
        // sits r below the top padding.
        r = Math.min((cellWidth - view.getPaddingLeft()- view.getPaddingRight())/2,
                (cellHeight - view.getPaddingTop()- view.getPaddingBottom()) / 2);
        coords[0] += view.getPaddingLeft() / 2;
        coords[0] += cellWidth / 2;
        coords[1] += view.getPaddingTop();
        coords[1] += (int) r;

        // Euclidean distance from the icon centre to the screen centre; the circle of radius
        // centerX stands for the round display edge.
        double distance = Math.sqrt(Math.abs(coords[0] - centerX)
                * Math.abs(coords[0] - centerX)
                + Math.abs(coords[1] - centerY) *
                Math.abs(coords[1] - centerY));


        // Icons whose whole circle lies outside the display circle (distance - r > centerX) are
        // left untouched.
        if (!(distance - r > centerX)) {
            // Shrink step, once the outer edge (distance + r) passes centerX - rowSlack. midCoor_r
            // scales the offset from the centre by (distance + r)/(distance - r), midCoor projects
            // that onto the circle of radius centerX - rowSlack, and the difference is the move.
            // With centerX 160 the step starts above 140; for distance + r = 175 and an offset of
            // 70, midCoor is 140/175 × 70 = 56 and the move is 14.
            if (distance + r > centerX - rowSlack) {
                double[] midCoor_r = new double[] {(distance + r)
                        / (distance - r)
                        * Math.abs(centerX - coords[0]), (distance + r)
                        / (distance - r) * Math.abs(centerX - coords[1]) };

                if (coords[0] > centerX)
                    midCoor_r[0] = coords[0]
                            + (midCoor_r[0] - Math.abs(coords[0] - centerX));
                else
                    midCoor_r[0] = coords[0]
                            - (midCoor_r[0] - Math.abs(coords[0] - centerX));

                if (coords[1] > centerY)
                    midCoor_r[1] = coords[1]
                            + (midCoor_r[1] - Math.abs(coords[1] - centerX));
                else
                    midCoor_r[1] = coords[1]
                            - (midCoor_r[1] - Math.abs(coords[1] - centerX));

                double[] midCoor = new double[] {(centerX - rowSlack)
                        / (distance + r)
                        * Math.abs(centerX - midCoor_r[0]),
                        (centerX - rowSlack) / (distance + r)
                                * Math.abs(centerY - midCoor_r[1]) };

                double moveX = Math.abs(centerX - midCoor_r[0])
                        - midCoor[0];
                double moveY = Math.abs(centerY - midCoor_r[1])
                        - midCoor[1];

                int left = 0;
                int right = 0;
                int bottom = 0;
                int top = 0;

                // Padding goes on the side facing the nearer edge and is added to the current
                // value, so moves from successive ACTION_MOVE events accumulate up to the cell
                // size. The side not chosen is set to 0. Left padding takes three times the move,
                // so in the example a right-hand icon gains 14 px and a left-hand one 42 px.
                if (coords[0] > centerX) {
                    right = (int) (view.getPaddingRight() + moveX);
                    if (right > cellWidth)
                        right = cellWidth;
                } else {
                    left = (int) (view.getPaddingLeft() + moveX * 3.0);
                    if (left > cellWidth)
                        left = cellWidth;

                }
                if (coords[1] > centerY) {
                    bottom = (int) (view.getPaddingBottom() + moveY);
                    if (bottom > cellHeight)
                        bottom = cellHeight;
                } else {
                    top = (int) (view.getPaddingTop() + moveY);
                    if (top > cellHeight)
                        top = cellHeight;
                }

                view.setPadding(left, top, right, bottom);
                // The label gets the same left inset, so it stays aligned with the icon.
                textView.setPadding(left, 0, 0, 0);
            }
            // Grow-back step, when the outer edge is more than 22 px inside the centre radius and
            // some padding remains. The same projection onto centerX - 22 gives a positive move,
            // which is subtracted (three times on the left) with a floor of 0, and right padding
            // is cleared. Between this bound and centerX - rowSlack (2 px with the default 20)
            // neither step runs, so an icon in that band keeps its padding.
            if (distance + r < centerX - 22
                    && (view.getPaddingTop() != 0 || view.getPaddingLeft() != 0 || view.getPaddingBottom() != 0 || view.getPaddingRight() != 0)) {
                double[] midCoor_r =
                     new double[] {(distance + r)
                        / (distance - r)
                        * Math.abs(centerX - coords[0]), (distance + r)
                        / (distance - r) * Math.abs(centerX - coords[1]) };

                if (coords[0] > centerX)
                    midCoor_r[0] = coords[0]
                            + (midCoor_r[0] - Math.abs(coords[0] - centerX));
                else
                    midCoor_r[0] = coords[0]
                            - (midCoor_r[0] - Math.abs(coords[0] - centerX));

                if (coords[1] > centerY)
                    midCoor_r[1] = coords[1]
                            + (midCoor_r[1] - Math.abs(coords[1] - centerX));
                else
                    midCoor_r[1] = coords[1]
                            - (midCoor_r[1] - Math.abs(coords[1] - centerX));

                double[] midCoor = new double[] {(centerX - 22)
                        / (distance + r)
                        * Math.abs(centerX - midCoor_r[0]),
                        (centerX - 22) / (distance + r)
                                * Math.abs(centerY - midCoor_r[1]) };

                double moveX = midCoor[0]
                        - Math.abs(centerX - midCoor_r[0]);
                double moveY = midCoor[1]
                        - Math.abs(centerY - midCoor_r[1]);

                int left = 0;
                int right = 0;
                int bottom = 0;
                int top = 0;

                left = (int) (view.getPaddingLeft() - moveX * 3.0);
                if (left < 0)
                    left = 0;
                bottom = (int) (view.getPaddingBottom() - moveY);
                if (bottom < 0)
                    bottom = 0;
                top = (int) (view.getPaddingTop() - moveY);
                if (top < 0)
                    top = 0;
                right = 0;

                view.setPadding(left, top, right, bottom);
                textView.setPadding(left, 0, 0, 0);

            }
        }


    }

    public int getFooterViewCount() {
        return footerViews.size();
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    /**
     * Any reflection failure yields 0 rather than an exception.
     */
    @Override
    @TargetApi(16)
    public int getHorizontalSpacing() {
        int horizontalSpacing = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                horizontalSpacing = super.getHorizontalSpacing();
            } else {
                Field horizontalSpacingField = GridView.class.getDeclaredField("mHorizontalSpacing");
                horizontalSpacingField.setAccessible(true);
                horizontalSpacing = horizontalSpacingField.getInt(this);
            }
        } catch (Exception e) {
        }
        return horizontalSpacing;
    }

    public ListAdapter getOriginalAdapter() {
        return originalAdapter;
    }

    /**
     * Measures one real item, the first after the header rows (at index headers × columns), at
     * exact column width and unbounded height, and caches its height. Returns -1 without caching
     * when there is no adapter or it holds only header and footer slots; with 1 header, 1 footer
     * and 2 columns, more than 4 items are needed.
     */
    public int getRowHeight() {
        if (this.cachedRowHeight > 0) {
            return this.cachedRowHeight;
        }
        ListAdapter adapter = getAdapter();
        int numColumns = getNumColumnsCompatible();
        int rowHeight = -1;
        if (adapter != null && adapter.getCount() > (headerViews.size() + footerViews.size()) * numColumns) {
            int columnWidth = getColumnWidthCompatible();

            // recycledView is offered as convertView, so repeated measurements can reuse one view.
            View child = adapter.getView(headerViews.size() * numColumns, this.recycledView, this);
            AbsListView.LayoutParams p = (AbsListView.LayoutParams) child.getLayoutParams();
            // Items without params get full-width, wrap-content params so getChildMeasureSpec has
            // a height rule to work from.
            if (p == null) {
                p = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                child.setLayoutParams(p);
            }
            int childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, p.height);
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), 0, p.width);
            child.measure(childWidthSpec, childHeightSpec);
            this.recycledView = child;
            rowHeight = child.getMeasuredHeight();
            this.cachedRowHeight = rowHeight;
        }

        return rowHeight;
    }

    /**
     * Same fallback as getHorizontalSpacing: 0 if the private field cannot be read.
     */
    @Override
    @TargetApi(16)
    public int getVerticalSpacing() {
        int verticalSpacing = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                verticalSpacing = super.getVerticalSpacing();
            } else {
                Field verticalSpacingField = GridView.class.getDeclaredField("mVerticalSpacing");
                verticalSpacingField.setAccessible(true);
                verticalSpacing = verticalSpacingField.getInt(this);
            }
        } catch (Exception e) {
        }
        return verticalSpacing;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the measured item view once the grid leaves the window; the next getRowHeight
        // then passes null as convertView.
        this.recycledView = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After GridView has measured, the wrapper receives the current column count and row
        // height; the row height is cached after the first positive result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) adapter).setNumColumns(getNumColumnsCompatible());
            ((HeaderFooterAdapter) adapter).setRowHeight(getRowHeight());
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Padding is refreshed before GridView handles the event, on every move.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                adjustPadding();
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Headers or footers switch on the wrapper. With none, the adapter is passed through
        // unchanged, so a later addHeaderView or addFooterView call throws.
        this.originalAdapter = adapter;
        if (this.headerViews.size() > 0 || this.footerViews.size() > 0) {
            HeaderFooterAdapter hfAdapter = new HeaderFooterAdapter(this.headerViews, this.footerViews, adapter);
            int numColumns = getNumColumnsCompatible();
            // A column count of 1 or less is not pushed to the wrapper here; onMeasure and
            // setNumColumns push later values.
            if (numColumns > 1) {
                hfAdapter.setNumColumns(numColumns);
            }
            // getAdapter still returns the previously set adapter at this point, so the height
            // comes from the cache or from that adapter, or is -1 when none was set.
            hfAdapter.setRowHeight(getRowHeight());
            super.setAdapter(hfAdapter);
        } else {
            super.setAdapter(adapter);
        }

    }

    /**
     * Calls from outside have no effect. Only setClipChildrenSupper reaches GridView, and it
     * always passes false whatever its argument.
     */
    @Override
    public void setClipChildren(boolean clipChildren) {
    }

    public void setClipChildrenSupper(boolean clipChildren) {
        super.setClipChildren(false);
    }

    public void setIsRound(boolean round) {
        // Read by adjustPadding on the next move event; no padding is recomputed here.
        this.round = round;
    }


    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // Kept as the reflection fallback for getNumColumnsCompatible and forwarded to an
        // installed wrapper.
        this.numColumnsFallback = numColumns;
        ListAdapter adapter = getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) adapter).setNumColumns(numColumns);
        }
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The caller's listener is kept in itemClickListener while GridView gets the shared
        // handler; long clicks go through the same handler object.
        this.itemClickListener = listener;
        super.setOnItemClickListener(getItemClickHandler());
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.longClickListener = listener;
        super.setOnItemLongClickListener(getItemClickHandler());
    }



}
