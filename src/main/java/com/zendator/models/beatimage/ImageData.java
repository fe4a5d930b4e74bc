package com.zendator.models.beatimage;

import java.io.Serializable;

/**
 * One photo: the Base64 text of the bitmap (Helper.BitMapToString), where and by whom it was
 * taken, and when (Helper.getCurrentDateTimeImage). Kept in TinyDB lists and passed to
 * ShowImageActivity as the Serializable extra "image".
 */
public class ImageData implements Serializable {

    private String image;
    private double latitude;
    private double longitude;
    private String userId;
    private String dateTime;

    public ImageData(String image, double latitude, double longitude, String userId, String dateTime) {
        this.image = image;
        this.latitude = latitude;
        this.longitude = longitude;
        this.userId = userId;
        this.dateTime = dateTime;
    }

    public String getImage() {
        return image;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
