/*
 * Handles the upgrade button. It installs an apk already on disk when that file's version matches
 * the server's; otherwise it starts a fresh download.
 */
package com.norratix.wearaday.utils;

import android.app.Dialog;
import android.view.View;

import com.orhanobut.logger.Logger;

class UpgradeNowListener implements View.OnClickListener {

    final UpdateChecker owner;
    final Dialog dialog;

    UpgradeNowListener(UpdateChecker updateChecker, Dialog dialog) {
        owner = updateChecker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int pathApkVersion = PackageUtils.getApkVersionCode(UpdateChecker.context, UpdateChecker.apkPath);
        Logger.e(pathApkVersion + "-------pathApkVersion---------" + owner.remoteVersionCode, "NORRATIX");
        // A negative code or a different version means the file cannot be reused, so the dialog
        // closes and guide_data is stored as false. On a match the dialog stays open while the
        // installer is launched.
        if (pathApkVersion < 0 || pathApkVersion != owner.remoteVersionCode) {
            owner.downloadApk();
            this.dialog.dismiss();
            owner.saveGuideData(false);
        } else {
            AppUtils.installApk(UpdateChecker.context, UpdateChecker.apkPath);
        }
    }
}
