package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for PictureSelector's DateUtils: time-stamped file names. */
public final class DateUtils {
    private DateUtils() {
    }

    /** prefix + yyyyMMddHHmmssSSS. */
    public static String getCreateFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
