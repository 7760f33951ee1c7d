/*
 * Opens the app the way a launcher does, inside Robolectric. It waits until background work has
 * stored an access token, then draws the window into a bitmap, saves it as a PNG and prints the
 * banner pages, tile labels and token. The API server has to be running before the launch, because
 * the launch makes the token request. Each banner page is made current and the main looper idled
 * before its view holder is read, so that the holder exists at that position.
 */
package com.jalsator.photoquality;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalsator.photoquality.application.MyApplication;
import com.jalsator.photoquality.model.sp.SharedPreferenceHelperImpl;

import imageapi.ImageApiServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a phone's launcher does, against the image API stand-in on 127.0.0.1, then
 * saves a screenshot of the home screen to target/home.png and prints what it shows. Not a test:
 * run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ImageApiServer server = TestSupport.startApi();
        // The activity class comes from the launch intent rather than being named, so the activity
        // the manifest marks as launcher is the one opened.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        SharedPreferenceHelperImpl preferences = new SharedPreferenceHelperImpl();
        // The token is written off the main thread, and waitFor pumps the main looper until it
        // appears, so the screenshot is taken only after it exists.
        TestSupport.waitFor(() -> !preferences.getToken().isEmpty());
        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w411dp-h891dp qualifier
        // fixes. NATIVE graphics mode makes draw paint real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Opened " + home.getClass().getSimpleName() + " (" + MyApplication.getInstance().getClass().getSimpleName() + ")");
        // The banner view's first child is its ViewPager2, and that pager's first child is the
        // RecyclerView holding the pages.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) home.findViewById(R.id.banner_view)).getChildAt(0);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) {
            // Switching without smooth scrolling and then idling the looper lets page i be laid
            // out, so findViewHolderForAdapterPosition returns a holder instead of null.
            pager.setCurrentItem(i, false);
            ShadowLooper.idleMainLooper();
            View page = pages.findViewHolderForAdapterPosition(i).itemView;
            System.out.println("Banner page " + (i + 1) + ": " + text(page, R.id.tv_name) + " - "
                    + text(page, R.id.tv_des) + " [" + text(page, R.id.tv_get_start) + "]");
        }
        // Id 0 makes text look through each tile for a TextView by following first children.
        System.out.println("Tiles: " + text(home.findViewById(R.id.rl_contrast), 0) + " / "
                + text(home.findViewById(R.id.rl_painting), 0) + " / " + text(home.findViewById(R.id.rl_pencil), 0));
        System.out.println("Access token stored: " + preferences.getToken());
        System.out.println("Screenshot: target/home.png");
        server.stop();
    }

    /** The text of the TextView with the id inside view, or of its first TextView for id 0. */
    private static CharSequence text(View view, int id) {
        // With a nonzero id the TextView is searched anywhere below view. With id 0 only the chain
        // of first children is followed, so that chain has to end at a TextView.
        if (id != 0) {
            return ((TextView) view.findViewById(id)).getText();
        }
        return view instanceof TextView ? ((TextView) view).getText() : text(((ViewGroup) view).getChildAt(0), 0);
    }
}
