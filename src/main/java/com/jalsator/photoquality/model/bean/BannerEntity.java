/*
 * Plain mutable holder with one getter and setter per field and no checks; the ints default to 0
 * and the strings to null until set.
 */
package com.jalsator.photoquality.model.bean;

/**
 * One banner page: before/after drawables, the filter type it opens and its texts.
 */
public class BannerEntity {

    /**
     * afterImage and beforeImage hold drawable resource ids as ints; 0, the default, is not a
     * valid resource id.
     */
    private int afterImage;
    private int beforeImage;
    private int type;
    private String type_text;
    private String des;

    public int getAfterImage() {
        return afterImage;
    }

    public void setAfterImage(int afterImage) {
        this.afterImage = afterImage;
    }

    public int getBeforeImage() {
        return beforeImage;
    }

    public void setBeforeImage(int beforeImage) {
        this.beforeImage = beforeImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
