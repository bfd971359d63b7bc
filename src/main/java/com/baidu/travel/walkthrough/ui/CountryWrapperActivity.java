/*
 * Hosts one country-level page, chosen by a page name and a list of data sources passed through
 * start(), and turns bus events from that page into new activities, dialogs and phone calls.
 * onCreate reads the extras, createFragment maps the name to a fragment, and showFragment puts
 * that fragment in the container. With no name, or a name that yields no fragment, the activity
 * finishes at once. The anim type given to start() picks the transition played on back. Bus events
 * arrive only between onResume and onPause.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.PageTypeLookup;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.ui.common.CommonPagerViewFragment;
import com.baidu.travel.walkthrough.ui.events.AddFeedbackEvent;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.CommonListItemEvent;
import com.baidu.travel.walkthrough.ui.events.NavigationEvent;
import com.baidu.travel.walkthrough.ui.events.PhoneCallConfirmedEvent;
import com.baidu.travel.walkthrough.ui.events.PhoneCallEvent;
import com.baidu.travel.walkthrough.ui.events.RulesEvent;
import com.baidu.travel.walkthrough.ui.events.LabeledItems;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.LaunchTimer;
import com.baidu.travel.walkthrough.util.PhoneCaller;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CountryWrapperActivity extends BaseFragmentActivity implements
        FragmentManager.OnBackStackChangedListener {

    /**
     * Values 0 to 3 choose the back transition in onBackPressed; any other value keeps the default
     * transition. It is 0 when the extra is missing.
     */
    private int animType = 0;
    private String fragmentName = "";

    /**
     * Matches the name against PageTypeLookup page names in this order: MORE, then CITY, then any
     * other name with data sources, which becomes a tabbed page. Returns null for an empty name,
     * or for an unmatched name when dataSources is null or empty.
     */
    private Fragment createFragment(String name, String[] dataSources) {
        Fragment fragment = null;
        if (!TextUtils.isEmpty(name)) {
            if (PageTypeLookup.getPageName(PageType.MORE).equals(name)) {
                fragment = new MoreFragment();
            } else if (PageTypeLookup.getPageName(PageType.CITY).equals(name)) {

                // Only the first data source is used, so callers must pass at least one for the
                // city page.
                fragment = CityListFragment.newInstance(dataSources[0]);
            } else if (dataSources != null && dataSources.length > 0
                    && !TextUtils.isEmpty(name)) {
                // one tab label per data source, taken from its page type
                List<String> labels = new ArrayList<String>(dataSources.length);
                // Labels keep the order of dataSources, so tab i names source i; for example two
                // sources of types A and B give the labels [name(A), name(B)].
                for (String dataSource : dataSources) {
                    labels.add(PageTypeLookup.getPageName(DataLoader
                            .readDataType(dataSource, getAssets())));
                }

                if (name.equals(PageTypeLookup
                        .getPageName(PageType.COUNTRY_TIPS))) {
                    fragment =
                            TipsFragment.newInstance(name,
                                    labels.toArray(new String[0]), dataSources);

                } else {
                    // True only when the name is the COUNTRY_TRIFFIC page name; every other pager
                    // page gets false.
                    boolean isTraffic =
                            name.equals(PageTypeLookup
                                    .getPageName(PageType.COUNTRY_TRIFFIC));
                    fragment =
                            CommonPagerViewFragment.newInstance(name,
                                    dataSources, labels.toArray(new String[0]),
                                    isTraffic, 0);
                }

            }
        }
        return fragment;

    }

    /**
     * Does nothing for a null context. The extra keys must match the ones onCreate reads:
     * "datasources", "fragment_name" and "anim_type".
     */
    public static void start(Context context, String fragmentName,
            String[] dataSources, int animType) {
        if (null != context) {
            Intent intent = new Intent();
            intent.setClass(context, CountryWrapperActivity.class);
            intent.putExtra("datasources", dataSources);
            intent.putExtra("fragment_name", fragmentName);
            intent.putExtra("anim_type", animType);
            context.startActivity(intent);
        }

    }

    /**
     * Replaces without adding to the back stack, so back leaves the activity instead of revealing
     * an earlier fragment.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager mFragManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Subscribe
    public void onAddFeedback(AddFeedbackEvent addFeedbackEvent) {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super.onBackPressed so that the chosen enter and exit pair overrides the
        // transition of the finishing activity.
        switch (animType) {
            case 0:
                overridePendingTransition(R.anim.view_leftin, R.anim.view_rightout);
                break;
            case 1:
                overridePendingTransition(R.anim.view_rightin, R.anim.view_leftout);
                break;
            case 2:
                overridePendingTransition(R.anim.view_bottomin, R.anim.view_topout);
                break;
            case 3:
                overridePendingTransition(R.anim.view_topin, R.anim.view_bottomout);
                break;
        }
    }

    /**
     * Registered in onCreate, but takes no action when the back stack changes.
     */
    @Override
    public void onBackStackChanged() {
    }

    @Subscribe
    public void onCommonListItemClicked(CommonListItemEvent itemEvent) {
        String dataSource = itemEvent.dataSource;
        if (!TextUtils.isEmpty(dataSource)) {
            // The type is read from the data source in assets. Only shopping-guide detail and
            // country-route detail types open a new activity; other types are ignored.
            PageType type = DataLoader.readDataType(dataSource, getAssets());
            if (PageType.isShoppingGuideDetail(type)) {
                startActivity(new Intent(this, GuideDetailActivity.class).putExtra(
                        "data_source", dataSource));
            } else if (PageType.isCountryRouteDetail(type)) {
                startActivity(new Intent(this, CountryRouteActivity.class).putExtra(
                        "data_source", dataSource));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // With the extras missing, animType falls back to 0 and fragmentName is null, which leads
        // to finish() below.
        animType = getIntent().getIntExtra("anim_type", 0);
        fragmentName = getIntent().getStringExtra("fragment_name");
        String[] dataSources =
                getIntent().getStringArrayExtra("datasources");

        if (!TextUtils.isEmpty(fragmentName)) {

            Fragment fragment = createFragment(fragmentName, dataSources);

            if (fragment != null) {
                showFragment(fragment);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // 去掉切换动画
        overridePendingTransition(0, 0);
        super.onNewIntent(intent);

    }

    @Override
    protected void onPause() {
        Analytics.onPause(this);
        super.onPause();
        EventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onPhoneCallClicked(PhoneCallEvent phoneCallEvent) {

        // The tag lookup stops a second dialog from opening while one is shown. The dialog's
        // transaction goes on the back stack, so back dismisses it.
        String[] numbers = phoneCallEvent.phoneNumbers;
        FragmentManager mFragManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragManager.beginTransaction();
        Fragment prev = mFragManager.findFragmentByTag("phone_dialog");
        if (prev == null) {
            transaction.addToBackStack(null);
            PhoneCallDialog dialog = PhoneCallDialog.newInstance(numbers);
            dialog.show(transaction, "phone_dialog");
        }

    }

    @Subscribe
    public void onPhoneCallConfirmed(PhoneCallConfirmedEvent event) {
        // When PhoneCaller.call returns false, a long toast explains the failure instead.
        if (!PhoneCaller.call(this, event.number)) {
            Toast.makeText(this, getString(R.string.err_tip_tel_net_exists),
                    Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onResume() {
        // Logs the timer cost under the "app" label on every resume, not only the first.
        LaunchTimer.logTimerCost("app");
        Analytics.onResume(this);
        super.onResume();
        EventBus.getInstance().register(this);
    }

    @Subscribe
    public void onShowAbout(NavigationEvent event) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @Subscribe
    public void onShowRules(RulesEvent event) {
        startActivity(new Intent(this, RulesActivity.class));
    }

    @Subscribe
    public void onShowTipsPagerEvent(LabeledItems items) {

        // Opens the tips pager in CityWrapperActivity with the event's label and items and anim
        // type 4.
        CityWrapperActivity.start(this, items.label, items.items,
                4);

        // Must follow startActivity so that it overrides the opening transition.
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);

    }

    @Subscribe
    public void onTitleBarBackSelected(BackEvent event) {

        // Title-bar back takes the same path as the system back key, so the animType transition
        // plays too.
        onBackPressed();
    }
}
