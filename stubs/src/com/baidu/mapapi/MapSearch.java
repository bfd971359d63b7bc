package com.baidu.mapapi;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.CommonDetailModel;
import com.baidu.travel.walkthrough.io.model.Location;
import com.baidu.travel.walkthrough.io.model.TravelGuide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Locale;

/**
 * Stand-in for the outside map SDK's search service, working on the data that the app ships. A
 * place search finds the detail pages whose name holds the keyword (in any city); the address of
 * a position is the city of the nearest city guide; a route runs straight from start to end in
 * one step. Answers come later on the main thread, to the listener given by the latest init.
 */
public class MapSearch {
    /** The error of a search that found nothing. */
    public static final int NOT_FOUND = 100;
    private static final EnumSet<PageType> PLACES = EnumSet.of(PageType.SCENE_DETAIL,
            PageType.RESTAURANT_DETAIL, PageType.HOTEL_DETAIL, PageType.SHOPPING_DETAIL);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AssetManager assets;
    private SearchListener listener;

    public MapSearch(Context context) {
        this.assets = context.getAssets();
    }

    public boolean init(MapManager manager, SearchListener searchListener) {
        this.listener = searchListener;
        return true;
    }

    public int poiSearchInCity(String city, final String keyword) {
        final SearchListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
                for (String file : files()) {
                    if (PLACES.contains(DataLoader.readDataType(file, assets))) {
                        CommonDetailModel place = DataLoader.loadModelOfClass(file, assets,
                                CommonDetailModel.class);
                        if (place.Name.contains(keyword) && place.Location != null) {
                            MKPoiInfo poi = new MKPoiInfo();
                            poi.name = place.Name;
                            poi.pt = point(place.Location);
                            found.add(poi);
                        }
                    }
                }
                target.onGetPoiResult(new MKPoiResult(found), 0, found.isEmpty() ? NOT_FOUND : 0);
            }
        });
        return 0;
    }

    public int reverseGeocode(final GeoPoint point) {
        final SearchListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MKAddrInfo address = new MKAddrInfo();
                double nearest = Double.MAX_VALUE;
                for (String file : files()) {
                    if (DataLoader.readDataType(file, assets) == PageType.CITY_DETAIL) {
                        TravelGuide guide = DataLoader.loadModelOfClass(file, assets,
                                TravelGuide.class);
                        double distance = point(guide.Location).distanceTo(point);
                        if (distance < nearest) {
                            nearest = distance;
                            address.addressComponents.city = guide.CityName;
                        }
                    }
                }
                target.onGetAddrResult(address, address.addressComponents.city == null
                        ? NOT_FOUND : 0);
            }
        });
        return 0;
    }

    public int drivingSearch(String city, GeoPoint start, GeoPoint end) {
        final SearchListener target = listener;
        final RoutePlan plan = straight(start, end, "驾车");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetDrivingRouteResult(
                        new MKDrivingRouteResult(Collections.singletonList(plan)), 0);
            }
        });
        return 0;
    }

    public int walkingSearch(String city, GeoPoint start, GeoPoint end) {
        final SearchListener target = listener;
        final RoutePlan plan = straight(start, end, "步行");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetWalkingRouteResult(
                        new MKWalkingRouteResult(Collections.singletonList(plan)), 0);
            }
        });
        return 0;
    }

    public int transitSearch(String city, GeoPoint start, GeoPoint end) {
        final SearchListener target = listener;
        final RoutePlan plan = straight(start, end, "乘公共交通");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetTransitRouteResult(
                        new MKTransitRouteResult(Collections.singletonList(plan)), 0);
            }
        });
        return 0;
    }

    private static RoutePlan straight(GeoPoint start, GeoPoint end, String way) {
        Route route = new Route(start, end);
        route.stepPoints.add(start);
        route.stepTexts.add(String.format(Locale.CHINA, "从起点%s约%.1f公里", way,
                route.distance / 1000.0));
        route.stepPoints.add(end);
        route.stepTexts.add("到达终点");
        return new RoutePlan(Collections.singletonList(route));
    }

    private static GeoPoint point(Location location) {
        return new GeoPoint((int) (location.lat * 1E6), (int) (location.lng * 1E6));
    }

    private ArrayList<String> files() {
        try {
            return new ArrayList<String>(Arrays.asList(assets.list("json_data")));
        } catch (IOException e) {
            return new ArrayList<String>();
        }
    }
}
