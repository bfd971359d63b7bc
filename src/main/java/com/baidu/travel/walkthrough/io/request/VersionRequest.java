package com.baidu.travel.walkthrough.io.request;

import com.baidu.travel.walkthrough.ApiUrls;
import com.baidu.travel.walkthrough.io.model.VersionResponse;

/**
 * Asks the server for the newest version. The answer goes into VersionResponse.sVersion itself,
 * the instance that answers on the bus, and is posted.
 */
public class VersionRequest extends ApiRequest<VersionResponse> {

    public VersionRequest() {
        super(ApiUrls.versionUrl, null, VersionResponse.class);
    }

    @Override
    protected void onPostExecute(VersionResponse answer) {
        if (answer != null && answer.isSuccessful()) {
            // The fields are copied into the shared instance, not swapped for it, so every holder
            // of sVersion sees the new data.
            VersionResponse.sVersion.errno = answer.errno;
            VersionResponse.sVersion.msg = answer.msg;
            VersionResponse.sVersion.data = answer.data;
            VersionResponse.sVersion.postResult();
        }
    }
}
