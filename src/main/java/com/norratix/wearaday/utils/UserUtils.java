/*
 * Reads and writes the signed-in user's record and a few related values in shared preferences
 * through PersistentStore, each under a fixed key, and validates email and phone text. Most
 * readers build on getUserInfo, which never returns null: it substitutes an empty UserInfo when
 * nothing is stored, so status and id checks work before any login.
 */
package com.norratix.wearaday.utils;

import android.content.Context;
import android.text.TextUtils;

import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserUtils {

    public static UserInfo saveUserInfo(Context context, UserInfo userInfo) {
        return PersistentStore.put(context, "com.norratix.wearaday.userinfo", userInfo, StorageType.SHARED_PREFERENCES);
    }

    public static String saveStartTime(Context context, Date startTime) {
        // Times are stored as text in yyyy-MM-dd HH:mm:ss form, and getStartTime and getEndTime
        // return that text, not a Date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String start = sdf.format(startTime);
        return PersistentStore.put(context, "com.norratix.wearaday.starttime", start, StorageType.SHARED_PREFERENCES);
    }

    public static void saveActivationState(Context context, int state) {
        PersistentStore.put(context, "com.norratix.wearaday.activation.state", Integer.valueOf(state), StorageType.SHARED_PREFERENCES);
    }

    public static void saveHeadPic(Context context, String headPic) {
        PersistentStore.put(context, "head_pic", headPic, StorageType.SHARED_PREFERENCES);
    }

    public static void setSignStatus(Context context, boolean status) {
        // This reads, changes and saves the full record, so the other fields are written back as
        // they were read.
        UserInfo userInfo = getUserInfo(context);
        if (null != userInfo) {
            userInfo.setSignStatus(status);
            saveUserInfo(context, userInfo);
        }
    }

    public static boolean isSignedIn(Context context) {
        UserInfo userInfo = getUserInfo(context);
        boolean result = false;
        if (null != userInfo) {
            result = userInfo.isSignStatus();
        }

        return result;
    }

    public static boolean isValidEmail(String email) {
        String regEx = "\\w+@(\\w+\\.)+[a-zA-Z]{2,}";
        Pattern emailPattern = Pattern.compile(regEx);
        Matcher emailMatcher = emailPattern.matcher(email);
        return emailMatcher.matches();
    }

    public static String getHeadPic(Context context) {
        String result = (String) PersistentStore.get(context, String.class, "head_pic", StorageType.SHARED_PREFERENCES, false);
        // Null and empty both come back as an empty string, so callers need no null check.
        if (TextUtils.isEmpty(result)) {
            result = "";
        }

        return result;
    }

    public static String saveEndTime(Context context, Date endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String end = sdf.format(endTime);
        return PersistentStore.put(context, "com.norratix.wearaday.endtime", end, StorageType.SHARED_PREFERENCES);
    }

    public static boolean isValidPhone(String phone) {
        // Accepts 11 digits starting with 13, with 15 followed by any digit but 4, or with 18
        // followed by 0 or 5 to 9. For example, 15812345678 passes and 15412345678 fails.
        String regEx = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        Pattern phonePattern = Pattern.compile(regEx);
        Matcher phoneMatcher = phonePattern.matcher(phone);
        return phoneMatcher.matches();
    }

    public static UserInfo getUserInfo(Context context) {
        UserInfo userInfo = (UserInfo) PersistentStore.get(context, UserInfo.class, "com.norratix.wearaday.userinfo", StorageType.SHARED_PREFERENCES, false);
        if (null == userInfo) {
            userInfo = new UserInfo();
        }

        return userInfo;
    }

    public static String getUserInfoJson(Context context) {
        // This reads the same entry as getUserInfo but with the final flag set, and the cast
        // requires that the value come back as a String.
        return (String) PersistentStore.get(context, UserInfo.class, "com.norratix.wearaday.userinfo", StorageType.SHARED_PREFERENCES, true);
    }

    /**
     * 获取userId
     */
    public static String getUserIdString(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return null == userInfo ? AppUtils.getAppUniqueId(context) : String.valueOf(userInfo.getUserId());
    }

    /**
     * 获取用户登录状态
     *
     * @param context 上下文
     * @return 用户是否已登录
     */
    public static boolean isLoggedIn(Context context) {
        UserInfo userInfo = getUserInfo(context);
        // A user id above zero is the only login test, so a record stored with id 0 or below
        // counts as logged out.
        return userInfo.getUserId() > 0;
    }

    public static String getStartTime(Context context) {
        return (String) PersistentStore.get(context, String.class, "com.norratix.wearaday.starttime", StorageType.SHARED_PREFERENCES, false);
    }

    public static String getEndTime(Context context) {
        return (String) PersistentStore.get(context, String.class, "com.norratix.wearaday.endtime", StorageType.SHARED_PREFERENCES, false);
    }

    public static String getUserIdText(Context context) {
        // Formats whatever id getUserInfo yields, including the id of the empty UserInfo it
        // creates when nothing is stored.
        return String.valueOf(getUserInfo(context).getUserId());
    }
}
