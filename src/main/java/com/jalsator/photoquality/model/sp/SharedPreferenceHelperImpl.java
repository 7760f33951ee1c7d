/*
 * Backs SharedPreferenceHelper with one private preferences file, one key per value. Setters write
 * through apply, so getters see the change at once while the write to disk happens in the
 * background. The constructor reads MyApplication.getInstance, so it must run after the
 * application has set its instance.
 */
package com.jalsator.photoquality.model.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsator.photoquality.application.MyApplication;

import javax.inject.Inject;

/**
 * SharedPreferences of the application.
 */
public class SharedPreferenceHelperImpl implements SharedPreferenceHelper {

    private static final String SP_NAME = "photo_quality_sp";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_BUY = "buy_status";
    private static final String KEY_REVIEW = "review_status";

    private final SharedPreferences mPreferences;

    @Inject
    public SharedPreferenceHelperImpl() {
        mPreferences = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void setToken(String token) {
        mPreferences.edit().putString(KEY_TOKEN, token).apply();
    }

    @Override
    public String getToken() {
        // Gives an empty string, not null, when no token was stored.
        return mPreferences.getString(KEY_TOKEN, "");
    }

    @Override
    public void setBuyStatus(boolean status) {
        mPreferences.edit().putBoolean(KEY_BUY, status).apply();
    }

    @Override
    public boolean getBuyStatus() {
        // false when never set.
        return mPreferences.getBoolean(KEY_BUY, false);
    }

    @Override
    public void setReviewStatus(boolean status) {
        mPreferences.edit().putBoolean(KEY_REVIEW, status).apply();
    }

    @Override
    public boolean getReviewStatus() {
        return mPreferences.getBoolean(KEY_REVIEW, false);
    }
}
