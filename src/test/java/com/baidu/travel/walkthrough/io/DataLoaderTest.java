/*
 * Checks the asset data loader against the shipped assets. readDataType must map a file to its
 * PageType whether or not the json_data/ prefix is given, and must yield null for a non-JSON or
 * absent file. loadModel must serve the same cached object for both spellings of a path. The scan
 * test resets the loader's private static cacheReady flag by reflection, so each preloadDataTypes
 * call acts as a cold start, then waits for the datatype_cache_done preference that the scan sets.
 * The last test feeds raw streams to JsonDataParser.extractTypeName to pin its line-based
 * matching.
 */
package com.baidu.travel.walkthrough.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.io.model.CountryModel;

import com.baidu.travel.walkthrough.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class DataLoaderTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsTheTypeFromTheFileAndServesTheModelFromItsCache() {
        assertEquals(PageType.COUNTRY,
                DataLoader.readDataType("germany.json", context.getAssets()));
        assertEquals(PageType.COUNTRY,
                DataLoader.readDataType("json_data/germany.json", context.getAssets()));
        // Index.txt is an existing asset but yields no type, and missing.json does not exist; both
        // give null rather than an exception.
        assertNull(DataLoader.readDataType("Index.txt", context.getAssets()));
        assertNull(DataLoader.readDataType("missing.json", context.getAssets()));

        Object list = DataLoader.loadModel("city_scene.json", context.getAssets());
        // assertSame, not assertEquals: the second load, with the prefix spelled out, must come
        // from the cache the first load filled, so both spellings reach the same cached object.
        assertSame(list, DataLoader.loadModel("json_data/city_scene.json", context.getAssets()));
        CountryModel country = DataLoader.loadModelOfClass("germany.json", context.getAssets(),
                CountryModel.class);
        assertEquals("德国", country.CountryName);
    }

    @Test
    public void scansAllTypesOnceAndDropsTypesPersistedByAnotherVersion() throws Exception {
        // An older stored version name marks the persisted types as stale, so the fake entry 12345
        // under the datatype preferences must be dropped.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("version_name", "0.0.1").commit();
        SharedPreferences types = context.getSharedPreferences("datatype", Context.MODE_PRIVATE);
        types.edit().putString("12345", "SCENE").commit();
        // cacheReady is static and survives between tests, so it is cleared here to make
        // preloadDataTypes scan again instead of returning at once.
        setCacheReady(false);

        DataLoader.preloadDataTypes(context);
        // The scan runs in the background; waitFor pumps the main looper until it marks
        // datatype_cache_done, failing after ten seconds.
        waitFor(() -> types.getBoolean("datatype_cache_done", false));

        assertFalse(types.contains("12345"));
        // Persisted types are keyed by the decimal string of the prefixed asset path's hashCode,
        // and each value is the PageType name.
        assertEquals("COUNTRY", types.getString(
                String.valueOf("json_data/germany.json".hashCode()), null));
        // After the scan the stored version name is rewritten to the running app's, so the next
        // preload under this version can skip the scan.
        assertEquals("1.0.0", PreferenceManager.getDefaultSharedPreferences(context)
                .getString("version_name", null));

        // the same version reads the persisted types back and starts no scan
        types.edit().putBoolean("datatype_cache_done", true).commit();
        // With the flag cleared again and the done mark present under the current version,
        // cacheReady must be true right after the call, with no waitFor, so the stored types were
        // read back synchronously.
        setCacheReady(false);
        DataLoader.preloadDataTypes(context);
        assertTrue(getCacheReady());
    }

    @Test
    public void extractTypeNameTakesTheFirstLineThatHoldsTheWholePair() {
        // The TypeName on the third line wins over the nested one below it, and spaces around the
        // colon are accepted.
        assertEquals("景点", typeName("{\n \"Name\": \"a\",\n \"TypeName\" : \"景点\",\n"
                + " \"X\": {\"TypeName\": \"游记\"}\n}"));
        // A pair broken across two lines is not matched, because each line is matched on its own.
        assertNull(typeName("{\"TypeName\":\n \"景点\"}"));
        assertNull(typeName("{\"Name\": \"a\"}"));
    }

    /**
     * Wraps the text as a UTF-8 byte stream, the form that extractTypeName reads.
     */
    private static String typeName(String json) {
        return JsonDataParser.extractTypeName(
                new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Reflection reaches the loader's private static cacheReady, an AtomicBoolean, so the test can
     * force a cold or a warm start.
     */
    private static Field cacheReadyField() throws Exception {
        Field field = DataLoader.class.getDeclaredField("cacheReady");
        field.setAccessible(true);
        return field;
    }

    private static void setCacheReady(boolean ready) throws Exception {
        ((AtomicBoolean) cacheReadyField().get(null)).set(ready);
    }

    private static boolean getCacheReady() throws Exception {
        return ((AtomicBoolean) cacheReadyField().get(null)).get();
    }
}
