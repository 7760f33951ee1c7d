package com.jalsator.photoquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.viewpager2.widget.ViewPager2;

import com.jalsator.photoquality.view.main.MainActivity;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainWithBanner() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("com.jalsator.photoquality");
        assertNotNull(launch);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class), launch).setup().get();
        BannerViewPager banner = activity.findViewById(R.id.banner_view);
        assertEquals(3, ((ViewPager2) banner.getChildAt(0)).getAdapter().getItemCount());
    }
}
