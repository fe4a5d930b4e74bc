/*
 * Sets decode options that ask for four-byte ARGB pixels, passes the path to BitmapFactory and
 * returns its result unchanged, which is null when the file cannot be decoded.
 */
package com.zendator.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file into an ARGB_8888 bitmap.
 */
public class CreateBitmapFromPath {

    public static Bitmap getBitmap(String path) {

        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }
}
