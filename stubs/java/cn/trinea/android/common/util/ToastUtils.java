/*
 * Stand-in for trinea android-common's ToastUtils (cn.trinea.android.common.util), which no registry
 * serves. A duration is in milliseconds: 3500 and more show a long toast, less a short one.
 */
package cn.trinea.android.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, int resId) {
        show(context, context.getText(resId));
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, 2000);
    }

    public static void show(Context context, CharSequence text, int durationMillis) {
        Toast.makeText(context, text, durationMillis >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
