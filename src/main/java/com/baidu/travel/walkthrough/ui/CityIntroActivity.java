/*
 * Shows a city introduction. The "data_source" extra feeds a StreamFragment, and the "city_name"
 * extra becomes the title. The title bar's back event first pops this activity's fragment back
 * stack and only then leaves. A phone-call event opens a dialog to pick a number, and confirming
 * it places the call through PhoneCaller.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.ui.common.StreamFragment;
import com.baidu.travel.walkthrough.ui.events.BackBehavior;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.MenuBehavior;
import com.baidu.travel.walkthrough.ui.events.PhoneCallConfirmedEvent;
import com.baidu.travel.walkthrough.ui.events.PhoneCallEvent;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.PhoneCaller;
import com.squareup.otto.Subscribe;

public class CityIntroActivity extends BaseFragmentActivity {
    
    private TitleBarFragment titleBar;
        
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_title_container);

        FragmentManager fm = getSupportFragmentManager();
        titleBar = (TitleBarFragment) fm.findFragmentById(R.id.titlebar);
        
        // Content is set up only on the first creation and only when the intent has extras. After
        // recreation, the fragment manager restores the fragment.
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            String dataSource = getIntent().getStringExtra("data_source");
            String cityName = getIntent().getStringExtra("city_name");
            if (!TextUtils.isEmpty(dataSource)) {
                StreamFragment fragment = StreamFragment.newInstance(dataSource, PageType.CITY_INTRO);
                if (fragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.container, fragment);
                    ft.commit();
                }
            }
             
            // A missing city name leaves the title bar unconfigured.
            if (!TextUtils.isEmpty(cityName)) {
                titleBar.configure(cityName, BackBehavior.LIST_BACK, MenuBehavior.NONE, null);
            }
            
            // The page view is recorded even without a city name, in which case the label reads
            // "(null)".
            Analytics.trackEvent(this, "page_view", "城市简介页PV(" + cityName + ")");
        }
    }

    @Override
    protected void onPause() {
        Analytics.onPause(this);
        super.onPause();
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
        // Fragments pushed onto this activity's back stack are popped one at a time before the
        // activity itself handles back.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            onBackPressed();
        }
    }

    @Subscribe
    public void onPhoneCallClicked(PhoneCallEvent event) {
        PhoneCallDialog.newInstance(event.phoneNumbers).show(getSupportFragmentManager(),
                "phone_dialog");
    }

    @Subscribe
    public void onPhoneCallConfirmed(PhoneCallConfirmedEvent event) {
        // When PhoneCaller.call returns false, a long toast tells the user the call could not be
        // made.
        if (!PhoneCaller.call(this, event.number)) {
            Toast.makeText(this, getString(R.string.err_tip_tel_net_exists), Toast.LENGTH_LONG)
                    .show();
        }
    }
}
