package com.jalsator.photoquality.model.bean;

/**
 * One history row: the filter type, the result image as base64 and when it was made.
 */
public class FilterEntity {

    private int id;
    private int filter_type;
    private String image_str;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(int filter_type) {
        this.filter_type = filter_type;
    }

    public String getImage_str() {
        return image_str;
    }

    public void setImage_str(String image_str) {
        this.image_str = image_str;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
