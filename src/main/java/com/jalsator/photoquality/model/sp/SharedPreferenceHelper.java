package com.jalsator.photoquality.model.sp;

/**
 * Values kept in preferences: the API token, the buy status and the review status.
 */
public interface SharedPreferenceHelper {

    void setToken(String token);

    String getToken();

    void setBuyStatus(boolean status);

    boolean getBuyStatus();

    void setReviewStatus(boolean status);

    boolean getReviewStatus();
}
