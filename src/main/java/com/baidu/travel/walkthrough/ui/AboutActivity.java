package com.baidu.travel.walkthrough.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.ui.events.BackBehavior;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.MenuBehavior;
import com.baidu.travel.walkthrough.util.AppLauncher;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.DeviceInfo;
import com.baidu.travel.walkthrough.util.EventBus;
import com.squareup.otto.Subscribe;

public class AboutActivity extends BaseFragmentActivity implements OnClickListener {
    
    private TitleBarFragment titleBar;
    
    @Override
    public void onClick(View v) {
        // The click is routed by view id. Views with other ids do nothing.
        if (v.getId() == R.id.btn_homepage) {
            AppLauncher.openUrl("http://travel-guide.example/", AboutActivity.this);
        } else if (v.getId() == R.id.btn_weibo) {
            AppLauncher.openUrl("http://e.weibo.com/guideofficial", AboutActivity.this);
        } else if (v.getId() == R.id.btn_germany) {
            AppLauncher.openUrl("http://www.tourism-board.example/cn/index.html", AboutActivity.this);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        titleBar = (TitleBarFragment) getSupportFragmentManager().findFragmentById(R.id.titlebar);
        if (titleBar != null) {
            titleBar.configure(getString(R.string.more_about), BackBehavior.LIST_BACK, MenuBehavior.NONE, null);
        }

        TextView aboutUs = (TextView) findViewById(R.id.text_about_us);
        aboutUs.setText(getString(R.string.app_name));
        TextView copyright = (TextView) findViewById(R.id.text_about_copyright);
        copyright.setText(getString(R.string.about_copyright, DeviceInfo.getAppVersionName(this)));
        
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        int size = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size();
        if (size > 0) {
            SpannableString spannable = new SpannableString(copyright.getText());
            final int textLength = copyright.getText().length();
            final int linkLength = getString(R.string.about_feedback_email).length();
            // The span covers the last linkLength characters, which relies on about_copyright
            // ending with the feedback email. For example, with 40 characters of text and an
            // 18-character email, the span covers characters 22 to 40.
            spannable.setSpan(new FeedbackEmailSpan(this), textLength - linkLength , textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            copyright.setText(spannable);
            // Without LinkMovementMethod, touches on the span would never reach its click handler.
            copyright.setMovementMethod(LinkMovementMethod.getInstance());
        }
        
        findViewById(R.id.btn_homepage).setOnClickListener(this);
        findViewById(R.id.btn_weibo).setOnClickListener(this);
        findViewById(R.id.btn_germany).setOnClickListener(this);
    }
    
    @Override
    protected void onPause() {     
        Analytics.onPause(this);
        super.onPause();
        // Unregistering here pairs with registering in onResume, so bus events never reach a
        // paused activity.
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        Analytics.onResume(this);
        super.onResume();
        EventBus.getInstance().register(this);
        Analytics.trackEvent(this, "page_view", "关于我们页PV");
    }

    @Subscribe
    public void onTitleBarBackSelected(BackEvent event) {
        // A back tap in the title bar goes straight to the default back handling.
        super.onBackPressed();
    }
}
