/*
 * Checks the server for a newer app build and either downloads it or offers an upgrade dialog.
 * checkUpdate sends the request, UpdateCheckCallback and UpdateInfoParseTask parse the reply, and
 * handleUpdateInfo compares version codes on the main thread. The context, apk path and
 * manual-check flag are static, and every getInstance call resets them. So getInstance must run
 * before checkUpdate, and the latest caller's context is the one the dialog, download and
 * listeners use.
 */
package com.norratix.wearaday.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.AppStorage2;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.UpdateInfo;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.net.pull.PullManager;

import java.io.File;

public class UpdateChecker {

    static Context context;
    private static UpdateChecker instance;
    static String apkPath = AppStorage2.apkPath;
    private static boolean downloading = false;
    private static int manualCheck = 0;
    /**
     * Holds the latest server version code, which UpgradeNowListener compares with an already
     * downloaded file.
     */
    int remoteVersionCode = 1;

    public static UpdateChecker getInstance(Context ctx, int requestCode) {
        context = ctx;
        // A requestCode of 1 marks a check the user started, and only that case gets the
        // already-latest toast.
        manualCheck = requestCode;
        if (null == instance) {
            instance = new UpdateChecker();
        }
        apkPath = FileUtils2.getApkPath(449);
        return instance;
    }

    void handleUpdateInfo(UpdateInfo updateInfo) {
        String summary = updateInfo.getSummary();
        String apkLink = updateInfo.getApkLink();
        int installVersionCode = PackageUtils.getInstalledVersionCode(context, context.getPackageName());
        remoteVersionCode = updateInfo.getVersionCode();
        boolean needUpdate = false;
        // Equal codes count as current; for example, installed 12 and remote 12 needs no update.
        if (installVersionCode < remoteVersionCode) {
            needUpdate = true;
        }

        if (needUpdate) {
            AppContext.getInstance().started = true;
            // With an update pending but no apk link, nothing is shown or downloaded. A forced
            // update skips the dialog and downloads only on Wi-Fi; off Wi-Fi nothing happens on
            // this call.
            if (!TextUtils.isEmpty(apkLink)) {
                if (updateInfo.isForce()) {
                    if (AppUtils.isWifiConnected(context)) {
                        downloadApk();
                    }
                } else {
                    if (TextUtils.isEmpty(summary)) {
                        summary = "";
                    }
                    showUpgradeDialog(summary);
                }
            }
        } else {
            AppContext.getInstance().started = false;
            if (1 == manualCheck) {
                ToastUtils.show(context, context.getString(R.string.latest_version));
            }
        }
    }

    private void showUpgradeDialog(String summary) {
        Dialog dialog = new Dialog(context, R.style.AppThemeTrans);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View upgradeLayout = layoutInflater.inflate(R.layout.upgrade_dialog_layout, null);
        TextView tv = upgradeLayout.findViewById(R.id.content);
        // The summary is read as HTML markup; a missing summary was already turned into an empty
        // string.
        Spanned spanned = Html.fromHtml(summary);
        tv.setText(spanned);
        TextView upgradeNow = upgradeLayout.findViewById(R.id.upgrade_now);
        upgradeNow.setOnClickListener(new UpgradeNowListener(this, dialog));

        TextView laterUpgrade = upgradeLayout.findViewById(R.id.upgrade_later);
        laterUpgrade.setOnClickListener(new UpgradeLaterListener(this, dialog));

        dialog.setContentView(upgradeLayout);
        dialog.show();
    }

    void saveGuideData(boolean flag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("key", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("guide_data", flag);
        // commit writes synchronously, so the flag is stored before the method returns.
        editor.commit();
    }

    final void downloadApk() {
        downloading = true;
        File pathFile = new File(apkPath);
        if (pathFile.exists()) {
            pathFile.delete();
        }
        // Both the finished apk and its .tmp sibling are removed so the download starts fresh;
        // String.replace swaps every ".apk" in the path.
        pathFile = new File(apkPath.replace(".apk", ".tmp"));
        if (pathFile.exists()) {
            pathFile.delete();
        }
        BroadcastSender.sendDownloadBroadcast(context, 449);
        ToastUtils.show(context, context.getString(R.string.download_add));
    }

    public void checkUpdate() {
        // This does nothing until getInstance has supplied a context.
        if (null != context) {
            PullManager.getInstance().dispatch(context,
                    RequestType.LOAD_DATA,
                    ApiUrls.getCheckUpdateUrl(),
                    "",
                    0,
                    context.getPackageName(),
                    new UpdateCheckCallback(this),
                    true);
        }
    }
}
