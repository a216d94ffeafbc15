/*
 * Picks Chinese or English text by the device's configured country. Only the country code CN
 * counts as Chinese, so a Chinese-language locale with country TW, for example, is treated as
 * non-Chinese.
 */
package com.norratix.wearaday.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

public class LocaleUtils {
    public static Boolean isChineseLocale(Context context) {
        if (context.getResources().getConfiguration().locale.getCountry().equals("CN")) {
            return true;
        }
        return false;
    }

    public static void setLocalizedText(Context context, String zhText, String enText, TextView textView) {
        if (context.getResources().getConfiguration().locale.getCountry().equals("CN")) {
            textView.setText(zhText);
        } else {
            // Outside CN, an empty English string falls back to the Chinese text.
            if (TextUtils.isEmpty(enText)) {
                textView.setText(zhText);
            } else {
                textView.setText(enText);
            }
        }
    }
}
