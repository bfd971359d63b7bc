/*
 * Drives the app under Robolectric along its main path, from the splash screen to the country
 * screen, the city list, a city guide and a place detail, checking what each tap opens and what
 * each page shows. The static helpers here are also imported by the other screen tests in this
 * package. Each interaction helper acts on a view, calls the base class's idle and then follow on
 * the activity it started from, and returns the next screen typed as whatever the caller assigns
 * it to. Pages inside a screen are read from the R.id.container fragment or from the current page
 * of a pager.
 */
package com.baidu.travel.walkthrough.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.AppTestBase;
import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.ui.common.CommonDetailFragment;
import com.baidu.travel.walkthrough.ui.common.CommonListFragment;
import com.baidu.travel.walkthrough.ui.common.CommonPagerViewFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MainPathTest extends AppTestBase {

    /**
     * Starts the splash screen with an empty intent and follows it to the screen it leads to. The
     * tests rely on that screen being the CountryActivity, and the generic return of follow lets
     * each caller receive it under that type.
     */
    static CountryActivity country() throws Exception {
        return follow(start(SplashActivity.class, new Intent()));
    }

    /**
     * Reads the fragment held in R.id.container by the activity's support fragment manager. The
     * unchecked cast only takes effect where the caller assigns the result, so a wrong expectation
     * fails there with a ClassCastException, and an empty container gives null.
     */
    static <T extends Fragment> T page(FragmentActivity activity) {
        @SuppressWarnings("unchecked")
        T fragment = (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment;
    }

    /**
     * Looks the view up by id on the source activity. An id that is not in its layout gives a null
     * view, which then fails in tap.
     */
    static <T extends FragmentActivity> T click(FragmentActivity from, int id) throws Exception {
        return tap(from, from.findViewById(id));
    }

    /**
     * The steps run in a fixed order: the click, then idle, then follow on the original activity,
     * so the returned screen is whatever this click led to rather than an earlier one.
     */
    static <T extends FragmentActivity> T tap(FragmentActivity from, View view) throws Exception {
        view.performClick();
        idle();
        return follow(from);
    }

    static <T extends FragmentActivity> T clickRow(FragmentActivity from, ListView list, int row)
            throws Exception {
        // populateItems makes the ListView build its row views, so performItemClick finds a row at
        // the given position. The row is an adapter position, so any header rows are counted too.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(row);
        idle();
        return follow(from);
    }

    /** The pager's page now shown. */
    static <T extends Fragment> T currentPage(CommonPagerViewFragment pager) {
        // Needs the pager fragment's view to exist and its adapter to be a
        // FragmentStatePagerAdapter; otherwise the lookup or the cast fails.
        ViewPager viewPager = (ViewPager) pager.getView().findViewById(R.id.view_pager);
        @SuppressWarnings("unchecked")
        T page = (T) ((FragmentStatePagerAdapter) viewPager.getAdapter())
                .getItem(viewPager.getCurrentItem());
        return page;
    }

    /**
     * Walks the view tree depth first, root included, and gathers the text of each TextView whose
     * id matches, in layout order. For example, a row whose title sits before a nested group
     * holding a second title yields both texts, outer one first. Passing View.NO_ID gathers every
     * TextView that has no id.
     */
    static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // Views with the id that are not TextViews add nothing but are still searched below,
        // because the ViewGroup step runs independently.
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    @Test
    public void launcherOpensTheCountryOfTheIndex() throws Exception {
        CountryActivity country = country();
        assertEquals("德国", ((TextView) country.findViewById(R.id.title)).getText());
        assertEquals("Germany", ((TextView) country.findViewById(R.id.title_en)).getText());
    }

    @Test
    public void eachCountryButtonOpensItsScreen() throws Exception {
        // Every click starts again from the same country screen. A button either fills a wrapper
        // screen's container, checked through page, or opens its own activity, checked by the
        // returned type.
        CountryActivity country = country();
        assertTrue(page(click(country, R.id.layout_raider)) instanceof CityListFragment);
        assertTrue(page(click(country, R.id.text_tips)) instanceof TipsFragment);
        assertTrue(page(click(country, R.id.btn_more)) instanceof MoreFragment);
        assertTrue(click(country, R.id.btn_favorite) instanceof CountryFavoritesActivity);
        assertTrue(click(country, R.id.text_country_overview) instanceof CountryOverviewActivity);
        CommonPagerViewFragment routes = page(click(country, R.id.layout_route));
        assertEquals("国家路线", routes.getName());
        CommonPagerViewFragment visa = page(click(country, R.id.text_visa));
        assertEquals("签证信息", visa.getName());
        CommonPagerViewFragment traffic = page(click(country, R.id.text_traffic));
        assertEquals(View.VISIBLE, traffic.getView().findViewById(R.id.tabs).getVisibility());
        // The traffic pager shows its tab strip and holds three pages.
        assertEquals(3, ((ViewPager) traffic.getView().findViewById(R.id.view_pager))
                .getAdapter().getCount());
    }

    @Test
    public void cityListOpensGuidesOfPublishedCitiesAndIntrosOfTheOthers() throws Exception {
        FragmentActivity cities = click(country(), R.id.layout_raider);
        ListView list = (ListView) cities.findViewById(R.id.list);
        // The list has three rows. Row 0 opens a full city guide with munich.json as its data
        // source, while row 2 opens only an intro page for Hamburg.
        assertEquals(3, list.getAdapter().getCount());
        CityActivity munich = clickRow(cities, list, 0);
        assertEquals("munich.json", munich.getIntent().getStringExtra("datasource"));
        CityIntroActivity hamburg = clickRow(cities, list, 2);
        assertTrue(texts(hamburg.getWindow().getDecorView(), R.id.title).contains("汉堡"));

        // a guide without a data source closes, a city list that does not load stays empty
        assertTrue(start(CityActivity.class, new Intent()).isFinishing());
        // A wrapper screen for the city list, given only a source that does not exist, must still
        // come up, with an adapter that has no rows.
        FragmentActivity none = start(CountryWrapperActivity.class, new Intent()
                .putExtra("fragment_name", "城市攻略")
                .putExtra("datasources", new String[] {"missing.json"}));
        assertEquals(0, ((ListView) none.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void guideSectionsOpenPagersWithTabsOrDots() throws Exception {
        CityActivity munich = start(CityActivity.class,
                new Intent().putExtra("datasource", "munich.json"));
        ViewGroup sections = (ViewGroup) munich.findViewById(R.id.sections);
        // The guide's section bar has eight children; child 1 is the food section and child 7
        // opens the tips.
        assertEquals(8, sections.getChildCount());
        assertEquals("美食", ((TextView) sections.getChildAt(1)).getText());

        CommonPagerViewFragment food = page(tap(munich, sections.getChildAt(1)));
        assertEquals(View.VISIBLE, food.getView().findViewById(R.id.tabs).getVisibility());
        // The food pager shows tabs, and its current page is the restaurant list with two rows.
        CommonListFragment restaurants = currentPage(food);
        assertEquals(2, restaurants.getListAdapter().getCount());

        // The base class's returnTo is called before the next tap, so the tips section is opened
        // from the guide again.
        returnTo(munich);
        TipsFragment tips = page(tap(munich, sections.getChildAt(7)));
        FragmentActivity tipsScreen = tips.getActivity();
        ListView tipsList = (ListView) tips.getView().findViewById(R.id.tips_list);
        assertEquals(10, tipsList.getAdapter().getCount());
        // Row 8 of the ten tips opens a pager that is already on page 8 and shows dots instead of
        // the tab strip seen on the food pager.
        CommonPagerViewFragment pager = page(clickRow(tipsScreen, tipsList, 8));
        assertEquals(View.VISIBLE, pager.getView().findViewById(R.id.indicator).getVisibility());
        assertEquals(8, ((ViewPager) pager.getView().findViewById(R.id.view_pager))
                .getCurrentItem());
    }

    @Test
    public void aListRowOpensThePlaceWithItsLevelIntroductionAndInformation() throws Exception {
        // Two data sources give a pager of two lists, with the restaurant list as the current
        // page.
        CityWrapperActivity food = start(CityWrapperActivity.class, new Intent()
                .putExtra("fragment_name", "美食")
                .putExtra("datasources", new String[] {"city_restaurant.json", "city_snack.json"}));
        CommonPagerViewFragment pager = page(food);
        CommonListFragment restaurants = currentPage(pager);
        DetailActivity detail = clickRow(food, restaurants.getListView(), 0);
        View page = detail.getWindow().getDecorView();
        assertEquals("皇家啤酒屋", ((TextView) detail.findViewById(R.id.title)).getText());
        assertTrue(texts(page, R.id.title).contains("皇家啤酒屋"));
        assertEquals("强烈推荐", ((TextView) page.findViewById(R.id.suggestion)).getText());
        assertTrue(((TextView) page.findViewById(R.id.introduce)).getText().toString()
                .startsWith("皇家啤酒屋创立于1589年"));
        // The information rows appear in layout order: address, then phone, then opening hours.
        assertEquals(List.of("Platzl 9, 80331 München", "+49 89 2901 360", "每天 9:00-23:30"),
                texts(page, R.id.content));

        // a place whose file does not load shows an empty page
        CommonDetailFragment missing =
                CommonDetailFragment.newInstance("missing.json", PageType.SCENE_DETAIL);
        // Replacing the detail page with one built from a source that does not load must still
        // bring the fragment to the resumed state without an exception.
        detail.getSupportFragmentManager().beginTransaction().replace(R.id.container, missing)
                .commit();
        idle();
        assertTrue(missing.isResumed());
    }
}
