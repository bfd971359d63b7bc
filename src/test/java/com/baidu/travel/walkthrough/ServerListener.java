package com.baidu.travel.walkthrough;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Starts the server replacement from stubs/ before the tests, on a free port, and points the app
 * at it (guide.api); guide.store is where the server keeps what it was sent.
 */
public class ServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        // A relative path, resolved against the working directory of the test run.
        File store = new File("target/guide-server");
        // listFiles gives null while the directory does not exist yet. Clearing it keeps stored()
        // from reading what an earlier run sent.
        for (File old : store.listFiles() == null ? new File[0] : store.listFiles()) {
            old.delete();
        }
        // Port "0" has the server pick a free port; it runs with the same JVM as the tests.
        final Process server = new ProcessBuilder(
                System.getProperty("java.home") + "/bin/java", "stubs/server/GuideServer.java",
                "0", store.getPath()).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Blocks until the server prints its first line; everything from "http" on is the base
        // URL. A line without "http" makes substring throw, and no output at all gives null.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream()))
                .readLine();
        System.setProperty("guide.api", line.substring(line.indexOf("http")));
        System.setProperty("guide.store", store.getAbsolutePath());
    }
}
