package com.baidu.travel.walkthrough.io.request;

import android.content.Context;

import com.baidu.travel.walkthrough.ApiUrls;
import com.baidu.travel.walkthrough.io.model.AppListResponse;

/**
 * Fetches the recommended apps: apps missing from the list known so far are marked new, the list
 * is stored for the next start, copied into the instance that answers on the bus and posted.
 */
public class NetworkSyncRequest extends ApiRequest<AppListResponse> {
    private final Context context;

    public NetworkSyncRequest(Context context) {
        super(ApiUrls.appsUrl, null, AppListResponse.class);
        this.context = context;
    }

    @Override
    protected void onPostExecute(AppListResponse fresh) {
        // A failed or unsuccessful answer leaves both the stored list and the shared list as they
        // were.
        if (fresh != null && fresh.isSuccessful()) {
            // This must run before copyList, while the shared instance still holds the old list to
            // compare against.
            fresh.checkUpdateState(AppListResponse.sAppListResponse);
            AppListResponse.saveListResponseToSp(context, fresh);
            AppListResponse.sAppListResponse.copyList(fresh);
            AppListResponse.sAppListResponse.postResult();
        }
    }
}
