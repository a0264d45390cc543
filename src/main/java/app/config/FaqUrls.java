package app.config;

/** Addresses of the help pages. */
public final class FaqUrls {
    private FaqUrls() {
    }

    public static String getAllFaqUrl() {
        return AppConfig.getBaseUrl() + "pages/faq.html";
    }
}
