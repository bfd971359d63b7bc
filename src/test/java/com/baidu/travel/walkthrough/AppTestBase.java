package com.baidu.travel.walkthrough;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.travel.walkthrough.util.EventBus;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Robolectric keeps static state between tests while it creates the application anew for each;
 * every test starts with a fresh event bus, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void newProcess() throws Exception {
        Field bus = EventBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, new EventBus());
    }

    /** Runs the main looper until the condition holds, for background work that posts back. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.call());
    }

    /** The lines that the server replacement stored in the named file. */
    protected static List<String> stored(String name) throws Exception {
        File file = new File(System.getProperty("guide.store"), name);
        return file.exists() ? Files.readAllLines(file.toPath()) : Collections.<String>emptyList();
    }
}
