/*
 * Drives the history screens against a real SQLite table filled through DbHelperImpl. It covers
 * paging with pull-to-refresh and load-more, opening a row into QualityActivity, deleting all
 * rows, and saving or sharing a row's image through MediaStore. The fields are built fresh for
 * each test: the table is created before any activity touches it, a gradient image is encoded once
 * as Base64 PNG for inserts, and a byte stream is bound to the first MediaStore insert to catch
 * what the app writes there. Most steps click a view and then call waitFor on a condition, because
 * loading and saving finish outside the click call.
 */
package com.jalsator.photoquality.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsator.photoquality.R;
import com.jalsator.photoquality.TestSupport;
import com.jalsator.photoquality.model.db.DbHelperImpl;
import com.jalsator.photoquality.view.main.adapter.HistoryAdapter;
import com.jalsator.photoquality.widget.dialog.DeleteConfirmDialog;
import com.jalsator.photoquality.widget.dialog.SaveLoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {

    /**
     * Built as a field so the table exists before any activity of the test opens the database.
     */
    private final DbHelperImpl history = TestSupport.history();
    private final Bitmap image = image();
    /**
     * The PNG bytes of image as one Base64 line, the form these tests pass to insertFilterData.
     */
    private final String imageBase64 = base64(image);
    /** The uri Robolectric's ContentResolver gives the first row a fresh activity inserts. */
    private final Uri firstInsert = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
    /** What the app writes to that row (without a provider Robolectric would drop it). */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    @Before
    public void captureMediaStoreWrite() {
        // This must run before the activity inserts anything. The insert that gets id 1 happens
        // during the test, and its stream has to be mapped by then.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(firstInsert, written);
    }

    @Test
    public void showsNewestPageFirstAndLoadsTheRest() {
        // 31 rows with types cycling 1 to 6 (1 + i % 6). Ids rise by one per insert, so last holds
        // the newest id.
        long last = 0;
        for (int i = 0; i < 31; i++) {
            last = history.insertFilterData(1 + i % 6, imageBase64);
        }
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        HistoryAdapter adapter = (HistoryAdapter) list.getAdapter();
        SmartRefreshLayout refresh = activity.findViewById(R.id.inflate_view);
        // The first page holds 30 rows, newest first. So position 0 is last and position 29 is
        // last - 29, and one row is left, which keeps load-more enabled.
        TestSupport.waitFor(() -> adapter.getData().size() == 30);
        assertEquals(last, adapter.getData().get(0).getId());
        assertEquals(last - 29, adapter.getData().get(29).getId());
        assertTrue(ReflectionHelpers.<Boolean>getField(refresh, "mEnableLoadMore"));

        // A row recorded later shows after a pull-down, and the layout settles again.
        last = history.insertFilterData(2, imageBase64);
        pull(list, refresh, 0, 1);
        long newest = last;
        // newest is a separate final copy because the lambda cannot capture last, which is
        // reassigned.
        TestSupport.waitFor(() -> adapter.getData().get(0).getId() == newest && refresh.getState() == RefreshState.None);
        assertEquals(30, adapter.getData().size());

        // A pull-up at the end of the list loads the rest.
        pull(list, refresh, 29, -1);
        // Load-more appends the two oldest rows, giving 32. Position 31 is then last - 31, and
        // with nothing left load-more turns off.
        TestSupport.waitFor(() -> adapter.getData().size() == 32 && refresh.getState() == RefreshState.None);
        assertEquals(last - 31, adapter.getData().get(31).getId());
        assertFalse(ReflectionHelpers.<Boolean>getField(refresh, "mEnableLoadMore"));

        // After that, a pull-down shows the first page again.
        pull(list, refresh, 0, 1);
        // Refreshing resets the list to one page of 30 and turns load-more back on.
        TestSupport.waitFor(() -> adapter.getData().size() == 30 && refresh.getState() == RefreshState.None);
        assertTrue(ReflectionHelpers.<Boolean>getField(refresh, "mEnableLoadMore"));
    }

    /** Scrolls the list to {@code position}, then drags it down (direction 1) or up (-1) and lets go. */
    private static void pull(RecyclerView list, SmartRefreshLayout refresh, int position, int direction) {
        // Scrolling first puts the list at its top (position 0) or end (29), which decides whether
        // the drag is taken as pull-down or pull-up. The 100 ms idle lets the scroll settle.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        // Ten moves of 20 px, 10 ms apart, give 200 px of travel. The up event at the same offset
        // then releases it.
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 300 + direction * i * 20, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 300 + direction * 200, 0));
    }

    @Test
    public void openingARowShowsItsImageInHistoryMode() {
        // Two rows are inserted. The list shows the newest first, so row 1 is this type-3 row with
        // the known image.
        long id = history.insertFilterData(3, imageBase64);
        history.insertFilterData(5, base64(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        Intent intent = clickRow(1);
        assertEquals(QualityActivity.class.getName(), intent.getComponent().getClassName());
        // A history row opens QualityActivity with aty_type 7 and the row id in his_id, read as an
        // int.
        assertEquals(7, intent.getIntExtra("aty_type", 0));
        assertEquals(id, intent.getIntExtra("his_id", 0));
        QualityActivity quality = open(intent);
        Bitmap shown = ((BitmapDrawable) ((ImageView) quality.findViewById(R.id.iv_content_image)).getDrawable()).getBitmap();
        // sameAs compares pixels, so the round trip through Base64 PNG and the database must be
        // lossless.
        assertTrue(shown.sameAs(image));
        assertEquals(View.VISIBLE, quality.findViewById(R.id.ll_photo_opera).getVisibility());
    }

    @Test
    public void deleteAllEmptiesTableAndListThenFailsWhenNothingIsLeft() {
        for (int i = 0; i < 3; i++) {
            history.insertFilterData(2, imageBase64);
        }
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        HistoryAdapter adapter = (HistoryAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
        TestSupport.waitFor(() -> adapter.getData().size() == 3);

        confirmDeleteAll(activity);
        TestSupport.waitFor(() -> activity.findViewById(R.id.fl_hint).getVisibility() == View.VISIBLE);
        // queryFilterData(1) is the first page, so an empty result means the table has no rows.
        assertTrue(history.queryFilterData(1).isEmpty());
        assertTrue(adapter.getData().isEmpty());

        // The second delete runs on an empty table and waits for that exact toast text instead of
        // the hint.
        confirmDeleteAll(activity);
        TestSupport.waitFor(() -> "删除记录失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void saveWritesThePngThroughMediaStore() {
        history.insertFilterData(1, imageBase64);
        // Granting the storage permission lets the save run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QualityActivity quality = open(clickRow(0));
        quality.findViewById(R.id.fl_save).performClick();
        // The progress dialog is already showing when performClick returns, before the write
        // completes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveLoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowContentResolver resolver = shadowOf(quality.getContentResolver());
        // The save counts as finished once the shadow resolver records an update statement after
        // the write. Only then is written read.
        TestSupport.waitFor(() -> !resolver.getUpdateStatements().isEmpty());
        byte[] png = written.toByteArray();
        // Bytes 1 to 3 of every PNG file spell PNG, after the leading non-ASCII signature byte.
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(image));
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("DCIM/photoquality", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // When the progress dialog closes, the hint shows.
        TestSupport.waitFor(() -> quality.findViewById(R.id.fl_hint).getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareSendsTheInsertedImage() {
        history.insertFilterData(4, imageBase64);
        QualityActivity quality = open(clickRow(0));
        quality.findViewById(R.id.fl_share).performClick();
        // Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(quality).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // Sharing inserts the image into MediaStore first. It gets id 1, so the stream uri is
        // firstInsert and written holds the shared image.
        assertEquals(firstInsert, send.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap inserted = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertEquals(image.getWidth(), inserted.getWidth());
        assertEquals(image.getHeight(), inserted.getHeight());
    }

    @Test
    public void shareAndSaveShowFailWhenTheRowHasNoImage() {
        // A row deleted after the list showed it: its image never arrives.
        Intent intent = new Intent().putExtra("aty_type", 7).putExtra("his_id", 404);
        QualityActivity quality = Robolectric.buildActivity(QualityActivity.class, intent).setup().get();
        quality.findViewById(R.id.fl_share).performClick();
        // Share fails at once on the click, with a toast and no started activity.
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(quality).getNextStartedActivity());

        // The earlier Fail toast is reset so the save's own toast is the one awaited.
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        quality.findViewById(R.id.fl_save).performClick();
        TestSupport.waitFor(() -> "Fail".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Four seconds of looper time let any delayed posts run, showing the hint stays hidden
        // after a failed save.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, quality.findViewById(R.id.fl_hint).getVisibility());
    }

    /** Opens the history list, clicks row {@code position} and returns the intent it starts. */
    private Intent clickRow(int position) {
        HistoryActivity list = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // After enough items are loaded, the 100 ms idle lets the RecyclerView lay them out so the
        // holder at position exists.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    private QualityActivity open(Intent intent) {
        QualityActivity quality = Robolectric.buildActivity(QualityActivity.class, intent).setup().get();
        ImageView content = quality.findViewById(R.id.iv_content_image);
        // The image is set after QualityActivity's loading completes, so callers get a screen with
        // its picture in place.
        TestSupport.waitFor(() -> content.getDrawable() != null);
        return quality;
    }

    private void confirmDeleteAll(HistoryActivity activity) {
        // iv_more opens the DeleteConfirmDialog, and tv_confirm inside it confirms deleting
        // everything.
        activity.findViewById(R.id.iv_more).performClick();
        ((DeleteConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_confirm).performClick();
    }

    private static Bitmap image() {
        int[] pixels = new int[40 * 30];
        for (int i = 0; i < pixels.length; i++) {
            // Red is x*6 (0 to 234), green is y*8 (0 to 232) and blue is a fixed 90. Every channel
            // stays below 256, so no bits spill into the next one.
            pixels[i] = 0xff000000 | (i % 40 * 6) << 16 | (i / 40 * 8) << 8 | 90;
        }
        return Bitmap.createBitmap(pixels, 40, 30, Bitmap.Config.ARGB_8888);
    }

    private static String base64(Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 text free of line breaks.
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }
}
