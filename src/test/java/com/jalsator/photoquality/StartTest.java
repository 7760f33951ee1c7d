/*
 * Checks two things against the local image API server. First, that the launcher intent opens
 * MainActivity with a three-page banner and that the home screen stores a token. Second, that
 * NetworkUtils, after building a service with Gson, still builds a working service without Gson
 * for the same base URL. Each test starts the server first and stops it in finally, so it is
 * stopped even when an assertion fails.
 */
package com.jalsator.photoquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.jalsator.photoquality.http.tools.NetworkUtils;
import com.jalsator.photoquality.model.sp.SharedPreferenceHelperImpl;
import com.jalsator.photoquality.view.main.MainActivity;
import com.zhpan.bannerview.BannerViewPager;

import imageapi.ImageApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWhichShowsBannerAndStoresToken() throws Exception {
        ImageApiServer server = TestSupport.startApi();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.jalsator.photoquality");
            // Resolving the launch intent from the package name confirms that the manifest marks
            // MainActivity as the launcher.
            assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            BannerViewPager banner = activity.findViewById(R.id.banner_view);
            // The pager's adapter count is the number of banner pages shown on home.
            assertEquals(3, ((ViewPager2) banner.getChildAt(0)).getAdapter().getItemCount());
            // The injected presenter fetches the token from the image API and stores it.
            SharedPreferenceHelperImpl preferences = new SharedPreferenceHelperImpl();
            // Only a non-empty token is checked, because its value comes from the server.
            TestSupport.waitFor(() -> !preferences.getToken().isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void serviceWithoutGsonReadsTheReplyAsTextAfterAGsonOne() throws Exception {
        ImageApiServer server = TestSupport.startApi();
        try {
            NetworkUtils network = new NetworkUtils(new SharedPreferenceHelperImpl());
            // The Gson service is built first and thrown away. The second call, with false, must
            // still give a service whose String reply is the raw body, so the text starts with the
            // JSON key instead of being parsed.
            network.getApiService(TokenText.class, server.baseUrl(), true);
            String reply = network.getApiService(TokenText.class, server.baseUrl(), false).token().execute().body();
            assertTrue(reply, reply.startsWith("{\"access_token\":"));
        } finally {
            server.stop();
        }
    }

    /** The token endpoint of ApiService, with the reply kept as text. */
    interface TokenText {
        @GET("oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET")
        Call<String> token();
    }
}
