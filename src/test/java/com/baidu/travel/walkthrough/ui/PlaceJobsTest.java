/*
 * Checks what a user can do with a place: keep and drop it as a favorite from its detail page,
 * filter, delete and open city favorites, see favorite counts per city, dial a listed phone
 * number, expand a long text and open the map. Favorites are seeded straight into FavoritesStore
 * with the application context, and detail pages are opened with a data_source extra. Dialogs,
 * toasts and started activities are read back through Robolectric shadows, and a small Otto
 * subscriber on the app EventBus captures the words that a map request carries.
 */
package com.baidu.travel.walkthrough.ui;

import static com.baidu.travel.walkthrough.ui.MainPathTest.click;
import static com.baidu.travel.walkthrough.ui.MainPathTest.country;
import static com.baidu.travel.walkthrough.ui.MainPathTest.page;
import static com.baidu.travel.walkthrough.ui.MainPathTest.tap;
import static com.baidu.travel.walkthrough.ui.MainPathTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.AppTestBase;
import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.ui.events.MapEvent;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.Favorite;
import com.baidu.travel.walkthrough.util.FavoritesStore;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PlaceJobsTest extends AppTestBase {
    /**
     * Once registered, Otto calls onMap for each posted MapEvent. keywords keeps only the words of
     * the latest event and stays null until one arrives; List.of copies the array and throws if
     * the array or any word in it is null.
     */
    public static class MapSubscriber {
        List<String> keywords;

        @Subscribe
        public void onMap(MapEvent event) {
            keywords = List.of(event.keywords);
        }
    }

    /**
     * The application context is shared by the FavoritesStore calls and by the package manager
     * shadow used to switch telephony on and off.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Detail pages take their source under data_source, while the city guide uses the key
     * datasource.
     */
    private static DetailActivity detail(String dataSource) {
        return start(DetailActivity.class, new Intent().putExtra("data_source", dataSource));
    }

    /** The info cell of a detail page with the given title. */
    private static View cell(DetailActivity detail, String title) {
        // Only direct children of R.id.body are scanned. The first child whose subtree has a title
        // TextView with exactly this text is returned, and no match fails the test with the title
        // as its message.
        ViewGroup body = (ViewGroup) detail.findViewById(R.id.body);
        for (int i = 0; i < body.getChildCount(); i++) {
            if (texts(body.getChildAt(i), R.id.title).contains(title)) {
                return body.getChildAt(i);
            }
        }
        throw new AssertionError(title);
    }

    /**
     * Stores a Favorite under the given city key. Its PageType decides which filter it shows under
     * on the favorites page.
     */
    private void favorite(String city, String name, String source, PageType type) {
        Favorite favorite = new Favorite();
        favorite.name = name;
        favorite.source = source;
        favorite.setType(type);
        FavoritesStore.add(app, city, favorite);
    }

    @Test
    public void theFavoriteButtonKeepsThePlaceUnderTheOpenCityAndDropsItAgain() throws Exception {
        // The Berlin guide is opened first, and the assertion below finds the favorite stored
        // under berlin.
        start(CityActivity.class, new Intent().putExtra("datasource", "berlin.json"));
        DetailActivity detail = detail("berlin_scene_detail.json");
        detail.findViewById(R.id.btn_favorite).performClick();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("勃兰登堡门", FavoritesStore.loadFavorites(app, "berlin", 1).get(0).name);
        // The button's selected state follows the stored favorite; a second click removes the
        // favorite and shows the matching toast.
        assertTrue(detail.findViewById(R.id.btn_favorite).isSelected());
        detail.findViewById(R.id.btn_favorite).performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(FavoritesStore.loadFavorites(app, "berlin", 0).isEmpty());
    }

    @Test
    public void cityFavoritesAreFilteredDeletedAndOpened() throws Exception {
        // A scene and a hotel are seeded in that order, yet row 0 of the list below is the hotel,
        // so the newer entry comes first here.
        favorite("munich", "玛利亚广场", "scene_detail.json", PageType.SCENE_DETAIL);
        favorite("munich", "巴伐利亚酒店", "hotel_detail.json", PageType.HOTEL_DETAIL);
        CityActivity munich = start(CityActivity.class,
                new Intent().putExtra("datasource", "munich.json"));
        FavoritesFragment favorites = page(click(munich, R.id.btn_favorite));
        View view = favorites.getView();
        ListView list = (ListView) view.findViewById(R.id.favorites_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("巴伐利亚酒店", texts(list.getChildAt(0), R.id.favorites_list_item_text).get(0));

        // Opening the title dropdown and picking scenes renames the title and leaves only the one
        // scene favorite in the list.
        view.findViewById(R.id.favorites_text_title).performClick();
        view.findViewById(R.id.favorites_text_dropdown_scenes).performClick();
        assertEquals("景点", ((TextView) view.findViewById(R.id.favorites_text_title)).getText());
        assertEquals(1, list.getAdapter().getCount());

        // Edit mode shows a delete button on each row. populateItems builds the rows so child 0
        // exists, and the delete asks for confirmation before removing anything.
        view.findViewById(R.id.favorites_btn_edit).performClick();
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.favorites_list_item_btn_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除这条收藏吗？", shadowOf(confirm).getMessage());
        // Confirming removes the only scene, so the scene filter now shows zero rows.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());

        // Back under the unfiltered view only the hotel is left, so row 0 opens its detail with
        // hotel_detail.json.
        view.findViewById(R.id.favorites_text_dropdown_all).performClick();
        DetailActivity hotel = MainPathTest.clickRow(favorites.getActivity(), list, 0);
        assertEquals("hotel_detail.json", hotel.getIntent().getStringExtra("data_source"));
    }

    @Test
    public void countryFavoritesCountThePlacesOfEachPublishedCity() throws Exception {
        favorite("munich", "玛利亚广场", "scene_detail.json", PageType.SCENE_DETAIL);
        CountryFavoritesActivity favorites = click(country(), R.id.btn_favorite);
        ListView list = (ListView) favorites.findViewById(R.id.list);
        // After populateItems, two rows exist, one for each city listed: Munich shows 1 for the
        // seeded scene and Berlin shows 0.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertEquals("慕尼黑", texts(list.getChildAt(0), R.id.text_name).get(0));
        assertEquals("1", texts(list.getChildAt(0), R.id.text_count).get(0));
        assertEquals("柏林", texts(list.getChildAt(1), R.id.text_name).get(0));
        assertEquals("0", texts(list.getChildAt(1), R.id.text_count).get(0));
    }

    @Test
    public void aPhoneRowOffersItsNumberToDialOrSaysTheDeviceCannotCall() throws Exception {
        // With telephony on, tapping the phone cell offers the number in a list dialog, and
        // choosing it starts ACTION_DIAL with a tel: URI. Uri.decode is applied because the spaces
        // are encoded in the data string.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY,
                true);
        DetailActivity detail = detail("scene_detail.json");
        cell(detail, "电话").performClick();
        idle();
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("+49 89 2339 6500", numbers.getListView().getAdapter().getItem(0));
        shadowOf(numbers).clickOnItem(0);
        idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+49 89 2339 6500", Uri.decode(dial.getDataString()));

        // With telephony off, the same choice only shows a toast and starts no activity.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY,
                false);
        cell(detail, "电话").performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("本设备无法拨打电话", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theLocateButtonOpensTheMapButExpandingATextDoesNot() throws Exception {
        DetailActivity detail = detail("scene_detail.json");
        // The opening-hours text is first shown in a short form. A tap replaces it with the full
        // LONG text and opens nothing.
        TextView hours = (TextView) cell(detail, "开放时间").findViewById(R.id.content);
        assertTrue(hours.getText().toString().endsWith("myhdl"));
        hours.performClick();
        idle();
        assertEquals(LONG, hours.getText().toString());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // the address asks for its words on the map
        MapSubscriber subscriber = new MapSubscriber();
        // The subscriber is registered before the address tap, so the map event posted by that tap
        // reaches it.
        EventBus.getInstance().register(subscriber);
        cell(detail, "地址").performClick();
        assertEquals(List.of("Marienplatz 1, 80331 München"), subscriber.keywords);

        // The right action button opens the site map with the place's title and latitude, and the
        // latitude is compared within 1e-9.
        SiteMapActivity map = tap(detail, detail.findViewById(R.id.right_action));
        assertEquals("玛利亚广场", ((TextView) map.findViewById(R.id.site_map_title)).getText());
        assertEquals(48.1374, map.getIntent().getDoubleExtra(SiteMapActivity.EXTRA_LAT, 0), 1e-9);
    }

    /**
     * The full opening-hours text expected after expanding, five lines joined by newline
     * characters.
     */
    private static final String LONG = "开放时间：周一至周日 9:00-18:00\n最后入场：17:30\n"
            + "节假日：12月24日、25日和31日闭馆\n导览：每天11:00和14:00有英语导览\n语音导览可在入口处租用";
}
