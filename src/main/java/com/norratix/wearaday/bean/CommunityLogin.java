/*
 * Exposes two methods to JavaScript in a WebView page, each marked @JavascriptInterface so the
 * page can call it. Alert logs the text, shows it as a toast, and then posts a login-success
 * event. JsCallAndroid opens the login screen from the stored context.
 */
package com.norratix.wearaday.bean;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.ui.UserLoginActivity;
import com.norratix.wearaday.utils.AppUtils;
import com.orhanobut.logger.Logger;

public class CommunityLogin {

    Context context = null;

    public CommunityLogin(Context con) {
        context = con;
    }


    @JavascriptInterface
    public void Alert(String content) {
        Logger.e("Vote test Alert:" + content);
        // Passes 2000 as the toast duration.
        ToastUtils.show(context, content, 2000);
        // Every Alert call posts the login-success event, whatever text the page sends.
        AppUtils.postLoginSuccessEvent(context);
    }

    @JavascriptInterface
    public void JsCallAndroid() {
        Logger.e("Vote test JsCallAndroid");
        Intent intent = new Intent(context, UserLoginActivity.class);
        context.startActivity(intent);
    }
}
