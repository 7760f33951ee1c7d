/*
 * Builds Retrofit service objects that share one configured OkHttpClient. The constructor prepares
 * a Retrofit builder with the RxJava 2 call adapter and that client; getApiService then builds
 * from it, copies the result, adds either a Gson or a scalars converter and the requested base
 * URL, and creates the service. Every request through the client gets a form Content-Type header,
 * and a 401 reply also sends an app-wide broadcast before being passed on unchanged.
 */
package com.jalsator.photoquality.http.tools;

import android.content.Intent;

import com.jalsator.photoquality.application.MyApplication;
import com.jalsator.photoquality.http.api.ApiService;
import com.jalsator.photoquality.model.sp.SharedPreferenceHelper;
import com.jalsator.photoquality.utils.ToolsUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * @Description 网络请求工具类
 */
public class NetworkUtils {

    /**
     * The three timeouts are applied in TimeUnit.MINUTES below, so each one is 30 minutes, not
     * seconds.
     */
    private static final int CONNECTTIMEOUT = 30;
    private static final int READTIMEOUT = 30;
    private static final int WRITETIMEOUT = 30;
    private final Retrofit.Builder mBuilder;
    private SharedPreferenceHelper sharedPreferenceHelper;


    /**
     * The OkHttpClient is built once here, so every ApiService made from this object shares its
     * interceptors and timeouts. The shared builder is never changed after this: each service is
     * built from a copy of it, and the base URL here is only replaced in those copies.
     */
    @Inject
    public NetworkUtils(SharedPreferenceHelper sharedPreferenceHelper) {
        this.sharedPreferenceHelper = sharedPreferenceHelper;
        // A base URL is needed here because Retrofit.Builder.build() throws without one, and
        // getApiService calls build() on this builder before putting in its own URL.
        mBuilder = new Retrofit.Builder()
                //添加一个RxJava CallAdapter
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient())
                .baseUrl(ApiService.BASE_URL);
    }

    /**
     * 获取ApiService接口实体
     */
    public <T> T getApiService(Class<T> clazz, String baseUrl, boolean isGsonConvertor) {
        if (isGsonConvertor) {
            // Each call makes two Retrofit instances and a new service; converter and base URL go
            // only on the copy from newBuilder, so mBuilder gains no converter and calls with
            // different flags never pile converters up.
            return mBuilder.build().newBuilder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(baseUrl)
                    .build()
                    .create(clazz);
        } else {
            return mBuilder.build().newBuilder()
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl(baseUrl)
                    .build()
                    .create(clazz);
        }

    }

    private OkHttpClient getOkHttpClient() {
        ToolsUtils.getVersion();
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                Request original = chain.request();
                // Keeps the original method and body; addHeader appends rather than replaces, so a
                // Content-Type header already on the request stays next to this one.
                Request request = original.newBuilder()
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .method(original.method(), original.body())
                        .build();


                Response response = chain.proceed(request);
                // The 401 still reaches the caller after the broadcast, and for the Observable
                // return types it arrives as an HttpException in onError.
                if (isTokenExpired(response)) {
                    //token过期或者未登录，发送强制下线广播
                    Intent intent = new Intent();
                    intent.setAction("com.jalsator.ganggang.FORCE_OFFLINE");
                    MyApplication.getInstance().sendBroadcast(intent);
                }
                return response;
            }
        });


        // As a network interceptor it sees each real network attempt, retries and redirects
        // included; at level NONE it logs nothing.
        httpClientBuilder.addNetworkInterceptor(createHttpLoggingInterceptor());

        httpClientBuilder.connectTimeout(CONNECTTIMEOUT, TimeUnit.MINUTES)
                .readTimeout(READTIMEOUT, TimeUnit.MINUTES)
                .writeTimeout(WRITETIMEOUT, TimeUnit.MINUTES)
                .retryOnConnectionFailure(true); //错误重连

        return httpClientBuilder.build();
    }

    /**
     * Only status 401 counts; 403 and all other errors send no broadcast.
     */
    private boolean isTokenExpired(Response response) {
        if (response.code() == 401) {
            return true;
        }
        return false;
    }


    /**
     * 创建okhttp log拦截器
     */
    private static Interceptor createHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

}
