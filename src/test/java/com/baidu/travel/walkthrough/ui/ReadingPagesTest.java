/*
 * Covers the reading screens: tip lists that open a pager at the chosen tip, a weather page filled
 * from a server once the device is online, zoomable maps, shopping and stay guides, questions with
 * answers, the country overview gallery, and text pages with titles, pictures and phone numbers.
 * Most tests open a CityWrapperActivity with a fragment_name and a list of data sources; in every
 * case checked, the pager it shows has one page per source. show moves that pager to a page and
 * returns the fragment there. Network state is faked through the ConnectivityManager shadow and
 * announced to the app with a CONNECTIVITY_ACTION broadcast.
 */
package com.baidu.travel.walkthrough.ui;

import static com.baidu.travel.walkthrough.ui.MainPathTest.click;
import static com.baidu.travel.walkthrough.ui.MainPathTest.clickRow;
import static com.baidu.travel.walkthrough.ui.MainPathTest.country;
import static com.baidu.travel.walkthrough.ui.MainPathTest.currentPage;
import static com.baidu.travel.walkthrough.ui.MainPathTest.page;
import static com.baidu.travel.walkthrough.ui.MainPathTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.AppTestBase;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.ui.common.CommonListFragment;
import com.baidu.travel.walkthrough.ui.common.CommonPagerViewFragment;
import com.baidu.travel.walkthrough.ui.widget.ZoomImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ReadingPagesTest extends AppTestBase {
    /**
     * The ten city tip sources, in pager order. Later tests rely on index 8 being the questions
     * and index 9 being the weather.
     */
    private static final String[] CITY_TIPS = {"city_warmtips.json", "city_activity.json",
        "city_arts.json", "city_besttime.json", "city_goods.json", "city_cityguide.json",
        "city_phone.json", "city_immigration.json", "city_question.json", "city_weather.json"};

    /**
     * Assumes the named fragment is a pager. The tip list named by the tips name is a TipsFragment
     * instead, so that test starts the screen itself.
     */
    private static CommonPagerViewFragment pager(String name, String... dataSources) {
        return page(start(CityWrapperActivity.class, new Intent()
                .putExtra("fragment_name", name).putExtra("datasources", dataSources)));
    }

    /**
     * idle runs between the page switch and the read, so currentPage asks the adapter for the page
     * at the new index.
     */
    private static <T extends Fragment> T show(CommonPagerViewFragment pager, int index) {
        ((ViewPager) pager.getView().findViewById(R.id.view_pager)).setCurrentItem(index);
        idle();
        return currentPage(pager);
    }

    private static int pageShown(CommonPagerViewFragment pager) {
        return ((ViewPager) pager.getView().findViewById(R.id.view_pager)).getCurrentItem();
    }

    @Test
    public void cityTipsListEachTipAndOpenThePagerAtIt() throws Exception {
        TipsFragment tips = page(start(CityWrapperActivity.class, new Intent()
                .putExtra("fragment_name", "小贴士").putExtra("datasources", CITY_TIPS)));
        ListView list = (ListView) tips.getView().findViewById(R.id.tips_list);
        shadowOf(list).populateItems();
        // The first tip row shows its Chinese and English labels and has an icon drawable.
        assertEquals(List.of("温馨提示"), texts(list.getChildAt(0), R.id.tips_list_item_text));
        assertEquals(List.of("Tips"), texts(list.getChildAt(0), R.id.tips_list_item_text_en));
        assertTrue(((ImageView) list.getChildAt(0).findViewById(R.id.tips_list_item_icon))
                .getDrawable() != null);
        // Row 1 opens the pager already on page 1, and the pager holds all ten tips.
        CommonPagerViewFragment pager = page(clickRow(tips.getActivity(), list, 1));
        assertEquals(1, pageShown(pager));
        assertEquals(10, ((ViewPager) pager.getView().findViewById(R.id.view_pager))
                .getAdapter().getCount());
    }

    @Test
    public void countryTipsOpenThePagerAtTheChosenTip() throws Exception {
        TipsFragment tips = page(click(country(), R.id.text_tips));
        ListView list = (ListView) tips.getView().findViewById(R.id.tips_list);
        shadowOf(list).populateItems();
        assertEquals(List.of("安全"), texts(list.getChildAt(1), R.id.tips_list_item_text));
        // In the country tips, row 2 opens the pager on page 2, and the pager's title comes from
        // the tips screen.
        CommonPagerViewFragment pager = page(clickRow(tips.getActivity(), list, 2));
        assertEquals(2, pageShown(pager));
        assertEquals("出行必读", ((TextView) pager.getView().findViewById(R.id.title)).getText());
    }

    @Test
    public void weatherComesFromTheServerOnceTheDeviceIsOnline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored to bring the device online
        // again later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected mobile network is announced by broadcast, and the weather page shows its
        // error message.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0,
                false, NetworkInfo.State.DISCONNECTED));
        WeatherFragment weather = show(pager("天气", CITY_TIPS), 9);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        View page = weather.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.msg_error).getVisibility());
        // a device without Wi-Fi and no network is offline too
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Both the active network and the Wi-Fi entry are cleared here.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.msg_error).getVisibility());

        // Restoring the saved network and broadcasting again makes the page fetch data. waitFor
        // holds until stub_day1 is gone from the tree, which happens when a ViewStub is inflated
        // and replaced by its layout.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> page.findViewById(R.id.stub_day1) == null);
        assertEquals(View.GONE, page.findViewById(R.id.msg_error).getVisibility());
        assertEquals("24℃~11℃", ((TextView) page.findViewById(R.id.weather_temp)).getText());
        assertEquals("晴", ((TextView) page.findViewById(R.id.weather_desc)).getText());
        assertEquals(7, ((ImageView) page.findViewById(R.id.weather_icon)).getDrawable()
                .getLevel());
        // The five days' ranges and descriptions appear in the order they are laid out in the
        // page.
        assertEquals(List.of("22℃~12℃", "19℃~10℃", "21℃~9℃", "25℃~13℃", "23℃~12℃"),
                texts(page, R.id.weather_temp_in_day));
        assertEquals(List.of("多云", "小雨", "阴", "晴转多云", "雷阵雨"),
                texts(page, R.id.weather_desc_in_day));
    }

    @Test
    public void theEveningForecastStartsWithTonightsLow() throws Exception {
        // A single source gives a one-page pager, so the weather page sits at index 0.
        View page = show(pager("天气", "berlin_weather.json"), 0).getView();
        RuntimeEnvironment.getApplication()
                .sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> page.findViewById(R.id.stub_day1) == null);
        // Here the current reading is a single temperature rather than a low-to-high range.
        assertEquals("9℃", ((TextView) page.findViewById(R.id.weather_temp)).getText());
        assertEquals(List.of("18℃~8℃", "17℃~8℃", "19℃~10℃", "16℃~7℃", "15℃~6℃"),
                texts(page, R.id.weather_temp_in_day));
        assertEquals(List.of("阴", "小雨", "多云", "晴", "阴"), texts(page, R.id.weather_desc_in_day));
    }

    @Test
    public void theSubwayPageShowsTheMapToZoom() throws Exception {
        CommonPagerViewFragment traffic = pager("交通", "city_reach.json", "city_local.json",
                "city_subway.json");
        // Page 2 of the traffic pager is the subway map; waitFor holds until its image has a
        // drawable, since the picture arrives after the page is shown.
        SimplePhotoFragment subway = show(traffic, 2);
        ZoomImageView map = (ZoomImageView) subway.getView().findViewById(R.id.image);
        waitFor(() -> map.getDrawable() != null);
    }

    @Test
    public void shoppingAndAccommodationGuidesOpenTheirText() throws Exception {
        // Page 2 of the shopping pager is the guide list, and row 0 opens a GuideDetailActivity
        // whose content has a title containing the tax refund text.
        ShoppingGuideFragment shopping = show(pager("购物", "city_market.json",
                "city_specialty.json", "city_shopguide.json"), 2);
        ListView list = (ListView) shopping.getView().findViewById(R.id.shopping_guide_list);
        shadowOf(list).populateItems();
        assertEquals(List.of("退税指南"), texts(list.getChildAt(0),
                R.id.shopping_guide_list_item_text));
        GuideDetailActivity guide = clickRow(shopping.getActivity(), list, 0);
        assertEquals("购物攻略详情", ((TextView) guide.findViewById(R.id.title)).getText());
        assertTrue(texts(guide.findViewById(R.id.container), R.id.title).contains("退税"));

        // In the stay pager the guide list is page 1; clickRow builds the rows itself, so row 1
        // can be clicked without an earlier populateItems.
        ShoppingGuideFragment stay = show(pager("住宿", "city_hotel.json",
                "city_stayguide.json"), 1);
        ListView stayList = (ListView) stay.getView().findViewById(R.id.shopping_guide_list);
        GuideDetailActivity stayGuide = clickRow(stay.getActivity(), stayList, 1);
        assertEquals("住宿攻略详情", ((TextView) stayGuide.findViewById(R.id.title)).getText());
    }

    @Test
    public void questionsShowTheirAnswers() throws Exception {
        // Page 8 of the tip sources shown under the questions name is a list whose rows show the
        // question as title and the answer as content.
        CommonListFragment questions = show(pager("有问必答", CITY_TIPS), 8);
        ListView list = questions.getListView();
        shadowOf(list).populateItems();
        assertEquals(List.of("周日商店开门吗？"), texts(list.getChildAt(0), R.id.title));
        assertEquals(List.of("大部分商店周日不营业，火车站和机场的商店除外。"),
                texts(list.getChildAt(0), R.id.content));
    }

    @Test
    public void theOverviewGalleryDescribesEachPictureAndATapHidesTheOverlays()
            throws Exception {
        FragmentActivity overview = click(country(), R.id.text_country_overview);
        View page = page(overview).getView();
        TextView desc = (TextView) page.findViewById(R.id.desc);
        // The description follows the picture shown, and moving to picture 1 changes it.
        assertEquals("新天鹅堡", desc.getText());
        ViewPager pictures = (ViewPager) page.findViewById(R.id.covers);
        pictures.setCurrentItem(1);
        idle();
        assertEquals("勃兰登堡门", desc.getText());
        // The first child view of the picture pager is tapped. One tap hides the description and
        // title overlays, and a second tap shows them again.
        View picture = pictures.getChildAt(0).findViewById(R.id.exclusive_image_cell);
        picture.performClick();
        assertEquals(View.GONE, desc.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.title).getVisibility());
        picture.performClick();
        assertEquals(View.VISIBLE, desc.getVisibility());
    }

    @Test
    public void textPagesShowTheirTitlesTextsPicturesAndPhones() throws Exception {
        // The traffic and visa pagers opened from the country screen both show their section
        // titles.
        CommonPagerViewFragment traffic = page(click(country(), R.id.text_traffic));
        assertEquals(3, ((ViewPager) traffic.getView().findViewById(R.id.view_pager))
                .getAdapter().getCount());
        assertTrue(texts(traffic.getView(), R.id.title).contains("航班"));
        CommonPagerViewFragment visa = page(click(country(), R.id.text_visa));
        assertTrue(texts(visa.getView(), R.id.title).contains("申根签证"));

        CityIntroActivity hamburg = start(CityIntroActivity.class, new Intent()
                .putExtra("data_source", "hamburg_intro.json").putExtra("city_name", "汉堡"));
        View body = hamburg.findViewById(R.id.body);
        assertEquals(List.of("汉堡", "游客中心"), texts(body, R.id.title));
        assertTrue(((ImageView) body.findViewById(R.id.image)).getVisibility() == View.VISIBLE);
        // View.NO_ID gathers each TextView without an id, which includes the body texts checked
        // below.
        List<String> all = texts(body, View.NO_ID);
        assertTrue(all.contains("中央火车站游客中心"));
        assertTrue(all.contains("电话：+49 40 3005 1701myhdl"));
        assertTrue(all.contains("更多内容敬请期待"));

        ArrayList<View> phone = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the number, ignoring case, so the
        // phone line with its prefix is found.
        body.findViewsWithText(phone, "+49 40 3005 1701", View.FIND_VIEWS_WITH_TEXT);
        phone.get(0).performClick();
        idle();
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("+49 40 3005 1701", numbers.getListView().getAdapter().getItem(0));
        shadowOf(numbers).clickOnItem(0);
        idle();
        // The number is offered in a list dialog, and choosing it ends in the cannot-call toast,
        // because this test never turns the telephony feature on.
        assertEquals("本设备无法拨打电话", ShadowToast.getTextOfLatestToast());
    }
}
