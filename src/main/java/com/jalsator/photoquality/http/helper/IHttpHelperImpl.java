/*
 * Carries out the network calls by building an ApiService through NetworkUtils and invoking the
 * matching Retrofit method, returning its Observable as is. The address is read by baseUrl on
 * every build, so setting the system property before a request redirects that request. Every
 * request method goes through getApiServiceGson, which creates a new Retrofit instance and service
 * on each call instead of keeping one.
 */
package com.jalsator.photoquality.http.helper;

import com.jalsator.photoquality.http.api.ApiService;
import com.jalsator.photoquality.http.tools.NetworkUtils;
import com.jalsator.photoquality.model.bean.OauthTokenEntity;
import com.jalsator.photoquality.model.bean.PhotoEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @Description 网络请求Helper实现类
 */
public class IHttpHelperImpl implements IHttpHelper {

    private final NetworkUtils networkUtils;

    @Inject
    public IHttpHelperImpl(NetworkUtils networkUtils) {
        this.networkUtils = networkUtils;
    }

    /**
     * The image API's address: the system property photoquality.api.url, else
     * ApiService.BASE_URL.
     */
    private static String baseUrl() {
        return System.getProperty("photoquality.api.url", ApiService.BASE_URL);
    }

    /**
     * Uses the Gson converter so JSON response bodies can be turned into entity objects such as
     * PhotoEntity and OauthTokenEntity.
     */
    public ApiService getApiServiceGson() {
        return networkUtils.getApiService(ApiService.class, baseUrl(), true);
    }

    /**
     * Uses the scalars converter instead, which only handles String and primitive bodies, so it
     * cannot serve the entity-returning methods of ApiService.
     */
    public ApiService getApiServiceNotGson() {
        return networkUtils.getApiService(ApiService.class, baseUrl(), false);
    }

    @Override
    public Observable<OauthTokenEntity> getOauthToken() {
        return getApiServiceGson().getOauthToken();
    }

    @Override
    public Observable<PhotoEntity> postPhotoColourize(String access_token, String image) {
        return getApiServiceGson().postPhotoColourize(access_token, image);
    }

    @Override
    public Observable<PhotoEntity> postPhotoDefinitionEnhance(String access_token, String image) {
        return getApiServiceGson().postPhotoDefinitionEnhance(access_token, image);
    }

    @Override
    public Observable<PhotoEntity> postPhotoDehaze(String access_token, String image) {
        return getApiServiceGson().postPhotoDehaze(access_token, image);
    }

    @Override
    public Observable<PhotoEntity> postPhotoContrastEnhance(String access_token, String image) {
        return getApiServiceGson().postPhotoContrastEnhance(access_token, image);
    }

    @Override
    public Observable<PhotoEntity> postPhotoSelfieAnime(String access_token, String image) {
        return getApiServiceGson().postPhotoSelfieAnime(access_token, image);
    }

    @Override
    public Observable<PhotoEntity> postPhotoStyleTrans(String access_token, String option, String image) {
        return getApiServiceGson().postPhotoStyleTrans(access_token, option, image);
    }
}
