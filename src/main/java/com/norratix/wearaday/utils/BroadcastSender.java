/*
 * Sends app-wide intent broadcasts that other components pick up by action string, so each action
 * here must match the receiver's filter exactly. Most methods send a bare action; three attach
 * data: an item id, a parcelled DataMapRequest or a callback string. Only sendDownloadBroadcast
 * checks the context for null; the others call sendBroadcast on it directly, so callers must pass
 * a live context.
 */
package com.norratix.wearaday.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norratix.model.DataMapRequest;
import com.orhanobut.logger.Logger;

public class BroadcastSender {

    public static void sendClearFinishBroadcast(Context context) {
        Intent clearFinishIntent = new Intent();
        clearFinishIntent.setAction("com.wearaday.action.clear.finish");
        context.sendBroadcast(clearFinishIntent);
    }

    /**
     * A null context makes this a silent no-op rather than a crash. The id travels as an int extra
     * under "appId"; UpdateChecker sends 449 here, the same value it passes to
     * FileUtils2.getApkPath.
     */
    public static void sendDownloadBroadcast(Context context, int itemId) {
        if (context != null) {
            Intent downloadIntent = new Intent("com.wearaday.action.app.download");
            downloadIntent.putExtra("appId", itemId);
            context.sendBroadcast(downloadIntent);
        }
    }

    /**
     * Nothing is sent when data is null or the action is null or empty, so a caller can pass an
     * unset action without checking it first. The request rides in a Bundle under the key
     * "DataMapRequest", and receivers must read it back as a Parcelable.
     */
    public static void sendObjectBroadcast(Context context, DataMapRequest data, String action) {
        if (data != null && !TextUtils.isEmpty(action)) {
            Intent intent = new Intent(action);
            Bundle bundle = new Bundle();
            bundle.putParcelable("DataMapRequest", data);
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
            // This runs only after the send and reads faceName from the same request for the log
            // line.
            Logger.e("sendData sendObjectBroadcast data faceName = " + data.getString("faceName"));
        }
    }

    public static void sendManagerCallbackBroadcast(Context context, String data) {
        Intent managerCallbackIntent = new Intent();
        // This action uses the "com.norratix.wearaday" prefix, while most others here use
        // "com.wearaday".
        managerCallbackIntent.setAction("com.norratix.wearaday.action.app.manager.callback");
        // Receivers read the payload as a String extra named "wear_callback".
        managerCallbackIntent.putExtra("wear_callback", data);
        context.sendBroadcast(managerCallbackIntent);
    }

    public static void sendUpdateNicknameSuccessBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.wearaday.action.update.nickname.success");
        context.sendBroadcast(intent);
    }

    /**
     * This is the generic form of the fixed-action senders; a null or empty action sends nothing.
     */
    public static void sendActionBroadcast(Context context, String action) {
        if (!TextUtils.isEmpty(action)) {
            Intent intent = new Intent();
            intent.setAction(action);
            context.sendBroadcast(intent);
        }
    }

    public static void sendUpdateCommunityBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.wearaday.action.update_community");
        context.sendBroadcast(intent);
    }

    public static void sendLoginSuccessBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.wearaday.action.login.success");
        context.sendBroadcast(intent);
    }

    public static void sendSaveSuccessBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.wearaday.action.save.success");
        context.sendBroadcast(intent);
    }

    public static void sendUploadPhotoBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.wearaday.action.upload.photo");
        context.sendBroadcast(intent);
    }

    public static void sendExitLoginBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.wearaday.action.exit.login");
        context.sendBroadcast(intent);
    }

    public static void sendWeatherInfoBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.wearaday.action.plugin.getWeatherInfo");
        context.sendBroadcast(intent);
    }

    public static void sendUserLoginSuccessBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.wearaday.action.user.login.success");
        context.sendBroadcast(intent);
    }

    public static void sendUserLoginErrorBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.wearaday.action.user.login.error");
        context.sendBroadcast(intent);
    }

    /**
     * This also uses the "com.norratix.wearaday" prefix, so receivers must register it verbatim.
     */
    public static void sendSignInBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.norratix.wearaday.action.sign.in");
        context.sendBroadcast(intent);
    }

    /**
     * This uses the "com.norratix.wearaday" prefix and, unlike the other actions, has no
     * ".action." segment in its name.
     */
    public static void sendPostSuccessReloadBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.norratix.wearaday.send.post.success.reload.data");
        context.sendBroadcast(intent);
    }
}
