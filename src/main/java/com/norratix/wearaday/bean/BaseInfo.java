/*
 * Base class for watch-face element descriptions. Position, rotation, opacity, delay and gyro are
 * kept as raw strings that may be plain numbers or template expressions. Their getters resolve
 * them again on each call through TemplateParser and ScriptEvaluator, so results follow live
 * device data and need AppContext.getDeviceInfo() to be ready. Static helpers turn JSON alignment
 * and display codes into the int constants and evaluate conditional expressions. The fields are
 * package-private so that JSON parsers such as DigitInfo.fromJson can fill them through the
 * setters.
 */
package com.norratix.wearaday.bean;

import android.graphics.Rect;
import android.text.TextUtils;

import com.norratix.wearaday.watch.AppContext;
import com.norratix.wearaday.parser.ScriptEvaluator;
import com.norratix.wearaday.parser.TemplateParser;
import com.norratix.wearaday.watch.ResourceUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BaseInfo {
    /**
     * Matches one "$left op right?yes:no$" block. Group 2 is the left word, group 3 the operator,
     * group 4 the right word, group 5 the text up to the colon and group 6 the text up to the
     * closing $. For "$5>3?on:off$" the groups are "5", ">", "3", "on" and "off".
     */
    private static final Pattern mPattern = Pattern.compile("(\\$(\\w+)(=|!=|>|<|<=|>=)(\\w+)\\?([^:\\r\\n]*):([^$\\r\\n]*)\\$)");
    int action;
    int alignment;
    String delayTime;
    int display;
    int drawType;
    String gyro;
    int id;
    long interval;
    public boolean isSelectored;
    boolean lowPower;
    String opacity;
    String r;
    String type;
    String typeTxt;
    String x;
    String y;
    public final static float SCALE = 0.625f;
    /**
     * Set and read only through setItemRect and getItemRect; this class never computes it.
     */
    Rect itemRect;
    int picId;
    int typeItem;
    /**
     * getTranslatedDisplay produces these values: empty or "db" gives 0, "b" gives 1 and "d" gives
     * 2.
     */
    public static final int DISPLAY_LIGHT_DARK = 0;
    public static final int DISPLAY_LIGHT = 1;
    public static final int DISPLAY_DARK = 2;
    public static final int ACTION_STEP = 1;
    public static final int ACTION_HEART_RATE = 2;
    public static final int ACTION_CALENDAR = 4;
    public static final int ACTION_TIMEZONE_SECOND = 7;
    public static final int ACTION_TIMEZONE_THIRD = 8;
    public static final int ACTION_TIMEZONE_FOURTH = 9;
    public static final int ACTION_TIMEZONE_FIRST = 6;
    /**
     * getTranslatedAlignment yields these ints as the index of the code in its table, where "br"
     * is 0 and "tl" is 8.
     */
    public static final int GRATITY_TOP_LEFT = 0;
    public static final int GRATITY_TOP_CENTER = 1;
    public static final int GRATITY_TOP_RIGHT = 2;
    public static final int GRATITY_CENTER_LEFT = 3;
    public static final int GRATITY_CENTER = 4;
    public static final int GRATITY_CENTER_RIGHT = 5;
    public static final int GRATITY_BOTTOM_LEFT = 6;
    public static final int GRATITY_BOTTOM_CENTER = 7;
    public static final int GRATITY_BOTTOM_RIGHT = 8;
    public static final int ACTION_TIME_ZONE = 3;
    public static final int ACTION_WEATHER = 5;
    public static final int DIGITAL = 1;
    public static final int DATE = 2;
    public static final int BATTERY_TEXT = 3;
    public static final int BATTERY_IMAGE = 4;
    public static final int WEATHER_TEXT = 5;
    public static final int WEATHER_IMAGE = 6;
    public static final int CUSTOM_TEXT = 7;
    public static final int CUSTOM_IMAGE = 8;
    public static final int BACKGROUND_IMAGE = 9;
    public static final int BACKGROUND_COLOR = 10;
    public static final int HOUR = 11;
    public static final int MINUTE = 12;
    public static final int SECOND = 13;
    public static final int SQUARE = 14;
    public static final int ROUND = 15;
    public static final int TRIANGLE = 16;
    public static final int SHAPE_OPT_STROKE = 1;
    public static final int WEEK = 17;
    public static final int DRAW_TYPE_suishenpei = 0;
    public static final int DRAW_TYPE_FACER = 1;
    public static final int DRAW_TYPE_WATCH_MAKER = 2;
    int version;

    /**
     * With gyro "0" and delayTime "", getGyro and getDelayTime return 0 until the fields are set,
     * and interval starts at 1000.
     */
    public BaseInfo() {
        this.interval = 1000L;
        this.display = 0;
        this.delayTime = "";
        this.action = 0;
        this.version = 1;
        this.isSelectored = false;
        this.gyro = "0";
    }

    /**
     * This reuses the shared TemplateParser calendar and changes its time as a side effect.
     */
    private static int getSecond() {
        GregorianCalendar calendar = TemplateParser.calendar;
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.SECOND);
    }

    /**
     * Returns the position of the code in the array, so "cc" gives 4 and "tl" gives 8. Empty or
     * unknown codes fall back to 3, the same value as "cr".
     */
    public static int getTranslatedAlignment(String str) {
        if (!TextUtils.isEmpty(str)) {
            String[] codes = {"br", "bc", "bl", "cr", "cc", "cl", "tr", "tc", "tl"};
            for (int i = 0; i < codes.length; i++) {
                if (TextUtils.equals(codes[i], str)) {
                    return i;
                }
            }
        }
        return 3;
    }

    public static int getTranslatedDisplay(String str) {
        // Any value other than "d" or "b", including null, maps to 0.
        return (TextUtils.isEmpty(str) || TextUtils.equals(str, "db")) ? 0 : TextUtils.equals(str, "d") ? 2 : TextUtils.equals(str, "b") ? 1 : 0;
    }

    /**
     * Steps: empty input gives "100"; all-digit input is returned as is; any "#WCCI#" gives "0".
     * Otherwise tags are substituted, the first $-block is resolved, the operators are rewritten
     * into spaced words, and ScriptEvaluator evaluates the result.
     */
    public static String handleConditionExpression(String str) {
        if (TextUtils.isEmpty(str)) {
            return "100";
        }
        // isNumeric accepts digits only, so "50" returns at once while "0.5" or "-1" go on to
        // evaluation.
        if (isNumeric(str)) {
            return str;
        }
        if (str.contains("#WCCI#")) {
            return "0";
        }
        // Expands #BLN# and #WCCI# through TemplateParser and #Ds# to the current second;
        // getSecond moves the shared calendar as it does so.
        String replace = new String(str).replace("#BLN#", TemplateParser.parse(AppContext.getDeviceInfo().getApplicationContext(), "#BLN#")).replace("#WCCI#", TemplateParser.parse(AppContext.getDeviceInfo().getApplicationContext(), "#WCCI#")).replace("#Ds#", String.valueOf(getSecond()));
        // Resolve the first "$left op right?yes:no$" block to its chosen branch
        Matcher matcher = mPattern.matcher(replace);
        // find() runs once, so only the first $-block is resolved and any later blocks stay in the
        // text.
        if (matcher.find()) {
            // Only "=" and ">" are resolved here; a block with any other operator is left in
            // place. Group 4 holds only word characters, so this regex match acts as exact string
            // equality: "80=80" picks group 5.
            if (matcher.group(3).matches("=")) {
                if (matcher.group(2).matches(matcher.group(4))) {
                    replace = replace.replace(matcher.group(), matcher.group(5));
                } else {
                    replace = replace.replace(matcher.group(), matcher.group(6));
                }
            } else if (matcher.group(3).matches(">")) {
                // Both sides must parse as ints; a word such as "abc" throws
                // NumberFormatException, which is not caught here.
                if (Integer.parseInt(matcher.group(2)) > Integer.parseInt(matcher.group(4))) {
                    replace = replace.replace(matcher.group(), matcher.group(5));
                } else {
                    replace = replace.replace(matcher.group(), matcher.group(6));
                }
            }
        }
        // Rewrite the remaining operators into the evaluator's syntax
        if (replace.contains("=")) {
            // Exactly one rewrite runs. ">=" takes precedence over "<=", and a bare "=" becomes "
            // == " only when neither is present: "a=b" becomes "a == b".
            if (replace.contains(">=")) {
                replace = replace.replace(">=", " >= ");
            } else if (replace.contains("<=")) {
                replace = replace.replace("<=", " <= ");
            } else {
                replace = replace.replace("=", " == ");
            }
        }
        if (replace.contains("<")) {
            // The lookahead skips the "<" of "<=", so "a<b" becomes "a < b" while " <= " is not
            // split again.
            replace = replace.replaceAll("<(?!=)", " < ");
        }
        if (replace.contains(">")) {
            replace = replace.replaceAll(">(?!=)", " > ");
        }
        // Together with the ":" rewrite below, a ternary "c?x:y" reaches the evaluator as "c and x
        // or y".
        if (replace.contains("?")) {
            replace = replace.replace("?", " and ");
        }
        return ScriptEvaluator.evaluate(AppContext.getDeviceInfo().getApplicationContext(), replace.contains(":") ? replace.replace(":", " or ") : replace);
    }

    /**
     * A plain number is parsed directly. Anything else is expanded by TemplateParser and
     * evaluated, and the result is used only if it is numeric. Empty input or a non-numeric result
     * gives 0.
     */
    public static long handleDelayValue(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (ResourceUtils.isNumber(str)) {
                return Long.parseLong(str);
            }
            String evaluate = ScriptEvaluator.evaluate(AppContext.getDeviceInfo(), TemplateParser.parse(AppContext.getDeviceInfo(), str));
            if (!TextUtils.isEmpty(evaluate) && ResourceUtils.isNumber(evaluate)) {
                return Long.parseLong(evaluate);
            }
        }
        return 0L;
    }

    /**
     * Works like handleDelayValue but yields a float, with 0.0 for empty input or a non-numeric
     * result.
     */
    public static float handleStrValue(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (ResourceUtils.isNumber(str)) {
                return Float.parseFloat(str);
            }
            String evaluate = ScriptEvaluator.evaluate(AppContext.getDeviceInfo(), TemplateParser.parse(AppContext.getDeviceInfo(), str));
            if (!TextUtils.isEmpty(evaluate) && ResourceUtils.isNumber(evaluate)) {
                return Float.parseFloat(evaluate);
            }
        }
        return 0.0f;
    }

    /**
     * Empty or null strings give false, because "[0-9]*" would otherwise match "".
     */
    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * Removes every "$" first, so mPattern never matches and the condition goes only through the
     * operator rewrite. "$x>3?100:0$" reaches the evaluator as "x > 3 and 100 or 0".
     */
    public static String optOpacity(JSONObject json, String key, String fallback) {
        String optString = json.optString(key, fallback);
        return handleConditionExpression(optString.contains("$") ? optString.replace("$", "") : optString);
    }

    /**
     * The fallback is trimmed as well when the key is missing.
     */
    public static String optString(JSONObject json, String key, String fallback) {
        return json.optString(key, fallback).trim();
    }

    public int getAction() {
        return this.action;
    }

    public int getAlignment() {
        return this.alignment;
    }

    /**
     * Evaluates delayTime again on every call.
     */
    public long getDelayTime() {
        return handleDelayValue(this.delayTime);
    }

    public String getDelayTimeStr() {
        return this.delayTime;
    }

    public int getDisplay() {
        return this.display;
    }

    public int getDrawType() {
        return this.drawType;
    }

    public float getGyro() {
        return handleStrValue(this.gyro);
    }

    public String getGyroStr() {
        return this.gyro;
    }

    public int getId() {
        return this.id;
    }

    public long getInterval() {
        return this.interval;
    }

    public Rect getItemRect() {
        return this.itemRect;
    }

    public int getNumValue(String str) {
        return getNumValue(str, false);
    }

    /**
     * Rounds half up with Math.round, so "12.5" gives 13. Expressions go through handleStrValue,
     * so a failed evaluation gives 0.
     */
    public int getNumValue(String str, boolean splitFloat) {
        return ResourceUtils.isNumber(str) ? Math.round(Float.parseFloat(str)) : Math.round(handleStrValue(str));
    }

    /**
     * Uses handleTextValue rather than handleConditionExpression, so $-conditions are not resolved
     * here.
     */
    public String getOpacity() {
        return handleTextValue(this.opacity);
    }

    public String getOpacityStr() {
        return this.opacity;
    }

    public int getPicId() {
        return this.picId;
    }

    public String getR() {
        return this.r;
    }

    public float getRFloat() {
        return handleStrValue(this.r);
    }

    public String getStrX() {
        return this.x;
    }

    public String getStrY() {
        return this.y;
    }

    public String getType() {
        return this.type;
    }

    public int getTypeItem() {
        return this.typeItem;
    }

    public String getTypeTxt() {
        return this.typeTxt;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Evaluates x again on every call, so expression positions follow live values.
     */
    public int getX() {
        return getNumValue(this.x);
    }

    public int getY() {
        return getNumValue(this.y);
    }

    /**
     * Empty, numeric or reference strings return unchanged. Otherwise the template is expanded and
     * evaluated, and the expanded text is returned when evaluation yields nothing.
     */
    public String handleTextValue(String str) {
        if (TextUtils.isEmpty(str) || ResourceUtils.isNumber(str) || ResourceUtils.isReference(str)) {
            return str;
        }
        String parse = TemplateParser.parse(AppContext.getDeviceInfo(), str);
        String evaluate = ScriptEvaluator.evaluate(AppContext.getDeviceInfo(), parse);
        return TextUtils.isEmpty(evaluate) ? parse : evaluate;
    }

    public boolean isLowPower() {
        return this.lowPower;
    }

    public boolean isSelectored() {
        return this.isSelectored;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Stored as text so that getDelayTime parses it back through handleDelayValue.
     */
    public void setDelayTime(long delayTime) {
        this.delayTime = String.valueOf(delayTime);
    }

    public void setDelayTimeStr(String delayTime) {
        this.delayTime = delayTime;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setGyro(String gyro) {
        this.gyro = gyro;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setIsSelectored(boolean isSelectored) {
        this.isSelectored = isSelectored;
    }

    public void setItemRect(Rect rect) {
        this.itemRect = rect;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }

    public void setOpacity(String opacity) {
        this.opacity = opacity;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setR(String r) {
        this.r = r;
    }

    public void setStrX(int preX) {
        this.x = String.valueOf(preX);
    }

    public void setStrX(String x) {
        this.x = x;
    }

    public void setStrY(int preY) {
        this.y = String.valueOf(preY);
    }

    public void setStrY(String y) {
        this.y = y;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeItem(int typeItem) {
        this.typeItem = typeItem;
    }

    public void setTypeTxt(String typeTxt) {
        this.typeTxt = typeTxt;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Both int setters store the decimal string; setX(String) and setStrX(String) are
     * interchangeable.
     */
    public void setX(int preX) {
        setStrX(preX);
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(int preY) {
        setStrY(preY);
    }

    public void setY(String y) {
        this.y = y;
    }

    public String toString() {
        return "baseInfo = " + getId();
    }
}
