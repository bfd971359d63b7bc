package com.baidu.travel.walkthrough.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads pictures for one screen. A view shows the placeholder at once and later the picture of the
 * request it was last given, so a recycled row never shows an older row's picture; after clear()
 * no pending picture reaches a view.
 */
public class ImageLoader2 {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak keys, so an entry does not keep its view alive.
     */
    private final Map<ImageView, ImageRequest> bound = new WeakHashMap<ImageView, ImageRequest>();

    public ImageLoader2(Context context) {
    }

    /**
     * A resource id of -1 means none; a request without a uri shows only the placeholder.
     */
    public void load(final ImageRequest request, final ImageView view, int placeholderRes,
            final int errorRes) {
        // Forgetting the view's earlier request first makes that request's result be dropped when
        // it arrives.
        bound.remove(view);
        // The key includes size and scale type, so a cached picture of another size is not used.
        Bitmap cached = request.uri == null ? null : ImageLoader.cache.get(request.cacheKey());
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        // A placeholder id of 0 or -1 clears the view instead.
        if (placeholderRes > 0) {
            view.setImageResource(placeholderRes);
        } else {
            view.setImageDrawable(null);
        }
        if (request.uri == null) {
            return;
        }
        bound.put(view, request);
        ImageLoader.workers.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = ImageLoader.decode(request);
                } catch (Exception e) {
                    // shown as the error picture below
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Compared by identity, so a newer request for the same uri, a later load
                        // or clear() drops this result.
                        if (bound.get(view) != request) {
                            return;
                        }
                        bound.remove(view);
                        if (result != null) {
                            // Only results that reach a view are cached, always on the main
                            // thread.
                            ImageLoader.cache.put(request.cacheKey(), result);
                            view.setImageBitmap(result);
                        } else if (errorRes > 0) {
                            // On failure with no error picture, the placeholder stays.
                            view.setImageResource(errorRes);
                        }
                    }
                });
            }
        });
    }

    public void clear() {
        // Pending decodes still run; their results are dropped.
        bound.clear();
    }
}
