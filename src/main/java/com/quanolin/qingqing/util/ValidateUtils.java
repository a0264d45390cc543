/*
 * Static account checks that each forward to InputValidator. isPhone and isPhoneNumber make the
 * same call, so they always give the same result.
 */
package com.quanolin.qingqing.util;

import app.util.InputValidator;

/** Account checks of the older login screens (see InputValidator). */
public final class ValidateUtils {
    /**
     * Private, so this holder of static methods is never created.
     */
    private ValidateUtils() {
    }

    public static boolean isPhone(String text) {
        return InputValidator.isPhoneNumber(text);
    }

    public static boolean isPhoneNumber(String text) {
        return InputValidator.isPhoneNumber(text);
    }

    public static boolean isEmail(String text) {
        return InputValidator.isEmail(text);
    }
}
