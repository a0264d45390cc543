package app.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

/** Checks of the account fields. */
public final class InputValidator {
    private InputValidator() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** Not empty once blanks are trimmed. */
    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isValidPhone(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }

    /** An account name is a phone number or an e-mail address. */
    public static boolean isValidAccount(String text) {
        return isPhoneNumber(text) || isEmail(text);
    }

    /** A verification code of 4 to 6 digits. */
    public static boolean isValidCode(String text) {
        return text != null && text.matches("\\d{4,6}");
    }

    /** 6 to 20 characters without blanks. */
    public static boolean isValidPassword(String text) {
        return text != null && text.matches("\\S{6,20}");
    }

    /** An http or https address. */
    public static boolean isValidUrl(String text) {
        return URLUtil.isNetworkUrl(text) && !TextUtils.isEmpty(Uri.parse(text).getHost());
    }
}
