/*
 * Hands a number to the system dialer without placing the call; the user still has to press call.
 */
package com.baidu.travel.walkthrough.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class PhoneCaller {

    /**
     * Opens the dialer with the number; false when this device cannot place calls.
     */
    public static boolean call(Context context, String number) {
        // A device without telephony gets false before any intent is sent.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return false;
        }
        try {
            context.startActivity(
                    new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
