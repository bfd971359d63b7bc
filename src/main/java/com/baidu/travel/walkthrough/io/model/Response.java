package com.baidu.travel.walkthrough.io.model;

/**
 * Envelope of every answer of the app's server: errno 0 means success, msg says why not.
 */
public class Response {
    public int errno;
    public String msg;

    public boolean isSuccessful() {
        // Any nonzero errno, negative ones too, counts as failure.
        return errno == 0;
    }
}
