package com.norratix.wearaday.service;

import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.net.http.callback.ApiCallback;

class ZWearCallback extends ApiCallback {

    final ZWearWatchService zWearWatchService;

    ZWearCallback(ZWearWatchService zWearWatchService) {
        this.zWearWatchService = zWearWatchService;
    }

    @Override
    public void onSuccess(String respBody) {
        // Hands the response body to the service's parser. Errors go to the base handling.
        zWearWatchService.parseWatchInfo(respBody);

    }

    @Override
    public void onError(ExceptionInfo error) {
        super.onError(error);

    }
}
