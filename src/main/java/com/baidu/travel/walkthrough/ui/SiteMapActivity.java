/*
 * Shows a place on a Baidu map and plans a transit, driving or walking route to it. An integer
 * state picks which panels are visible. The start and end fields feed point searches, and
 * searchRoutes resolves any typed but unchosen point through a POI search before it asks for the
 * route. Searches run through the shared mapSearch, which is re-initialised with poiSearchListener
 * or activeSearchListener before each kind of search. Each point or route search also queues a
 * delayed handler message. The resulting route overlay is then stepped through with previous and
 * next.
 */
package com.baidu.travel.walkthrough.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapManager;
import com.baidu.mapapi.MapSearch;
import com.baidu.mapapi.MapView;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.util.CoordinateUtils;
import com.baidu.travel.walkthrough.util.MapSearchListener;
import com.baidu.travel.walkthrough.util.RouteOverlay;
import com.baidu.travel.walkthrough.util.TransitOverlay;

import java.util.ArrayList;

/**
 * A place on the map, and a route planner to it. The state says what the screen shows: 0 the map
 * at the place, 1 the planner, 2 editing the start (editingIndex 0) or the end (1) with
 * suggestions, 3 looking up a typed point, 4 choosing among the points found, 5 searching the
 * route, 6 the route on the map, stepped through with previous and next.
 */
public class SiteMapActivity extends BaseFragmentActivity implements View.OnFocusChangeListener,
        View.OnClickListener {
    public static final String EXTRA_LAT = "lat";
    public static final String EXTRA_LNG = "lng";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ZOOM = "zoom";
    /**
     * Delay in milliseconds before the message queued with a point or route search is delivered:
     * 10000 is ten seconds.
     */
    private static final int SEARCH_TIMEOUT = 10000;
    /**
     * All of these buttons share one SiteMapClickListener.
     */
    private static final int[] BUTTONS = {R.id.site_map_btn_locate, R.id.site_map_btn_site,
        R.id.site_map_btn_prev, R.id.site_map_btn_next, R.id.site_map_btn_switch,
        R.id.site_map_btn_search_routes, R.id.site_map_btn_bus, R.id.site_map_btn_drive,
        R.id.site_map_btn_walk};

    /**
     * Static, so its value outlives a single instance of this screen within the process.
     */
    static boolean networkDialogShown = false;

    int state;
    boolean finishOnBack = false;
    /**
     * -1 means neither field is being edited; 0 is the start field and 1 the end field.
     */
    int editingIndex = -1;
    /**
     * Which point, 0 start or 1 end, a point found by findPoint will fill.
     */
    int routePointTarget;
    /**
     * 0 transit, 1 driving, 2 walking, as searchRoutes and currentOverlay read it.
     */
    int routeType;
    int defaultTextColor;
    /**
     * Passed as the city to every point and route search; it stays empty unless set elsewhere.
     */
    String cityName = "";
    String myLocationText;
    String failureMessage;
    String poiDialogTitle;
    String startName;
    String endName;
    GeoPoint sitePoint;
    /**
     * canSetPoint compares this by reference, not by coordinates.
     */
    GeoPoint myLocation;
    GeoPoint startPoint;
    GeoPoint endPoint;
    MapManager mapManager;
    MapSearch mapSearch;
    MapView mapView;
    MapController mapController;
    Drawable routeStartMarker;
    Drawable routeEndMarker;
    RouteOverlay drivingOverlay;
    RouteOverlay walkingOverlay;
    TransitOverlay transitOverlay;
    LocationListener locationListener;
    MapSearchListener poiSearchListener;
    /**
     * Set as the search listener before point and route searches, while poiSearchListener is used
     * for the first reverse geocode.
     */
    MapSearchListener activeSearchListener;
    SiteMapHandler handler;
    ArrayList<MKPoiInfo> poiList = new ArrayList<MKPoiInfo>();
    Dialog poiDialog;
    View closeButton;
    View myLocationView;
    EditText startEdit;
    EditText endEdit;

    private ListView suggestionList;
    private TextView stepText;
    private BroadcastReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_map);
        Intent intent = getIntent();
        // Degrees become integer microdegrees, so a latitude of 52.52 becomes 52520000. Missing
        // extras give 0, and the cast drops any fraction.
        sitePoint = new GeoPoint((int) (intent.getDoubleExtra(EXTRA_LAT, 0) * 1E6),
                (int) (intent.getDoubleExtra(EXTRA_LNG, 0) * 1E6));
        ((TextView) findViewById(R.id.site_map_title)).setText(
                intent.getStringExtra(EXTRA_TITLE));
        myLocationText = getString(R.string.site_map_my_location);
        failureMessage = getString(R.string.site_map_not_found);

        mapManager = new MapManager(this);
        mapSearch = new MapSearch(this);
        mapView = (MapView) findViewById(R.id.site_map_view);
        mapController = mapView.getController();
        mapController.setZoom(intent.getIntExtra(EXTRA_ZOOM, 14));
        mapController.animateTo(sitePoint);
        routeStartMarker = getResources().getDrawable(R.drawable.site_map_start);
        routeEndMarker = getResources().getDrawable(R.drawable.site_map_end);

        handler = new SiteMapHandler(this);
        locationListener = new SiteMapLocationListener(this);
        poiSearchListener = new SiteMapSearchCallback(this);
        activeSearchListener = new SiteMapSearchListener(this);
        networkReceiver = new SiteMapNetworkReceiver(this);

        SiteMapClickListener clickListener = new SiteMapClickListener(this);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(clickListener);
        }
        findViewById(R.id.site_map_plan).setOnClickListener(this);
        closeButton = findViewById(R.id.site_map_close);
        closeButton.setOnClickListener(new SiteMapNavListener(this));
        myLocationView = findViewById(R.id.site_map_my_location);
        myLocationView.setOnClickListener(new SiteMapConfirmListener(this));
        startEdit = (EditText) findViewById(R.id.site_map_start);
        endEdit = (EditText) findViewById(R.id.site_map_end);
        // Read before any text change, so it holds the field's original colour.
        defaultTextColor = startEdit.getCurrentTextColor();
        SiteMapSearchWatcher watcher = new SiteMapSearchWatcher(this);
        for (EditText edit : new EditText[] {startEdit, endEdit}) {
            edit.addTextChangedListener(watcher);
            edit.setOnFocusChangeListener(this);
            edit.setOnClickListener(this);
        }
        suggestionList = (ListView) findViewById(R.id.site_map_suggestions);
        suggestionList.setOnItemClickListener(new SiteMapPoiItemListener(this));
        stepText = (TextView) findViewById(R.id.site_map_step_text);

        // Needs suggestionList, which is set above; a null list becomes an empty one.
        updatePoiList(null);
        setRouteType(0);
        // Runs after every view is found, because setState touches the panels, both fields and
        // myLocationView.
        setState(0);
        // The first search, a reverse geocode of the site, goes to poiSearchListener.
        mapSearch.init(mapManager, poiSearchListener);
        mapSearch.reverseGeocode(sitePoint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network receiver and location updates are active only between onResume and onPause,
        // which undoes both.
        registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mapManager.getLocationManager().requestLocationUpdates(locationListener);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(networkReceiver);
        mapManager.getLocationManager().removeUpdates(locationListener);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the close button's listener rather than the default finish.
        closeButton.performClick();
    }

    /** The route plan button opens the planner; a tap on a point's field edits that point. */
    @Override
    public void onClick(View view) {
        // A tap on a field that already has focus fires no focus change, so the tap starts editing
        // that field directly.
        if (view == startEdit || view == endEdit) {
            onFocusChange(view, true);
        } else {
            // Besides the two fields, only the plan button uses this listener.
            setState(1);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Any view other than startEdit counts as the end field.
            editingIndex = view == startEdit ? 0 : 1;
            setState(2);
        }
    }

    void setState(int newState) {
        state = newState;
        // States 0 and 6 show the map, 1 to 5 the planner, and only 2 the suggestions.
        findViewById(R.id.site_map_panel_map).setVisibility(
                state == 0 || state == 6 ? View.VISIBLE : View.GONE);
        findViewById(R.id.site_map_panel_planner).setVisibility(
                state >= 1 && state <= 5 ? View.VISIBLE : View.GONE);
        findViewById(R.id.site_map_panel_suggest).setVisibility(
                state == 2 ? View.VISIBLE : View.GONE);
        if (state == 2) {
            myLocationView.setVisibility(View.VISIBLE);
        } else {
            // Leaving state 2 clears focus from both fields, so the next tap on a field causes a
            // fresh focus change.
            startEdit.clearFocus();
            endEdit.clearFocus();
        }
        findViewById(R.id.site_map_panel_step).setVisibility(
                state == 6 ? View.VISIBLE : View.GONE);
        // currentOverlay is null while no overlay exists for the chosen route type; in that case
        // state 6 only switches panels.
        if (state == 6 && currentOverlay() != null) {
            currentOverlay().setIndexCallback(new SiteMapCallback(this));
            refreshSelection();
            handler.post(new SiteMapRefreshRunnable(this));
        }
    }

    /** Sets the start (0) or the end (1) point and shows its name in its field. */
    void setPoint(int index, String name, GeoPoint point) {
        // Text watchers run inside setText, so during this call they see editingIndex as -1. The
        // saved value is put back afterwards.
        int editing = editingIndex;
        editingIndex = -1;
        (index == 0 ? startEdit : endEdit).setText(name);
        editingIndex = editing;
        if (index == 0) {
            startName = name;
            startPoint = point;
        } else {
            endName = name;
            endPoint = point;
        }
    }

    /** My location may be the point edited unless it already is the other one. */
    boolean canSetPoint() {
        // Compares by reference. While editing the start, the result is false only when endPoint
        // is the myLocation object. When myLocation and the other point are both null, it is also
        // false.
        return editingIndex == 0 ? endPoint != myLocation : startPoint != myLocation;
    }

    void switchPoints() {
        // The start values are saved first because setPoint(0, ...) overwrites them.
        String name = startName;
        GeoPoint point = startPoint;
        setPoint(0, endName, endPoint);
        setPoint(1, name, point);
    }

    void setRouteType(int type) {
        routeType = type;
        // Exactly one mode button is selected for a type from 0 to 2; any other value selects
        // none.
        findViewById(R.id.site_map_btn_bus).setSelected(type == 0);
        findViewById(R.id.site_map_btn_drive).setSelected(type == 1);
        findViewById(R.id.site_map_btn_walk).setSelected(type == 2);
    }

    /**
     * Looks up a point that was typed but not chosen, else searches the route between the two.
     */
    void searchRoutes() {
        // An unresolved start is handled first, then an unresolved end. The route search runs only
        // when both points exist. After a point is chosen, onRoutePointChosen calls this again to
        // continue the chain.
        if (startPoint == null && !TextUtils.isEmpty(startName)) {
            findPoint(0, startName, R.string.site_map_choose_start);
        } else if (endPoint == null && !TextUtils.isEmpty(endName)) {
            findPoint(1, endName, R.string.site_map_choose_end);
        } else if (startPoint == null || endPoint == null) {
            showToast(R.string.site_map_need_points);
        } else {
            setState(5);
            // The listener is switched before the search is issued, so the result reaches
            // activeSearchListener.
            mapSearch.init(mapManager, activeSearchListener);
            if (routeType == 0) {
                mapSearch.transitSearch(cityName, startPoint, endPoint);
            } else if (routeType == 1) {
                mapSearch.drivingSearch(cityName, startPoint, endPoint);
            } else {
                mapSearch.walkingSearch(cityName, startPoint, endPoint);
            }
            // Queues message 1001 to arrive after SEARCH_TIMEOUT.
            handler.sendEmptyMessageDelayed(1001, SEARCH_TIMEOUT);
        }
    }

    private void findPoint(int target, String name, int titleRes) {
        routePointTarget = target;
        poiDialogTitle = getString(titleRes);
        setState(3);
        mapSearch.init(mapManager, activeSearchListener);
        mapSearch.poiSearchInCity(cityName, name);
        // Queues message 1000 to arrive after SEARCH_TIMEOUT.
        handler.sendEmptyMessageDelayed(1000, SEARCH_TIMEOUT);
    }

    void onRoutePointChosen() {
        searchRoutes();
    }

    void updatePoiList(ArrayList<MKPoiInfo> list) {
        // A null list becomes an empty one, so the adapter always gets a list.
        poiList = list == null ? new ArrayList<MKPoiInfo>() : list;
        suggestionList.setAdapter(new SuggestionAdapter(this, this, poiList));
    }

    GeoPoint findMyLocation() {
        Location location = mapManager.getLocationManager().getLastKnownLocation();
        // Returns null when no location is known. Otherwise degrees become microdegrees, for
        // example 31.2 becomes 31200000, before CoordinateUtils.convert is applied.
        return location == null ? null : CoordinateUtils.convert(new GeoPoint(
                (int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6)));
    }

    RouteOverlay currentOverlay() {
        // 0 picks transit, 1 driving, and any other value walking. The result is null while that
        // overlay field is unset.
        return routeType == 0 ? transitOverlay : routeType == 1 ? drivingOverlay : walkingOverlay;
    }

    void showPrevious() {
        // Asks the overlay to select one step before the current one.
        currentOverlay().select(currentOverlay().getSelected() - 1);
    }

    void showNext() {
        currentOverlay().select(currentOverlay().getSelected() + 1);
    }

    void refreshSelection() {
        RouteOverlay overlay = currentOverlay();
        // The step number is one-based: selection 0 of 5 steps reads "1/5" followed by the step
        // text.
        stepText.setText((overlay.getSelected() + 1) + "/" + overlay.getStepCount() + " "
                + overlay.getStepText());
        mapController.animateTo(overlay.getStepPoint());
    }

    void refreshMap() {
        // Forces the map to redraw.
        mapView.invalidate();
    }

    void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
