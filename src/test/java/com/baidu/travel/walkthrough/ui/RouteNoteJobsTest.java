/*
 * Checks route and note screens: route rows with their tags and pictures, a route's day list whose
 * place rows open a detail in the same screen, country routes leading to a city guide or a city
 * intro, travel notes whose pictures appear only after the user agrees, and the zoomable country
 * map. list opens a single-source CityWrapperActivity and returns the list fragment on its current
 * page. Some checks read a private PinnedHeaderListView field by reflection, and recreate is
 * applied twice to see that only one pending dialog survives.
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.AppTestBase;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.ui.common.CommonDetailFragment;
import com.baidu.travel.walkthrough.ui.common.CommonListFragment;
import com.baidu.travel.walkthrough.ui.widget.PinnedHeaderListView;
import com.baidu.travel.walkthrough.ui.widget.ZoomImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

public class RouteNoteJobsTest extends AppTestBase {

    /**
     * Assumes the named screen is a pager whose current page is a CommonListFragment.
     */
    private static CommonListFragment list(String name, String dataSource) {
        CityWrapperActivity screen = start(CityWrapperActivity.class, new Intent()
                .putExtra("fragment_name", name).putExtra("datasources", new String[] {dataSource}));
        return currentPage(page(screen));
    }

    @Test
    public void routesShowTheirTagsAndDaysAndAStripOpensItsPlaceInPlace() throws Exception {
        CommonListFragment routes = list("路线", "city_routes.json");
        ListAdapter rows = routes.getListAdapter();
        // Row 0 is built fresh with three tag dots. Row 1 is then built reusing row 0 as its
        // convertView, so reuse must clear the old dots: two are expected, not the 3 + 2 = 5 left
        // if they were kept.
        View row = rows.getView(0, null, routes.getListView());
        assertEquals(3, ((ViewGroup) row.findViewById(R.id.dots)).getChildCount());
        row = rows.getView(1, row, routes.getListView());
        ViewGroup dots = (ViewGroup) row.findViewById(R.id.dots);
        assertEquals(2, dots.getChildCount());
        assertEquals("宁芬堡宫", ((TextView) dots.getChildAt(0)).getText());
        assertTrue(((ImageView) row.findViewById(R.id.album)).getDrawable() != null);

        // Row 0 opens a detail screen whose page is a day list: child 1 is the day-1 header with
        // its text, and child 2 is a place row.
        DetailActivity detail = clickRow(routes.getActivity(), routes.getListView(), 0);
        ListView days = ((RouteDetailListFragment) page(detail)).getListView();
        shadowOf(days).populateItems();
        assertEquals("第1天", texts(days.getChildAt(1), R.id.head_day).get(0));
        assertEquals("从玛利亚广场出发\n中午在啤酒屋用餐", texts(days.getChildAt(1), R.id.content).get(0));
        assertEquals("玛利亚广场", texts(days.getChildAt(2), R.id.title).get(0));

        // Clicking that place swaps a CommonDetailFragment into the same screen. list_back brings
        // the day list back, and its ListView is read again because the fragment was replaced.
        shadowOf(days).performItemClick(2);
        idle();
        assertTrue(page(detail) instanceof CommonDetailFragment);
        assertEquals("玛利亚广场", ((TextView) detail.findViewById(R.id.title)).getText());
        detail.findViewById(R.id.list_back).performClick();
        idle();
        days = ((RouteDetailListFragment) page(detail)).getListView();
        // Scrolling to row 3 shows the sticky header with the day and period of the rows now on
        // top.
        days.setSelection(3);
        idle();
        View sticky = detail.findViewById(R.id.sticky_header);
        assertEquals(View.VISIBLE, sticky.getVisibility());
        assertEquals("第1天", texts(sticky, R.id.head_day).get(0));
        assertEquals("上午", texts(sticky, R.id.head).get(0));
    }

    @Test
    public void aCountryRouteOpensTheGuideOrTheIntroOfItsCities() throws Exception {
        FragmentActivity routes = click(country(), R.id.layout_route);
        CommonListFragment list = currentPage(page(routes));
        CountryRouteActivity route = clickRow(routes, list.getListView(), 0);
        ListView days = ((RouteDetailListFragment) page(route)).getListView();
        // In the country route's day list, row 2 opens the Munich guide and row 5 opens the
        // Hamburg intro with hamburg_intro.json.
        CityActivity munich = clickRow(route, days, 2);
        assertEquals("munich.json", munich.getIntent().getStringExtra("datasource"));
        // returnTo is called on the route screen before the next row is clicked, so the second
        // clickRow starts from there.
        returnTo(route);
        CityIntroActivity hamburg = clickRow(route, days, 5);
        assertEquals("hamburg_intro.json", hamburg.getIntent().getStringExtra("data_source"));
    }

    @Test
    public void aNoteShowsItsStoryAndItsPicturesOnlyWhenAskedFor() throws Exception {
        CommonListFragment notes = list("游记", "city_notes.json");
        ListView rows = notes.getListView();
        shadowOf(rows).populateItems();
        // Child 0 is not a note row in this list, so the first note is child 1, with its title,
        // author line and date.
        View first = rows.getChildAt(1);
        assertEquals("慕尼黑三日", texts(first, R.id.title).get(0));
        assertEquals("作者：旅行者A", texts(first, R.id.avatar).get(0));
        assertEquals("2014-05-01", texts(first, R.id.time).get(0));

        DetailActivity detail = clickRow(notes.getActivity(), rows, 1);
        View page = detail.findViewById(R.id.list);
        assertEquals(List.of("慕尼黑三日"), texts(page, R.id.note_title));
        assertEquals(List.of("旅行者A"), texts(page, R.id.note_author));
        assertEquals(List.of("慕尼黑 - 新天鹅堡"), texts(page, R.id.note_route));
        assertEquals(List.of("3天"), texts(page, R.id.note_time));
        assertEquals(List.of("出发时间：2014 年 5 月"), texts(page, R.id.note_start));

        ListView posts = (ListView) page;
        View raw = page.findViewById(R.id.switch_raw);
        shadowOf(posts).populateItems();
        // A note's picture stays hidden while the traffic dialog waits. Its positive button shows
        // the pictures.
        assertEquals(View.GONE, posts.getChildAt(2).findViewById(R.id.image).getVisibility());
        AlertDialog traffic = ShadowAlertDialog.getLatestAlertDialog();
        traffic.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, posts.getChildAt(2).findViewById(R.id.image).getVisibility());

        // The offset of -10 scrolls row 2 a little past the top, so the pinned header, read
        // through its private field, shows that row's section title.
        posts.setSelectionFromTop(2, -10);
        idle();
        Field pinned = PinnedHeaderListView.class.getDeclaredField("pinnedHeaderView");
        pinned.setAccessible(true);
        assertEquals(List.of("第一天 老城"), texts((View) pinned.get(posts), R.id.title));

        posts.setSelection(0);
        idle();
        // Back at the top, the switch_raw toggle hides the pictures again.
        raw.performClick();
        idle();
        assertEquals(View.GONE, posts.getChildAt(2).findViewById(R.id.image).getVisibility());

        // turned while the traffic tip shows, one tip is left and its OK shows the pictures
        detail = recreate(recreate(detail));
        List<Dialog> tips = ShadowAlertDialog.getShownDialogs().stream()
                .filter(Dialog::isShowing).distinct().collect(Collectors.toList());
        assertEquals(1, tips.size());
        ((AlertDialog) tips.get(0)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        posts = (ListView) detail.findViewById(R.id.list);
        shadowOf(posts).populateItems();
        assertEquals(View.VISIBLE, posts.getChildAt(2).findViewById(R.id.image).getVisibility());
    }

    @Test
    public void theMapButtonOfTheCityListShowsTheCountryMapToZoom() throws Exception {
        FragmentActivity cities = click(country(), R.id.layout_raider);
        // The map button of the city list opens a photo screen titled with the country map, and
        // waitFor holds until its zoomable image has a drawable.
        PhotoActivity photo = click(cities, R.id.btn_map);
        assertEquals("国家地图", ((TextView) photo.findViewById(R.id.title)).getText());
        ZoomImageView map = (ZoomImageView) photo.findViewById(R.id.image);
        waitFor(() -> map.getDrawable() != null);
    }
}
