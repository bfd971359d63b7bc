/*
 * Drives the app's side jobs through its screens against the server replacement that the run
 * listener starts. The covered jobs are the More page's app grid filled by a background sync,
 * feedback sending, the About and Rules pages, the version offer on a city guide and the double
 * back to quit. A connectivity broadcast starts the network syncs, and waitFor pumps the main
 * looper until their results post back. MainPathTest's helpers reach the country screen and click
 * through it, and package manager entries are registered by hand so launches and the mail link
 * resolve.
 */
package com.baidu.travel.walkthrough.ui;

import static com.baidu.travel.walkthrough.ui.MainPathTest.click;
import static com.baidu.travel.walkthrough.ui.MainPathTest.country;
import static com.baidu.travel.walkthrough.ui.MainPathTest.page;
import static com.baidu.travel.walkthrough.ui.MainPathTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.AppTestBase;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.AppListResponse;
import com.baidu.travel.walkthrough.io.model.VersionResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AppJobsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private void online() {
        // A connectivity change broadcast is what the tests use to start the app's network work,
        // both the app list sync and the version check.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private MoreFragment more() throws Exception {
        // Clicks the More button on the country screen and returns the fragment that page shows.
        return page(click(country(), R.id.btn_more));
    }

    @Test
    public void morePageShowsTheSyncedAppsMarksNewOnesAndLaunchesThem() throws Exception {
        AppListResponse stored = new AppListResponse();
        AppListResponse.AppItem france = new AppListResponse.AppItem();
        france.app_name = "法国导游";
        france.android = "com.example.guide.france";
        stored.data.items.add(france);
        // Only France is stored, so the app the sync adds must be the one marked new.
        AppListResponse.saveListResponseToSp(app, stored);
        // the list is read at the start of the process, as now again
        newProcess();
        // init loads the stored list; the broadcast then fetches the server's list, and the wait
        // ends once the static response holds two apps.
        AppListResponse.init(app);
        online();
        waitFor(() -> AppListResponse.sAppListResponse.data.items.size() == 2);

        ComponentName launcher = new ComponentName("com.example.guide.france", "Main");
        // A launcher is registered for France only, so clicking France launches it, while Italy,
        // not installed, goes to the market.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);

        MoreFragment more = more();
        GridView grid = (GridView) more.getView().findViewById(R.id.city_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // populateItems turns the adapter's views into children of the grid, so they can be read
        // and clicked.
        shadowOf(grid).populateItems();
        assertEquals("意大利导游", texts(grid.getChildAt(1), R.id.text_name).get(0));
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.img_icon_new).getVisibility());
        assertEquals(View.VISIBLE,
                grid.getChildAt(1).findViewById(R.id.img_icon_new).getVisibility());
        // The icon loads in the background; the wait ends once its drawable is set.
        waitFor(() -> ((ImageView) grid.getChildAt(1).findViewById(R.id.img_icon))
                .getDrawable() != null);

        shadowOf(grid).performItemClick(0);
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
        shadowOf(grid).performItemClick(1);
        // An app without a launcher opens the market details page for its package.
        assertEquals("market://details?id=com.example.guide.italy",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackIsSentWhenNotBlankAndDroppingItIsConfirmed() throws Exception {
        MoreFragment more = more();
        FeedbackActivity feedback = click(more.getActivity(), R.id.btn_feedback);
        EditText text = (EditText) feedback.findViewById(R.id.feedback_content);
        View send = feedback.findViewById(R.id.right_action_button);
        assertEquals(View.VISIBLE, send.getVisibility());
        assertFalse(send.isEnabled());
        text.setText("   ");
        // Blank text keeps send disabled.
        assertFalse(send.isEnabled());
        text.setText("地图 很好用");
        // Spaces are stripped as the text is set, so the counter shows 5/140 for the five
        // characters left.
        assertEquals("地图很好用", text.getText().toString());
        assertEquals("5/140", ((TextView) feedback.findViewById(R.id.feedback_hint)).getText());
        assertTrue(send.isEnabled());

        // Back with text pending asks before dropping it; the negative button keeps the screen
        // open.
        feedback.onBackPressed();
        idle();
        AlertDialog drop = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("放弃编辑的内容？", shadowOf(drop).getTitle());
        drop.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(feedback.isFinishing());

        send.performClick();
        // Sending thanks the user and finishes the screen at once; the upload runs in the
        // background, so the text reaching the server's feedback.txt is awaited separately.
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        waitFor(() -> stored("feedback.txt").contains("地图很好用"));
    }

    @Test
    public void aboutShowsTheVersionAndTheMailLinkOpensAMailApp() throws Exception {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "Compose";
        // Registers a mail app for SENDTO mailto, so the link's intent resolves to an activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail, mailApp);

        AboutActivity about = click(more().getActivity(), R.id.btn_about);
        TextView copyright = (TextView) about.findViewById(R.id.text_about_copyright);
        assertTrue(copyright.getText().toString().startsWith("版本 1.0.0"));
        Spanned text = (Spanned) copyright.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("feedback@travel-guide.example", text.subSequence(
                text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Clicking the first clickable span starts a SENDTO mail intent to the address that span
        // covers.
        links[0].onClick(copyright);
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertEquals("mailto:feedback@travel-guide.example", started.getDataString());

        about.findViewById(R.id.btn_homepage).performClick();
        assertEquals("http://travel-guide.example/",
                shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void rulesShowTheTermsUntilBack() throws Exception {
        RulesActivity rules = click(more().getActivity(), R.id.btn_rules);
        assertEquals("使用条款", ((TextView) rules.findViewById(R.id.title)).getText());
        assertTrue(((TextView) rules.findViewById(R.id.content)).getText().toString()
                .startsWith("1. 本应用提供的旅游信息仅供参考"));
        rules.findViewById(R.id.list_back).performClick();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedOnTheCityGuide() throws Exception {
        online();
        // The version check also starts on connectivity, and the offer needs a successful
        // sVersion, so the test waits for one before opening a city.
        waitFor(() -> VersionResponse.sVersion.isSuccessful());
        CityActivity city = start(CityActivity.class,
                new Intent().putExtra("datasource", "munich.json"));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The title joins the offered version number with the title sent by the server.
        assertEquals("发现新版本 1.0.1：新增城市", shadowOf(offer).getTitle());
        // Accepting starts a view of the download url from the response.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(VersionResponse.sVersion.data.url,
                shadowOf(city).getNextStartedActivity().getDataString());

        // versions compare number by number
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .versionName = "1.0.9";
        // As text, 1.0.10 sorts before 1.0.9, so a second offer appearing shows that the
        // comparison reads 10 as greater than 9.
        VersionResponse.sVersion.data.ver = "1.0.10";

        CityActivity again = start(CityActivity.class,
                new Intent().putExtra("datasource", "berlin.json"));
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(second != offer && second.isShowing());
        // Declining closes the dialog and starts nothing.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(second.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTwoSecondsQuits() throws Exception {
        CountryActivity country = country();
        country.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(country.isFinishing());
        // Letting 2.1 seconds pass lets the window expire, so the next back shows the toast again
        // instead of quitting; a third back within two seconds of that one quits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        country.onBackPressed();
        assertFalse(country.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        country.onBackPressed();
        assertTrue(country.isFinishing());
    }
}
