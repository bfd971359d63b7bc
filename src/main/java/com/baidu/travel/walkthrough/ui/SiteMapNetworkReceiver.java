/*
 * Broadcast receiver that acts only when no network is connected; broadcasts while connected are
 * ignored. The static networkDialogShown flag on SiteMapActivity lets the full network dialog
 * appear only while the flag is false. After that, each further disconnect shows just the short
 * tip, until other code clears the flag.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.network.NetworkUtils;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.util.DialogUtils;

class SiteMapNetworkReceiver extends BroadcastReceiver {
    final SiteMapActivity activity;

    SiteMapNetworkReceiver(SiteMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            // the dialog is shown once, later losses only get the tip
            if (SiteMapActivity.networkDialogShown == false) {
                DialogUtils.showDialog(activity, DialogUtils.DIALOG_NETWORK);
                SiteMapActivity.networkDialogShown = true;
            } else {
                activity.showToast(R.string.dialog_network_tips);
            }
        }
    }
}
