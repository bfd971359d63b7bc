/*
 * Keeps one process-wide app list. init loads the last saved JSON from the default
 * SharedPreferences into sAppListResponse, falling back to an empty response, and registers it on
 * the event bus so getAppList can produce the current list for new subscribers. A fresh response
 * is merged in through copyList, compared with checkUpdateState to flag new items, stored with
 * saveListResponseToSp and announced with postResult. Item identity in these comparisons rests on
 * AppItem.equals, which looks only at app_name and android.
 */
package com.baidu.travel.walkthrough.io.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.baidu.travel.walkthrough.ui.events.AppListEvent;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.StringUtils;
import com.squareup.otto.Produce;

import java.util.ArrayList;
import java.util.List;

public class AppListResponse extends Response{

    public static final String KEY_APP_LIST = "app_list";
    public AppListData data = new AppListData();

    public static AppListResponse getListResponseFromSp(Context context) {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        // A missing key yields null, and Gson returns null for null input, so an empty store ends
        // as a null response.
        String json = sp.getString(KEY_APP_LIST, null);
        AppListResponse response = null;
        try {
            response = new Gson().fromJson(json, AppListResponse.class);
        } catch (JsonParseException e) {
            // unreadable stored data is treated as missing
        }
        return response;
    }

    public static AppListResponse sAppListResponse = null;

    public static void init(Context context){
        sAppListResponse = getListResponseFromSp(context);
        if (sAppListResponse == null) {
            sAppListResponse = new AppListResponse();
        }
        // Registering after the load means the first produced event already carries the stored
        // items.
        EventBus.getInstance().register(sAppListResponse);
    }

    public static void saveListResponseToSp(Context context, Response resp) {

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        final String json = new Gson().toJson(resp, AppListResponse.class);
        // commit() writes synchronously, so the data is stored by the time this call returns.
        sp.edit().putString(KEY_APP_LIST, json).commit();
    }

    /**
     * Marks the items of this list that are not in the given response as new.
     */
    public boolean checkUpdateState(AppListResponse response) {
        boolean hasUpdate = false;
        if (response != null && response.isSuccessful()) {
            for (AppItem item : data.items) {
                // contains uses AppItem.equals, so an item whose icon_url or extra changed but
                // whose app_name and android still match is not marked new.
                if(!response.data.items.contains(item)) {
                    item.isNew = true;
                    data.hasUpdate = true;
                }
            }
            hasUpdate = data.hasUpdate;
        } else {
            // With no usable response, every item is flagged new, and the result is true even when
            // the list is empty.
            for (AppItem item : data.items) {
                item.isNew = true;
                data.hasUpdate = true;
            }
            hasUpdate = true;
        }
        
        return hasUpdate;
    }

    public void postResult() {
        AppListEvent event = new AppListEvent(data);
        EventBus.getInstance().post(event);
    }

    public void copyList(AppListResponse response) {
        if (response != null && response.isSuccessful()) {
            this.errno = response.errno;
            this.msg = response.msg;
            // The data object is shared with response, not copied; the null checks below keep
            // later loops over data.items from failing.
            this.data = response.data;
            if (this.data == null) {
                this.data = new AppListData();
            }
            if (this.data.items == null) {
                this.data.items = new ArrayList<>();
            }
        }
    }

    @Produce
    public AppListEvent getAppList() {
        // Otto calls this when a subscriber registers; an unsuccessful state yields an event with
        // null data.
        return isSuccessful() ? new AppListEvent(this.data) : new AppListEvent(null);
    }

    public static final class AppItem {

        public String app_id;
        public String app_name;
        public String android;
        public String icon_url;
        public String extra;
        public boolean isNew;

        @Override
        public boolean equals(Object o) {
            if (o instanceof AppItem) {
                return StringUtils.isEqual(this.app_name, ((AppItem)o).app_name)
                        && StringUtils.isEqual(this.android, ((AppItem)o).android);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return StringUtils.hashOf(this.app_name)
                    + StringUtils.hashOf(this.android);
        }
    }

    /**
     * The list never starts null, so a fresh response can be handed to the grid as it is.
     */
    public static class AppListData {
        public List<AppItem> items = new ArrayList<>();
        public boolean hasUpdate;
    }
}
