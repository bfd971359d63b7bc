/*
 * Sets up process-wide services when the application starts and exposes its context and
 * distribution channel through static getters. onCreate stores the context first and returns early
 * in the push-service process. Otherwise it initializes image loading, HTTP, analytics,
 * coordinates, device info and cached responses, then registers ConnectivityReceiver and, when
 * needed, starts visitor registration.
 */
package com.baidu.travel.walkthrough;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.io.request.VisitorRegisterRequest;
import com.baidu.travel.walkthrough.io.model.AppListResponse;
import com.baidu.travel.walkthrough.io.model.VersionResponse;
import com.baidu.travel.walkthrough.util.CoordinateUtils;
import com.baidu.travel.walkthrough.util.ChannelReader;
import com.baidu.travel.walkthrough.util.DeviceInfoInit;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.net.HttpClient;
import com.baidu.travel.walkthrough.util.image.ImageLoader;

public class WalkThroughApp extends Application {

	private static Context appContext = null;
	private static String channel = "";

	public static Context getAppContext() {
		return appContext;
	}

	public static String getChannel() {
		// Read on the first call and cached; an empty result is read again on the next call.
		if (TextUtils.isEmpty(channel)) {
			channel = ChannelReader.from(appContext).read();
		}
		return channel;
	}
	
	 String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches this process's pid against the running processes; returns null when none
        // matches.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process != null && process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        return processName;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the process check, so getAppContext works in every process, including
		// the push service.
		appContext = getApplicationContext();
		
		String currentProcessName = getCurrentProcessName(this);
		//PUSH service run in an independent process.
		String pushServiceProcessName =
		        getPackageName() + ":pushservice_v1"; 
		// In the push-service process onCreate ends here, skipping every initialization below.
		if (currentProcessName != null && pushServiceProcessName.equals(currentProcessName)) {
		    return;
		}
		ImageLoader.init(getApplicationContext());
		
		HttpClient.initHttpCache(getApplicationContext());
		HttpClient.initCommonParams(getApplicationContext());
		
		// getChannel needs appContext, which is set above.
		Analytics.init(getChannel());
		Analytics.setAppKey("YOUR_ANALYTICS_APP_KEY");
		
        CoordinateUtils.init(this);
        
        DeviceInfoInit.init(getApplicationContext());
        
        AppListResponse.init(getApplicationContext());
        
        VersionResponse.init();
        
        // Registered on the application context, so the receiver follows the process rather than
        // any activity and runs on every connectivity change.
        getApplicationContext().registerReceiver(new ConnectivityReceiver(this), 
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        
        if (VisitorRegisterRequest.shouldRegister()) {
            new VisitorRegisterRequest().execute();
        }
        
        HttpClient.initCommonParams(this);
	}

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.trimMemory();
    }

    @Override
    public void onTerminate() {
        CoordinateUtils.release();
    }
}
