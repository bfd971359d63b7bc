/*
 * Shows a detail page for one data source and stacks further detail pages as list items are
 * clicked. Each page's fragment comes from FragmentFactory. For CommonDetailFragment pages it
 * overlays a tip layout while the "detail_first_tips" preference reads true (true when unset).
 * Whether the model has a cover image picks which tip layout. Back closes a visible tip before
 * anything else. Bus events, received between onResume and onPause, open the map, phone dialogs
 * and calls and update the title bar.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.CommonDetailModel;
import com.baidu.travel.walkthrough.io.model.Location;
import com.baidu.travel.walkthrough.ui.common.CommonDetailFragment;
import com.baidu.travel.walkthrough.ui.common.FragmentFactory;
import com.baidu.travel.walkthrough.ui.events.CommonListItemEvent;
import com.baidu.travel.walkthrough.ui.events.PhoneCallConfirmedEvent;
import com.baidu.travel.walkthrough.ui.events.PhoneCallEvent;
import com.baidu.travel.walkthrough.ui.events.ActionBundle;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.ProductDetailEvent;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.Logger;
import com.baidu.travel.walkthrough.util.MapLauncher;
import com.baidu.travel.walkthrough.util.PhoneCaller;
import com.squareup.otto.Subscribe;

public class DetailActivity extends BaseFragmentActivity {
    private static final String TAG = Logger.tagFor(DetailActivity.class);
    private TitleBarFragment titleBarFragment;
    /**
     * Tip overlay used when the detail model has a non-empty Cover; tipsNoImageLayout is used
     * otherwise.
     */
    View tipsLayout;
    View tipsNoImageLayout;

    /**
     * Loads the CommonDetailModel from assets separately from the fragment, only to test Cover.
     * The cover case gets FirstTipCloseListener, and the other case gets SecondTipCloseListener.
     */
    final void showFirstTips(String dataSource) {
        CommonDetailModel commonDetailModel = DataLoader.loadModelOfClass(
                dataSource, getAssets(), CommonDetailModel.class);
        if (!TextUtils.isEmpty(commonDetailModel.Cover)) {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsLayout.setOnClickListener(new FirstTipCloseListener(this));
        } else {
            tipsNoImageLayout.setVisibility(View.VISIBLE);
            tipsNoImageLayout.setOnClickListener(new SecondTipCloseListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // a visible tip layout is closed first
        if (tipsLayout.getVisibility() == View.VISIBLE) {
            // performClick runs the layout's close listener, so closing by back follows the same
            // path as tapping the tip.
            tipsLayout.performClick();
        } else if (tipsNoImageLayout.getVisibility() == View.VISIBLE) {
            tipsNoImageLayout.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Logger.logDebug(TAG, "onCreate() : " + getIntent().getStringExtra("data_source"));

        FragmentManager manager = getSupportFragmentManager();
        titleBarFragment = (TitleBarFragment) manager.findFragmentById(R.id.titlebar);
        // Both views are found before the recreation return, because onBackPressed reads them in
        // every case.
        tipsLayout = findViewById(R.id.detail_layout_tips);
        tipsNoImageLayout = findViewById(R.id.detail_layout_tips_no_image);
        // On recreation the fragment manager restores the container fragment, and the tips are not
        // shown again.
        if (savedInstanceState != null) {
            return;
        }

        Bundle arguments = getIntent().getExtras();

        if (arguments != null) {
            String dataSource = getIntent().getStringExtra("data_source");
            if (!TextUtils.isEmpty(dataSource)) {
                Fragment fragment = FragmentFactory.createForDataSource(dataSource, getAssets());

                if (fragment != null) {
                    manager.beginTransaction().replace(R.id.container, fragment).commit();
                }
                // Tips apply only to CommonDetailFragment pages; other fragment types never show
                // them.
                if ((fragment instanceof CommonDetailFragment)) {
                    boolean firstTipFlag = PreferenceManager.getDefaultSharedPreferences(this)
                            .getBoolean("detail_first_tips", true);
                    if (firstTipFlag) {
                        showFirstTips(dataSource);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onDetailItemClicked(CommonListItemEvent itemEvent) {
        FragmentManager manager = getSupportFragmentManager();
        String dataSource = itemEvent.dataSource;
        if (!TextUtils.isEmpty(dataSource)) {
            Fragment fragment = FragmentFactory.createForDataSource(dataSource, getAssets());
            if (fragment != null) {
                // Fades the new page in and pushes it on the back stack, so back or title-bar back
                // returns to the previous detail.
                manager.beginTransaction().setCustomAnimations(R.anim.anime_fadein,
                        R.anim.anime_fadeout, R.anim.anime_fadein, R.anim.anime_fadeout)
                        .replace(R.id.container, fragment).addToBackStack(null).commit();
                if ((fragment instanceof CommonDetailFragment)) {
                    boolean firstTipFlag = PreferenceManager.getDefaultSharedPreferences(this)
                            .getBoolean("detail_first_tips", true);
                    if (firstTipFlag) {
                        // Shows the tip 500 ms later, on a Handler tied to the calling thread's
                        // looper, rather than at once.
                        new Handler().postDelayed(new ShowItemRunnable(this, itemEvent), 500L);
                    }

                }
            }
        }
    }

    @Subscribe
    public void onOpenMapSelected(ProductDetailEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Only CommonDetailFragment pages handle the map request. The analytics event below fires
        // even when there is no location and no map opens.
        if ((fragment instanceof CommonDetailFragment)) {
            Location location = ((CommonDetailFragment) fragment).getLocation();
            if (location != null) {
                MapLauncher.openMap(this, location.lat, location.lng, titleBarFragment.getTitle(),
                        14);
            }
            PageType type = ((CommonDetailFragment) fragment).getDataType();
            // Only the four listed detail types record an analytics event; other types record
            // nothing.
            switch (type) {
            case SCENE_DETAIL:
                Analytics.trackEvent(this, "scene_detail", "进入地图页面次数");
                break;
            case HOTEL_DETAIL:
                Analytics.trackEvent(this, "hotel_detail", "进入地图页面次数");
                break;
            case RESTAURANT_DETAIL:
                Analytics.trackEvent(this, "restaurant_detail", "进入地图页面次数");
                break;
            case SHOPPING_DETAIL:
                Analytics.trackEvent(this, "market_detail", "进入地图页面次数");
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        Analytics.onPause(this);
        super.onPause();
        EventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onPhoneCallClicked(PhoneCallEvent phoneCallEvent) {

        String[] numbers = phoneCallEvent.phoneNumbers;
        FragmentManager mFragManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragManager.beginTransaction();
        // This activity uses the tag "dialog". The lookup keeps a second phone dialog from opening
        // while one is shown.
        Fragment prev = mFragManager.findFragmentByTag("dialog");
        if (prev == null) {
            transaction.addToBackStack(null);
            PhoneCallDialog dialog = PhoneCallDialog.newInstance(numbers);
            dialog.show(transaction, "dialog");
        }
    }

    @Subscribe
    public void onPhoneCallConfirmed(PhoneCallConfirmedEvent event) {
        if (!PhoneCaller.call(this, event.number)) {
            Toast.makeText(this, getString(R.string.err_tip_tel_net_exists), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected void onResume() {
        Analytics.onResume(this);
        super.onResume();
        EventBus.getInstance().register(this);
    }

    @Subscribe
    public void onTitleBarBackSelected(BackEvent event) {
        // Pops a stacked detail first. At the root it calls super.onBackPressed directly, which
        // skips this class's tip handling.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onTitleChanged(ActionBundle actionBundle) {
        this.titleBarFragment.configure(actionBundle.text, actionBundle.backAction, actionBundle.menuAction, null);
    }
}
