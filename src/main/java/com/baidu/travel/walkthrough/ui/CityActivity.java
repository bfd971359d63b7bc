/*
 * Hosts the guide fragment for a data source passed in through start(). While resumed it listens
 * on the event bus. A version event can open an update dialog unless the user declined one earlier
 * in this process. Guide item and favorites events open CityWrapperActivity and record analytics.
 * Back and update-choice events are handled here as well.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.VersionResponse;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.BooleanFlag;
import com.baidu.travel.walkthrough.ui.events.VersionEvent;
import com.baidu.travel.walkthrough.ui.events.GuideItemEvent;
import com.baidu.travel.walkthrough.ui.events.ShowFavoritesEvent;
import com.baidu.travel.walkthrough.util.AppLauncher;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.DeviceInfo;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.LaunchTimer;
import com.squareup.otto.Subscribe;

public class CityActivity extends BaseFragmentActivity implements OnBackStackChangedListener {
    
    /**
     * The flag is static, so one decline suppresses the dialog in every later instance until the
     * process restarts.
     */
    private static boolean updateDeclined = false;
    
    private String dataSource = "";
    
    /**
     * Nothing starts when the context is null or the data source is empty.
     */
    public static void start(Context context, String dataSource) {
        if (context == null || TextUtils.isEmpty(dataSource)) {
            return;
        }

        Intent i = new Intent();
        i.putExtra("datasource", dataSource);
        i.setClass(context, CityActivity.class);
        context.startActivity(i);
    }
    
    private void trackGuideClick(String name) {
        // Resource strings may hold line breaks for layout, so these are removed before comparing
        // with the item name. A name that matches none of them records no event.
        if (getString(R.string.guide_food).replaceAll("\n", "").equals(name)) {
            Analytics.trackEvent(this, "travel_guide", "美食点击数");
        } else if (getString(R.string.guide_hotel).replaceAll("\n", "").equals(name)) {
            Analytics.trackEvent(this, "travel_guide", "住宿点击数");
        } else if (getString(R.string.guide_note).replaceAll("\n", "").equals(name)) {
            Analytics.trackEvent(this, "travel_guide", "游记点击数");
        } else if (getString(R.string.guide_route).replaceAll("\n", "").equals(name)) {
            Analytics.trackEvent(this, "travel_guide", "路线推荐点击数");
        } else if (getString(R.string.guide_scene).replaceAll("\n", "").equals(name)) {
            Analytics.trackEvent(this, "travel_guide", "景点点击数");
        } else if (getString(R.string.guide_shopping).replaceAll("\n", "").equals(name)) {
            Analytics.trackEvent(this, "travel_guide", "购物点击数");
        } else if (getString(R.string.guide_traffic).replaceAll("\n", "").equals(name)) {
            Analytics.trackEvent(this, "travel_guide", "交通点击数");
        } else if (getString(R.string.guide_tip).replaceAll("\n", "").equals(name)) {
            Analytics.trackEvent(this, "travel_guide", "小贴士点击数");
        }
    }
    
    private void showGuideFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, GuideFragmentFactory.createFragment(dataSource));
        transaction.commit();
        // The page-view label includes the city name from CountryActivity's static field, whatever
        // value it holds at this moment.
        Analytics.trackEvent(this, "page_view", "导游页PV(" + CountryActivity.cityName + ")");
    }
    
    @Override
    public void onBackStackChanged() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("MainActivity.onCreate()");

        Intent intent = getIntent();
        // Without a data source the activity closes at once. super.onCreate must still run first,
        // because an Activity requires it before finishing.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("datasource"))) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        dataSource = intent.getStringExtra("datasource");
                  
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_city);
        
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on the first creation.
        if (savedInstanceState == null) {
            showGuideFragment();
        }
    }

    @Subscribe
    public void onGotVersion(VersionEvent event) {
        // Versions compare number by number. For example, "1.0.10" is newer than "1.0.9".
        if (event.version != null && isNewer(event.version.ver, DeviceInfo.getAppVersionName(this)) && !updateDeclined) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("version_dialog");
            // The tag lookup stops a second update dialog from stacking on one already showing.
            if (prev == null) {
                // With the transaction on the back stack, Back removes the dialog through the
                // fragment manager.
                ft.addToBackStack(null);
                
                // Create and show the dialog.
                VersionDialogFragment versionDialogFragment = new VersionDialogFragment();
                versionDialogFragment.show(ft, "version_dialog");
            }
        }
    }
    
    /** Parts that are not numbers, and missing parts, count as 0. */
    private static boolean isNewer(String offered, String installed) {
        String[] a = offered.split("\\."), b = installed.split("\\.");
        // The loop runs to the longer version's length. For "2.1" against "2.1.0", the third step
        // compares 0 with 0, so the result is false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // Equal versions give false, so no dialog is shown.
        return false;
    }

    @Subscribe
    public void onGuideItemSelected(GuideItemEvent event) {
        String dataSource[] = event.item.DataSource;
        String TitleName = event.item.Name;

        // Both a non-empty title and a non-null data-source array are needed. Otherwise the
        // selection is ignored and nothing is tracked.
        if (!TextUtils.isEmpty(TitleName) && dataSource!=null) {
            CityWrapperActivity.start(this, TitleName, dataSource, 0);
            trackGuideClick(event.item.Name);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Passing zero for both animations turns off the transition when the activity is brought
        // back with a new intent.
        overridePendingTransition(0, 0);

        System.out.println("MainActivity.onNewIntent()");

        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
    	Analytics.onPause(this);
        super.onPause();
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        // The launch timer reports its "app" cost on every resume, not only the first.
        LaunchTimer.logTimerCost("app");
        Analytics.onResume(this);
        super.onResume();
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        System.out.println("MainActivity.onSaveInstanceState()");

        super.onSaveInstanceState(outState);
    }
    
    @Subscribe
    public void onShowFavorites(ShowFavoritesEvent event) {
        // Favorites open with a null data source and mode 2, unlike guide items, which pass their
        // own data source and mode 0.
        CityWrapperActivity.start(this, getString(R.string.guide_favorite), null, 2);
        overridePendingTransition(R.anim.view_topin, R.anim.view_bottomout);
    }
    
    @Subscribe
    public void onTitleBack(BackEvent event) {
        onBackPressed();
    }
    
    @Subscribe
    public void onVersionUpdateChoosed(BooleanFlag flag) {
        if (flag.enabled) {
            // The update URL is read from the static VersionResponse.sVersion, not from the event
            // that opened the dialog.
            AppLauncher.openUrl(VersionResponse.sVersion.data.url, this);
        } else {
            // Once declined, later VersionEvents in this process show no dialog.
            updateDeclined = true;
        }
    }
}
