package com.talvilin.videowallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import contentserver.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in server from stubs/ once per sandbox and points the app's address settings at
 * it. Call from @BeforeClass, which Robolectric runs before it creates the App of a test.
 */
public final class StandIn {
    public static ContentServer server;

    public static ContentServer start() throws IOException {
        if (server == null) {
            server = ContentServer.start(new File("stubs/files"), 0);
        }
        ResourceIds.infoJsonUrl = server.url("/info.json");
        ResourceIds.adsJsonUrl = server.url("/infoAds.json");
        return server;
    }

    /**
     * Starts the manifest's launcher activity as Android does. The main screen's animations never
     * end, so Robolectric's choreographer is paused: frames come only as the clock advances.
     */
    public static Activity launchApp() throws Exception {
        return launch().get();
    }

    /** As {@link #launchApp}, keeping the controller that drives the launcher's lifecycle. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        finishTasks();
        ShadowChoreographer.setPaused(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        finishTasks();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    /** Waits until the AsyncTasks queued so far have run, then delivers their results. */
    public static void finishTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        if (!done.await(30, TimeUnit.SECONDS)) throw new AssertionError("tasks still running");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work done on other threads (Glide). */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
