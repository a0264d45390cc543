/*
 * Fixed build constants for this module, with debug turned off and an empty flavor. Because they
 * are compile-time constants, their values are copied into any code that reads them when that code
 * is compiled.
 */
package app.tweetcomposer;

public final class ComposerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.twitter.sdk.android.tweetcomposer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "3.1.1";
  public static final String ARTIFACT_ID = "tweet-composer";
  public static final String LIBRARY_VERSION_CODE = "9";
  public static final long BUILD_TIME = 1502297020408L;
  public static final String LIBRARY_PACKAGE_NAME = "com.twitter.sdk.android";
}
