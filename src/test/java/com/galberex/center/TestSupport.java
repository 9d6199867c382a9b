package com.galberex.center;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import hospital.HospitalServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in for a test and waits for the answers that come back on the main
 * looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** A fresh server with a fresh copy of the data; the app's "backend.url" points at it. */
    public static HospitalServer startBackend() throws IOException {
        HospitalServer server = HospitalServer.start(0);
        System.setProperty("backend.url", server.url());
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
