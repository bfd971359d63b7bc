package com.baidu.travel.walkthrough.util.image;

/**
 * NORMAL pictures decode with AppConfig.imageConfig; HIGH ones keep full colour and alpha.
 */
public enum ImageScaleType {
    /**
     * HIGH decodes as ARGB_8888, four bytes per pixel.
     */
    NORMAL, HIGH
}
