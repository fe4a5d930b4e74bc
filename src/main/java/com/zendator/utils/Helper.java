package com.zendator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.Spinner;

import com.zendator.models.LoginModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide static helpers: the plain string preferences (the app's default SharedPreferences
 * file, which TinyDB writes its lists into as well), bitmap to and from Base64 text, dates,
 * colour strings for Color.parseColor, and the division code a report's division spinner shows.
 */
public class Helper {

    /**
     * The code of the division chosen in a spinner that lists the login's divisions in their order;
     * two codes can share a name (20 and 30, 51 and 52). Empty when nothing is chosen.
     */
    public static String getSelectedDivisionCode(LoginModel loginModel, Spinner spinnerDivision) {
        String[] codes = loginModel.getDivision().trim().split(" ");
        int pos = spinnerDivision.getSelectedItemPosition();
        return pos >= 0 && pos < codes.length ? codes[pos] : "";
    }

    public static final String DARKRED = "#B71C1C";
    public static final String DARKGREEN = "#1B5E20";
    public static final String DARKORANGE = "#E65100";
    public static final String LIGHTORANGE = "#FFB74D";
    public static final String YELLOW = "#FBC02D";
    public static final String PEACH = "#FFDAB9";
    public static final String COOLGREEN = "#2E8B57";
    public static final String LIGHTGREEN = "#81C784";
    public static final String BLUE = "#1565C0";

    /**
     * The photo ShowImageActivity shows, as Base64 text; the image screens set it before they
     * start it.
     */
    public static String tempImage;

    /** Longest side a decoded photo is brought down towards (by powers of two). */
    private static final int REQUIRED_SIZE = 480;

    private static final Pattern SERVER_DATE_MILLIS = Pattern.compile("-?\\d+");

    static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The value stored under key, or null when there is none.
     */
    public static String getPreferences(Context context, String key) {
        return getSharedPreferences(context).getString(key, null);
    }

    /**
     * Stores value under key; a null value removes the key.
     */
    public static void setPreferences(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }

    /**
     * JPEG (quality 80) as Base64 text; the uploads label these images image/jpeg.
     */
    public static String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Decodes text made by BitMapToString; null when the text is null or not an image.
     */
    public static Bitmap StringToBitMap(String encodedString) {
        if (encodedString == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Decodes the image file at path, halving its size (power-of-two sampling) while both sides
     * stay at least REQUIRED_SIZE, so camera photos fit in memory and in the stored text.
     * Returns null when the file is not a decodable image.
     */
    public static Bitmap decodeSampledBitmapFromResource(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= REQUIRED_SIZE
                && options.outHeight / (sampleSize * 2) >= REQUIRED_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Today as "dd/MM/yyyy".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    /**
     * Now as "yyyyMMddHHmmss"; stamped on photos and used inside upload slugs, so it holds no
     * separator characters.
     */
    public static String getCurrentDateTimeImage() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * A server date "/Date(1449530231927)/" as "dd/MM/yyyy" in the device time zone. Text without
     * a number comes back unchanged.
     */
    public static String getDate(String serverDate) {
        if (serverDate == null) {
            return null;
        }
        Matcher matcher = SERVER_DATE_MILLIS.matcher(serverDate);
        if (!matcher.find()) {
            return serverDate;
        }
        long millis = Long.parseLong(matcher.group());
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(millis));
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True on large and extra-large screens.
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A number rounded, half up, to at most two decimals and not padded, e.g. "12.345" gives
     * "12.35", "4.0" stays "4.0" and "7" stays "7". Null, empty or non-numeric text (a unit such as
     * "TO") comes back unchanged.
     */
    public static String roundOffValue(String value) {
        if (value == null || value.trim().isEmpty()) {
            return value;
        }
        try {
            BigDecimal number = new BigDecimal(value.trim());
            return number.setScale(Math.min(number.scale(), 2), RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * The whole part of a numeric text, e.g. "12.000" gives 12; 0 for null or non-numeric text.
     */
    public static int convertToInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return new BigDecimal(value.trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
