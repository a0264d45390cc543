package app.util;

import java.util.Locale;

/** The app's language checks, read from the default locale. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** Chinese in mainland script: zh-CN, zh-SG or zh-Hans. */
    public static boolean isSimplifiedChinese() {
        Locale locale = Locale.getDefault();
        return isChinese() && ("Hans".equals(locale.getScript()) || "CN".equals(locale.getCountry())
                || "SG".equals(locale.getCountry()));
    }
}
