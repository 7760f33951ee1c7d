/*
 * Mutable holder of a share target's name and icon resource id; id can be set, but this class
 * offers no getter for it.
 */
package com.jalsator.photoquality.model.bean;

/**
 * One share target of the share panel.
 */
public class ShareData {

    private int id;
    private String shareName;
    private int shareImgRes;

    public void setId(int id) {
        this.id = id;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public int getShareImgRes() {
        return shareImgRes;
    }

    public void setShareImgRes(int shareImgRes) {
        this.shareImgRes = shareImgRes;
    }
}
