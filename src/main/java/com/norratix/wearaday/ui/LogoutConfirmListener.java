/*
 * Confirmation callback for logout: on finish it resets the stored user to id 0, empty name,
 * nickname, mobile and picture, and unsigned status, saves that user, then broadcasts the
 * exit-login event.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.callback.LoadCallback;
import com.norratix.wearaday.utils.BroadcastSender;
import com.norratix.wearaday.utils.UserUtils;

class LogoutConfirmListener implements LoadCallback {

    final SettingActivity owner;

    LogoutConfirmListener(SettingActivity activity) {
        owner = activity;
    }

    /**
     * Nothing runs when loading starts.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {
        UserInfo userInfo = UserUtils.getUserInfo(owner);
        userInfo.setUserId(0);
        userInfo.setUserName("");
        userInfo.setNickName("");
        userInfo.setMobile("");
        userInfo.setHeadPic("");
        userInfo.setSignStatus(false);
        UserUtils.saveUserInfo(owner, userInfo);
        BroadcastSender.sendExitLoginBroadcast(owner);
    }
}
