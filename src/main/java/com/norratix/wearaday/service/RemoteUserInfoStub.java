/*
 * Serves the user-info binder call by returning the JSON text that UserUtils builds from the
 * RemoteUserInfoService's context.
 */
package com.norratix.wearaday.service;

import com.norratix.wearaday.user.UserInfoStub;
import com.norratix.wearaday.utils.UserUtils;

class RemoteUserInfoStub extends UserInfoStub {

    final RemoteUserInfoService remoteUserInfoService;

    RemoteUserInfoStub(RemoteUserInfoService remoteUserInfoService) {
        this.remoteUserInfoService = remoteUserInfoService;
    }

    @Override
    public String getInfo() {
        return UserUtils.getUserInfoJson(remoteUserInfoService.context);
    }

}
