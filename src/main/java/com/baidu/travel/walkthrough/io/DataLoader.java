/*
 * Loads JSON asset files into model objects and keeps two in-memory caches keyed by the hash of
 * the asset path: one for parsed models and one for each file's PageType. loadModel finds a file's
 * page type through readDataType, maps it to a model class with modelClassFor, then hands off to
 * loadModelOfClass, which parses with JsonDataParser. Page types are also saved in a "datatype"
 * SharedPreferences file. preloadDataTypes must run first so that prefs is set. It either restores
 * the type cache from that file, when the stored version name matches the app's, or starts
 * DataTypeFetchTask to scan all assets.
 */
package com.baidu.travel.walkthrough.io;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.PageTypeLookup;
import com.baidu.travel.walkthrough.io.model.CommonDetailModel;
import com.baidu.travel.walkthrough.io.model.CommonListModelWithAttach;
import com.baidu.travel.walkthrough.io.model.CommonListModelWithSuggestion;
import com.baidu.travel.walkthrough.io.model.NoteDetailModel;
import com.baidu.travel.walkthrough.io.model.NoteListModel;
import com.baidu.travel.walkthrough.io.model.QuestionModel;
import com.baidu.travel.walkthrough.io.model.RouteDetailModel;
import com.baidu.travel.walkthrough.io.model.RouteListModel;
import com.baidu.travel.walkthrough.io.model.StreamInfoModel;
import com.baidu.travel.walkthrough.io.model.WeatherModel;
import com.baidu.travel.walkthrough.util.DeviceInfo;
import com.baidu.travel.walkthrough.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DataLoader {

    /**
     * Package-visible so DataTypeFetchTask logs under the same tag.
     */
    static final String TAG = Logger.tagFor(DataLoader.class);
    /**
     * Null until initPreferences runs from preloadDataTypes; cacheDataType skips persisting while
     * it is null, and markCacheDone requires it to be set.
     */
    private static SharedPreferences prefs = null;
    /**
     * Becomes true once types are restored from preferences or the background scan finishes; after
     * that, preloadDataTypes neither rereads the file nor rescans.
     */
    private static AtomicBoolean cacheReady = new AtomicBoolean(false);

    /**
     * Parsed models keyed by hashKey(dataPath), shared by loadModel and loadModelOfClass; no code
     * here removes entries, so each asset is parsed at most once per process unless parsing yields
     * null.
     */
    private static volatile SparseArrayCompat<Object> modelCache
            = new SparseArrayCompat<Object>();

    /**
     * PageType per asset-path hash; cacheDataType writes it from the background task and
     * readDataType reads it, both synchronizing on this object.
     */
    private static volatile SparseArrayCompat<PageType> dataTypeCache
            = new SparseArrayCompat<PageType>();

    /**
     * 获取PageType对应的model类型
     */
    private static Class<?> modelClassFor(PageType pageType) {
        // Several page types share one model class, for example HOTEL and SCENE both map to
        // CommonListModelWithSuggestion; any type not listed returns null, and loadModel then
        // returns null.
        switch (pageType) {
            case SNACK:
            case SPECIALTY:
                return CommonListModelWithAttach.class;

            case MARKET:
            case RESTAURANT:
            case SCENE:
            case HOTEL:
                return CommonListModelWithSuggestion.class;

            case NOTE:
                return NoteListModel.class;
            case ROUTE:
            case COUNTRY_ROUTE:
                return RouteListModel.class;

            case PHONE:
            case WARM_TIPS:
            case CITYGUIDE:
            case LOCAL_TRAFFIC:
            case REACHANDLEAVE:
            case BESTTIME:
            case ACTIVITY:
            case ARTS:
            case GOODSLIST:
                return StreamInfoModel.class;

            case QUESTION:
                return QuestionModel.class;

            case SCENE_DETAIL:
            case RESTAURANT_DETAIL:
            case HOTEL_DETAIL:
            case SHOPPING_DETAIL:
                return CommonDetailModel.class;
            case ROUTE_DETAIL:
                return RouteDetailModel.class;
            case NOTE_DETAIL:
                return NoteDetailModel.class;

            case WEATHER:
                return WeatherModel.class;

            default:
                return null;
        }
    }

    /**
     * Returns null for an empty source, a missing asset, an unknown type, or an unmapped type. For
     * example "hotel.json" becomes "json_data/hotel.json", its type HOTEL selects
     * CommonListModelWithSuggestion, and the parsed result is cached.
     */
    public static Object loadModel(String dataSource, AssetManager assets) {
        Object model = null;

        if (TextUtils.isEmpty(dataSource)) {
            Logger.logWarning(TAG, "datasource is empty : " + dataSource);
            return model;
        }

        final String dataPath = dataPath(dataSource);
        final int key = hashKey(dataPath);
        model = modelCache.get(key);
        if (model == null) {
            Logger.logDebug(TAG, "miss data model cache : " + dataPath);

            InputStream is = null;
            try {
                is = assets.open(dataPath);
                if (is == null) {
                    return model;
                }

                Class<?> modelClass = null;
                // Served from dataTypeCache when present; otherwise the file's TypeName line is
                // read and the result is cached and persisted.
                PageType pageType = readDataType(dataPath, assets);
                try {
                    if (pageType != null) {
                        modelClass = modelClassFor(pageType);
                    }
                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                }

                if (modelClass != null) {
                    // loadModelOfClass already stores a non-null result under the same key, so the
                    // put below stores the same object again.
                    model = loadModelOfClass(dataPath, assets, modelClass);
                }

                if (model != null) {
                    modelCache.put(key, model);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            Logger.logDebug(TAG, "hit data model cache : " + dataPath);
        }

        return model;
    }

    /**
     * The cached value is returned with an unchecked cast, so a given path must always be
     * requested with the same class; a model cached under another class would fail with
     * ClassCastException only where the caller assigns the result.
     */
    public static <T> T loadModelOfClass(String dataSource, AssetManager assets, Class<T> tClass) {
        T model = null;

        if (TextUtils.isEmpty(dataSource)) {
            Logger.logWarning(TAG, "datasource is empty : " + dataSource);
            return model;
        }

        final String dataPath = dataPath(dataSource);
        final int key = hashKey(dataPath);
        model = (T) modelCache.get(key);
        if (model == null) {
            Logger.logDebug(TAG, "miss data model cache : " + dataPath);

            InputStream is = null;
            try {
                is = assets.open(dataPath);
                if (is != null) {
                    // parseStream returns null for empty content or malformed JSON; null is not
                    // cached, so a later call reads the file again.
                    model = JsonDataParser.parseStream(is, tClass);
                }

                if (model != null) {
                    modelCache.put(key, model);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            Logger.logDebug(TAG, "hit data model cache : " + dataPath);
        }

        return model;
    }

    /**
     * 将数据文件名变为资源路径
     */
    public static String dataPath(String dataSource) {
        // For example "note.json" becomes "json_data/note.json" on Android; input already starting
        // with "json_data" is returned unchanged, so applying this twice gives the same path.
        if (!TextUtils.isEmpty(dataSource) && !dataSource.startsWith("json_data")) {
            return "json_data" + File.separator + dataSource;
        }
        return dataSource;
    }

    /**
     * 从预置资源中读取数据类型,先读取缓存
     */
    public static void preloadDataTypes(Context context) {
        // prefs must be set before loadDataTypeCache, which returns false when prefs is null.
        initPreferences(context);
        if (cacheReady.get() || loadDataTypeCache(context)) {
            cacheReady.set(true);
        } else {
            // AsyncTask.execute must be called on the main thread, so this method has to be called
            // from it.
            new DataTypeFetchTask(context).execute();
        }
    }

    /**
     * Returns null for an empty source, an unreadable asset, a file without a TypeName line, or a
     * name that PageTypeLookup does not know.
     */
    public static PageType readDataType(String dataSource, AssetManager assets) {
        PageType type = null;

        if (TextUtils.isEmpty(dataSource)) {
            Logger.logWarning(TAG, "datasource is empty : " + dataSource);
            return type;
        }

        final String dataPath = dataPath(dataSource);
        final int key = hashKey(dataPath);
        // The background scan inserts under this lock while the UI thread reads.
        synchronized (dataTypeCache) {
            type = dataTypeCache.get(key);
        }
        if (type == null) {
            InputStream is = null;
            try {
                is = assets.open(dataPath);
                // 获取json中的TypeName
                String typeName = JsonDataParser.extractTypeName(is);
                if (!TextUtils.isEmpty(typeName)) {
                    // The same name is looked up again inside cacheDataType; both lookups must
                    // agree for the value logged here to match what is stored.
                    type = PageTypeLookup.getPageType(typeName);
                    Logger.logDebug(TAG, String.format("get data type from file: key[%s] value[%s]", key, type));
                    // Passing dataPath rather than the hashed key is intentional: cacheDataType
                    // hashes it itself and gets the same key.
                    cacheDataType(dataPath, typeName);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            Logger.logDebug(TAG, String.format("hit data type cache : key[%s] value[%s]", key, type));
        }

        return type;
    }

    /**
     * Does nothing for an unknown typeName. In memory the first stored type wins, but the
     * preferences entry is overwritten with the latest. The key is saved as the decimal string of
     * the hash, for example -12345 as "-12345", which loadDataTypeCache parses back with
     * Integer.parseInt.
     */
    static PageType cacheDataType(String key, String typeName) {

        PageType type = PageTypeLookup.getPageType(typeName);
        final int hashKey = hashKey(key);
        if (type != null) {
            synchronized (dataTypeCache) {
                if (dataTypeCache.get(hashKey) == null) {
                    dataTypeCache.put(hashKey, type);
                }
            }
            if (prefs != null) {
                String strKey = String.valueOf(hashKey);
                if (prefs.contains(strKey)) {
                    // Remove and put are committed separately; the end state equals a single put.
                    prefs.edit().remove(strKey).commit();
                }
                Logger.logDebug(TAG, String.format("add data type to file cache : key[%s] value[%s]", hashKey, type.name()));
                // Stores the enum name, which loadDataTypeCache turns back into a PageType with
                // PageType.fromName.
                prefs.edit().putString(strKey, type.name()).commit();
            }
        }
        return type;
    }

    /**
     * Same rule as dataPath, for the "json_attach" folder.
     */
    public static String attachPath(String dataSource) {
        if (!TextUtils.isEmpty(dataSource) && !dataSource.startsWith("json_attach")) {
            return "json_attach" + File.separator + dataSource;
        }
        return dataSource;
    }

    /**
     * 从缓存文件中读取数据类型
     */
    private static boolean loadDataTypeCache(Context context) {
        // Returns true only when the stored version name equals the current app version and the
        // persisted done flag is true; DataTypeFetchTask writes version_name to the default
        // preferences before it scans.
        boolean done = false;

        if (prefs != null) {
            String versionString = PreferenceManager.getDefaultSharedPreferences(context).getString("version_name", "");
            System.out.println("DataLoader.loadDataTypeCacheFile() versionString:" + versionString);
            // An empty or different version clears the whole file below, so types from an older
            // asset set are never restored and the caller rescans.
            if (!TextUtils.isEmpty(versionString) && versionString.equals(DeviceInfo.getAppVersionName(context))) {
                System.out.println("DataLoader.loadDataTypeCacheFile() OSUtils.getAppVersionName(context):" + DeviceInfo.getAppVersionName(context));
                Map<String, ?> cache = prefs.getAll();
                try {
                    for (String key : cache.keySet()) {
                        Object value = cache.get(key);
                        Logger.logDebug(TAG, String.format("preload cache data type : key[%s] value[%s]", key, value.toString()));
                        // The flag is the only Boolean entry; type entries are Strings, so the
                        // instanceof check below skips anything else.
                        if ("datatype_cache_done".equals(key)) {
                            done = prefs.getBoolean("datatype_cache_done", false);
                        } else if (value instanceof String) {
                            // A non-numeric key makes parseInt throw, which is caught below;
                            // entries added before that stay in dataTypeCache even though done
                            // ends up false.
                            dataTypeCache.put(Integer.parseInt(key), PageType.fromName((String) value));
                        }
                    }
                } catch (Exception ex) {
                    // a malformed entry makes the whole cache unusable
                    done = false;
                }
                Logger.logDebug(TAG, "data type cache done : " + done);
            } else {
                prefs.edit().clear().commit();
            }
        }

        return done;
    }

    /**
     * String.hashCode can collide for different paths, and colliding paths would share one slot in
     * both caches and in preferences.
     */
    private static int hashKey(String input) {
        return input.hashCode();
    }

    /**
     * Requires prefs to be set; after this, a later launch with the same version restores types
     * from the file instead of rescanning.
     */
    static void markCacheDone() {
        prefs.edit().putBoolean("datatype_cache_done", true).commit();
        cacheReady.set(true);
    }

    private static void initPreferences(Context context) {
        prefs = context.getSharedPreferences("datatype", Context.MODE_APPEND);
    }
}
