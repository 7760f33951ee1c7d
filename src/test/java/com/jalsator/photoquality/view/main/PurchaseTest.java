/*
 * Covers paid features: the premium banner on QualityActivity opens PurchaseActivity. Tapping the
 * month and year rows leaves a toast and no stored buy status. A purchase reported as OK stores
 * the buy status, closes the purchase screen and lets a photo be processed to its full result.
 * openPhoto writes a gradient PNG to the cache and opens QualityActivity on it with filter type 1.
 */
package com.jalsator.photoquality.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.jalsator.photoquality.R;
import com.jalsator.photoquality.TestSupport;
import com.jalsator.photoquality.model.sp.SharedPreferenceHelperImpl;

import imageapi.ImageApiServer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseTest {

    private static QualityActivity openPhoto() throws Exception {
        Intent intent = new Intent().putExtra("filter_Type", 1).putExtra("photo_url", TestSupport.photo());
        return Robolectric.buildActivity(QualityActivity.class, intent).setup().get();
    }

    @Test
    public void premiumBannerOpensPurchaseScreen() throws Exception {
        QualityActivity activity = openPhoto();
        activity.findViewById(R.id.rl_premium).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PurchaseActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void monthAndYearRowsEndUnpaid() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        activity.findViewById(R.id.tv_per_month).performClick();
        activity.findViewById(R.id.tv_per_year).performClick();
        ShadowLooper.idleMainLooper();
        // Each row tap shows one toast, so two taps give two. The test reads only the latest text.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(new SharedPreferenceHelperImpl().getBuyStatus());
        assertFalse(activity.isFinishing());
        // The image strip scrolls by itself.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Half a second of looper time is enough for the strip's own scrolling to move it off x =
        // 0.
        assertTrue(activity.findViewById(R.id.sv_horiz).getScrollX() > 0);
    }

    @Test
    public void paidPurchaseUnlocksFullResult() throws Exception {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        Purchase paid = new Purchase("{\"purchaseToken\":\"t1\",\"purchaseState\":1,\"acknowledged\":false}", "sig");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // The listener is called directly with an OK result, so no billing connection is involved.
        purchase.onPurchasesUpdated(ok, Collections.singletonList(paid));
        assertTrue(new SharedPreferenceHelperImpl().getBuyStatus());
        assertTrue(purchase.isFinishing());

        ImageApiServer server = TestSupport.startApi();
        try {
            // The order matters: first the token is stored, then the history table is created
            // before the app writes to it, and only then is the photo opened.
            TestSupport.fetchToken();
            TestSupport.history();
            QualityActivity activity = openPhoto();
            // The before image must be loaded before tapping start.
            TestSupport.waitFor(() -> activity.<ImageView>findViewById(R.id.iv_before).getDrawable() != null);
            activity.findViewById(R.id.tv_start).performClick();
            TestSupport.waitFor(() -> activity.findViewById(R.id.ll_photo_opera).getVisibility() == View.VISIBLE);
            ImageView content = activity.findViewById(R.id.iv_content_image);
            assertEquals(View.VISIBLE, content.getVisibility());
            assertNotNull(((BitmapDrawable) content.getDrawable()).getBitmap());
            // With the full result shown, the filter controls are hidden while the result and its
            // save and share row are visible.
            assertEquals(View.GONE, activity.findViewById(R.id.cl_filter).getVisibility());
        } finally {
            server.stop();
        }
    }
}
