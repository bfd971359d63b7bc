/*
 * Checks one online start of the app from end to end. The first start must register the visitor
 * once, storing the uid in preferences and adding a matching line to devices.txt. A connectivity
 * broadcast must then fetch the version and post two AppListEvents, the second of which carries
 * the app list. Calling onCreate again must leave the device lines and the uid unchanged.
 */
package com.baidu.travel.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.baidu.travel.walkthrough.io.model.AppListResponse;
import com.baidu.travel.walkthrough.io.model.VersionResponse;
import com.baidu.travel.walkthrough.io.request.VisitorRegisterRequest;
import com.baidu.travel.walkthrough.ui.events.AppListEvent;
import com.baidu.travel.walkthrough.util.EventBus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AppStartTest extends AppTestBase {

    /**
     * Collects every AppListEvent posted on the bus, in order, and is registered before the
     * broadcast that causes them.
     */
    public static class AppListSubscriber {
        final List<AppListEvent> events = new ArrayList<>();

        @Subscribe
        public void onAppList(AppListEvent event) {
            events.add(event);
        }
    }

    @Test
    public void onlineStartTakesTheVersionAndTheAppsAndRegistersTheVisitorOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("default", WalkThroughApp.getChannel());
        waitFor(() -> !VisitorRegisterRequest.shouldRegister());
        String uid = PreferenceManager.getDefaultSharedPreferences(app)
                .getString("visitor_uid", null);
        // The device line count is saved here and compared after the second start.
        int devices = stored("devices.txt").size();
        // The visitor's line must begin with its uid followed by a tab.
        assertTrue(stored("devices.txt").stream()
                .anyMatch(line -> line.startsWith(uid + "\t")));

        AppListSubscriber subscriber = new AppListSubscriber();
        EventBus.getInstance().register(subscriber);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits for both events, because the checks below read the second one.
        waitFor(() -> VersionResponse.sVersion.isSuccessful() && subscriber.events.size() == 2);

        assertEquals("1.0.1", VersionResponse.sVersion.data.ver);
        // The download URL must start with the API address given as the guide.api system property.
        assertTrue(VersionResponse.sVersion.data.url.startsWith(System.getProperty("guide.api")));
        AppListResponse.AppListData apps = subscriber.events.get(1).response;
        assertEquals("com.example.guide.france", apps.items.get(0).android);
        assertTrue(apps.items.get(0).isNew);
        // The list is also saved in preferences, and it has two items.
        assertEquals(2, AppListResponse.getListResponseFromSp(app).data.items.size());

        // a second start of the process: the visitor is known, nothing is registered again
        newProcess();
        // onCreate runs again on the same application object as if the process had started fresh.
        app.onCreate();
        Thread.sleep(500);
        waitFor(() -> true);
        // An unchanged count means the visitor was not registered a second time.
        assertEquals(devices, stored("devices.txt").size());
        assertEquals(uid, PreferenceManager.getDefaultSharedPreferences(app)
                .getString("visitor_uid", null));
    }
}
