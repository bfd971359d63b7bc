/*
 * The walk is depth-first from the index's MainPage. visit records each data source in seen, so a
 * shared or cyclic reference is loaded only once. It then resolves the source's PageType, loads
 * the model with a typed fallback, and branches on the model's class to check pictures and to
 * recurse into the paths the model holds. The instance sets keep state across the whole walk: the
 * types reached, the section files claimed by city guides, and the pages opened by list rows.
 * After the walk, the reached types are compared with a fixed set and the visited count with the
 * directory listing.
 */
package com.baidu.travel.walkthrough.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.io.model.AbsBaseListModel;
import com.baidu.travel.walkthrough.io.model.CityListModel;
import com.baidu.travel.walkthrough.io.model.CommonDetailModel;
import com.baidu.travel.walkthrough.io.model.CommonListEntry;
import com.baidu.travel.walkthrough.io.model.CommonListModel;
import com.baidu.travel.walkthrough.io.model.CommonListModelWithAttach.CommonListEntryWithAttach;
import com.baidu.travel.walkthrough.io.model.CountryModel;
import com.baidu.travel.walkthrough.io.model.CountryOverview;
import com.baidu.travel.walkthrough.io.model.IndexModel;
import com.baidu.travel.walkthrough.io.model.NoteDetailModel;
import com.baidu.travel.walkthrough.io.model.QuestionModel;
import com.baidu.travel.walkthrough.io.model.RouteDetailModel;
import com.baidu.travel.walkthrough.io.model.RouteListModel;
import com.baidu.travel.walkthrough.io.model.StreamInfoModel;
import com.baidu.travel.walkthrough.io.model.SubwayModel;
import com.baidu.travel.walkthrough.io.model.TravelGuide;
import com.baidu.travel.walkthrough.io.model.WeatherModel;
import com.baidu.travel.walkthrough.io.model.note.NotesPost;

import com.baidu.travel.walkthrough.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Walks the shipped data from Index.txt the way the screens load it: every file named anywhere
 * exists, parses into the class that its TypeName selects and has content, and every picture
 * exists; no two list rows open the same page and no two city guides share a section's file.
 */
public class ShippedDataTest extends AppTestBase {

    /** Types the screens load by class; the other types load through DataLoader.loadModel. */
    private static final Map<PageType, Class<?>> BY_CLASS = new EnumMap<>(PageType.class);
    static {
        BY_CLASS.put(PageType.COUNTRY, CountryModel.class);
        BY_CLASS.put(PageType.CITY, CityListModel.class);
        BY_CLASS.put(PageType.CITY_DETAIL, TravelGuide.class);
        BY_CLASS.put(PageType.COUNTRY_OVERVIEW, CountryOverview.class);
        BY_CLASS.put(PageType.SUBWAY, SubwayModel.class);
        BY_CLASS.put(PageType.SHOPPING_GUIDE, CommonListModel.class);
        BY_CLASS.put(PageType.ACCOMMODATION_GUIDE, CommonListModel.class);
        BY_CLASS.put(PageType.COUNTRY_ROUTE_DETAIL, RouteDetailModel.class);
    }

    private final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
    /**
     * Data sources already visited; the result of add doubles as the guard against a second visit,
     * and the final size is checked against the json_data listing.
     */
    private final Set<String> seen = new HashSet<>();
    private final Set<PageType> types = EnumSet.noneOf(PageType.class);
    /**
     * Section files claimed by any TravelGuide entry; a second claim of the same file fails the
     * test.
     */
    private final Set<String> sectionFiles = new HashSet<>();
    /**
     * Row DataPaths seen so far across all lists, so two rows anywhere that open the same page
     * fail.
     */
    private final Set<String> rowPages = new HashSet<>();

    @Test
    public void everyFileFromTheIndexLoadsAndEveryReferenceExists() throws IOException {
        IndexModel index = DataLoader.loadModelOfClass("Index.txt", assets, IndexModel.class);
        visit(index.MainPage);
        // Every PageType must be reached except the ten listed here, which no walked file may
        // carry as its type; a type added to the enum joins the expected set.
        assertEquals(EnumSet.complementOf(EnumSet.of(PageType.FOOD, PageType.SHOPPING,
                PageType.ACCOMMODATION, PageType.TRAFFIC, PageType.COUNTRY_TRIFFIC, PageType.TIPS,
                PageType.COUNTRY_TIPS, PageType.MORE, PageType.COUNTRY_FAVORITES,
                PageType.FAVORITES)), types);
        // Exactly one entry of the json_data listing is left out of the count; every other file
        // there must be reached, so an unreferenced or extra data file changes the count.
        assertEquals(assets.list("json_data").length - 1, seen.size());
    }

    private void visit(String dataSource) throws IOException {
        // Null or empty references are optional and skipped; add returns false for a path already
        // seen, which ends recursion on repeated or cyclic references.
        if (TextUtils.isEmpty(dataSource) || !seen.add(dataSource)) {
            return;
        }
        PageType type = DataLoader.readDataType(dataSource, assets);
        // A file with no readable TypeName fails here, with the file's name as the message.
        assertNotNull(dataSource, type);
        types.add(type);
        // When loadModel gives null, the file is loaded by the class its screen uses, and types
        // absent from BY_CLASS fall back to StreamInfoModel.
        Object model = DataLoader.loadModel(dataSource, assets);
        if (model == null) {
            Class<?> cls = BY_CLASS.containsKey(type) ? BY_CLASS.get(type) : StreamInfoModel.class;
            model = DataLoader.loadModelOfClass(dataSource, assets, cls);
        }
        assertNotNull(dataSource, model);
        if (model instanceof CountryModel) {
            for (CountryModel.CountryEntry entry : ((CountryModel) model).Infolist) {
                visitAll(entry.DataSource);
            }
            picture(((CountryModel) model).PicInfo);
        } else if (model instanceof CityListModel) {
            picture(((CityListModel) model).MapInfoPic);
            for (CityListModel.City city : ((CityListModel) model).Infolist) {
                picture(city.PicPath);
                visit(city.DataPath);
            }
        } else if (model instanceof TravelGuide) {
            for (TravelGuide.Cover cover : ((TravelGuide) model).PicInfo) {
                picture(cover.picUrl);
            }
            for (TravelGuide.TravelEntry entry : ((TravelGuide) model).Infolist) {
                for (String section : entry.DataSource) {
                    // Uniqueness is checked before visiting, because visit alone would silently
                    // skip a section that a second guide reuses.
                    assertTrue(dataSource + " borrows " + section, sectionFiles.add(section));
                }
                visitAll(entry.DataSource);
            }
        } else if (model instanceof QuestionModel) {
            // The model is replaced by its list form, so the row checks below apply when that form
            // is an AbsBaseListModel.
            model = ((QuestionModel) model).convertToList();
        } else if (model instanceof RouteDetailModel) {
            // A route detail needs at least two days; each day's film strips give a picture to
            // open and a page to walk.
            assertTrue(dataSource, ((RouteDetailModel) model).Routes.size() >= 2);
            for (RouteDetailModel.RouteItem day : ((RouteDetailModel) model).Routes) {
                for (RouteDetailModel.FilmStrip strip : day.Filmstrips) {
                    picture(strip.PicUrl);
                    visit(strip.DataPath);
                }
            }
        } else if (model instanceof StreamInfoModel) {
            // A stream page must hold at least one cell; for a cell of dataType Image, the text
            // field holds the picture path.
            assertTrue(dataSource, ((StreamInfoModel) model).getPlainList().size() > 0);
            for (StreamInfoModel.Streamer cell : ((StreamInfoModel) model).getPlainList()) {
                if ("Image".equals(cell.dataType)) {
                    picture(cell.text);
                }
            }
        } else if (model instanceof SubwayModel) {
            picture(((SubwayModel) model).MapPath);
        } else if (model instanceof CountryOverview) {
            for (CountryOverview.Picture pic : ((CountryOverview) model).PicInfo) {
                picture(pic.picUrl);
            }
        } else if (model instanceof CommonDetailModel) {
            assertNotNull(dataSource, ((CommonDetailModel) model).Location);
            picture(((CommonDetailModel) model).Cover);
        } else if (model instanceof NoteDetailModel) {
            for (NotesPost.PostCell cell : ((NoteDetailModel) model).getPostCells()) {
                picture(cell.picUrl);
            }
        } else if (model instanceof WeatherModel) {
            assertNotNull(dataSource, ((WeatherModel) model).WeatherUrl);
        }
        // This check stands apart from the chain above, so a converted QuestionModel and every
        // list type get the two-row minimum and the row checks.
        if (model instanceof AbsBaseListModel) {
            AbsBaseListModel<?> list = (AbsBaseListModel<?>) model;
            assertTrue(dataSource, list.getList().size() >= 2);
            for (CommonListEntry entry : list.getList()) {
                picture(entry.PicUrl);
                // A row with no DataPath opens nothing and may repeat; any other path claimed
                // twice fails, with the row's title in the message.
                assertTrue(entry.Title + " shares " + entry.DataPath,
                        TextUtils.isEmpty(entry.DataPath) || rowPages.add(entry.DataPath));
                // Route rows carry a second picture in PicPath; other rows pass null, which
                // picture ignores.
                picture(entry instanceof RouteListModel.RouteListEntry
                        ? ((RouteListModel.RouteListEntry) entry).PicPath : null);
                visit(entry.DataPath);
                if (entry instanceof CommonListEntryWithAttach) {
                    // Rows with an attachment add a second data source to walk.
                    visit(((CommonListEntryWithAttach) entry).attachSource);
                }
            }
        }
    }

    private void visitAll(String[] dataSources) throws IOException {
        for (String dataSource : dataSources) {
            visit(dataSource);
        }
    }

    /**
     * Opens and closes the asset at the path DataLoader.attachPath maps the reference to; a
     * missing picture throws IOException and fails the test.
     */
    private void picture(String path) throws IOException {
        if (!TextUtils.isEmpty(path)) {
            assets.open(DataLoader.attachPath(path)).close();
        }
    }
}
