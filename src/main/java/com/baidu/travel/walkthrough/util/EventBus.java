package com.baidu.travel.walkthrough.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's one event bus. Subscribers touch views, so a post made off the main thread is handed
 * to the main thread.
 */
public class EventBus extends Bus {

    private static EventBus instance = new EventBus();

    public static EventBus getInstance() {
        return instance;
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // A post from another thread reaches subscribers later, in the order posted; a
            // main-thread post is delivered before post returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Calls Bus.post itself, not this override.
                    EventBus.super.post(event);
                }
            });
        }
    }
}
