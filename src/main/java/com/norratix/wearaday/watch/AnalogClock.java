/*
 * Draws a watch face, either a fixed analog face built from four drawables or, when the "watch"
 * preference id is not "default", the ordered image, text, shape, digit and conditional-image
 * items of a WatchData. updateTime copies clock and battery values into float fields that every
 * draw method reads. tick refreshes them, redraws and posts itself again on mTickHandler every
 * interval milliseconds while attached. Item geometry uses a 320-pixel design width scaled by
 * screenWidth / 320, and each drawn item gets its screen rectangle written back. setWatchData
 * drops all cached drawables and paints so that a new face loads them lazily in the next onDraw.
 */
package com.norratix.wearaday.watch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.norratix.wearaday.ActionLauncher;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.BaseInfo;
import com.norratix.wearaday.bean.DigitInfo;
import com.norratix.wearaday.bean.ImageCondInfo;
import com.norratix.wearaday.bean.ImageInfo;
import com.norratix.wearaday.bean.ShapeInfo;
import com.norratix.wearaday.bean.TextInfo;
import com.norratix.wearaday.parser.ScriptEvaluator;
import com.norratix.wearaday.parser.TemplateParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every draw method reads the time fields, caches and shared calendar below, so they only hold
 * meaningful values after updateTime has run at least once, which onAttachedToWindow does before
 * the first draw.
 */
public class AnalogClock extends View {

	/**
	 * For the default face these come from XML attributes or built-in resources in the
	 * constructor. For a custom face they start null and are loaded from the face folder the first
	 * time a matching item draws. setWatchData nulls them again.
	 */
	private Drawable mHourHand;
	private Drawable mMinuteHand;
	private Drawable mSecondHand;
	private Drawable mDial;

	/**
	 * True between onAttachedToWindow and onDetachedFromWindow. tick does nothing while it is
	 * false, so the tick chain ends once the view is detached.
	 */
	private boolean mAttached;
	/**
	 * Set to true by startTicking and to false by stopTicking.
	 */
	public boolean running;
	GestureDetector detector;

	Context context;

	/**
	 * Filled by updateTime from the shared calendar. mHour is 0-23, mMinutes and mSeconds are
	 * whole values 0-59 kept as floats, weekday is 0-6 with Sunday as 0, month is 1-12, day is
	 * 1-31, and level is the battery "level" extra.
	 */
	private float mSeconds;
	private float mMinutes;
	private float mHour;
	private float month;
	private float weekday;
	private float day;
	private float level;

	private int FACE_TYPE = 1;

	private Drawable mFallback = null;
	WatchData watchData = null;

	// default values for watchdata
	int defaultWidth = 320;
	/**
	 * ratio = screenWidth / defaultWidth converts design units to pixels. For example, a 454-pixel
	 * screen gives 454 / 320 = 1.41875, so an item 40 units wide is drawn 56 pixels wide after
	 * truncation.
	 */
	int defaultHeight = 320;

	/**
	 * Drawables for digits 0-9, loaded once per face by loadDigitImages and cleared by
	 * setWatchData.
	 */
	private Drawable[] bigDigits = new Drawable[10];
	private Drawable[] smallDigits = new Drawable[10];

	/**
	 * layerList is keyed by item id, paintCache by the item's position in the list (itemIndex),
	 * and layerPickerList by picture name. clearCache empties all three.
	 */
	private SparseArray<Drawable> layerList = new SparseArray<Drawable>();
	private SparseArray<Paint> paintCache = new SparseArray<Paint>();
	private HashMap<String, Drawable> layerPickerList = new HashMap<String, Drawable>();
	Intent batteryStatus = null;
	/**
	 * Delay in milliseconds between ticks. getInterval sets it to the smallest item interval,
	 * never above 1000.
	 */
	long interval = 1000;

	GregorianCalendar calendar;
	GestureHandler handler;

	private int screenWidth;
	private int screenHeight;

	/**
	 * Inclusive battery-level band that the cached batteryLevel image covers. With the initial 0/0
	 * band, any level above 0 counts as out of range and forces a lookup.
	 */
	private int minLevel = 0;
	private int maxLevel = 0;

	private boolean isDark = false;

	/**
	 * Compared with the calendar time in isVisibleNow to hold back delayed items after ambient
	 * mode ends.
	 */
	private long lastExitAmbientModeTime = 0;

	/**
	 * onDraw sets this to the position of the item being drawn. getPaintFromTextInfo uses it as
	 * the paintCache key, so each text item reuses its own Paint.
	 */
	public int itemIndex = 0;
	private Drawable colon;
	private Drawable batteryLevel;
	private Drawable battery_textImg;
	private Drawable day_textImg;
	private Drawable month_textImg;
	private Drawable week_textImg;
	/**
	 * Also passed to registerReceiver in onAttachedToWindow, so the time broadcasts arrive on this
	 * handler's thread.
	 */
	TickHandler mTickHandler = new TickHandler(this);
	/**
	 * Style, colour and stroke width are set in onAttachedToWindow.
	 */
	Paint centerPaint = new Paint();

	/**
	 * Matches one inline conditional "$left op right?then:else$". Group 2 is the left word, group
	 * 3 the operator, group 4 the right word, group 5 the then-part (no colon or line break) and
	 * group 6 the else-part (no dollar sign or line break). resolveOpacity only acts on "=" and
	 * ">".
	 */
	private static final java.util.regex.Pattern PATTERN = Pattern.compile("(\\$(\\w+)(=|!=|>|<|<=|>=)(\\w+)\\?([^:\\r\\n]*):([^$\\r\\n]*)\\$)");
	/**
	 * Recomputed by setWatchData. onTouchEvent uses it to decide whether gestures are consumed.
	 */
	boolean hasActions = false;

	/**
	 * The shorter constructors chain down to the three-argument one, which does the actual setup.
	 */
	public AnalogClock(Context context) {
		this(context, null);
		this.context = context;
		setWillNotDraw(false);

	}

	public AnalogClock(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		setWillNotDraw(false);
	}

	/**
	 * The face choice is read once here. Only the default face loads its dial and hands now; a
	 * custom face loads them from item hashes during drawing. Screen size is read from the default
	 * display and later drives both the design ratio and onMeasure.
	 */
	public AnalogClock(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		if (isDefaultFace()) {
			Resources r = context.getResources();
			// The TypedArray must be released with recycle once the four drawables are read, which
			// happens before the block ends.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnalogClock, defStyle, 0);

			mDial = a.getDrawable(R.styleable.AnalogClock_dial);
			if (mDial == null)
				mDial = r.getDrawable(R.drawable.wear_face_32);

			mHourHand = a.getDrawable(R.styleable.AnalogClock_hand_hour);
			if (mHourHand == null)
				mHourHand = r.getDrawable(R.drawable.wear_23);

			mMinuteHand = a.getDrawable(R.styleable.AnalogClock_hand_minute);
			if (mMinuteHand == null)
				mMinuteHand = r.getDrawable(R.drawable.wear_65);

			mSecondHand = a.getDrawable(R.styleable.AnalogClock_hand_second);
			if (mSecondHand == null)
				mSecondHand = r.getDrawable(R.drawable.wear_86);

			a.recycle();
		}

		// This is the same Calendar object TemplateParser holds statically, so setTimeInMillis
		// calls made here change the time TemplateParser sees, and the reverse.
		calendar = TemplateParser.calendar;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		setWillNotDraw(false);
	}

	/**
	 * Maps a time or battery value onto an arc. The arc starts at fromRegion and spans toRegino
	 * minus fromRegion; when the end is smaller it wraps, so 300 to 60 gives 360 - 240 = 120
	 * degrees. Equal ends keep the full 360. Type -1 and unknown types yield 0, which is used for
	 * parts that do not rotate. A null info means a full clockwise dial.
	 */
	private float computeAngle(int type, ImageInfo info) {
		float angle = 0;
		float angleStart = 0;
		float angleRange = 360;

		if (info != null) {
			angleStart = info.getFromRegion();
			if (info.getFromRegion() < info.getToRegino()) {
				angleRange = info.getToRegino() - info.getFromRegion();
			} else if (info.getFromRegion() > info.getToRegino()) {
				angleRange = 360 - (info.getFromRegion() - info.getToRegino());
				angleRange %= 360;
			}
		}

		switch (type) {
		case 0: // hour
			// mHour is 24-hour, so the later % 360 folds the afternoon. At 15:30 the hour hand is
			// (15 + 0.5) / 12 * 360 = 465, and 465 % 360 = 105, the same position as 3:30.
			angle = (mHour + mMinutes / 60.0f) / 12.0f * angleRange + angleStart;
			break;
		case 1: // minute
			angle = (mMinutes + mSeconds / 60.0f) / 60.0f * angleRange + angleStart;

			break;
		case 2: // second
			angle = mSeconds / 60f * angleRange + angleStart;
			break;

		case 3: // month
			angle = month / 12.0f * angleRange + angleStart;
			break;
		case 4: // weekday
			angle = weekday / 7f * angleRange + angleStart;
			break;
		case 5: // day of month
			angle = day / 31f * angleRange + angleStart;
			break;
		case 6: // battery level
			angle = level / 100f * angleRange + angleStart;
			break;

		// info must be non-null here. The text comes from a script result spliced into R at
		// "#LUA#", or from resolveText when no definition is set. Text that is empty or still
		// holds "#" or "$" tags returns 0 at once, which skips both the modulo and the clockwise
		// mirroring.
		case 7: // angle taken from the item's expression
			String text = "";
			if(info.getDefinition()!=null && !TextUtils.isEmpty(info.getDefinition())){
				String scriptName = ScriptEvaluator.evaluate(getContext(), info.getDefinition());
				if (scriptName != null) {
					text = info.getR().replace("#LUA#",scriptName);
				}
			}else {
				text = resolveText(info.getR());
			}
			if (TextUtils.isEmpty(text) || text.contains("#") || text.contains("$")) {
				return angle;
			}

			// The text is evaluated as a script expression, for example "12.0*6" produced by
			// resolveText. Only a numeric result becomes the angle in degrees; anything else
			// leaves 0.
			text = ScriptEvaluator.evaluate(getContext(), text);

			if (ResourceUtils.isNumber(text)) {

				angle = Float.parseFloat(text);
			}
			break;

		default:
			break;
		}
		// Float remainder keeps the sign, so a negative script result stays negative.
		angle = angle % 360;
		// A clockwise value of 0 mirrors the angle, turning 90 into 270. An angle of 0 becomes
		// 360, which draws the same.
		if (info != null && 0 == info.getClockWise()) {
			angle = 360 - angle;
		}
		return angle;

	}

	/**
	 * Returns the smallest item interval, starting from 1000, so it never exceeds one second.
	 * Items at 500 and 2000 give 500, and an empty list gives 1000. Zero or negative item values
	 * pass through unchanged.
	 */
	private long getInterval(WatchData watchData) {
		long interval = 1000;

		if (watchData != null) {
			for (int i = 0, size = watchData.getItems().size(); i < size; i++) {
				BaseInfo item = watchData.getItems().get(i);
				interval = item.getInterval() > interval ? interval : item.getInterval();
			}
		}
		return interval;
	}

	/**
	 * The cached Paint for this itemIndex is reused, and all attributes are set again on every
	 * call so that changes to the item take effect. Opacity is a percentage: "50" gives 50 * 255 /
	 * 100 = 127, and a missing or non-integer value gives full 255. Color.parseColor throws on a
	 * malformed colour string.
	 */
	private Paint getPaintFromTextInfo(TextInfo info, float ratio) {
		Paint paint = null;
		if (info == null) {
			return paint;
		}
		paint = paintCache.get(itemIndex);
		if (paint == null) {
			paint = new Paint();
		}

		paint.setAntiAlias(true);
		if (info.isBold() && info.isItalic()) {
			paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
		} else if (info.isBold()) {
			paint.setTypeface(Typeface.DEFAULT_BOLD);
		} else if (info.isItalic()) {
			paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
		}
		paint.setColor(Color.parseColor(info.getFontColor()));

		int alpha = 100;
		if (isValidValue(info.getOpacity())) {
			alpha = Integer.parseInt(info.getOpacity());
		}
		alpha = alpha * 255 / 100;
		paint.setAlpha(alpha);
		// A named font replaces the bold or italic typeface chosen above. When loadTypeface
		// returns null, setTypeface(null) applies, which Android treats as the default typeface.
		if (!TextUtils.isEmpty(info.getFontName()) && !TextUtils.isEmpty(watchData.getFaceName())) {
			Typeface typeface = loadTypeface(info);
			paint.setTypeface(typeface);
		}
		paint.setTextSize(info.getFontSize() * ratio);
		paintCache.put(itemIndex, paint);

		return paint;
	}

	/**
	 * The face folder is searched first, then the app's assets under "fonts/". A RuntimeException,
	 * such as a missing asset, is printed and gives null.
	 */
	private Typeface loadTypeface(TextInfo info) {
		Typeface typeface = null;
		try {
			typeface = loadTypefaceFromFile(ResourceUtils.getFacePath(watchData.getFaceName()), info.getFontName());
			if (typeface == null) {
				typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + info.getFontName());
			}
		} catch (RuntimeException e) {

			e.printStackTrace();
		}
		return typeface;
	}

	/**
	 * Cuts one cell out of a col-by-row sprite sheet. An index past the last cell is clamped to
	 * it. For example, a 200x100 sheet with col 4 and row 2 at index 5 gives 50x50 cells at x = 5
	 * % 4 * 50 = 50 and y = 5 / 4 * 50 = 50. A zero col or row divides by zero and throws.
	 */
	private Drawable loadImage(Canvas canvas, int index, String path, int col, int row) {
		if (index >= col * row) {
			index = col * row - 1;
		}
		Bitmap bitmap = ResourceUtils.loadBitmap(ResourceUtils.getFacePath(watchData.getFaceName()), path);
		int width = bitmap.getWidth() / col;
		int height = bitmap.getHeight() / row;
		int x = index % col * width;
		int y = index / col * height;
		bitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
		return new BitmapDrawable(getContext().getResources(), bitmap);
	}

	/**
	 * Keeps the current image while level stays inside minLevel..maxLevel. Otherwise it scans
	 * level items from last to first, so a later item wins where ranges overlap, and records the
	 * matched band. When no item matches, the previous image and band are kept.
	 */
	private Drawable loadBatteryImage(String basePath, int width, int scaleHeight) {
		if (isOutOfLevelRange() || batteryLevel == null) {

			for (int i = watchData.getLevelItems().size() - 1; i >= 0; i--) {
				ImageInfo item = (ImageInfo) watchData.getLevelItems().get(i);
				if (item.getFromRegion() <= level && level <= item.getToRegino()) {

					minLevel = item.getFromRegion();
					maxLevel = item.getToRegino();

					batteryLevel = ResourceUtils.loadDrawable(basePath, item.getHash(), width, scaleHeight, item.isZoom());
					break;
				}

			}
			return batteryLevel;
		} else {
			return batteryLevel;
		}

	}

	/**
	 * Loads prefix0.png to prefix9.png into the array in place. Only slot 0 is tested, so if digit
	 * 0 fails to load, all ten are reloaded on every call.
	 */
	private Drawable[] loadDigitImages(String prefix, int width, int height, Drawable[] digitArray) {
		if (digitArray[0] == null) {
			String basePath = ResourceUtils.getFacePath(watchData.getFaceName());
			for (int i = 0; i < digitArray.length; i++) {
				Drawable d = ResourceUtils.loadDigitDrawable(basePath, prefix + i + ".png", width, height);
				digitArray[i] = d;
			}
		}
		return digitArray;
	}

	/**
	 * Draws a drawable under a rotation that canvas.save and canvas.restore confine to this item.
	 * For draw type 2 the position is the top-left corner, the gyro shift is scaled by 0.625, and
	 * rotation is about the image centre. A numeric R overrides the angle.
	 */
	private void drawImageWithGravity(Canvas canvas, int positionX, int positionY, int width, int height, boolean center, Drawable drawable, float angle,
			int gravity, ImageInfo info) {
		if (drawable != null) {
			int tempX;
			int tempY;
			canvas.save();
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			if (info != null && 2 == info.getDrawType()) {

				tempX = (int) (positionX + info.getGyro() * AppContext.getDeviceInfo().getGyroX() * 0.625f);
				tempY = (int) (positionY - info.getGyro() * AppContext.getDeviceInfo().getGyroY() * 0.625f);

				// The center is computed from halves of width and height.
				int pivotX = (tempX + width / 2);
				int pivotY = (tempY + height / 2);

				if (isNumeric(info.getR())) {
					canvas.rotate(Float.parseFloat(info.getR()), pivotX, pivotY);
				} else {
					canvas.rotate(angle, pivotX, pivotY);
				}
				updateItemRect(info, tempX, tempY, width, height, canvas);

				drawable.setBounds(tempX, tempY, tempX + width, tempY + height);
			} else {

				// For other draw types the position is the rotation pivot itself, and gravity
				// decides where the image sits around it.
				if (info != null) {
					tempX = (int) (positionX + info.getGyro() * AppContext.getDeviceInfo().getGyroX());
					tempY = (int) (positionY - info.getGyro() * AppContext.getDeviceInfo().getGyroY());

				} else {
					tempX = positionX;
					tempY = positionY;
				}
				canvas.rotate(angle, tempX, tempY);

				// only some alignments set new bounds; the others keep the drawable's previous bounds
				switch (gravity) {
				// Gravities 1 and 7 hang the image above the pivot, centred horizontally, so it
				// swings like a clock hand. With the pivot at (160,160) and a 20x100 image, the
				// bounds are (150,60)-(170,160). Gravities 3, 4 and the default centre the image
				// on the pivot. Gravities 2, 5, 6 and 8 only record the rectangle and draw with
				// whatever bounds the drawable already had.
				case 1:

					updateItemRect(info, tempX - width / 2, tempY - height, width, height, canvas);

					drawable.setBounds(tempX - width / 2, tempY - height, tempX + width / 2, tempY);
					break;
				case 2:
					updateItemRect(info, tempX, tempY, width, height, canvas);

					break;
				case 3:
					updateItemRect(info, tempX - width / 2, tempY - height / 2, width, height, canvas);

					drawable.setBounds(tempX - width / 2, tempY - height / 2, tempX + width / 2, tempY + height / 2);
					break;
				case 4:
					updateItemRect(info, tempX - width / 2, tempY - height / 2, width, height, canvas);

					drawable.setBounds(tempX - width / 2, tempY - height / 2, tempX + width / 2, tempY + height / 2);
					break;
				case 5:
					updateItemRect(info, tempX, tempY, width, height, canvas);

					break;
				case 6:
					updateItemRect(info, tempX, tempY, width, height, canvas);

					break;
				case 7:
					updateItemRect(info, tempX - width / 2, tempY - height, width, height, canvas);

					drawable.setBounds(tempX - width / 2, tempY - height, tempX + width / 2, tempY);
					break;
				case 8:
					updateItemRect(info, tempX, tempY, width, height, canvas);

					break;
				default:
					updateItemRect(info, tempX - width / 2, tempY - height / 2, width, height, canvas);

					drawable.setBounds(tempX - width / 2, tempY - height / 2, tempX + width / 2, tempY + height / 2);
				}
			}
			drawable.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Gravity 0 takes the default case in drawImageWithGravity, so the image is centred on the
	 * given point.
	 */
	private void drawImage(Canvas canvas, int positionX, int positionY, int width, int height, boolean center, Drawable drawable, float angle, ImageInfo item) {
		drawImageWithGravity(canvas, positionX, positionY, width, height, center, drawable, angle, 0, item);
	}

	/**
	 * Draws the hour from bigDigits and the minute from smallDigits; when subdigit0.png is
	 * missing, the big set is used for both. A leading zero is drawn only when lead zero is set.
	 * For example, 09 draws just "9" at x, or "0" at x then "9" one width to the right. Unlike
	 * other items, X and Y are scaled separately here.
	 */
	@Deprecated
	private void drawDigit(Canvas canvas, DigitInfo digitItem) {
		if (digitItem != null && isVisibleNow(digitItem)) {
			float ratioX = screenWidth * 1.0f / defaultWidth;
			float ratioY = screenHeight * 1.0f / defaultHeight;

			int width = (int) (digitItem.getWidth() * ratioX);
			int height = (int) (digitItem.getHeight() * ratioY);
			bigDigits = loadDigitImages("digit", width, height, bigDigits);
			smallDigits = loadDigitImages("subdigit", width, height, smallDigits);
			if (smallDigits[0] == null) {
				smallDigits = bigDigits;
			}
			canvas.save();
			String basePath = ResourceUtils.getFacePath(watchData.getFaceName());
			if (!TextUtils.isEmpty(basePath)) {
				int x = (int) (ratioX * digitItem.getX());
				int y = (int) (ratioY * digitItem.getY());
				if ("hour".equals(digitItem.getR())) {
					int hour = (int) (mHour) % 24;
					int digit1 = hour / 10;
					int digit2 = hour % 10;
					if ((0 != digit1 || digitItem.isLeadZero()) && bigDigits[digit1] != null) {
						bigDigits[digit1].setBounds(x, y, x + width, y + height);
						bigDigits[digit1].draw(canvas);
						x += width;
					}
					if (bigDigits[digit2] != null) {
						bigDigits[digit2].setBounds(x, y, x + width, y + height);
						bigDigits[digit2].draw(canvas);
					}
				} else if ("colon".equals(digitItem.getR())) {
					if (colon == null) {
						colon = ResourceUtils.loadDrawable(basePath, digitItem.getHash(), width, height, digitItem.isZoom());
					}
					if (colon != null) {
						colon.setBounds(x, y, x + width, y + height);
						colon.draw(canvas);
					}

				} else if ("minute".equals(digitItem.getR())) {
					int min = (int) (mMinutes);
					int digit1 = min / 10;
					int digit2 = min % 10;

					if ((0 != digit1 || digitItem.isLeadZero()) && smallDigits[digit1] != null) {

						smallDigits[digit1].setBounds(x, y, x + width, y + height);
						smallDigits[digit1].draw(canvas);
						x += width;
					}
					if (smallDigits[digit2] != null) {

						smallDigits[digit2].setBounds(x, y, x + width, y + height);
						smallDigits[digit2].draw(canvas);
					}
				}
			}

			canvas.restore();
		}
	}

	/**
	 * Picks one cell of a sprite sheet with an expression whose result is a 1-based cell number. A
	 * grid of "4x2" gives 4 columns and 2 rows, and a result of "3" selects index 2. An empty
	 * result, a grid without a row part or a bad number throws NumberFormatException, which is
	 * caught and printed, so the item is skipped for that frame.
	 */
	private void drawImageCondItem(Canvas canvas, ImageCondInfo item) {
		if (item != null && isVisibleNow(item)) {
			canvas.save();
			int screenWidthHalf = screenWidth / 2;
			int screenHeightHalf = screenWidth / 2;

			float ratioX = (screenWidth * 1.0f) / defaultWidth;

			int width = (int) (item.getWidth() * ratioX);
			int height = (int) (item.getHeight() * ratioX);

			// Positions are offsets from the screen centre, with the item centred on that point
			// before alignment.
			int x = (int) (screenWidthHalf - width / 2 + item.getX() * ratioX);
			int y = (int) (screenHeightHalf - height / 2 + item.getY() * ratioX);

			if (item.getDrawType() == BaseInfo.DRAW_TYPE_WATCH_MAKER) {
				int[] xy = alignIntPoint(item, new int[]{x, y}, width, height);
				x = xy[0];
				y = xy[1];
			}
			String exp = item.getExpression();
			String slice = "";
			if (!TextUtils.isEmpty(exp)) {
				exp = exp.toLowerCase();
				slice = ScriptEvaluator.evaluate(getContext(), exp);
			}

			String grid = item.getImgGrid();
			String grid_col = "";
			String grid_row = "";
			if (!TextUtils.isEmpty(grid)) {
				grid = grid.toLowerCase();
				String[] size = grid.split("x");
				grid_col = size[0];
				grid_row = size.length > 1 ? size[1] : "";
			}

			try {
				int sliceIdx = Integer.parseInt(slice) - 1;
				int col = Integer.parseInt(grid_col);
				int row = Integer.parseInt(grid_row);
				Drawable drawable = loadImage(canvas, sliceIdx, item.getHash(), col, row);

				String transparent = item.getOpacity();
				if (drawable != null) {
					// The alpha is set on a drawable that loadImage creates on every draw, so it
					// only affects this frame.
					if (isValidValue(transparent)) {

						drawable.setAlpha(Integer.parseInt(transparent) * 255 / 100);
					}
					canvas.save();

					int tempX;
					int tempY;

					// Draw type 2 scales the gyro shift by 0.625, while other types use the raw
					// gyro value.
					if (item.getDrawType() == BaseInfo.DRAW_TYPE_WATCH_MAKER) {
						tempX = (int) (x + item.getGyro() * AppContext.getDeviceInfo().getGyroX() * 0.625f);
						tempY = (int) (y - item.getGyro() * AppContext.getDeviceInfo().getGyroY() * 0.625f);

					} else {
						tempX = (int) (x + item.getGyro() * AppContext.getDeviceInfo().getGyroX());
						tempY = (int) (y - item.getGyro() * AppContext.getDeviceInfo().getGyroY());
					}

					// Rotates by R about the cell centre. The recorded rectangle is the unrotated
					// one.
					canvas.rotate(item.getRFloat(), tempX + width / 2, tempY + height / 2);

					updateItemRect(item, tempX, tempY, width, height, canvas);

					drawable.setBounds(tempX, tempY, tempX + width, tempY + height);

					drawable.draw(canvas);
					canvas.restore();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			canvas.restore();
		}
	}

	/**
	 * Dispatches an image item by its R tag. Second/week/month/day/battery hands, layers and level
	 * pictures, minute and hour hands, and the light dial each have their own path. "dark" items
	 * are never drawn here, and any other tag is a plain picture.
	 */
	private void drawImageItem(Canvas canvas, ImageInfo item) {
		// Every branch works in design units scaled by the width ratio only, so width and height
		// use the same factor.
		if (item != null && isVisibleNow(item)) {
			canvas.save();
			int screenWidhtHalf = screenWidth / 2;
			int screenHeightHalf = screenWidth / 2;

			float ratioX = (screenWidth * 1.0f) / defaultWidth;
			int width = (int) (item.getWidth() * ratioX);
			int height = (int) (item.getHeight() * ratioX);
			String basePath = ResourceUtils.getFacePath(watchData.getFaceName());
			if (!TextUtils.isEmpty(basePath)) {
				int x = 0;
				int y = 0;
				// Only draw type 2 gets a precomputed top-left here, taken from the screen centre,
				// the item offset and alignIntPoint. For other types x and y stay 0 and each
				// branch computes its own position.
				if (item.getDrawType() == BaseInfo.DRAW_TYPE_WATCH_MAKER) {
					int[] xy = alignIntPoint(item, new int[]{(int) (screenWidhtHalf - width / 2 + item.getX() * ratioX), (int) (screenHeightHalf - height / 2 + item.getY() * ratioX)}, width, height);
					x = xy[0];
					y = xy[1];
				}
				if (!TextUtils.isEmpty(basePath)) {
					if ("#DWFS#".equals(item.getR()) || "second".equals(item.getR()) || "week".equals(item.getR()) || "month".equals(item.getR()) || "day".equals(item.getR())
							|| TextUtils.equals("battery", item.getR())) {
						drawTimeHand(canvas, item, x, y, width, height, ratioX, basePath);
					} else if (TextUtils.equals("layer", item.getR()) || TextUtils.equals("level", item.getR()) || "0".equals(item.getR())) {

						drawPictureLayer(canvas, item, x, y, width, height, screenWidhtHalf, screenHeightHalf, ratioX, basePath);
					} else if ("#DWFM#".equals(item.getR()) || "minute".equals(item.getR()) || "#DWFMS#".equals(item.getR())) {
						// Hands are loaded once at screen size but drawn with the item's scaled
						// bounds, always pivoting on the screen centre.
						if (mMinuteHand == null) {
							mMinuteHand = ResourceUtils.loadDrawable(basePath, item.getHash(), screenWidth, screenHeight, item.isZoom());
						}

						drawImageWithGravity(canvas, screenWidhtHalf, screenHeightHalf, width, height, true, mMinuteHand, computeAngle(1, item), item.getAlignment(), item);
					} else if ("#DWFK#".equals(item.getR()) || "hour".equals(item.getR()) || "#DWFKS#".equals(item.getR()) || "#DhoT#".equals(item.getR())) {
						if (mHourHand == null) {
							mHourHand = ResourceUtils.loadDrawable(basePath, item.getHash(), screenWidth, screenHeight, item.isZoom());
						}
						drawImageWithGravity(canvas, screenWidhtHalf, screenHeightHalf, width, height, true, mHourHand, computeAngle(0, item), item.getAlignment(), item);
					} else if ("light".equals(item.getR())) {
						// The dial uses angle type -1, so it only turns when the item's clockwise
						// flag mirrors 0 to 360, which draws the same.
						if (mDial == null) {
							mDial = ResourceUtils.loadDrawable(basePath, item.getHash(), screenWidth, screenHeight, item.isZoom());
						}
						drawImage(canvas, screenWidhtHalf, screenHeightHalf, width, height, true, mDial, computeAngle(-1, item), item);
					} else if (!"dark".equals(item.getR())) {
						drawCommonPicture(canvas, item, x, y, width, height, ratioX, basePath);

					}

				}
				canvas.restore();
			}
		}
	}

	/**
	 * The pivot is the item's design centre. When isFacer is false, X and Y are the top-left, so
	 * half the integer size is added; otherwise they are used as given. For example, X 100, width
	 * 40 and ratio 1.5 give tx = (20 + 100) * 1.5 = 180. The second hand honours the item's
	 * alignment; the date and battery images are centred on the pivot.
	 */
	private void drawTimeHand(Canvas canvas, ImageInfo item, int x, int y, int width, int height, float ratio, String basePath) {
		int dx = 0;
		int dy = 0;
		if (!item.isFacer()) {
			dx = item.getWidth() / 2;
			dy = item.getHeight() / 2;
		}
		int tx = (int) ((dx + item.getX()) * ratio);
		int ty = (int) ((dy + item.getY()) * ratio);
		if ("#DWFS#".equals(item.getR()) || "second".equals(item.getR())) {

			if (mSecondHand == null) {
				mSecondHand = ResourceUtils.loadDrawable(basePath, item.getHash(), width, height, item.isZoom());
			}
			drawImageWithGravity(canvas, tx, ty, width, height, true, mSecondHand, computeAngle(2, item), item.getAlignment(), item);
		} else if ("week".equals(item.getR())) {

			if (week_textImg == null) {
				week_textImg = ResourceUtils.loadDrawable(basePath, item.getHash(), width, height, item.isZoom());
			}
			drawImage(canvas, tx, ty, width, height, true, week_textImg, computeAngle(4, item), item);
		} else if ("month".equals(item.getR())) {
			if (month_textImg == null) {
				month_textImg = ResourceUtils.loadDrawable(basePath, item.getHash(), width, height, item.isZoom());
			}
			drawImage(canvas, tx, ty, width, height, true, month_textImg, computeAngle(3, item), item);
		} else if ("day".equals(item.getR())) {
			if (day_textImg == null) {
				day_textImg = ResourceUtils.loadDrawable(basePath, item.getHash(), width, height, item.isZoom());
			}
			drawImage(canvas, tx, ty, width, height, true, day_textImg, computeAngle(5, item), item);
		} else if (TextUtils.equals("battery", item.getR())) {
			if (battery_textImg == null) {
				battery_textImg = ResourceUtils.loadDrawable(basePath, item.getHash(), width, height, item.isZoom());
			}
			drawImage(canvas, tx, ty, width, height, true, battery_textImg, computeAngle(6, item), item);
		}
	}

	/**
	 * Layer and level items take their pivot from computeImageOffset unless the draw type is 2. A
	 * layer image is chosen in this order: the picture list's next name, then the image-picker
	 * expression's result, then the item's fixed hash. Loaded images are cached by name or by item
	 * id.
	 */
	private void drawPictureLayer(Canvas canvas, ImageInfo item, int x, int y, int width, int height, int screenWidhtHalf, int screenHeightHalf, float ratioX, String basePath) {

		if (item.getDrawType() != BaseInfo.DRAW_TYPE_WATCH_MAKER) {
			int[] xy = computeImageOffset(item, width, height, screenWidhtHalf, screenHeightHalf, ratioX);
			x = xy[0];
			y = xy[1];
		}

		if (TextUtils.equals("layer", item.getR()) || "0".equals(item.getR())) {
			Drawable drawable = null;
			if (item.getPicList() != null && item.getPicList().size() > 0) {
				String itemname = item.getNextPicName();
				if (!TextUtils.isEmpty(itemname)) {
					drawable = layerPickerList.get(itemname);
					if (drawable == null) {
						drawable = ResourceUtils.loadDrawable(basePath, itemname, screenWidth, screenHeight, item.isZoom());
						if (drawable != null) {
							layerPickerList.put(itemname, drawable);
						}
					}
				}
			} else if (!TextUtils.isEmpty(item.getImgPicker())) {
				String expression = item.getImgPicker();
				String itemname = ScriptEvaluator.evaluate(getContext(), expression);
				if (!TextUtils.isEmpty(itemname)) {
					drawable = layerPickerList.get(itemname);
					if (drawable == null) {
						drawable = ResourceUtils.loadDrawable(basePath, itemname, screenWidth, screenHeight, item.isZoom());
						if (drawable != null) {
							layerPickerList.put(itemname, drawable);
						}
					}
				}
			} else {
				drawable = layerList.get(item.getId());
				if (drawable == null) {
					drawable = ResourceUtils.loadDrawable(basePath, item.getHash(), screenWidth, screenHeight, item.isZoom());
					if (drawable != null) {
						layerList.put(item.getId(), drawable);
					}
				}
			}

			// Opacity may be an integer, a tag or a "$...$" conditional. A result that is not an
			// integer leaves the cached drawable's alpha unchanged, and a value once set stays on
			// that shared drawable in later frames.
			String trans = resolveOpacity(item.getOpacity());
			if (drawable != null && isValidValue(trans)) {
				drawable.setAlpha(Integer.parseInt(trans) * 255 / 100);
			}

			drawImage(canvas, x, y, width, height, true, drawable, computeAngle(-1, item), item);
		} else if (TextUtils.equals("level", item.getR()) && watchData.getLevelItems().size() > 0) {

			// The level image depends on level, which updateTime refreshes from the battery
			// broadcast on every tick.
			batteryLevel = loadBatteryImage(basePath, width, height);
			drawImage(canvas, x, y, width, height, true, batteryLevel, computeAngle(-1, item), item);
		}
	}

	/**
	 * Draws any other image tag. Nothing is drawn when the resolved opacity is exactly "0", so a
	 * tag or conditional can hide the item.
	 */
	private void drawCommonPicture(Canvas canvas, ImageInfo item, int x, int y, int width, int height, float ratioX, String basePath) {
		if (!TextUtils.equals(resolveOpacity(item.getOpacity()), "0")) {
			// For non-type-2 items the pivot is the scaled top-left. Alignment 0 moves it to the
			// image centre, because drawImageWithGravity's default case centres on the pivot. For
			// example, X 10 and width 40 at ratio 1 give pivot 30 and bounds 10 to 50.
			if (item.getDrawType() != BaseInfo.DRAW_TYPE_WATCH_MAKER) {
				x = (int) (item.getX() * ratioX);
				y = (int) (item.getY() * ratioX);

				switch (item.getAlignment()) {
				case 0:
					x = (int) (x + item.getWidth() * ratioX / 2);
					y = (int) (y + item.getHeight() * ratioX / 2);
					break;
				default:
					break;
				}
			}

			Drawable drawable = null;
			if (item.getPicList() != null && item.getPicList().size() > 0) {
				String itemname = item.getNextPicName();
				if (!TextUtils.isEmpty(itemname)) {
					drawable = layerPickerList.get(itemname);
					if (drawable == null) {
						drawable = ResourceUtils.loadDrawable(basePath, itemname, screenWidth, screenHeight, item.isZoom());
						if (drawable != null) {
							layerPickerList.put(itemname, drawable);
						}
					}
				}
			} else if (!TextUtils.isEmpty(item.getImgPicker())) {
				String expression = item.getImgPicker();
				String itemname = ScriptEvaluator.evaluate(getContext(), expression);
				if (!TextUtils.isEmpty(itemname)) {
					drawable = layerPickerList.get(itemname);
					if (drawable == null) {
						drawable = ResourceUtils.loadDrawable(basePath, itemname, screenWidth, screenHeight, item.isZoom());
						if (drawable != null) {
							layerPickerList.put(itemname, drawable);
						}
					}
				}
			} else {
				drawable = layerList.get(item.getId());
				if (drawable == null) {
					drawable = ResourceUtils.loadDrawable(basePath, item.getHash(), screenWidth, screenHeight, item.isZoom());
					if (drawable != null) {
						layerList.put(item.getId(), drawable);
					}
				}
			}

			// Unlike the branch above, this reads the raw opacity, so only a plain integer sets
			// the alpha.
			if (drawable != null && isValidValue(item.getOpacity())) {
				drawable.setAlpha(Integer.parseInt(item.getOpacity()) * 255 / 100);
			}

			// A numeric R is a fixed angle; otherwise the angle comes from the R expression
			// through computeAngle type 7.
			if (isNumeric(item.getR())) {
				drawImageWithGravity(canvas, x, y, width, height, true, drawable, Float.parseFloat(item.getR()), item.getAlignment(), item);
			} else {
				drawImageWithGravity(canvas, x, y, width, height, true, drawable, computeAngle(7, item), item.getAlignment(), item);
			}
		}
	}

	/**
	 * Maps action codes 1 to 9 to ActionLauncher calls; 0 and any other code do nothing.
	 */
	void performAction(BaseInfo info) {
		if (info != null) {
			switch (info.getAction()) {
			case 1:
				ActionLauncher.launchPrimary(getContext());
				break;
			case 2:
				ActionLauncher.launchSecondary(getContext());
				break;
			case 3:
				ActionLauncher.launchTarget(getContext(), 999);
				break;
			case 4:
				ActionLauncher.launchDefault(getContext());
				break;
			case 5:
				ActionLauncher.launchAlternate(getContext());
				break;
			case 6:
				ActionLauncher.launchTarget(getContext(), 1);
				break;
			case 7:
				ActionLauncher.launchTarget(getContext(), 2);
				break;
			case 8:
				ActionLauncher.launchTarget(getContext(), 3);
				break;
			case 9:
				ActionLauncher.launchTarget(getContext(), 4);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Starts at the screen centre. A non-zero design X or Y is replaced by the item's scaled
	 * centre on that axis. For example, X 40, width 61 and ratio 1.5 give (40 + 30) * 1.5 = 105,
	 * since the halving is integer. Alignments 4, 1 and 3 then override parts of the result. A
	 * null item yields null.
	 */
	private int[] computeImageOffset(ImageInfo item, int width, int height, int widthHalf, int heightHalf, float ratioX) {
		if (item != null) {
			int tmpX;
			int tmpY;
			int x = widthHalf;
			int y = heightHalf;
			tmpX = (int) ((item.getX() + item.getWidth() / 2) * ratioX);
			tmpY = (int) ((item.getY() + item.getHeight() / 2) * ratioX);

			if (item.getX() != 0) {
				x = tmpX;
			}
			if (item.getY() != 0) {
				y = tmpY;
			}

			// Alignment 4 uses the scaled X and Y as the pivot. Alignment 1 does this for x only.
			// Alignment 3 puts the pivot half the scaled width right of X, at the scaled Y.
			if (item.getAlignment() == 4) {
				x = (int) (item.getX() * ratioX);
				y = (int) (item.getY() * ratioX);
			} else if (item.getAlignment() == 1) {
				x = (int) (item.getX() * ratioX);
			} else if (item.getAlignment() == 3) {
				x = (int) (item.getX() * ratioX) + width / 2;
				y = (int) (item.getY() * ratioX);
			}
			return new int[]{x, y};
		} else {
			return null;
		}
	}

	/**
	 * For draw type 2 the shape is placed relative to the screen centre, with the final point
	 * coming from alignShapePoint, and rotation is about the box centre. Other types rotate about
	 * the scaled X/Y point. Stroke width is not scaled by the ratio.
	 */
	private void drawShapeItem(Canvas canvas, ShapeInfo item) {
		if (item != null && isVisibleNow(item)) {
			float angle = item.getRFloat();
			float ratio = (screenWidth * 1.0f) / defaultWidth;
			float x = item.getX() * ratio;
			float y = item.getY() * ratio;

			canvas.save();
			if (item.getDrawType() == BaseInfo.DRAW_TYPE_WATCH_MAKER) {
				float width = item.getWidth() * ratio;
				float height = item.getHeight() * ratio;

				int screenWidhtHalf = screenWidth / 2;
				int screenHeightHalf = screenWidth / 2;

				if (item.getShapeType() == 0) {
					x = screenWidhtHalf + item.getX() * ratio;
					y = screenHeightHalf + item.getY() * ratio;
				} else {
					x = screenWidhtHalf - width / 2 + item.getX() * ratio;
					y = screenHeightHalf - height / 2 + item.getY() * ratio;
				}

				float[] point = alignShapePoint(item, x, y, width, height, ratio, screenWidhtHalf, screenHeightHalf);
				x = point[0];
				y = point[1];

				canvas.rotate(angle, x + width / 2, y + height / 2);
			} else {

				canvas.rotate(angle, x, y);
			}

			Paint paint = new Paint();
			paint.setColor(Color.parseColor(item.getColor()));
			String opacity = resolveOpacity(item.getOpacity());
			if (isValidValue(opacity)) {
				int transparent = Integer.parseInt(opacity);
				paint.setAlpha(transparent * 255 / 100);
			}
			paint.setStrokeWidth(item.getStrokeSize());
			// Shape option 1 draws outlines; every other value fills.
			paint.setStyle(item.getShapeOpt() == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
			paint.setAntiAlias(true);
			float tempX, tempY;
			tempX = x + (item.getDrawType() == BaseInfo.DRAW_TYPE_WATCH_MAKER ? item.getGyro() * AppContext.getDeviceInfo().getGyroX() * 0.625f : item.getGyro() * AppContext.getDeviceInfo().getGyroX());
			tempY = y - (item.getDrawType() == BaseInfo.DRAW_TYPE_WATCH_MAKER ? item.getGyro() * AppContext.getDeviceInfo().getGyroY() * 0.625f : item.getGyro() * AppContext.getDeviceInfo().getGyroY());
			float itemWidth = 0;
			float itemHeight = 0;
			// Circles and triangles are centred on the point, and rectangles (types 1 and 3) start
			// at it. Type 2 draws nothing and records a 0x0 rectangle.
			switch (item.getShapeType()) {
			case 0: // circle
				itemWidth = itemHeight = item.getRadius() * ratio * 2;
				canvas.drawCircle(tempX, tempY, item.getRadius() * ratio, paint);
				// Shifting to the circle's top-left makes the recorded rectangle enclose the whole
				// circle.
				tempX = tempX - item.getRadius() * ratio;
				tempY = tempY - item.getRadius() * ratio;

				break;
			case 1: // rectangle
				itemWidth = item.getWidth() * ratio;
				itemHeight = item.getHeight() * ratio;
				canvas.drawRect(tempX, tempY, tempX + itemWidth, tempY + itemHeight, paint);
				break;
			case 2: // line
				break;
			case 3:
				itemWidth = item.getWidth() * ratio;
				itemHeight = item.getHeight() * ratio;
				canvas.drawRect(tempX, tempY, tempX + item.getWidth() * ratio, tempY + item.getHeight() * ratio, paint);
				break;
			// An equilateral triangle whose corners lie at distance r from the point, pointing
			// down: two corners at x plus or minus the square root of 3 times r / 2, r / 2 above
			// the point, and one r below it.
			case 4: // triangle
				float width = item.getRadius() * ratio;
				float height = width * 2;
				itemWidth = height;
				itemHeight = height;
				Path path = new Path();
				path.reset();
				path.moveTo(tempX - (float) (Math.sqrt(3) * width / 2), tempY - width / 2);
				path.lineTo(tempX + (float) (Math.sqrt(3) * width / 2), tempY - width / 2);
				path.lineTo(tempX, tempY + width);
				path.close();
				canvas.drawPath(path, paint);
				break;

			// The sweep grows smoothly through each minute. With maxDegrees 360 at 15.5 seconds,
			// the sweep is 15.5 * 6 = 93 degrees. This also moves the shared calendar to the
			// current time.
			case 5: // arc that sweeps with the seconds
				itemWidth = item.getWidth() * ratio;
				itemHeight = item.getHeight() * ratio;
				calendar.setTimeInMillis(System.currentTimeMillis());
				float scale = item.getMaxDegrees() / 60.0f;
				float sweep = (float) ((System.currentTimeMillis() % 1000.0 / 1000.0 + calendar.get(Calendar.SECOND)) * scale);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					canvas.drawArc(tempX, tempY, tempX + item.getWidth() * ratio, tempY + item.getHeight() * ratio, item.getStartDegrees(), sweep, item.isUseCenter(), paint);
				} else {
					canvas.drawArc(new RectF(tempX, tempY, tempX + item.getWidth() * ratio, tempY + item.getHeight() * ratio), item.getStartDegrees(), sweep, item.isUseCenter(), paint);
				}
				break;
			}
			updateItemRect(item, (int) tempX, (int) tempY, (int) itemWidth, (int) itemHeight, canvas);

			canvas.restore();
		}
	}

	/**
	 * The rectangle is stored on the item and reused to avoid a new allocation each frame. It is
	 * in unrotated canvas coordinates, so the item's rotation is not reflected.
	 */
	private void updateItemRect(BaseInfo item, int left, int top, int width, int height, Canvas canvas) {
		if (item != null) {
			if (item.getItemRect() == null) {
				item.setItemRect(new Rect(left, top, left + width, top + height));
			} else {
				item.getItemRect().set(left, top, left + width, top + height);
			}
		}
	}

	/**
	 * Empty text is skipped. The Paint comes from the per-index cache, and its size already
	 * includes the ratio.
	 */
	private void drawTextItem(Canvas canvas, TextInfo item) {
		if (item != null && !TextUtils.isEmpty(item.getText()) && isVisibleNow(item)) {

			canvas.save();
			float ratio = (screenWidth * 1.0f) / defaultWidth;

			float angle = item.getTransform();
			float x, y;
			Paint paint = getPaintFromTextInfo(item, ratio);
			String text;
			float width, height;
			// Type 2 draws the raw text without date formatting. The box is centred on the screen
			// centre plus the offset, and y is the baseline, half a line below that centre, before
			// alignFloatPoint shifts it.
			if (item.getDrawType() == BaseInfo.DRAW_TYPE_WATCH_MAKER) {
				text = item.getText();
				Paint.FontMetrics fm = paint.getFontMetrics();

				width = paint.measureText(text);
				height = (float) Math.ceil(fm.descent - fm.ascent);
				int screenWidhtHalf = screenWidth / 2;
				int screenHeightHalf = screenWidth / 2;

				x = screenWidhtHalf - width / 2 + item.getX() * ratio;
				y = screenHeightHalf + height / 2 + item.getY() * ratio;

				float[] point = alignFloatPoint(item, new float[]{x, y}, width, height);
				x = point[0];
				y = point[1];

			} else {
				// Other types format the text with the item's date format, and post-process it
				// when it has no space and a format is set. Alignment 1 centres on X and 2
				// right-aligns, so a 40-pixel text at x 100 starts at 80 or 60.
				text = TemplateParser.formatText(getContext(), item.getText(), item.getDateformat());
				if (!TextUtils.isEmpty(text) && !text.contains(" ") && !TextUtils.isEmpty(item.getDateformat())) {
					text = item.handleTextValue(text);
				}

				x = item.getX() * ratio;
				y = item.getY() * ratio;

				Paint.FontMetrics fm = paint.getFontMetrics();

				width = paint.measureText(text);
				height = (float) Math.ceil(fm.descent - fm.ascent);
				if (item.getAlignment() == 1) {
					x = x - width / 2;
				} else if (item.getAlignment() == 2) {
					x = x - width;
				} else if (item.getAlignment() == 0) {

				}
			}

			// Rotation is about the anchor before the gyro shift, and canvas.restore removes it
			// after drawing.
			canvas.rotate(angle, x, y);
			float tempX;
			float tempY;

			tempX = x + (item.getDrawType() == BaseInfo.DRAW_TYPE_WATCH_MAKER ? item.getGyro() * AppContext.getDeviceInfo().getGyroX() * 0.625f : item.getGyro() * AppContext.getDeviceInfo().getGyroX());
			tempY = y - (item.getDrawType() == BaseInfo.DRAW_TYPE_WATCH_MAKER ? item.getGyro() * AppContext.getDeviceInfo().getGyroY() * 0.625f : item.getGyro() * AppContext.getDeviceInfo().getGyroY());
			updateItemRect(item, (int) tempX, (int) (tempY - height * ratio), (int) width, (int) (height * ratio * 3 / 2), canvas);

			canvas.drawText(text, tempX, tempY, paint);
			canvas.restore();
		}
	}

	// display 1 hides the item in ambient mode, display 2 shows it only there
	private boolean isVisibleNow(BaseInfo item) {
		// An item with a delay stays hidden in interactive mode until that many milliseconds of
		// calendar time have passed since the last ambient exit. For example, a delay of 500
		// checked 300 ms after exit is hidden.
		return !(item.getDisplay() == 1 && isDark) && !(item.getDisplay() == 2 && !isDark)
				&& !(!isDark && (calendar.getTimeInMillis() - lastExitAmbientModeTime) < item.getDelayTime());
	}

	/**
	 * Shifts the point in place by half the size for each alignment and returns the same array.
	 * For example, alignment 0 at (100,100) with a 40x20 box gives (80,90). Alignments 1 and 7
	 * move y by half the width, not the height. Alignment 4 and any other value leave the point
	 * unchanged.
	 */
	private float[] alignFloatPoint(BaseInfo item, float[] position, float width, float height) {
		if (item != null && position.length == 2) {
			if (item.getAlignment() == 1) {
				position[1] = position[1] - width / 2;
			} else if (item.getAlignment() == 2) {
				position[0] = position[0] + width / 2;
				position[1] = position[1] - height / 2;
			} else if (item.getAlignment() == 0) {

				position[0] = position[0] - width / 2;
				position[1] = position[1] - height / 2;
			} else if (item.getAlignment() == 7) {

				position[1] = position[1] + width / 2;
			} else if (item.getAlignment() == 6) {
				position[0] = position[0] - width / 2;
				position[1] = position[1] + height / 2;
			} else if (item.getAlignment() == 8) {
				position[0] = position[0] + width / 2;
				position[1] = position[1] + height / 2;
			} else if (item.getAlignment() == 3) {
				position[0] = position[0] - width / 2;
			} else if (item.getAlignment() == 5) {
				position[0] = position[0] + width / 2;
			}
		}
		return position;
	}

	/**
	 * The incoming x and y are ignored. The point is rebuilt from the item's offset from the
	 * screen centre, using the centre itself for circles and the box's top-left for other shapes.
	 * It then gets the same alignment shifts as alignFloatPoint.
	 */
	private float[] alignShapePoint(ShapeInfo item, float x, float y, float width, float height, float ratio, int screenWidhtHalf, int screenHeightHalf) {
		float[] point = new float[2];

		if (item.getShapeType() == 0) {
			x = item.getX() * ratio + screenWidhtHalf;
			y = screenHeightHalf + item.getY() * ratio;
		} else {
			x = item.getX() * ratio + (screenWidhtHalf - width / 2);
			y = screenHeightHalf - height / 2 + item.getY() * ratio;
		}

		if (item.getAlignment() == 1) {
			y = y - width / 2;
		} else if (item.getAlignment() == 2) {
			x = x + width / 2;
			y = y - height / 2;
		} else if (item.getAlignment() == 0) {

			x = x - width / 2;
			y = y - height / 2;
		} else if (item.getAlignment() == 7) {

			y = y + width / 2;
		} else if (item.getAlignment() == 6) {
			x = x - width / 2;
			y = y + height / 2;
		} else if (item.getAlignment() == 8) {
			x = x + width / 2;
			y = y + height / 2;
		} else if (item.getAlignment() == 3) {
			x = x - width / 2;
		} else if (item.getAlignment() == 5) {
			x = x + width / 2;
		}
		point[0] = x;
		point[1] = y;

		return point;
	}

	/**
	 * Integer form of alignFloatPoint. Halves truncate, so a width of 41 shifts by 20.
	 */
	private int[] alignIntPoint(BaseInfo item, int[] position, int width, int height) {
		if (item != null && position.length == 2) {
			if (item.getAlignment() == 1) {
				position[1] = position[1] - width / 2;
			} else if (item.getAlignment() == 2) {
				position[0] = position[0] + width / 2;
				position[1] = position[1] - height / 2;
			} else if (item.getAlignment() == 0) {

				position[0] = position[0] - width / 2;
				position[1] = position[1] - height / 2;
			} else if (item.getAlignment() == 7) {

				position[1] = position[1] + width / 2;
			} else if (item.getAlignment() == 6) {
				position[0] = position[0] - width / 2;
				position[1] = position[1] + height / 2;
			} else if (item.getAlignment() == 8) {
				position[0] = position[0] + width / 2;
				position[1] = position[1] + height / 2;
			} else if (item.getAlignment() == 3) {
				position[0] = position[0] - width / 2;
			} else if (item.getAlignment() == 5) {
				position[0] = position[0] + width / 2;
			}
		}
		return position;
	}

	/**
	 * Reads the preference on every call, including each onDraw. A missing "id" counts as the
	 * default face.
	 */
	private boolean isDefaultFace() {
		SharedPreferences sp = getContext().getSharedPreferences("watch", Context.MODE_PRIVATE);
		String id = sp.getString("id", "default");

		return !TextUtils.isEmpty(id) && "default".equals(id);
	}

	final void updateTime() {
		// The hour field is HOUR_OF_DAY (0-23). DAY_OF_WEEK starts at Sunday = 1, so weekday
		// becomes 0-6, and MONTH is 0-based, so month becomes 1-12.
		calendar.setTimeInMillis(System.currentTimeMillis());
		mHour = calendar.get(Calendar.HOUR_OF_DAY);
		mMinutes = calendar.get(Calendar.MINUTE);
		mSeconds = calendar.get(Calendar.SECOND);
		weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// The sticky battery intent is read on each update, so level follows the battery. A missing
		// extra gives 0.
		batteryStatus = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		level = batteryStatus.getIntExtra("level", 0);

		updateContentDescription();
	}

	/**
	 * Holds for integer strings only. Every opacity parser in this class checks it before
	 * Integer.parseInt.
	 */
	public boolean isValidValue(String transparent) {
		return ResourceUtils.isInteger(transparent);
	}

	private void clearCache() {
		layerList.clear();
		paintCache.clear();
		layerPickerList.clear();
	}

	public boolean isNumeric(String rotate) {
		return ResourceUtils.isNumber(rotate);
	}

	/**
	 * Accessibility text for the current time, refreshed with each time update.
	 */
	private void updateContentDescription() {
		final long now = System.currentTimeMillis();
		setContentDescription(DateUtils.formatDateTime(getContext(), now, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_CAP_AMPM));

	}

	private boolean isOutOfLevelRange() {
		return !(level >= minLevel) || !(level <= maxLevel);
	}

	/**
	 * True when any non-null item has a non-zero action; an empty or missing list gives false.
	 */
	private boolean hasAnyAction() {
		if (watchData == null) {
			return false;
		}

		ArrayList<BaseInfo> items = watchData.getItems();
		if (items == null) {
			return false;
		}
		int size = items.size();
		for (int i = 0; i < size; i++) {
			BaseInfo info = items.get(i);
			if (info != null && info.getAction() != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Resolves opacity text to a percentage string. Empty text gives "100", an integer is returned
	 * as is, and any text holding "#WCCI#" gives "0". Other text has #BLN# and #Ds# substituted
	 * and its first conditional evaluated. A result that is still not an integer is treated by
	 * callers as leaving the alpha unchanged.
	 */
	private String resolveOpacity(String transparent) {
		if (TextUtils.isEmpty(transparent)) {
			transparent = "100";
		} else if (!isValidValue(transparent)) {

			if (transparent.contains("#WCCI#")) {
				transparent = "0";
			} else {
				String source = new String(transparent);
				source = source.replace("#BLN#", TemplateParser.replaceTags(getContext(), "#BLN#"));
				source = source.replace("#WCCI#", TemplateParser.replaceTags(getContext(), "#WCCI#"));
				source = source.replace("#Ds#", String.valueOf((int) mSeconds));
				Matcher m = PATTERN.matcher(source);

				if (m.find()) {
					// "=" compares the two words; because both are word characters only, matching
					// one against the other as a regex is plain equality. For example, at 45
					// seconds "$#Ds#>30?100:0$" becomes "$45>30?100:0$" and resolves to "100". ">"
					// needs two integers and throws otherwise. Any other operator leaves the text
					// as it is.
					if (m.group(3).matches("=")) {
						if (m.group(2).matches(m.group(4))) {
							source = source.replace(m.group(), m.group(5));
						} else {
							source = source.replace(m.group(), m.group(6));
						}
					} else if (m.group(3).matches(">")) {
						if (Integer.parseInt(m.group(2)) > Integer.parseInt(m.group(4))) {
							source = source.replace(m.group(), m.group(5));
						} else {
							source = source.replace(m.group(), m.group(6));
						}
					}
				}
				transparent = source;
			}
		}
		return transparent;
	}

	private String resolveText(String text) {
		String value = text;

		if (!TextUtils.isEmpty(text)) {
			value = new String(text);
			if (value.contains("#DE#")) {
				value = value.replace("#DE#", TemplateParser.replaceTags(getContext(), "#DE#"));
				// After #DE# is expanded, "$a=b?value:..." style text returns the value of the
				// first part whose characters 0-2 equal characters 4-6. Parts shorter than 7 stop
				// the scan.
				if (value.contains("$") && value.contains(":")) {
					value = value.replace("$", "");
					value = value.replace(" ", "");
					String[] texts = value.split(":");
					for (String str : texts) {
						if (str.length() < 7) {
							break;
						}

						String left = str.substring(0, 3);
						String right = str.substring(4, 7);
						if (TextUtils.equals(left, right)) {
							value = str.substring(str.indexOf("?") + 1, str.length());
							return value;
						}
					}
				}
			}

			// Brace templates are expanded first, then the time tags below become numbers or
			// multiplication expressions that computeAngle evaluates as scripts.
			if (value.contains("{") && value.contains("}")) {

				value = TemplateParser.replaceTags(getContext(), value);
			}
			if (value.contains("#DWFM#") || value.contains("#DWFS#") || value.contains("#DhoT#") || value.contains("#DK#") || value.contains("#DH#") || value.contains("#Dh#")
					|| value.contains("#DENUMBER#") || value.contains("#Dm#") || value.contains("#DmoT#") || value.contains("#Ds#") || value.contains("#DWFKS#")
					|| value.contains("#DWFK#") || value.contains("#DWFSS#") || value.contains("#Dd#")

					|| value.contains("#DWFH#") || value.contains("#Dk#")) {
				// Floats print with a decimal point. At 15:12, "#DWFM#" becomes "12.0*6", "#DWFK#"
				// becomes (15 % 12) * 30 = "90.0", and "#Dk#" gives 24 at midnight. "#DK#" and
				// "#Dk#" differ by case.
				value = value.replace("#DWFM#", String.valueOf(mMinutes) + "*6").replace("#DWFS#", String.valueOf(mSeconds) + "*6").replace("#DhoT#", String.valueOf(mHour % 12))
						.replace("#DK#", String.valueOf(mHour % 12)).replace("#DH#", String.valueOf(mHour)).replace("#Dh#", String.valueOf(mHour % 12))
						.replace("#DENUMBER#", String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1)).replace("#Dm#", String.valueOf(mMinutes))
						.replace("#DmoT#", String.valueOf(mMinutes) + "*6").replace("#Ds#", String.valueOf(mSeconds)).replace("#DWFKS#", String.valueOf((mHour % 12) * 30))
						.replace("#DWFK#", String.valueOf((mHour % 12) * 30)).replace("#DWFSS#", String.valueOf(mSeconds) + "*6").replace("#Dd#", String.valueOf(day))
						.replace("#DWFH#", String.valueOf((mHour % 12))).replace("#Dk#", String.valueOf(mHour == 0 ? 24 : mHour));
			}

			value = TemplateParser.replaceTags(getContext(), value);

		}
		return value;
	}

	/**
	 * The font name is appended straight to basePath, so basePath must end with a separator. Null
	 * is returned when the name is empty or the file does not exist.
	 */
	public Typeface loadTypefaceFromFile(String basePath, String fontName) {
		if (!TextUtils.isEmpty(fontName)) {
			String path = basePath + fontName;
			if (new File(path).exists()) {
				return Typeface.createFromFile(path);
			}
		}
		return null;
	}

	/**
	 * Each call posts message 0 again after interval, so a single startTicking keeps one chain
	 * running until stopTicking or detachment.
	 */
	public void tick() {
		if (mAttached) {
			updateTime();
			invalidate();
			mTickHandler.sendEmptyMessageDelayed(0, interval);
		}
	}

	public void startTicking() {
		running = true;
		// Removing pending message 0 first keeps a repeated call from starting a second chain.
		mTickHandler.removeMessages(0);
		mTickHandler.sendEmptyMessageDelayed(0, interval);
	}

	public void stopTicking() {
		running = false;
		mTickHandler.removeMessages(0);
	}

	/**
	 * Registered from onAttachedToWindow on the first attach, together with the time receiver.
	 */
	public void registerWatchFaceReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norratix.wearaday.stopWachFace");
		filter.addAction("com.norratix.wearaday.startWachFace");

		getContext().registerReceiver(watchFaceReceiver, filter);
	}

	public void unregisterWatchFaceReceiver() {
		if (watchFaceReceiver != null) {
			getContext().unregisterReceiver(watchFaceReceiver);
		}
	}

	/**
	 * Both receivers hold this view and are created with it, so register and unregister always use
	 * the same instances.
	 */
	private final BroadcastReceiver timeReceiver = new TimeTickReceiver(this);

	private final BroadcastReceiver watchFaceReceiver = new WatchFaceReceiver(this);

	/**
	 * The default face needs all four drawables and draws nothing if any is missing. Each is drawn
	 * centred on the view at the dial's intrinsic size. When the view is smaller than the dial,
	 * everything is scaled down about the centre: a 300-pixel view with a 400-pixel dial uses
	 * min(300 / 400, ...) = 0.75.
	 */
	protected void drawClockFace(Canvas canvas) {
		final int width = getRight() - getLeft();
		final int height = getBottom() - getTop();
		final int widthHalf = width / 2;
		final int heightHalf = height / 2;
		if (mDial == null || mHourHand == null || mMinuteHand == null || mSecondHand == null) {
			return;
		}
		final Drawable dial = mDial;
		// Draw the background. Handle rescaling if needed.
		int w = dial.getIntrinsicWidth();
		int h = dial.getIntrinsicHeight();
		final boolean scaled;
		if (width < w || height < h) {
			scaled = true;
			final float scale = Math.min((float) width / w, (float) height / h);
			canvas.save();
			canvas.scale(scale, scale, widthHalf, heightHalf);
		} else {
			scaled = false;
		}
		// draw watch panel
		drawImage(canvas, widthHalf, heightHalf, w, h, true, dial, computeAngle(-1, null), null);
		// draw hour hand
		drawImage(canvas, widthHalf, heightHalf, w, h, true, mHourHand, computeAngle(0, null), null);
		// draw minute hand
		drawImage(canvas, widthHalf, heightHalf, w, h, true, mMinuteHand, computeAngle(1, null), null);
		// draw second hand
		drawImage(canvas, widthHalf, heightHalf, w, h, true, mSecondHand, computeAngle(2, null), null);

		if (scaled) {
			canvas.restore();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		centerPaint.setStyle(Paint.Style.STROKE);
		centerPaint.setAntiAlias(true);
		centerPaint.setColor(getResources().getColor(R.color.aline));
		centerPaint.setStrokeWidth(5f);
		// Receivers are registered only on the transition to attached, so a second attach call
		// cannot register them twice.
		if (!mAttached) {
			mAttached = true;
			registerWatchFaceReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			getContext().registerReceiver(timeReceiver, filter, null, mTickHandler);
		}

		// The calendar and gesture detector are refreshed on every attach. updateTime runs before
		// the first draw so that the fields hold current values. Sensor registration sits outside
		// the mAttached guard.
		calendar = TemplateParser.calendar;
		handler = new GestureHandler(this);
		detector = new GestureDetector(getContext(), handler);
		updateTime();
		AppContext.getDeviceInfo().registerSensor();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mAttached) {
			getContext().unregisterReceiver(timeReceiver);
			AppContext.getDeviceInfo().unregisterSensor();
			mAttached = false;
		}
		unregisterWatchFaceReceiver();

	}

	/**
	 * Items are drawn in list order, so later items paint over earlier ones. Type names are
	 * matched exactly, and unknown types are skipped.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isDefaultFace()) {
			drawClockFace(canvas);
		} else {

			if (watchData == null || watchData.getItems() == null) {
				return;
			}

			for (int i = 0, size = watchData.getItems().size(); i < size; i++) {
				itemIndex = i;

				BaseInfo info = watchData.getItems().get(i);
				if (info.getType().equals("image")) {
					drawImageItem(canvas, (ImageInfo) info);
				} else if (info.getType().equals("text")) {
					drawTextItem(canvas, (TextInfo) info);
				} else if (info.getType().equals("shape")) {
					drawShapeItem(canvas, (ShapeInfo) info);
				} else if (info.getType().equals("digit")) {
					drawDigit(canvas, (DigitInfo) info);
				} else if (info.getType().equals("image_cond")) {
					drawImageCondItem(canvas, (ImageCondInfo) info);
				}
			}
		}
	}

	/**
	 * The preferred size is the screen size, shrunk uniformly to fit the limits. A 400x400 screen
	 * given at most 300 wide and 500 high gives scaleW 0.75 and scaleH 1, so the view measures
	 * 300x300.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		float scaleW = 1.0f;
		float scaleH = 1.0f;
		if (widthMode != MeasureSpec.UNSPECIFIED && widthSize < screenWidth) {
			scaleW = (float) widthSize / screenWidth;
		}
		if (heightMode != MeasureSpec.UNSPECIFIED && heightSize < screenHeight) {
			scaleH = (float) heightSize / screenHeight;
		}
		float scale = Math.min(scaleW, scaleH);

		setMeasuredDimension(resolveSizeAndState((int) (screenWidth * scale), widthMeasureSpec, 0), resolveSizeAndState((int) (screenHeight * scale), heightMeasureSpec, 0));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All events are consumed while actions exist, so the detector sees whole gestures and
		// nothing reaches the default handling.
		if (hasActions) {
			detector.onTouchEvent(event);
			return true;
		} else {
			return super.onTouchEvent(event);
		}
	}

	public long getLastExitAmbientModeTime() {
		return lastExitAmbientModeTime;
	}

	public int getFACE_TYPE() {
		return FACE_TYPE;
	}

	public void setExitAmbientModeTime(long lastExitAmbientModeTime) {
		this.lastExitAmbientModeTime = lastExitAmbientModeTime;
	}

	public void setFACE_TYPE(int FACE_TYPE) {
		this.FACE_TYPE = FACE_TYPE;
	}

	/**
	 * Redrawing applies the ambient display rules in isVisibleNow right away.
	 */
	public void setIsDark(boolean isDark) {
		this.isDark = isDark;
		invalidate();
	}

	public SparseArray<Drawable> getLayerList() {
		return layerList;
	}

	/**
	 * The caches are swapped by reference; clearCache then empties whichever map is current.
	 */
	public void setLayerList(SparseArray<Drawable> layerList) {
		this.layerList = layerList;
	}

	public HashMap<String, Drawable> getLayerPickerList() {
		return layerPickerList;
	}

	public void setLayerPickerList(HashMap<String, Drawable> layerPickerList) {
		this.layerPickerList = layerPickerList;
	}

	/**
	 * A null argument leaves the current face in place. Otherwise every lazily loaded drawable,
	 * digit, paint and battery band is cleared so the new face loads its own images on the next
	 * draw.
	 */
	public void setWatchData(WatchData watchData) {
		if (watchData != null) {
			mDial = null;
			mFallback = null;

			mHourHand = null;
			mMinuteHand = null;
			mSecondHand = null;

			for (int i = 0; i < bigDigits.length; i++) {
				bigDigits[i] = null;
				smallDigits[i] = null;
			}

			clearCache();

			colon = null;

			month_textImg = null;
			day_textImg = null;
			week_textImg = null;

			battery_textImg = null;
			batteryLevel = null;

			minLevel = 0;
			maxLevel = 0;
			this.watchData = watchData;

			// The new interval takes effect when tick next posts its message; a message already
			// queued keeps its old delay.
			interval = getInterval(watchData);
			hasActions = hasAnyAction();
		}
	}

}
