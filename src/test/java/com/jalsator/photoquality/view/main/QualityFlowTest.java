package com.jalsator.photoquality.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.jalsator.photoquality.R;
import com.jalsator.photoquality.TestSupport;
import com.jalsator.photoquality.model.db.DbHelperImpl;

import imageapi.ImageApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QualityFlowTest {

    private ImageApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void probe() throws Exception {
        DbHelperImpl history = TestSupport.history();
        TestSupport.fetchToken();
        QualityActivity activity = Robolectric.buildActivity(QualityActivity.class,
                new android.content.Intent().putExtra("filter_Type", 1).putExtra("photo_url", TestSupport.photo()))
                .setup().get();
        TestSupport.waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_before)).getDrawable() != null);
        activity.findViewById(R.id.tv_start).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.ll_photo_opera).getVisibility() == View.VISIBLE);
        ImageView after = activity.findViewById(R.id.iv_after);
        assertNotNull(((BitmapDrawable) after.getDrawable()).getBitmap());
        TestSupport.waitFor(() -> history.queryFilterData(1).size() == 1);
    }
}
