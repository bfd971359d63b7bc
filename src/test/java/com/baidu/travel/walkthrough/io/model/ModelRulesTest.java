/*
 * Pins the rules of the plain model classes, with no screens involved. The tests cover how
 * AppListResponse persists to shared preferences and marks apps new against a stored copy, and how
 * copyList takes over another response. They also cover when VersionResponse counts as successful
 * and how CityListModel filters its published cities. The factories build items and lists holding
 * only the fields these rules read.
 */
package com.baidu.travel.walkthrough.io.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.travel.walkthrough.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class ModelRulesTest extends AppTestBase {

    private static AppListResponse.AppItem app(String name, String pkg) {
        AppListResponse.AppItem item = new AppListResponse.AppItem();
        item.app_name = name;
        item.android = pkg;
        return item;
    }

    private static AppListResponse list(AppListResponse.AppItem... items) {
        AppListResponse response = new AppListResponse();
        // Relies on a new AppListResponse already having non-null data with an items list to add
        // to.
        response.data.items.addAll(Arrays.asList(items));
        return response;
    }

    @Test
    public void appListIsStoredAndAppsMissingFromTheStoredListAreNew() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored yet, the getter gives null rather than an empty response.
        assertNull(AppListResponse.getListResponseFromSp(context));
        AppListResponse.saveListResponseToSp(context, list(app("法国", "fr")));
        AppListResponse stored = AppListResponse.getListResponseFromSp(context);
        assertEquals("fr", stored.data.items.get(0).android);

        AppListResponse fresh = list(app("法国", "fr"), app("意大利", "it"));
        // The result is true when some app is new, and isNew is set on each item: the app also
        // found in the stored list stays false, while the one missing from it is marked.
        assertTrue(fresh.checkUpdateState(stored));
        assertFalse(fresh.data.items.get(0).isNew);
        assertTrue(fresh.data.items.get(1).isNew);

        AppListResponse unchanged = list(app("法国", "fr"));
        // The same apps as stored: nothing is new and the result is false.
        assertFalse(unchanged.checkUpdateState(stored));
        AppListResponse first = list(app("法国", "fr"));
        // With no stored list, every app counts as new.
        assertTrue(first.checkUpdateState(null));
        assertTrue(first.data.items.get(0).isNew);
    }

    @Test
    public void copyListTakesOnlySuccessfulListsAndNeverLeavesItNull() {
        AppListResponse target = list(app("法国", "fr"));
        AppListResponse failed = list(app("意大利", "it"));
        failed.errno = 1;
        // A response with a non-zero errno and a null response are both ignored, so the existing
        // item stays.
        target.copyList(failed);
        target.copyList(null);
        assertEquals("fr", target.data.items.get(0).android);

        AppListResponse empty = new AppListResponse();
        empty.data = null;
        // A successful response with null data empties the list but still leaves target.data
        // holding a non-null, empty items list.
        target.copyList(empty);
        assertNotNull(target.data.items);
        assertTrue(target.data.items.isEmpty());
        AppListResponse other = list(app("意大利", "it"));
        target.copyList(other);
        // A successful list is taken by reference, not copied.
        assertSame(other.data, target.data);
    }

    @Test
    public void versionIsSuccessfulOnlyWithVersionTitleAndUrl() {
        VersionResponse response = new VersionResponse();
        // A fresh response has no data and fails; version and title without a url still fail, and
        // a non-zero errno fails even when all three are set.
        assertFalse(response.isSuccessful());
        response.data = new VersionResponse.Version();
        response.data.ver = "1.0.1";
        response.data.title = "新版本";
        assertFalse(response.isSuccessful());
        response.data.url = "http://127.0.0.1/app.apk";
        assertTrue(response.isSuccessful());
        response.errno = 2;
        assertFalse(response.isSuccessful());
    }

    @Test
    public void publishedCitiesKeepTheirOrderAndOnlyYesCounts() {
        CityListModel.City munich = city("慕尼黑", "YES");
        CityListModel.City berlin = city("柏林", "yes");
        CityListModel model = new CityListModel("城市攻略", "", Arrays.asList(munich,
                city("汉堡", "NO"), null, city("科隆", "yEs"), berlin));
        // YES and yes count as published, while mixed-case yEs, NO and the null entry are dropped;
        // the surviving cities keep their input order.
        assertEquals(Arrays.asList(munich, berlin), model.getPublishedCityList());
    }

    /**
     * Every field except the published flag derives from the name, so cities differ only where the
     * filter looks.
     */
    private static CityListModel.City city(String name, String published) {
        return new CityListModel.City(name, "", name, "", name + ".json", published,
                new String[0]);
    }
}
