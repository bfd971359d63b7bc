/*
 * Holds the latest version info as one shared instance that init creates empty and registers on
 * the event bus, so subscribers get its state from getVersion.
 */
package com.baidu.travel.walkthrough.io.model;

import android.text.TextUtils;

import com.baidu.travel.walkthrough.ui.events.VersionEvent;
import com.baidu.travel.walkthrough.util.EventBus;
import com.squareup.otto.Produce;

public class VersionResponse extends Response {

    public static VersionResponse sVersion;
    public Version data;

    public static void init() {
        sVersion = new VersionResponse();
        EventBus.getInstance().register(sVersion);
    }

    @Produce
    public VersionEvent getVersion() {
        return isSuccessful() ? new VersionEvent(data) : new VersionEvent(null);
    }
    
    @Override
    public boolean isSuccessful() {
        // A version only counts when ver, title and url are all non-empty, on top of the base
        // check.
        return super.isSuccessful() 
                && data != null 
                && !TextUtils.isEmpty(data.ver)
                && !TextUtils.isEmpty(data.title)
                && !TextUtils.isEmpty(data.url);
    }

    public void postResult() {
        // Posts data as it is, even when isSuccessful is false.
        VersionEvent event = new VersionEvent(data);
        EventBus.getInstance().post(event);
    }

    public static class Version {
        public String ver;
        public String title;
        public String url;
    }
}
