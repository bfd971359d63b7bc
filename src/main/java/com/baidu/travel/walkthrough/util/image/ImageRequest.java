package com.baidu.travel.walkthrough.util.image;

/**
 * A picture to show: an "asset:" path or an http(s) URL, decoded to about width x height.
 */
public class ImageRequest {
    final String uri;
    final int width;
    final int height;
    final ImageScaleType scaleType;

    public ImageRequest(String uri, int width, int height, ImageScaleType scaleType) {
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
    }

    String cacheKey() {
        // Example: asset:a.jpg@300x200:NORMAL; the same uri at another size or type is another
        // entry.
        return uri + "@" + width + "x" + height + ":" + scaleType;
    }
}
