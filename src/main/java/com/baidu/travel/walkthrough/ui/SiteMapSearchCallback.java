/*
 * Receives map search results for the site map activity. A reverse geocode sets cityName, or an
 * empty string on error or when no city comes back. A POI result with at least one entry updates
 * the list only if the edit box for the point being edited still has text; otherwise it is
 * dropped. An error or empty result clears the list.
 */
package com.baidu.travel.walkthrough.ui;

import android.text.TextUtils;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.travel.walkthrough.util.MapSearchListener;

class SiteMapSearchCallback extends MapSearchListener {
    final SiteMapActivity activity;

    SiteMapSearchCallback(SiteMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetAddrResult(MKAddrInfo res, int error) {
        if (error == 0 && res != null && res.addressComponents != null
                && !TextUtils.isEmpty(res.addressComponents.city)) {
            activity.cityName = res.addressComponents.city;
        } else {
            activity.cityName = "";
        }
    }

    @Override
    public void onGetPoiResult(MKPoiResult res, int type, int error) {
        if (error == 0 && res != null && res.getAllPoi() != null && res.getAllPoi().size() != 0) {
            if ((activity.editingIndex == 1 && !TextUtils.isEmpty(activity.endEdit.getText()))
                    || (activity.editingIndex == 0 && !TextUtils.isEmpty(activity.startEdit.getText())))
                activity.updatePoiList(res.getAllPoi());
        } else {
            activity.updatePoiList(null);
        }
    }
}
