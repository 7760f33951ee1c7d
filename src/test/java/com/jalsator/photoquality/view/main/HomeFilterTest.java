/*
 * Exercises the home screen and FilterActivity while the local API server runs around every test.
 * It checks which screen and filter type each entry opens, how album and camera results lead to
 * QualityActivity, where the comparison slider stops, the first back-press toast and the
 * information popup links. home and filter return fully set-up activities. next asserts the target
 * of the next started intent and returns it so its extras can be checked.
 */
package com.jalsator.photoquality.view.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalsator.photoquality.R;
import com.jalsator.photoquality.TestSupport;
import com.jalsator.photoquality.utils.ScreenUtils;
import com.zhpan.bannerview.BannerViewPager;

import imageapi.ImageApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFilterTest {

    private ImageApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static FilterActivity filter(int type) {
        Intent intent = new Intent().putExtra("filter_Type", type);
        return Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call checks a different
        // launch.
        assertNotNull(started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        MainActivity activity = home();
        int[] tiles = {R.id.rl_contrast, R.id.rl_painting, R.id.rl_pencil};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // The three tiles open filter types 4, 5 and 6, in that order.
            assertEquals(4 + i, next(activity, FilterActivity.class).getIntExtra("filter_Type", 0));
        }
        // Idling binds the banner pages before a view holder is looked up.
        ShadowLooper.idleMainLooper();
        BannerViewPager<?> banner = activity.findViewById(R.id.banner_view);
        RecyclerView pages = (RecyclerView) ((ViewPager2) banner.getChildAt(0)).getChildAt(0);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get_start).performClick();
        assertEquals(1, next(activity, FilterActivity.class).getIntExtra("filter_Type", 0));
        activity.findViewById(R.id.iv_history).performClick();
        next(activity, HistoryActivity.class);
    }

    @Test
    public void albumResultOpensQuality() {
        FilterActivity activity = filter(5);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.tv_choose_ablum).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The album pick uses request code 21. A canceled result starts nothing, and an OK result
        // passes the filter type and the picked uri on as photo_url.
        assertEquals(21, pick.requestCode);
        // Clearing drops the pick intent from the started queue so the later next call sees only
        // what the results start.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent quality = next(activity, QualityActivity.class);
        assertEquals(5, quality.getIntExtra("filter_Type", 0));
        assertEquals(photo, quality.getParcelableExtra("photo_url"));
    }

    @Test
    public void sliderDraggedPastTheLeftEdgeInOneMoveHoldsTheSplitAtTenPercent() {
        FilterActivity activity = filter(1);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The finger moves from the centre to -width in a single event, far past the left edge.
        // The split must stop at 10% of the width, for example 100 px on a 1000 px screen, within
        // 2 px.
        TestSupport.drag(activity.findViewById(R.id.cl_slider), width / 2f, -width);
        assertEquals(width * 0.1f, activity.findViewById(R.id.outer).getLayoutParams().width, 2);

        // The same on a home banner page, whose split is measured on the width less 30dp.
        MainActivity home = home();
        ShadowLooper.idleMainLooper();
        BannerViewPager<?> banner = home.findViewById(R.id.banner_view);
        View page = ((RecyclerView) ((ViewPager2) banner.getChildAt(0)).getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        TestSupport.drag(page.findViewById(R.id.cl_slider), width / 2f, -width);
        // At density 1 on a 1000 px screen the usable width is 970, so the split stops at 97 px.
        int usable = width - ScreenUtils.dp2px(home, 30);
        assertEquals(usable * 0.1f, page.findViewById(R.id.outer).getLayoutParams().width, 2);
    }

    @Test
    public void takePhotoNeedsPermissionsThenOpensQualityWithCameraUri() {
        ActivityController<FilterActivity> controller =
                Robolectric.buildActivity(FilterActivity.class, new Intent().putExtra("filter_Type", 2)).setup();
        FilterActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.tv_take_photo).performClick();
        // Without the permissions, the click only requests them, with code 100, and no camera
        // intent follows.
        assertEquals(100, shadow.getNextStartedActivityForResult().requestCode); // permission request
        assertNull(shadow.getNextStartedActivityForResult());
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadow.getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(20, capture.requestCode);
        // The camera writes to a content uri from the app's FileProvider authority. That same uri
        // is then passed on as photo_url.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.jalsator.photoquality.fileprovider", output.getAuthority());
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent quality = next(activity, QualityActivity.class);
        assertEquals(2, quality.getIntExtra("filter_Type", 0));
        assertEquals(output, quality.getParcelableExtra("photo_url"));

        // The screen may be recreated while the camera app is open; the photo still comes through.
        activity.findViewById(R.id.tv_take_photo).performClick();
        output = shadow.getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // After recreate, onActivityResult is called on the new instance with code 20. The uri
        // from before recreation must still be passed on.
        FilterActivity recreated = controller.recreate().get();
        recreated.onActivityResult(20, Activity.RESULT_OK, null);
        assertEquals(output, next(recreated, QualityActivity.class).getParcelableExtra("photo_url"));
    }

    @Test
    public void firstBackShowsExitHint() {
        MainActivity activity = home();
        // Only the first back press is checked, and it shows a toast instead of closing.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void informationPopupOpensTermsAndPrivacy() {
        MainActivity activity = home();
        int[] ids = {R.id.tv_service, R.id.tv_privacy};
        String[] urls = {"https://docs.example/terms-of-use", "https://docs.example/privacy-policy"};
        for (int i = 0; i < ids.length; i++) {
            // The popup is opened afresh for each link, and the looper is idled so it shows before
            // its views are clicked.
            activity.findViewById(R.id.iv_information).performClick();
            ShadowLooper.idleMainLooper();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(ids[i]).performClick();
            ShadowLooper.idleMainLooper();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(urls[i]), view.getData());
        }
    }
}
