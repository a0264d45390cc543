package app.config;

/** Addresses of the help pages. */
public final class FaqUrls {
    private FaqUrls() {
    }

    public static String getAllFaqUrl() {
        return AppConfig.getBaseUrl() + "pages/faq.html";
    }

    /** The questions on weighing: how to stand on the scale. */
    public static String getWeighingFaqUrl() {
        return getAllFaqUrl() + "#weighing";
    }

    /** Why a body-fat value can be missing or wrong. */
    public static String getFatErrFaqUrl() {
        return getAllFaqUrl() + "#fat-error";
    }

    public static String getResetPwdFaqUrl() {
        return getAllFaqUrl() + "#reset-password";
    }
}
