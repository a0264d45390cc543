/*
 * Android application package identifiers for several social and messaging apps, kept as string
 * constants so other code can refer to each one by a single shared spelling.
 */
package app.share;

public class PackageNames {
    public static final String WHATSAPP = "com.whatsapp";
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String MESSENGER = "com.facebook.orca";
    public static final String TENCENT_TIM = "com.tencent.tim";
    public static final String WECHAT = "com.tencent.mm";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String LINKEDIN = "com.linkedin.android";
    public static final String PINTEREST = "com.pinterest";
    public static final String WEIBO = "com.sina.weibo";
}
