/*
 * Fixed build constants for this module, with debug turned off and the release build type.
 */
package app.share;

public final class ShareBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quanolin.share";
    public static final String BUILD_TYPE = "release";
}
