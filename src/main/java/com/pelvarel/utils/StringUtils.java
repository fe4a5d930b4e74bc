package com.pelvarel.utils;

import android.util.Patterns;

public class StringUtils {

    /**
     * True for null, "" and text made only of blanks.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * Checks the address against the e-mail pattern; an empty address counts as valid only when
     * allowEmpty is true.
     */
    public static boolean isValidEmail(String email, boolean allowEmpty) {
        if (isNullOrEmpty(email)) {
            return allowEmpty;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
