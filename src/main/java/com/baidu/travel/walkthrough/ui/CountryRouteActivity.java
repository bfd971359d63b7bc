/*
 * Shows a route detail list for the data source passed in the launching intent, and sends
 * list-item clicks on to a city intro page or a city page. On first creation it puts a
 * RouteDetailListFragment into the container. After that, events from the app's EventBus drive
 * navigation, title updates and back handling. The activity receives those events only between
 * onResume and onPause. City lookup reads the static cityList held by CountryActivity, so while
 * that field is null a click opens nothing.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.CityListModel;
import com.baidu.travel.walkthrough.ui.events.ActionBundle;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.CommonListItemEvent;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.EventBus;
import com.squareup.otto.Subscribe;

public class CountryRouteActivity extends BaseFragmentActivity {

    /**
     * Looked up by id in onCreate and used by onTitleChanged to apply title, back and menu
     * settings.
     */
    private TitleBarFragment titleBarFragment;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_container);
        FragmentManager manager = getSupportFragmentManager();
        titleBarFragment = (TitleBarFragment) manager.findFragmentById(R.id.titlebar);

        // Skipped on recreation, because the fragment manager restores the fragment already in the
        // container.
        if (savedInstanceState == null) {

            Bundle arguments = getIntent().getExtras();

            if (arguments != null) {
                // A missing or empty "data_source" extra leaves the container empty.
                String dataSource = getIntent().getStringExtra("data_source");
                if (!TextUtils.isEmpty(dataSource)) {
                    Fragment fragment =
                            RouteDetailListFragment.newInstance(dataSource);

                    if (fragment != null) {
                        manager.beginTransaction().replace(R.id.container, fragment).commit();
                    }
                }
            }
        }
    }

    @Subscribe
    public void onDetailItemClicked(CommonListItemEvent itemEvent) {
        String dataSource = itemEvent.dataSource;
        String toCityName = itemEvent.cityName;
        // Both values are required: the data source is forwarded to the next activity, and the
        // city name selects the city.
        if (!TextUtils.isEmpty(dataSource) && !TextUtils.isEmpty(toCityName)) {
            CityListModel.City city = null;
            // This is a static field owned by CountryActivity and shared across activities; the
            // null check covers the case where it has not been filled.
            if (CountryActivity.cityList != null) {
                city = CountryActivity.cityList.getCityByCityName(toCityName);
            }
            if (city != null) {
                // unpublished cities only get the intro page
                if (!city.isPublished()) {
                    startActivity(new Intent(this, CityIntroActivity.class).putExtra("data_source", dataSource)
                            .putExtra("city_name", toCityName));
                } else {
                    CityActivity.start(this, dataSource);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        Analytics.onPause(this);
        super.onPause();
        // Register in onResume and unregister in onPause, so bus events reach this activity only
        // while it is in the foreground.
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        Analytics.onResume(this);
        super.onResume();
        EventBus.getInstance().register(this);
    }

    @Subscribe
    public void onTitleBarBackSelected(BackEvent event) {

        // Title-bar back first pops a fragment back-stack entry; with an empty stack it acts like
        // the system back key.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            onBackPressed();
        }
    }

    @Subscribe
    public void onTitleChanged(ActionBundle actionBundle) {
        // Forwards the text, back and menu behaviour posted by a fragment; the fourth argument,
        // which FeedbackActivity fills with button text, is null here.
        titleBarFragment.configure(actionBundle.text, actionBundle.backAction, actionBundle.menuAction, null);
    }

}
