package app.util;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** The app's language checks, read from the default locale. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isEnglish() {
        return "en".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isChineseOrEnglish() {
        return isChinese() || isEnglish();
    }

    public static boolean isFrench() {
        return "fr".equals(Locale.getDefault().getLanguage());
    }

    /** The two-letter language code sent to the server, e.g. "zh" or "en". */
    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    /** The BCP 47 tag of the default locale, e.g. "zh-CN" or "en-US". */
    public static String getLocaleTag() {
        return Locale.getDefault().toLanguageTag();
    }

    /**
     * The default locale when it writes ASCII digits, else Locale.US, so formatted dates stay
     * readable by the parsers.
     */
    public static Locale getSafeLocale() {
        Locale locale = Locale.getDefault();
        return DecimalFormatSymbols.getInstance(locale).getZeroDigit() == '0' ? locale : Locale.US;
    }

    /** Ad requests carry restricted data processing for a United States locale (CCPA). */
    public static boolean needsRestrictedDataProcessing() {
        return "US".equals(Locale.getDefault().getCountry());
    }

    /** Chinese in mainland script: zh-CN, zh-SG or zh-Hans. */
    public static boolean isSimplifiedChinese() {
        Locale locale = Locale.getDefault();
        return isChinese() && ("Hans".equals(locale.getScript()) || "CN".equals(locale.getCountry())
                || "SG".equals(locale.getCountry()));
    }
}
