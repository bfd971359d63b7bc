/*
 * Handles connectivity broadcasts that WalkThroughApp registers: when NetworkUtils reports a
 * connection, it may retry the version request, then starts a network sync.
 */
package com.baidu.travel.walkthrough;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.network.NetworkUtils;
import com.baidu.travel.walkthrough.io.request.NetworkSyncRequest;
import com.baidu.travel.walkthrough.io.request.VersionRequest;
import com.baidu.travel.walkthrough.io.model.VersionResponse;

class ConnectivityReceiver extends BroadcastReceiver {

    final WalkThroughApp app;

    ConnectivityReceiver(WalkThroughApp mainApp) {
        app = mainApp;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkConnected(app.getApplicationContext())) {
            // Only a missing or unsuccessful stored version result triggers a new request, so a
            // successful one is not fetched again.
            if (VersionResponse.sVersion == null || !VersionResponse.sVersion.isSuccessful()) {
                new VersionRequest().execute();
            }
            
            NetworkSyncRequest networkSync = new NetworkSyncRequest(app.getApplicationContext());
            networkSync.execute();
        }
    }
}
