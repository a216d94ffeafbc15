/*
 * Turns a posted Android status bar notification into a flat record, and moves that record between
 * processes as a Parcel and between devices as a JSON string. createFromStatusNotification reads
 * the notification's extras, icons, intents and metadata, and maps the platform category string to
 * one of the numeric CATEGORY codes through categoryMap. In a Parcel, bitmaps travel as
 * Parcelables. In JSON they travel as PNG bytes passed through ByteCodec, and pending intents
 * shrink to presence flags. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Equality prefers the notification key and otherwise falls back to
 * package, tag and id.
 */
package com.norratix.wearaday.bean;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.norratix.util.ByteCodec;
import com.norratix.wearaday.AppContext;
import com.litesuits.orm.db.annotation.Ignore;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationItem implements Parcelable {
    /**
     * Values for targetDevice. The field is carried through the Parcel but not through the JSON
     * form, so a JSON round trip leaves it at 0, which is TARGET_DEVICE_BOTH.
     */
    public static final int TARGET_DEVICE_BOTH = 0;
    public static final int TARGET_DEVICE_LOCAL = 1;
    public static final int TARGET_DEVICE_REMOTE = 2;

    /**
     * Numeric codes stored in category. The value 0 stands for a platform category that
     * categoryMap does not contain, for a null category, or for an API level below 21, where no
     * lookup happens.
     */
    public static final int CATEGORY_CALL = 1001;
    public static final int CATEGORY_MESSAGE = 1002;
    public static final int CATEGORY_EMAIL = 1003;
    public static final int CATEGORY_EVENT = 1004;
    public static final int CATEGORY_PROMO = 1005;
    public static final int CATEGORY_ALARM = 1006;
    public static final int CATEGORY_PROGRESS = 1007;
    public static final int CATEGORY_SOCIAL = 1008;
    public static final int CATEGORY_ERROR = 1009;
    public static final int CATEGORY_TRANSPORT = 1010;
    public static final int CATEGORY_SYSTEM = 1011;
    public static final int CATEGORY_SERVICE = 1012;
    public static final int CATEGORY_RECOMMENDATION = 1013;
    public static final int CATEGORY_STATUS = 1014;
    public static final int CATEGORY_REMINDER = 1015;

    /**
     * Maps platform category strings to the codes above. It is filled once when the class loads
     * and is afterwards only read, by handleCategory.
     */
    private static HashMap<String, Integer> categoryMap = new HashMap<>();

    static {
        // The platform CATEGORY constants exist from API 21 and CATEGORY_REMINDER from API 23. On
        // older devices the map stays empty or lacks that entry, and lookups yield 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            categoryMap.put(Notification.CATEGORY_CALL, CATEGORY_CALL);
            categoryMap.put(Notification.CATEGORY_MESSAGE, CATEGORY_MESSAGE);
            categoryMap.put(Notification.CATEGORY_EMAIL, CATEGORY_EMAIL);
            categoryMap.put(Notification.CATEGORY_EVENT, CATEGORY_EVENT);
            categoryMap.put(Notification.CATEGORY_PROMO, CATEGORY_PROMO);
            categoryMap.put(Notification.CATEGORY_ALARM, CATEGORY_ALARM);
            categoryMap.put(Notification.CATEGORY_PROGRESS, CATEGORY_PROGRESS);
            categoryMap.put(Notification.CATEGORY_SOCIAL, CATEGORY_SOCIAL);
            categoryMap.put(Notification.CATEGORY_ERROR, CATEGORY_ERROR);
            categoryMap.put(Notification.CATEGORY_TRANSPORT, CATEGORY_TRANSPORT);
            categoryMap.put(Notification.CATEGORY_SYSTEM, CATEGORY_SYSTEM);
            categoryMap.put(Notification.CATEGORY_SERVICE, CATEGORY_SERVICE);
            categoryMap.put(Notification.CATEGORY_RECOMMENDATION, CATEGORY_RECOMMENDATION);
            categoryMap.put(Notification.CATEGORY_STATUS, CATEGORY_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                categoryMap.put(Notification.CATEGORY_REMINDER, CATEGORY_REMINDER);
            }
        }

    }

    /**
     * Parcelable factory that the platform uses to rebuild items through the Parcel constructor.
     */
    public static final Creator<NotificationItem> CREATOR = new Creator<NotificationItem>() {
        @Override
        public NotificationItem createFromParcel(Parcel in) {
            return new NotificationItem(in);
        }

        @Override
        public NotificationItem[] newArray(int size) {
            return new NotificationItem[size];
        }
    };

    /**
     * Platform notification key. When both sides of equals have a non-empty key, the key alone
     * decides equality.
     */
    String key;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. bm must not be null, which
     * bitmapToString checks before calling.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static Bitmap Bytes2Bitmap(byte[] b) {
        // An empty array gives null without calling the decoder, and decodeByteArray itself
        // returns null for bytes it cannot decode.
        return b.length != 0 ? BitmapFactory.decodeByteArray(b, 0, b.length) : null;
    }

    private String bitmapToString(Bitmap bitmap) {
        // A null bitmap becomes the empty string, which stringToBitmap turns back into null when
        // the JSON is read.
        return bitmap != null ? ByteCodec.encode(Bitmap2Bytes(bitmap)) : "";
    }

    /**
     * Builds an item from a status bar notification, or returns null below API 19, when the
     * notification is null, or when it carries no Notification. getKey is an API 20 call, so below
     * that level the key stays null.
     */
    public static NotificationItem createFromStatusNotification(StatusBarNotification statusNotification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return null;
        if (statusNotification != null) {
            Notification notification = statusNotification.getNotification();
            String packageName = statusNotification.getPackageName();
            int id = statusNotification.getId();
            boolean isOngoing = statusNotification.isOngoing();

            String tag = statusNotification.getTag();

            String key = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? statusNotification.getKey() : null;
            if (notification != null) {
                NotificationItem item = new NotificationItem();
                Bundle extras = notification.extras;
                Logger.e("ZWear notification title =" + extras.getString(Notification.EXTRA_TITLE));
                Logger.e("ZWear notification txt =" + extras.getString(Notification.EXTRA_TEXT));
                Bitmap largeIcon = null;
                // The large icon is read from EXTRA_LARGE_ICON, which may hold a Bitmap or, from
                // API 23, an Icon. An Icon is loaded as a Drawable through the application context
                // and rasterised by drawableToBitmap, and any other value leaves largeIcon null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Parcelable largeIconExtra = extras.getParcelable(Notification.EXTRA_LARGE_ICON);
                    if (largeIconExtra instanceof Bitmap) {
                        largeIcon = (Bitmap) largeIconExtra;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && largeIconExtra instanceof Icon) {
                        largeIcon = drawableToBitmap(((Icon) largeIconExtra).loadDrawable(AppContext.getInstance()));
                    }
                } else {
                    largeIcon = notification.largeIcon;
                }
                // The small icon is the posting app's application icon, looked up by package name,
                // not the notification's own small icon. If the package is not found, getAppIcon
                // returns null and drawableToBitmap passes the null through.
                Bitmap smallIcon = drawableToBitmap(getAppIcon(AppContext.getInstance().getPackageManager(), packageName));
                String title = extras.getString(Notification.EXTRA_TITLE);
                String subTxt = extras.getString(Notification.EXTRA_SUB_TEXT);
                String content = extras.getString(Notification.EXTRA_TEXT);
                // Below API 21 Notification.color does not exist and -1 is stored instead; as an
                // ARGB int, -1 is opaque white.
                int color = -1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    color = notification.color;
                }
                long when = notification.when;
                PendingIntent contentIntent = notification.contentIntent;
                PendingIntent deleteIntent = notification.deleteIntent;
                int priority = notification.priority;
                // group stays empty below API 20, but on newer releases getGroup returns null for
                // an ungrouped notification, so both the empty and the null form occur.
                String group = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    group = notification.getGroup();
                }
                // Unknown or null categories resolve to 0 through handleCategory.
                int category = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    category = handleCategory(notification.category);

                }
                // setKey returns void, so it has to stay last in this chain. The pending intents
                // are kept as objects here while hasContentIntent and hasDeleteIntent stay false,
                // since toJson derives those flags from the intents themselves.
                item.setCategory(category)
                        .setColor(color)
                        .setOngoing(isOngoing)
                        .setPkg(packageName)
                        .setId(id)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(smallIcon)
                        .setTitle(title)
                        .setContent(content)
                        .setSubTxt(subTxt)
                        .setWhen(when)
                        .setPriority(priority)
                        .setContentIntent(contentIntent)
                        .setDeleteIntent(deleteIntent)
                        .setGroup(group)
                        .setTag(tag)
                        .setKey(key);
                Logger.e("ZWear createFromStatusNotification item=" + item.toString());

                return item;
            }
        }
        return null;
    }

    /**
     * Returns null for a null drawable; a BitmapDrawable gives its own bitmap, and any other
     * drawable type, such as an adaptive icon, is drawn onto a new bitmap of its intrinsic size.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without a natural size,
        // and createBitmap rejects non-positive sizes, so each side is clamped to at least 1
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas before draw, because a drawable's default bounds are empty
        // and it would paint nothing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Rebuilds an item from the object toJson produces; a null json gives null. Missing keys fall
     * back to 0, false or the empty string. A key absent from the JSON therefore becomes "", and
     * equals then compares package, tag and id. Pending intents cannot cross JSON, so only their
     * presence flags are restored, and progress and targetDevice are not read.
     */
    public static NotificationItem fromJson(JSONObject json) {
        if (json != null) {
            NotificationItem item = new NotificationItem();

            item.setId(json.optInt("id"));
            item.setPkg(json.optString("pkg"));
            item.setTitle(json.optString("title"));
            item.setContent(json.optString("content"));
            item.setSubTxt(json.optString("subTxt"));

            // Empty icon strings give null bitmaps through stringToBitmap.
            item.setSmallIcon(stringToBitmap(json.optString("smallIcon")));
            item.setLargeIcon(stringToBitmap(json.optString("largeIcon")));

            item.setHasContentIntent(json.optBoolean("hasContentIntent"));
            item.setHasDeleteIntent(json.optBoolean("hasDeleteIntent"));

            item.setFlags(json.optInt("flags"));
            item.setPriority(json.optInt("priority"));

            item.setColor(json.optInt("color"));
            item.setNumber(json.optInt("number"));
            item.setOngoing(json.optBoolean("isOngoing"));


            item.setWhen(json.optLong("when"));

            item.setCategory(json.optInt("category"));
            item.setGroup(json.optString("group"));
            item.setTag(json.optString("tag"));
            item.setKey(json.optString("key"));

            return item;
        }
        return null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering a field on either side shifts every later read. Booleans travel as single bytes,
     * where nonzero means true.
     */
    protected NotificationItem(Parcel in) {
        id = in.readInt();
        pkg = in.readString();
        title = in.readString();
        content = in.readString();
        subTxt = in.readString();
        // Bitmap's class loader lets readParcelable find the Bitmap CREATOR. A null written by
        // writeParcelable reads back as null.
        this.smallIcon = in.readParcelable(Bitmap.class.getClassLoader());
        this.largeIcon = in.readParcelable(Bitmap.class.getClassLoader());
        this.contentIntent = in.readParcelable(PendingIntent.class.getClassLoader());
        this.deleteIntent = in.readParcelable(PendingIntent.class.getClassLoader());
        flags = in.readInt();
        priority = in.readInt();
        progress = in.readInt();
        number = in.readInt();
        color = in.readInt();
        isOngoing = in.readByte() != 0;
        when = in.readLong();
        category = in.readInt();
        group = in.readString();
        hasContentIntent = in.readByte() != 0;
        hasDeleteIntent = in.readByte() != 0;
        tag = in.readString();
        targetDevice = in.readInt();
        key = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(pkg);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(subTxt);
        // Icons and intents are written as full Parcelables here, unlike toJson, which encodes
        // icons as text and keeps only flags for the intents.
        dest.writeParcelable(this.smallIcon, flags);
        dest.writeParcelable(this.largeIcon, flags);
        dest.writeParcelable(this.contentIntent, flags);
        dest.writeParcelable(this.deleteIntent, flags);
        dest.writeInt(this.flags);
        dest.writeInt(priority);
        dest.writeInt(progress);

        dest.writeInt(number);
        dest.writeInt(color);

        dest.writeByte((byte) (isOngoing ? 1 : 0));
        dest.writeLong(when);

        dest.writeInt(category);
        dest.writeString(group);
        dest.writeByte((byte) (hasContentIntent ? 1 : 0));
        dest.writeByte((byte) (hasDeleteIntent ? 1 : 0));
        dest.writeString(tag);
        dest.writeInt(targetDevice);
        dest.writeString(key);
    }


    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof NotificationItem) {
            NotificationItem other = (NotificationItem) o;
            if (!TextUtils.isEmpty(other.getKey()) && !TextUtils.isEmpty(this.getKey())) {//key is not empty, just compare the key;
                return TextUtils.equals(other.getKey(), this.getKey());
            } else {
                if (TextUtils.isEmpty(this.getPkg()) || TextUtils.isEmpty(other.getPkg()))
                    return false;
                // TextUtils.equals treats two null tags as equal.
                if (TextUtils.equals(other.getPkg(), this.getPkg()) && TextUtils.equals(other.getTag(), this.getTag()) && other.getId() == this.id)
                    return true;
            }
        }
        return false;
    }

    int id;
    String pkg;
    String title;
    String content;
    String subTxt;
    @Ignore
    Bitmap smallIcon;
    @Ignore
    Bitmap largeIcon;
    @Ignore
    PendingIntent contentIntent;
    @Ignore
    PendingIntent deleteIntent;
    int flags;
    int priority;
    int progress;
    int number;
    int color;
    boolean isOngoing;
    long when;

    int category;
    String group;

    /**
     * Presence flags for the pending intents. They are filled from JSON on the receiving side
     * because PendingIntent objects are not put into JSON.
     */
    boolean hasContentIntent;
    boolean hasDeleteIntent;

    String tag;
    /**
     * Holds one of the TARGET_DEVICE_ values. It is set only through setTargetDevice and the
     * Parcel.
     */
    int targetDevice;


    /**
     * Returns null when no package with that name is installed, after printing the stack trace;
     * drawableToBitmap then passes the null through.
     */
    private static Drawable getAppIcon(PackageManager pm, String packageName) {
        ApplicationInfo appInfo;
        Drawable appIcon = null;
        try {
            appInfo = pm.getApplicationInfo(packageName, 0);
            appIcon = appInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appIcon;
    }

    private static int handleCategory(String category) {

        // A null category is simply not found in the map, so a notification without a category
        // gives 0. Example: Notification.CATEGORY_EMAIL maps to 1003 on API 21 and later.
        return categoryMap.containsKey(category) ? categoryMap.get(category) : 0;
    }

    public NotificationItem() {

    }

    public int getCategory() {
        return category;
    }

    public int getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public PendingIntent getDeleteIntent() {
        return deleteIntent;
    }

    public int getFlags() {
        return flags;
    }

    public String getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public int getNumber() {
        return number;
    }

    public String getPkg() {
        return pkg;
    }

    public int getPriority() {
        return priority;
    }

    public int getProgress() {
        return progress;
    }

    public Bitmap getSmallIcon() {
        return smallIcon;
    }

    public String getSubTxt() {
        return subTxt;
    }

    public String getTag() {
        return tag;
    }

    public int getTargetDevice() {
        return targetDevice;
    }

    public String getTitle() {
        return title;
    }

    public long getWhen() {
        return when;
    }

    public String getKey() {
        return key;
    }

    public boolean isHasContentIntent() {
        return hasContentIntent;
    }

    public boolean isHasDeleteIntent() {
        return hasDeleteIntent;
    }

    public boolean isOngoing() {
        return isOngoing;
    }

    public NotificationItem setCategory(int category) {
        this.category = category;
        return this;
    }

    public NotificationItem setColor(int color) {
        this.color = color;
        return this;
    }

    public NotificationItem setContent(String content) {
        this.content = content;
        return this;
    }

    public NotificationItem setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public NotificationItem setDeleteIntent(PendingIntent deleteIntent) {
        this.deleteIntent = deleteIntent;
        return this;
    }

    public NotificationItem setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public NotificationItem setGroup(String group) {
        this.group = group;
        return this;
    }

    public NotificationItem setHasContentIntent(boolean hasContentIntent) {
        this.hasContentIntent = hasContentIntent;
        return this;
    }

    public NotificationItem setHasDeleteIntent(boolean hasDeleteIntent) {
        this.hasDeleteIntent = hasDeleteIntent;
        return this;
    }

    public NotificationItem setId(int id) {
        this.id = id;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it ends any chain it appears in; setTargetDevice
     * does the same.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public NotificationItem setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public NotificationItem setNumber(int number) {
        this.number = number;
        return this;
    }

    public NotificationItem setOngoing(boolean ongoing) {
        isOngoing = ongoing;
        return this;
    }

    public NotificationItem setPkg(String pkg) {
        this.pkg = pkg;
        return this;
    }

    public NotificationItem setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationItem setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public NotificationItem setSmallIcon(Bitmap smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public NotificationItem setSubTxt(String subTxt) {
        this.subTxt = subTxt;
        return this;
    }

    public NotificationItem setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void setTargetDevice(int targetDevice) {
        this.targetDevice = targetDevice;
    }

    public NotificationItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public NotificationItem setWhen(long when) {
        this.when = when;
        return this;
    }

    /**
     * Null or empty text gives null. Any other text is decoded by ByteCodec and then as image
     * bytes, where an empty byte array also gives null.
     */
    private static Bitmap stringToBitmap(String source) {
        if(!TextUtils.isEmpty(source)){
            return Bytes2Bitmap(ByteCodec.decode(source));
        }else {
            return null;
        }
    }

    /**
     * hasContentIntent and hasDeleteIntent are computed from the live intents, not copied from the
     * fields. An item rebuilt by fromJson has null intents, so it serialises both flags as false.
     * org.json's put with a null value removes the key, so null strings are left out and read back
     * as empty strings. If a JSONException occurs, filling stops and the partly built object is
     * still returned.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", getId());
            json.put("pkg", getPkg());
            json.put("title", getTitle());
            json.put("content", getContent());
            json.put("subTxt", getSubTxt());

            json.put("smallIcon", bitmapToString(smallIcon));
            json.put("largeIcon", bitmapToString(largeIcon));

            json.put("hasContentIntent", contentIntent != null);
            json.put("hasDeleteIntent", deleteIntent != null);

            json.put("flags", getFlags());
            json.put("priority", getPriority());

            json.put("color", getColor());
            json.put("number", getNumber());

            json.put("isOngoing", isOngoing());

            json.put("when", getWhen());

            json.put("category", getCategory());
            json.put("group", getGroup());
            json.put("tag", getTag());
            json.put("key", getKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return "NotificationItem{" +
                "id=" + id +
                ", pkg='" + pkg + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", category=" + category +
                ", group='" + group + '\'' +
                ", hasContentIntent=" + hasContentIntent +
                ", tag='" + tag + '\'' +
                ", key='" + key + '\'' +
                ", targetDevice=" + targetDevice +
                '}';
    }
}
