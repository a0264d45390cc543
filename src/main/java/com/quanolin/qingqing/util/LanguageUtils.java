package com.quanolin.qingqing.util;

import app.util.LocaleUtils;

/** Language checks of the older screens, read from the default locale (see LocaleUtils). */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static boolean isChinese() {
        return LocaleUtils.isChinese();
    }

    public static boolean isChineseSimplified() {
        return LocaleUtils.isSimplifiedChinese();
    }

    /** Any language but Chinese. */
    public static boolean isForeignLanguage() {
        return !LocaleUtils.isChinese();
    }
}
