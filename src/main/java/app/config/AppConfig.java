package app.config;

/**
 * The app's server addresses. The API base URL is the system property "api.base.url"; the pages
 * of the policy and the agreement are served beside the API.
 */
public final class AppConfig {
    public static final String API_URL_PROPERTY = "api.base.url";

    /** Password of the OSS signing, given by the server with the token. */
    public static String DEFAULT_PASSWORD = "";

    private AppConfig() {
    }

    public static String getBaseUrl() {
        return System.getProperty(API_URL_PROPERTY, "https://api.backend.example/");
    }

    /** The OSS endpoint; the system property "oss.endpoint" overrides it. */
    public static String getOssEndpoint() {
        return System.getProperty("oss.endpoint", "https://oss-cn-shenzhen.aliyuncs.com");
    }

    public static String getPolicyUrl() {
        return getBaseUrl() + "pages/policy.html";
    }

    public static String getUserAgreementUrl() {
        return getBaseUrl() + "pages/agreement.html";
    }

    public static String getPrivacyUrl() {
        return getPolicyUrl();
    }

    public static String getAgreementUrl() {
        return getUserAgreementUrl();
    }
}
