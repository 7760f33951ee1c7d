package com.jalsator.photoquality.model.bean;

/**
 * Processing reply of the image API: the result image as base64.
 */
public class PhotoEntity {

    private String image;

    public String getImage() {
        return image;
    }
}
