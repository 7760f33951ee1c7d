package com.jalsator.photoquality;

import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalsator.photoquality.model.db.DbHelperImpl;
import com.jalsator.photoquality.model.sp.SharedPreferenceHelperImpl;
import com.jalsator.photoquality.view.main.MainActivity;

import imageapi.ImageApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared steps of the tests: the image API stand-in, waiting for background work, test photos.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the image API stand-in on 127.0.0.1 and points the app at it. */
    public static ImageApiServer startApi() throws IOException {
        ImageApiServer server = ImageApiServer.start(0);
        System.setProperty("photoquality.api.url", server.baseUrl());
        return server;
    }

    /** Opens the home screen, as the user does first, and waits until it stored the token. */
    public static String fetchToken() {
        Robolectric.buildActivity(MainActivity.class).setup();
        SharedPreferenceHelperImpl preferences = new SharedPreferenceHelperImpl();
        waitFor(() -> !preferences.getToken().isEmpty());
        return preferences.getToken();
    }

    /**
     * The history table, opened (and so created) before the app writes to it: two helpers must
     * not create it at once.
     */
    public static DbHelperImpl history() {
        DbHelperImpl history = new DbHelperImpl();
        history.getWritableDatabase();
        return history;
    }

    /**
     * Runs the main looper, its clock going with the real one, while background threads work,
     * until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Presses {@code view} at raw x {@code fromX} and moves the finger to {@code toX} in one event. */
    public static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, 10, 0));
    }

    /** A small photo with a gradient, saved as a PNG file; returns its uri. */
    public static Uri photo() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                bitmap.setPixel(x, y, 0xff000000 | (x * 4) << 16 | (y * 5) << 8 | 128);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
