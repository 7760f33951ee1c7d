/*
 * Lists the network calls the app makes, each returning an RxJava Observable: one to obtain an
 * access token and six that post an image for processing. IHttpHelperImpl backs it with Retrofit,
 * and DataClient forwards to it.
 */
package com.jalsator.photoquality.http.helper;

import com.jalsator.photoquality.model.bean.OauthTokenEntity;
import com.jalsator.photoquality.model.bean.PhotoEntity;

import io.reactivex.Observable;

/**
 * @Description 网络请求Helper接口
 */
public interface IHttpHelper {


    Observable<OauthTokenEntity> getOauthToken();


    Observable<PhotoEntity> postPhotoColourize(String access_token, String image);

    Observable<PhotoEntity> postPhotoDefinitionEnhance(String access_token, String image);


    Observable<PhotoEntity> postPhotoDehaze(String access_token, String image);

    Observable<PhotoEntity> postPhotoContrastEnhance(String access_token, String image);


    Observable<PhotoEntity> postPhotoSelfieAnime(String access_token, String image);

    Observable<PhotoEntity> postPhotoStyleTrans(String access_token, String option, String image);
}
