/*
 * Declares the image service's HTTP calls as a Retrofit interface: one GET that obtains an OAuth
 * token and six form-encoded POSTs that each send an image and get back a PhotoEntity. Each POST
 * puts the token in the URL query, while the image (and, for style transfer, the option) goes in
 * the form body.
 */
package com.jalsator.photoquality.http.api;

import com.jalsator.photoquality.model.bean.OauthTokenEntity;
import com.jalsator.photoquality.model.bean.PhotoEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * Relative paths below resolve against this root, which ends in a slash as Retrofit requires
     * of a base URL.
     */
    String BASE_URL = "https://aip.baidubce.com/";


    /**
     * All query parameters are fixed in the path, so the call takes no arguments; the
     * client_credentials grant asks for an app-level token with no user login.
     */
    @GET("oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET")
    Observable<OauthTokenEntity> getOauthToken();


    @FormUrlEncoded
    @POST("rest/2.0/image-process/v1/colourize")
    Observable<PhotoEntity> postPhotoColourize(@Query("access_token") String accessToken,
                                               @Field("image") String image);

    @FormUrlEncoded
    @POST("rest/2.0/image-process/v1/image_definition_enhance")
    Observable<PhotoEntity> postPhotoDefinitionEnhance(@Query("access_token") String accessToken,
                                                       @Field("image") String image);


    @FormUrlEncoded
    @POST("rest/2.0/image-process/v1/dehaze")
    Observable<PhotoEntity> postPhotoDehaze(@Query("access_token") String accessToken,
                                            @Field("image") String image);


    @FormUrlEncoded
    @POST("rest/2.0/image-process/v1/contrast_enhance")
    Observable<PhotoEntity> postPhotoContrastEnhance(@Query("access_token") String accessToken,
                                                     @Field("image") String image);


    @FormUrlEncoded
    @POST("rest/2.0/image-process/v1/selfie_anime")
    Observable<PhotoEntity> postPhotoSelfieAnime(@Query("access_token") String accessToken,
                                                 @Field("image") String image);


    @FormUrlEncoded
    @POST("rest/2.0/image-process/v1/style_trans")
    Observable<PhotoEntity> postPhotoStyleTrans(@Query("access_token") String accessToken,
                                                @Field("option") String option,
                                                @Field("image") String image);
}
