/*
 * Gathers network requests, preference values and filter-table access behind one object by
 * implementing all three helper interfaces and handing every call straight to the matching
 * delegate given to the constructor. Nothing is cached, combined or converted on the way, so
 * results, errors and threading are whatever the delegate produces. The image requests take the
 * access token as an argument rather than reading it from preferences, so a caller has to fetch it
 * (for example with getToken) and pass it in.
 */
package com.jalsator.photoquality.http;

import com.jalsator.photoquality.http.helper.IHttpHelper;
import com.jalsator.photoquality.model.bean.FilterEntity;
import com.jalsator.photoquality.model.bean.OauthTokenEntity;
import com.jalsator.photoquality.model.bean.PhotoEntity;
import com.jalsator.photoquality.model.db.DbHelper;
import com.jalsator.photoquality.model.sp.SharedPreferenceHelper;

import io.reactivex.Observable;

import java.util.List;

public class DataClient implements IHttpHelper, SharedPreferenceHelper, DbHelper {

    private IHttpHelper mIHttpHelper;
    private SharedPreferenceHelper mSharedPreferenceHelper;
    private DbHelper mDbHelper;

    /**
     * The delegates are stored without a null check, so a null argument only shows up as a
     * NullPointerException when one of that delegate's methods is first called.
     */
    public DataClient(IHttpHelper iHttpHelper, SharedPreferenceHelper sharedPreferenceHelper, DbHelper dbHelper) {
        mIHttpHelper = iHttpHelper;
        mSharedPreferenceHelper = sharedPreferenceHelper;
        mDbHelper = dbHelper;
    }

    /**
     * Returns the delegate's Observable untouched, so when the request actually starts is decided
     * by that delegate and its subscriber.
     */
    @Override
    public Observable<OauthTokenEntity> getOauthToken() {
        return mIHttpHelper.getOauthToken();
    }

    @Override
    public Observable<PhotoEntity> postPhotoColourize(String access_token, String image) {
        return mIHttpHelper.postPhotoColourize(access_token, image);
    }

    @Override
    public Observable<PhotoEntity> postPhotoDefinitionEnhance(String access_token, String image) {
        return mIHttpHelper.postPhotoDefinitionEnhance(access_token, image);
    }

    @Override
    public Observable<PhotoEntity> postPhotoDehaze(String access_token, String image) {
        return mIHttpHelper.postPhotoDehaze(access_token, image);
    }

    @Override
    public Observable<PhotoEntity> postPhotoContrastEnhance(String access_token, String image) {
        return mIHttpHelper.postPhotoContrastEnhance(access_token, image);
    }

    @Override
    public Observable<PhotoEntity> postPhotoSelfieAnime(String access_token, String image) {
        return mIHttpHelper.postPhotoSelfieAnime(access_token, image);
    }

    /**
     * The only request with a third argument: option is forwarded together with the image, in the
     * same order the interface declares.
     */
    @Override
    public Observable<PhotoEntity> postPhotoStyleTrans(String access_token, String option, String image) {
        return mIHttpHelper.postPhotoStyleTrans(access_token, option, image);
    }

    @Override
    public void setToken(String token) {
        mSharedPreferenceHelper.setToken(token);
    }

    @Override
    public String getToken() {
        return mSharedPreferenceHelper.getToken();
    }

    @Override
    public void setBuyStatus(boolean status) {
        mSharedPreferenceHelper.setBuyStatus(status);
    }

    @Override
    public boolean getBuyStatus() {
        return mSharedPreferenceHelper.getBuyStatus();
    }

    @Override
    public void setReviewStatus(boolean status) {
        mSharedPreferenceHelper.setReviewStatus(status);
    }

    @Override
    public boolean getReviewStatus() {
        return mSharedPreferenceHelper.getReviewStatus();
    }

    @Override
    public long insertFilterData(int type, String name) {
        return mDbHelper.insertFilterData(type,name);
    }

    /**
     * Hands the type straight to DbHelper, so what comes back for an unknown type (empty list or
     * otherwise) is decided there.
     */
    @Override
    public List<FilterEntity> queryFilterData(int type) {
        return mDbHelper.queryFilterData(type);
    }

    @Override
    public FilterEntity queryFilterDataForId(int id) {
        return mDbHelper.queryFilterDataForId(id);
    }

    @Override
    public int deleteAllFilter() {
        return mDbHelper.deleteAllFilter();
    }
}
