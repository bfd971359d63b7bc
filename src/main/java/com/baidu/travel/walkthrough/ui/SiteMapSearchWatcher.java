/*
 * Text watcher shared by the start and end boxes; editingIndex picks which box, name and point it
 * updates. Text equal to myLocationText with a known location turns blue and takes myLocation as
 * the point. Any other text resets the colour and clears the point, so a typed place has no
 * coordinate until one is picked from the list. Non-empty text then starts a city POI search, and
 * empty text clears the list.
 */
package com.baidu.travel.walkthrough.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class SiteMapSearchWatcher implements TextWatcher {
    final SiteMapActivity activity;

    SiteMapSearchWatcher(SiteMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditText target = null;

        switch (activity.editingIndex) {
        case 0:
            target = activity.startEdit;

            activity.startName = target.getText().toString().trim();
            if (target.getText().toString().equals(activity.myLocationText) && activity.myLocation != null) {
                target.setTextColor(Color.BLUE);
                activity.startPoint = activity.myLocation;
            } else {
                target.setTextColor(activity.defaultTextColor);
                activity.startPoint = null;
            }
            break;
        case 1:
            target = activity.endEdit;

            activity.endName = target.getText().toString().trim();
            if (target.getText().toString().equals(activity.myLocationText) && activity.myLocation != null) {
                target.setTextColor(Color.BLUE);
                activity.endPoint = activity.myLocation;
            } else {
                target.setTextColor(activity.defaultTextColor);
                activity.endPoint = null;
            }
            break;
        }

        // Any editingIndex other than 0 or 1 leaves target null and ends here without searching.
        if (target == null)
            return;

        if (TextUtils.isEmpty(target.getText().toString())) {
            activity.updatePoiList(null);
        } else {
            // Each query first re-initialises the search with poiSearchListener, so the result
            // goes to the POI handler.
            activity.mapSearch.init(activity.mapManager, activity.poiSearchListener);
            activity.mapSearch.poiSearchInCity("", target.getText().toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
