package com.jalvolia.engagement;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvolia.engagement.Other.Const;
import com.sun.net.httpserver.HttpServer;

import eventsapi.EventsApiServer;

import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * Starts the events API stand-in once, on the port that the events.api setting names, and waits
 * for the replies that Volley delivers on the main looper.
 */
final class Api {
    private static HttpServer server;

    static synchronized void start() throws Exception {
        if (server == null) {
            server = EventsApiServer.start(URI.create(Const.API).getPort());
        }
    }

    /** Stops the stand-in, so requests fail as they do when the server can't be reached. */
    static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper until done holds, for at most about 20 s of real time. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
