/*
 * Checks rules of the app's util layer against the application context and shipped data. It covers
 * favourites kept per city, phone numbers picked out of free text, weather fetched from the local
 * server, and the image loader when one view is asked for twice. The favourites test expects no
 * earlier entries for munich or berlin, since its lists are compared in full.
 */
package com.baidu.travel.walkthrough.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.baidu.travel.walkthrough.AppTestBase;
import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.io.model.WeatherModel;
import com.baidu.travel.walkthrough.io.request.WeatherRequest;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;
import com.baidu.travel.walkthrough.util.image.ImageRequest;
import com.baidu.travel.walkthrough.util.image.ImageScaleType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class UtilRulesTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a favourite whose source is derived from the name, so 玛利亚广场 gives 玛利亚广场.json, and
     * whose time is now. Two calls with the same name and type therefore describe the same place.
     */
    private static Favorite favorite(String name, PageType type) {
        Favorite favorite = new Favorite();
        favorite.name = name;
        favorite.source = name + ".json";
        favorite.setType(type);
        favorite.time = System.currentTimeMillis();
        return favorite;
    }

    /**
     * Loads one city's favourites under a numeric type filter and keeps only the names, in the
     * store's order, so assertions check both membership and order.
     */
    private List<String> names(String city, int type) {
        String[] names = FavoritesStore.loadFavorites(context, city, type).stream()
                .map(f -> f.name).toArray(String[]::new);
        return Arrays.asList(names);
    }

    @Test
    public void favoritesAreKeptPerCityNewestFirstWithoutDuplicates() {
        FavoritesStore.add(context, "munich", favorite("玛利亚广场", PageType.SCENE_DETAIL));
        FavoritesStore.add(context, "munich", favorite("巴伐利亚酒店", PageType.HOTEL_DETAIL));
        // A second add with the same name and type must not create a copy. The expected order also
        // shows that the existing entry keeps its place instead of moving to the front.
        FavoritesStore.add(context, "munich", favorite("玛利亚广场", PageType.SCENE_DETAIL));
        FavoritesStore.add(context, "berlin", favorite("博物馆岛", PageType.SCENE_DETAIL));

        // Type 0 yields every kind for the city, 1 only the scene entry and 2 only the hotel
        // entry; 4 matches nothing saved here.
        assertEquals(Arrays.asList("巴伐利亚酒店", "玛利亚广场"), names("munich", 0));
        assertEquals(Arrays.asList("玛利亚广场"), names("munich", 1));
        assertEquals(Arrays.asList("巴伐利亚酒店"), names("munich", 2));
        assertTrue(names("munich", 4).isEmpty());
        assertTrue(FavoritesStore.contains(context, "berlin",
                favorite("博物馆岛", PageType.SCENE_DETAIL)));
        // contains compares the type as well as the name: the same name saved as a hotel is not
        // found.
        assertFalse(FavoritesStore.contains(context, "berlin",
                favorite("博物馆岛", PageType.HOTEL_DETAIL)));

        // Removal is given a newly built object, so entries are matched by value; only munich is
        // touched, as the berlin check below confirms.
        FavoritesStore.removeFavorite(context, "munich",
                favorite("玛利亚广场", PageType.SCENE_DETAIL));
        assertEquals(Arrays.asList("巴伐利亚酒店"), names("munich", 0));
        assertEquals(Arrays.asList("博物馆岛"), names("berlin", 0));
    }

    @Test
    public void phoneNumbersAreFoundInTextButNotTimesOrPostcodes() {
        // The number ends where its digits end, so Latin letters glued to it are left out.
        assertArrayEquals(new String[] {"+49 89 2339 6500"},
                PhoneNumberParser.parse("电话：+49 89 2339 6500myhdl"));
        // Brackets, hyphens and slashes stay inside a number, while the full-width comma and 。 end
        // it; results come in text order.
        assertArrayEquals(new String[] {"(030) 1234-5678", "0049/89/123456"},
                PhoneNumberParser.parse("总机 (030) 1234-5678，传真 0049/89/123456。"));
        // A time range and a five-digit postcode are digit runs that must not count as phone
        // numbers.
        assertEquals(0, PhoneNumberParser.parse("开放时间 9:00-18:00\n80331 München").length);
    }

    @Test
    public void weatherComesFromTheServerByPathOrFullUrl() {
        // A bare path here; the Berlin request below passes a full URL built from the guide.api
        // property, so both forms must reach the server.
        WeatherModel munich = new WeatherRequest("weather/munich").execute();
        assertEquals("11", munich.weatherinfo.fchh);
        // Twelve readings are expected, each with its ℃ unit, in exactly this order.
        assertArrayEquals(new String[] {"24℃", "11℃", "22℃", "12℃", "19℃", "10℃", "21℃", "9℃",
            "25℃", "13℃", "23℃", "12℃"}, munich.weatherinfo.getTemps());
        WeatherModel berlin =
                new WeatherRequest(System.getProperty("guide.api") + "weather/berlin").execute();
        assertEquals("18", berlin.weatherinfo.fchh);
        // The server answers weather/atlantis with 404 because it has no data file; execute is
        // expected to give null for that and for a null path.
        assertNull(new WeatherRequest("weather/atlantis").execute());
        assertNull(new WeatherRequest(null).execute());
    }

    @Test
    public void aViewShowsThePictureItWasLastAskedForAtTheAskedSize() throws Exception {
        ImageLoader2 loader = new ImageLoader2(context);
        ImageView view = new ImageView(context);
        // Two requests go to the same view. The second, 40x30, is made last and must be the one
        // shown even if the first, 120x80, finishes later.
        loader.load(new ImageRequest("asset:json_attach/pic_a.png", 120, 80, ImageScaleType.NORMAL),
                view, -1, -1);
        loader.load(new ImageRequest("asset:json_attach/subway.png", 40, 30, ImageScaleType.HIGH),
                view, -1, -1);
        // The drawable is set asynchronously, so the test waits for it before reading the bitmap.
        waitFor(() -> view.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The bitmap has the second request's size exactly, not the first request's 120x80.
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }
}
