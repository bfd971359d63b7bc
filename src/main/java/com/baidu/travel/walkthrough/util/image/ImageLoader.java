/*
 * Holds the shared state behind the per-screen loaders: the application context for assets, a
 * memory cache of decoded bitmaps limited to one eighth of the heap, and a pool of two worker
 * threads. init must run before any load, because the cache and the pool stay null until then.
 * decode runs on a worker. It reads the raw bytes from an asset path or an http(s) URL, reads only
 * the picture's size, picks a power-of-two sample size, then decodes the pixels at that size.
 */
package com.baidu.travel.walkthrough.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.baidu.network.NetworkUtils;
import com.baidu.travel.walkthrough.AppConfig;
import com.baidu.travel.walkthrough.util.net.HttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The process-wide part of picture loading: the decoded pictures in memory and the worker threads.
 * Screens load through their own ImageLoader2.
 */
public class ImageLoader {
    /**
     * Marks a path inside the app's assets; the prefix is cut off before AssetManager.open.
     */
    static final String ASSET = "asset:";

    static Context context;
    static LruCache<String, Bitmap> cache;
    static ExecutorService workers;

    public static void init(Context appContext) {
        context = appContext;
        // One eighth of the maximum heap, in bytes; the min keeps the int cast from overflowing.
        int size = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        cache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Bytes per row times rows, so entries are counted in bytes, the same unit as the
                // limit above.
                return value.getRowBytes() * value.getHeight();
            }
        };
        workers = Executors.newFixedThreadPool(2);
    }

    public static void trimMemory() {
        cache.evictAll();
    }

    /**
     * Reads and decodes the picture off the main thread, sampled down to the requested size.
     */
    static Bitmap decode(ImageRequest request) throws IOException {
        byte[] data = read(request.uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving still leaves both sides at least as large
        // as requested. A 2000x1500 picture asked at 400x300 passes at 1000x750 (sample 2) and at
        // 500x375 (sample 4), then fails at 250, so it decodes to 500x375. A width or height of
        // zero or less keeps the sample size at 1.
        while (request.width > 0 && request.height > 0
                && options.outWidth / (options.inSampleSize * 2) >= request.width
                && options.outHeight / (options.inSampleSize * 2) >= request.height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = request.scaleType == ImageScaleType.HIGH
                ? Bitmap.Config.ARGB_8888 : AppConfig.imageConfig;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] read(String uri) throws IOException {
        InputStream in;
        if (uri.startsWith(ASSET)) {
            in = context.getAssets().open(uri.substring(ASSET.length()));
        } else if (NetworkUtils.isHttpUrl(uri) || NetworkUtils.isHttpsUrl(uri)) {
            in = HttpClient.open(uri).getInputStream();
        } else {
            // Any other source fails with IOException, which the caller of decode gets.
            throw new IOException("unknown picture source: " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when reading fails.
            in.close();
        }
    }
}
