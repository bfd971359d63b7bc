/*
 * Background AsyncTask that scans every file under the "json_data" asset folder, extracts its
 * TypeName and records it through DataLoader.cacheDataType. It first stores the current app
 * version name, which DataLoader.loadDataTypeCache compares on later launches, and it marks the
 * cache done only after the loop completes.
 */
package com.baidu.travel.walkthrough.io;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.util.DeviceInfo;
import com.baidu.travel.walkthrough.util.Logger;

import java.io.IOException;

class DataTypeFetchTask extends AsyncTask<Void, Void, Void> {

    private Context context;

    public DataTypeFetchTask(Context ctx) {
        // Keeps the application context, so a task that outlives its caller does not hold a
        // shorter-lived context.
        this.context = ctx.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... params) {
        Logger.logDebug(DataLoader.TAG, "start fetch data type in background");
        AssetManager assets = context.getAssets();
        System.out.println("OSUtils.getAppVersionName()" + DeviceInfo.getAppVersionName(context));
        // The version is written before scanning; if the scan throws IOException, markCacheDone is
        // never reached, so the done flag stays unset and the next launch rescans.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("version_name", DeviceInfo.getAppVersionName(context))
                .commit();
        try {
            // list returns names relative to the folder, so dataPath adds the "json_data" prefix
            // back before opening.
            for (String file : assets.list("json_data")) {
                final String dataPath = DataLoader.dataPath(file);
                final String typeName = JsonDataParser.extractTypeName(assets.open(dataPath));
                if (!TextUtils.isEmpty(typeName)) {
                    DataLoader.cacheDataType(dataPath, typeName);
                }
            }
            DataLoader.markCacheDone();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
