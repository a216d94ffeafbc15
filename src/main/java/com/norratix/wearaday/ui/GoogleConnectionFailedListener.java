/*
 * Logs each failed Google API client connection. Only when Play services needs an update does it
 * show the low-version message to the user.
 */
package com.norratix.wearaday.ui;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.orhanobut.logger.Logger;

class GoogleConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    final HomeFragment owner;

    GoogleConnectionFailedListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.e("  createGoogleApiClient onConnectionFailed connectionResult="+connectionResult);

        if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            // getString reads from the fragment's resources, which requires the fragment to be
            // attached when this runs.
            ToastUtils.show(owner.activity, owner.getString(R.string.low_version), 4500);
        }
    }
}
