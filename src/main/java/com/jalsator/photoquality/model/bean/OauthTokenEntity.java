package com.jalsator.photoquality.model.bean;

/**
 * Token reply of the image API; only access_token is read.
 */
public class OauthTokenEntity {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
