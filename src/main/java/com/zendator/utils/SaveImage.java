package com.zendator.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores captured photos as JPEG files in one folder of the external storage.
 */
public class SaveImage {

    static final String IMAGE_DIRECTORY = "zendator/images";

    /**
     * Writes the bitmap as a JPEG named fileName, creating the folder when needed. Returns the
     * file's absolute path, or null when it could not be written.
     */
    public static String createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {
        File directory = new File(Environment.getExternalStorageDirectory(), IMAGE_DIRECTORY);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return null;
        }
        File file = new File(directory, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
