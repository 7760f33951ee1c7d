/*
 * Drives QualityActivity end to end under Robolectric with native graphics, against an image API
 * server that is started before each test and stopped after it. Each test opens the activity with
 * a filter type and a photo Uri as intent extras and waits until the before image is drawn. It
 * then clicks or touches views and polls TestSupport.waitFor until the result shows in views,
 * toasts, dialogs, sent broadcasts or the history database. The checks cover six distinct
 * processed images, failures that record nothing, downscaling with EXIF rotation, and the clamp on
 * the slider split.
 */
package com.jalsator.photoquality.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.jalsator.photoquality.R;
import com.jalsator.photoquality.TestSupport;
import com.jalsator.photoquality.base.activity.BaseDialogActivity;
import com.jalsator.photoquality.model.bean.FilterEntity;
import com.jalsator.photoquality.model.db.DbHelperImpl;
import com.jalsator.photoquality.model.sp.SharedPreferenceHelperImpl;
import com.jalsator.photoquality.presenter.main.QualityPresenter;

import imageapi.ImageApiServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A photo through QualityActivity, the ad stand-in and QualityPresenter to the image API
 * stand-in, and back into the view and the history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QualityFlowTest {

    private ImageApiServer server;
    private DbHelperImpl history;
    /**
     * setUp resets photo before every test; photoIsShownSmallAndUpright replaces it before calling
     * open, which copies it into the intent.
     */
    private Uri photo;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, so no test sees another's server.
        server = TestSupport.startApi();
        history = TestSupport.history();
        photo = TestSupport.photo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() creates, starts and resumes the activity; the wait then holds until iv_before has a
     * drawable, so callers can tap views at once.
     */
    private QualityActivity open(int type) {
        Intent intent = new Intent().putExtra("filter_Type", type).putExtra("photo_url", photo);
        QualityActivity activity = Robolectric.buildActivity(QualityActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_before)).getDrawable() != null);
        return activity;
    }

    @Test
    public void eachFilterReturnsAProcessedImageAndRecordsIt() throws Exception {
        // A token is fetched before any request; the next test shows an unknown token ends in
        // Fail.
        TestSupport.fetchToken();
        Bitmap original = BitmapFactory.decodeStream(new FileInputStream(photo.getPath()));
        Set<String> results = new HashSet<>();
        // Each type runs on a new activity while history rows pile up: after type 3 the query
        // returns 3 rows, and get(0) must be the newest, since its type is compared with 3.
        for (int type = 1; type <= 6; type++) {
            QualityActivity activity = open(type);
            activity.findViewById(R.id.tv_start).performClick();
            TestSupport.waitFor(() -> activity.findViewById(R.id.ll_photo_opera).getVisibility() == View.VISIBLE);
            // Taken after the result is visible, this is the loading dialog opened by the click;
            // its progress text must read Finished.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertEquals("Finished！", ((TextView) loading.findViewById(R.id.tv_jingdu)).getText().toString());
            TestSupport.waitFor(() -> loading.findViewById(R.id.tv_check_now).getVisibility() == View.VISIBLE);
            // Copied to an effectively final local so the lambda can capture it, since type
            // changes on each pass.
            int rows = type;
            TestSupport.waitFor(() -> history.queryFilterData(1).size() == rows);

            FilterEntity row = history.queryFilterData(1).get(0);
            assertEquals(type, row.getFilter_type());
            // The stored image is Base64; its decoded pixels must differ from the original photo,
            // showing the API changed it.
            byte[] bytes = Base64.decode(row.getImage_str(), Base64.DEFAULT);
            assertFalse(BitmapFactory.decodeByteArray(bytes, 0, bytes.length).sameAs(original));
            results.add(row.getImage_str());
            // Not bought: the result lies under the split slider.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_filter).getVisibility());
            assertTrue(((ImageView) activity.findViewById(R.id.iv_after)).getDrawable() != null);
        }
        // The set drops equal strings, so 6 entries means no two types gave the same image.
        assertEquals("each type reaches its own endpoint", 6, results.size());
    }

    @Test
    public void failuresShowFailAndRecordNothing() throws Exception {
        // With an unknown token the request fails with a Fail toast, and the last broadcast sent
        // is FORCE_OFFLINE.
        new SharedPreferenceHelperImpl().setToken("unknown");
        QualityActivity activity = open(2);
        activity.findViewById(R.id.tv_start).performClick();
        TestSupport.waitFor(() -> "Fail".equals(ShadowToast.getTextOfLatestToast()));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.jalsator.ganggang.FORCE_OFFLINE", broadcasts.get(broadcasts.size() - 1).getAction());

        // A reply without an image, here for an image the API cannot read.
        String token = TestSupport.fetchToken();
        // Cleared so the wait below sees the second Fail, not the one left from the first half.
        ShadowToast.reset();
        // mPresenter is private in BaseDialogActivity, so it is read by reflection to call
        // disposePhoto with the Base64 of the token text rather than an image.
        Field presenter = BaseDialogActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        ((QualityPresenter) presenter.get(activity)).disposePhoto(1, Base64.encodeToString(token.getBytes(), Base64.NO_WRAP));
        TestSupport.waitFor(() -> "Fail".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure may leave a row.
        assertEquals(0, history.queryFilterData(1).size());
    }

    @Test
    public void photoIsShownSmallAndUpright() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 3000x2000 JPEG, then tagged in EXIF as rotated 90 degrees.
            Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        photo = Uri.fromFile(file);
        Bitmap shown = ((BitmapDrawable) ((ImageView) open(1).findViewById(R.id.iv_content_image)).getDrawable()).getBitmap();
        // Upright, 3000x2000 becomes 2000x3000; shown at 500x750, it is a quarter of each side
        // with the 2:3 ratio kept.
        assertEquals(500, shown.getWidth());
        assertEquals(750, shown.getHeight());
    }

    @Test
    public void sliderSplitStaysBetweenTenAndNinetyPercent() {
        QualityActivity activity = open(1);
        View filter = activity.findViewById(R.id.cl_filter);
        View outer = activity.findViewById(R.id.outer);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Pairs of touch x and expected split, both as fractions of screen width: 0.02 clamps to
        // 0.1, 0.5 stays and 0.97 clamps to 0.9, within 2 pixels.
        float[][] cases = {{0.02f, 0.1f}, {0.5f, 0.5f}, {0.97f, 0.9f}};
        for (float[] c : cases) {
            long now = SystemClock.uptimeMillis();
            // A lone ACTION_UP at that x is enough to move the split.
            filter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, width * c[0], 10, 0));
            assertEquals(width * c[1], outer.getLayoutParams().width, 2);
        }
        // A fast drag of the slider past the left edge in one move.
        TestSupport.drag(activity.findViewById(R.id.cl_slider), width / 2f, -width);
        // The split stops at the 10% floor, not at the point where the drag ended.
        assertEquals(width * 0.1f, outer.getLayoutParams().width, 2);
    }

    @Test
    public void unreadablePhotoShowsFail() throws Exception {
        // A file that is no image closes the screen with the failure.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        Intent intent = new Intent().putExtra("filter_Type", 1).putExtra("photo_url", Uri.fromFile(text));
        // Built directly rather than through open, which would wait for an iv_before drawable that
        // never comes.
        QualityActivity closed = Robolectric.buildActivity(QualityActivity.class, intent).setup().get();
        // The test passes only once both the Fail toast and finishing have happened.
        TestSupport.waitFor(() -> "Fail".equals(ShadowToast.getTextOfLatestToast()) && closed.isFinishing());

        // A photo gone by the time Start is tapped ends the loading dialog with the failure.
        ShadowToast.reset();
        QualityActivity activity = open(1);
        // Deleted after open, so the preview is drawn but the read started by Start finds no file.
        new File(photo.getPath()).delete();
        activity.findViewById(R.id.tv_start).performClick();
        // Read right after the click, so this is the loading dialog that Start opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> "Fail".equals(ShadowToast.getTextOfLatestToast()));
        // The failure must also dismiss that dialog.
        assertFalse(loading.isShowing());
    }
}
