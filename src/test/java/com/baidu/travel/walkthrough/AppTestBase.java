package com.baidu.travel.walkthrough;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.travel.walkthrough.util.EventBus;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Robolectric keeps static state between tests while it creates the application anew for each;
 * every test starts with a fresh event bus, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * front is the controller of the activity in front; started maps every activity started or
     * recreated here to its controller, so returnTo and recreate can find it again.
     */
    private static ActivityController<?> front;
    private static final Map<Activity, ActivityController<?>> started = new HashMap<>();

    @After
    public void newProcess() throws Exception {
        // The field is private and static, so it is swapped by reflection; the next test then gets
        // a bus that none of this test's activities registered on.
        Field bus = EventBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, new EventBus());
        // Controllers of this test's activities must never be paused or resumed by the next test.
        front = null;
        started.clear();
    }

    /** Starts an activity as the system would, pausing the one in front. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The activity in front pauses before the new one is created, in the order the system
        // uses.
        if (front != null) {
            front.pause();
        }
        front = Robolectric.buildActivity(type, intent).setup();
        started.put(front.get(), front);
        // setup() leaves posted work queued; idling runs it so the returned activity has finished
        // its startup.
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(front.get());
    }

    /** Comes back to an activity started before, as the back key would. */
    protected static void returnTo(Activity activity) {
        // Only valid after start: front must not be null, and activity must have come from start
        // or recreate, or started.get gives null and resume throws.
        front.pause();
        front = started.get(activity);
        front.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity anew, as a rotation would, and returns the new one. */
    protected static <T extends Activity> T recreate(T activity) {
        // recreate destroys the old instance, so its entry is dropped and the new instance takes
        // its place.
        ActivityController<?> controller = started.remove(activity);
        controller.recreate();
        started.put(controller.get(), controller);
        idle();
        @SuppressWarnings("unchecked")
        T again = (T) controller.get();
        return again;
    }

    /** Starts the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        // Each call consumes one started intent; if from started nothing since, the intent is null
        // and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for background work that posts back. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second cap; at the deadline the loop stops and the final assertion fails with "timed
        // out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads time to post their results between idles.
            Thread.sleep(10);
        }
        // One last idle runs anything posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.call());
    }

    /** The lines that the server replacement stored in the named file. */
    protected static List<String> stored(String name) throws Exception {
        File file = new File(System.getProperty("guide.store"), name);
        // A file the server has not written yet reads as an empty list, so contains() stays false
        // until it appears.
        return file.exists() ? Files.readAllLines(file.toPath()) : Collections.<String>emptyList();
    }
}
