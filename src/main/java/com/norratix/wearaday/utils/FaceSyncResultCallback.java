package com.norratix.wearaday.utils;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.orhanobut.logger.Logger;

/**
 * Only logs. getDataItem() may be null when the put fails, and is then logged as null.
 */
final class FaceSyncResultCallback implements ResultCallback<DataApi.DataItemResult> {
        public void onResult(final DataApi.DataItemResult dataItemResult) {
            Logger.e("syncWatch sendFaceResToWerable setResultCallback result = "
                    + String.valueOf(dataItemResult.getDataItem()), "NORRATIX");
        }
    }
