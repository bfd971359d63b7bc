/*
 * Runs the site map screen end to end under Robolectric. It opens the screen through MapLauncher,
 * then clicks and types into the screen's views by id and checks their text, visibility and the
 * map centre. The map field holds the activity that open() builds, so each test calls open()
 * before anything else. Place and route answers in MapSearch are posted to the main looper rather
 * than returned, so every helper that acts on a view calls idle() before the next check.
 */
package com.baidu.travel.walkthrough.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.baidu.travel.walkthrough.AppTestBase;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.util.MapLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SiteMapTest extends AppTestBase {
    /**
     * Screen under test, set only by open(); the view helpers dereference it, so they throw if a
     * test skips open().
     */
    private SiteMapActivity map;

    private void open() {
        // A bare host activity does the launch, so the test checks the Intent that MapLauncher
        // really builds rather than one made by hand.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MapLauncher.openMap(host, 48.1374, 11.5755, "玛利亚广场", 14);
        // getNextStartedActivity returns the Intent the host asked to start, with the centre and
        // title the first test later reads back.
        Intent started = shadowOf(host).getNextStartedActivity();
        // setup() drives the screen through create, start and resume with that Intent, so it reads
        // those extras as a real launch would.
        map = Robolectric.buildActivity(SiteMapActivity.class, started).setup().get();
    }

    private View view(int id) {
        return map.findViewById(id);
    }

    private void type(int field, String text) {
        // Focus is given before the text changes, matching a user typing; the my-location step
        // below also depends on which field holds focus.
        view(field).requestFocus();
        ((EditText) view(field)).setText(text);
        // Suggestions and search answers arrive through posted work, so idle() must run before any
        // assertion reads them.
        idle();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void walkFromMyLocationToAShippedPlaceStepByStep() {
        open();
        // The centre is kept in millionths of a degree: 48.1374 becomes 48137400 and 11.5755
        // becomes 11575500.
        MapView mapView = (MapView) view(R.id.site_map_view);
        assertEquals(48137400, mapView.getMapCenter().getLatitudeE6());
        assertEquals(11575500, mapView.getMapCenter().getLongitudeE6());
        assertEquals("玛利亚广场", text(R.id.site_map_title));

        click(R.id.site_map_plan);
        type(R.id.site_map_end, "广场");
        ListView suggestions = (ListView) view(R.id.site_map_suggestions);
        // A ListView creates no children until it is laid out; populateItems has the shadow build
        // them, so getChildAt(0) is not null.
        shadowOf(suggestions).populateItems();
        assertEquals("玛利亚广场", ((TextView) suggestions.getChildAt(0)
                .findViewById(R.id.site_map_suggestion_list_item_text_name)).getText());
        // Picking the first suggestion is expected to copy its name into the end field.
        shadowOf(suggestions).performItemClick(0);
        assertEquals("玛利亚广场", text(R.id.site_map_end));

        // A GPS fix about 1.2 km from the target; simulateLocation hands it to the listeners
        // registered on the LocationManager, which MapLocationManager registers for GPS.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1400);
        fix.setLongitude(11.5600);
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        idle();
        // The start field must hold focus here, because the test expects the my-location button to
        // fill that field with 我的位置.
        view(R.id.site_map_start).requestFocus();
        click(R.id.site_map_my_location);
        assertEquals("我的位置", text(R.id.site_map_start));

        // Walking mode is chosen first, which gives the 步行 wording that MapSearch puts in the step
        // text.
        click(R.id.site_map_btn_walk);
        click(R.id.site_map_btn_search_routes);
        assertEquals(View.VISIBLE, view(R.id.site_map_panel_step).getVisibility());
        // MapSearch builds a straight plan of two steps, start then end. The great-circle distance
        // from (48.1400, 11.5600) to (48.1374, 11.5755) is about 1186 m, which %.1f in kilometres
        // prints as 1.2.
        assertEquals("1/2 从起点步行约1.2公里", text(R.id.site_map_step_text));
        // The map follows the current step: step one centres on the fix at 48140000, step two on
        // the target at 48137400.
        assertEquals(48140000, mapView.getMapCenter().getLatitudeE6());
        click(R.id.site_map_btn_next);
        assertEquals("2/2 到达终点", text(R.id.site_map_step_text));
        assertEquals(48137400, mapView.getMapCenter().getLatitudeE6());
        click(R.id.site_map_btn_prev);
        assertEquals("1/2 从起点步行约1.2公里", text(R.id.site_map_step_text));
    }

    @Test
    public void anUnknownPlaceIsReportedAndBackLeavesThePlannerThenTheMap() {
        open();
        click(R.id.site_map_plan);
        type(R.id.site_map_start, "玛利亚广场");
        type(R.id.site_map_end, "喜马拉雅");
        // No shipped place name contains 喜马拉雅, so the suggestion list is expected to stay empty.
        assertEquals(0, ((ListView) view(R.id.site_map_suggestions)).getAdapter().getCount());

        click(R.id.site_map_btn_search_routes);
        // The latest dialog is expected to list the matches for the start text, with 玛利亚广场 first.
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("玛利亚广场", choice.getListView().getAdapter().getItem(0));
        // Choosing an entry lets the search go on to the end text, which matches nothing.
        shadowOf(choice).clickOnItem(0);
        idle();
        // The not-found message appears in a fresh dialog, and the planner stays open so the user
        // can correct the end text.
        assertEquals("没有找到相关地点",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
        assertEquals(View.VISIBLE, view(R.id.site_map_panel_planner).getVisibility());
        type(R.id.site_map_end, "皇家");
        // After the error the list must still update; the shipped data is expected to hold exactly
        // one place name containing 皇家.
        assertEquals(1, ((ListView) view(R.id.site_map_suggestions)).getAdapter().getCount());

        // Back unwinds one layer at a time: first the suggestion panel, then the planner, and only
        // then the activity itself.
        map.onBackPressed();
        assertEquals(View.GONE, view(R.id.site_map_panel_suggest).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.site_map_panel_planner).getVisibility());
        map.onBackPressed();
        assertEquals(View.VISIBLE, view(R.id.site_map_panel_map).getVisibility());
        assertEquals(View.GONE, view(R.id.site_map_panel_planner).getVisibility());
        map.onBackPressed();
        assertTrue(map.isFinishing());
    }
}
