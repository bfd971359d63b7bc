/*
 * Null comes back in three cases: an empty source name, a type that cannot be read, or a type with
 * no case in the switch. createForDataSource reads the PageType from assets, and createFragment
 * picks the fragment class for it. Each fragment receives the source name, and two families also
 * receive the type.
 */
package com.baidu.travel.walkthrough.ui.common;

import android.content.res.AssetManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.ui.ShoppingGuideFragment;
import com.baidu.travel.walkthrough.ui.NoteDetailFragment;
import com.baidu.travel.walkthrough.ui.RouteDetailListFragment;
import com.baidu.travel.walkthrough.ui.SimplePhotoFragment;
import com.baidu.travel.walkthrough.ui.WeatherFragment;
import com.baidu.travel.walkthrough.util.Logger;

/**
 * Maps a data source's declared PageType to the fragment class that renders it.
 */
public class FragmentFactory {

    /**
     * Log tag derived from the class and shared by both log calls.
     */
    private static final String TAG = Logger.tagFor(FragmentFactory.class);

    /**
     * Types are grouped into families that share one fragment class each. StreamFragment and
     * CommonDetailFragment also get the type; StreamFragment, for example, uses it to pick title
     * layouts, the list flattening and a watermark.
     */
    private static Fragment createFragment(PageType pagetype, String datasources) {
        Fragment f = null;
        switch (pagetype) {
            case SCENE:
            case RESTAURANT:
            case MARKET:
            case HOTEL:
            case SNACK:
            case SPECIALTY:
            case NOTE:
            case ROUTE:
            case COUNTRY_ROUTE:
            case QUESTION:
                f = CommonListFragment.newInstance(datasources);
                break;
            case REACHANDLEAVE:
            case LOCAL_TRAFFIC:
            case ACTIVITY:
            case ARTS:
            case CITYGUIDE:
            case PHONE:
            case WARM_TIPS:
            case GOODSLIST:
            case BESTTIME:
            case IMMIGRATION:
            case SHOPPING_GUIDE_DETAIL:
            case ACCOMMODATION_GUIDE_DETAIL:
            case COUNTRY_REACHANDLEAVE:
            case CITY_TRAFFIC:
            case INTER_CITY_TRAFFIC:
            case VISA:
            case REQUIRED_READING:
            case CLIMATE:
            case SAFE:
            case MONEY_SAVING_TIPS:
            case CITY_INTRO:
                f = StreamFragment.newInstance(datasources, pagetype);
                break;
            case WEATHER:
                f = WeatherFragment.newInstance(datasources);
                break;
            case SUBWAY:
                f = SimplePhotoFragment.newInstance(datasources);
                break;
            case SCENE_DETAIL:
            case RESTAURANT_DETAIL:
            case HOTEL_DETAIL:
            case SHOPPING_DETAIL:
                f = CommonDetailFragment.newInstance(datasources, pagetype);
                break;
            case ROUTE_DETAIL:
            case COUNTRY_ROUTE_DETAIL:
                f = RouteDetailListFragment.newInstance(datasources);
                break;
            case NOTE_DETAIL:
                f = NoteDetailFragment.newInstance(datasources);
                break;
            case SHOPPING_GUIDE:
            case ACCOMMODATION_GUIDE:
                f = ShoppingGuideFragment.newInstance(datasources);
                break;
            // Any PageType without a case here yields null, which CommonPagerAdapter passes on
            // unchanged.
            default:
                break;
        }

        return f;

    }

    public static Fragment createForDataSource(String datasource, AssetManager assets) {
        Fragment f = null;
        // An empty name is logged as a warning and returns null without reading assets.
        if (TextUtils.isEmpty(datasource)) {
            Logger.logWarning(TAG, "datasource is empty : " + datasource);
        } else {
            final PageType dataType = DataLoader.readDataType(datasource, assets);
            Logger.logDebug(TAG, "datatype : " + dataType);

            // A null type means the source's type could not be determined, so no fragment is
            // built.
            if (dataType != null) {
                f = createFragment(dataType, datasource);
            }
        }
        return f;
    }

}
