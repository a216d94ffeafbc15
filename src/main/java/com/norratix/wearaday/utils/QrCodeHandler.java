package com.norratix.wearaday.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.PageAppItem;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.persistent.bean.FaceInfo;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class QrCodeHandler {
    Context context;
    private static AlertDialog loadingDialog;

    public QrCodeHandler(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog(){
        View view = LayoutInflater.from(context).inflate(R.layout.common_sync_dlg, null);
        ((TextView) view.findViewById(R.id.dialog_text)).setText(R.string.parsing_QR_code);
        // Cancelable, so the user can close it with back before the reply arrives.
        loadingDialog = new AlertDialog.Builder(context).setView(view).setCancelable(true).create();

    }

    public void showDialog(){
        loadingDialog.show();
    }

    final void dismissDialog() {
        loadingDialog.dismiss();
    }


    public void handleResult(JSONObject json) {
        Logger.e("qrFactory json = " + json.toString());
        // optInt returns 0 when code is missing, so a reply without a code is handled as a
        // success.
        int code = json.optInt("code");
        if (json != null && code == 0) {
            String type = json.optString("message");
            JSONObject data = json.optJSONObject("data");
            // For example, message app gives action 0 and opens the app detail screen. An
            // unrecognized or missing message leaves action at -1, and the second switch then does
            // nothing.
            int action = -1;
            switch (type){
                case "facer":
                    action = 1;
                    break;
                case "app":
                    action = 0;
                    break;
                case "link":
                    action = 2;
                    break;
            }
            switch (action){
                case 1:
                    openFaceDetail(data);
                    break;
                case 0:
                    openAppDetail(data);
                    break;
                case 2:
                    handleLink(data);
                    break;
            }
        }
    }

    private void handleLink(JSONObject data) {
    }

    private void openAppDetail(JSONObject data) {
        if (data != null) {
            try {
                PageAppItem item = PageAppItem.fromJSON(data);
                Intent intent = PluginManagerHelper.getInstance().buildComponentIntent(context, "com.norratix.apps", "com.norratix.apps.ui.AppItemDetailActivity");
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("appJson", data.toString());
                // NEW_TASK lets startActivity run from a context that is not an activity. setFlags
                // replaces any flags the built intent already carried.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isAuto", true);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void openFaceDetail(JSONObject json) {
        if (json != null) {
            try {
                FaceInfo faceInfo = FaceInfo.fromJson(json);
                // Faces in categories 9, 10 and 11 are not opened; a long toast with
                // unsupport_watch_face is shown instead.
                if (faceInfo.getCategoryId() != 9 && faceInfo.getCategoryId() != 10 && faceInfo.getCategoryId() != 11) {
                    Intent intent = PluginManagerHelper.getInstance().buildComponentIntent(context, "com.norratix.watchface", "com.norratix.watchface.ui.FaceDetailActivity");
                    // addFlags keeps any flags that buildComponentIntent already set.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("face_json_data", json.toString());
                    intent.putExtra("isAuto", true);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, R.string.unsupport_watch_face, Toast.LENGTH_LONG).show();
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    static final String WDNA_PREFIX = "wdan://";

    public boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains(WDNA_PREFIX) && !TextUtils.isEmpty(url.substring(WDNA_PREFIX.length()));
    }

    public boolean handleUrl(String url) {
        if (isValidUrl(url)) {
            String qrContent = url.substring(WDNA_PREFIX.length());
            if (!TextUtils.isEmpty(qrContent)) {
                requestQrContent(qrContent);
                return true;
            }
        }
        return false;

    }

    private void requestQrContent(String qrContent) {
        String url = ApiUrls.getWdnaUrl(context, qrContent);

        // The request runs with the application context and package name.
        PullManager.getInstance().dispatch(AppContext.getInstance(), RequestType.LOAD_DATA, url, null, 0, AppContext.getInstance().getPackageName(),
                new QrResponseCallback(this), false);

    }

}
