/*
 * Holds share content and platform credentials, set through chainable setters that each return the
 * same instance, plus two SDK initializers. ShareSdk.init keeps one instance as the global config,
 * and ShareManager.createInstance reads app ids from it. SHARE_ACTION and LOGIN_ACTION are the
 * action strings that ShareManager and ShareLauncher pass to VTSocialActivity.createIntent.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.Twitter;

public class ShareConfig {
    public static final String SHARE_ACTION = "VT_SHARE";
    public static final String LOGIN_ACTION = "VT_LOGIN";
    public String title;
    public String text;
    public String hashtag;
    public String link;

    public boolean debug;

    public static ShareConfig create() {
        return new ShareConfig();
    }

    /**
     * ShareManager.createInstance passes appId to WeChatShare for platforms 3 and 4, and passes
     * qqAppId to QqShare for platforms 1 and 2.
     */
    public String appId;
    public String appSecret;
    public String imageUrl;
    public String qqAppId;
    public String pinterestPartnerId;

    public ShareConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public String getHashtag() {
        return hashtag;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getPinterestPartnerId() {
        return pinterestPartnerId;
    }

    public ShareConfig setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public ShareConfig setPinterestPartnerId(String pinterestPartnerId) {
        this.pinterestPartnerId = pinterestPartnerId;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Calls FacebookSdk.sdkInitialize with the given context on every call, then returns this so
     * the chain can continue.
     */
    public ShareConfig initFacebook(Context context){
        FacebookSdk.sdkInitialize(context);
        return this;
    }

    public ShareConfig setDefaultConfig(Context context, String title, int platform) {
        return this;
    }


    public ShareConfig setHashtag(String hashtag) {
        this.hashtag = hashtag;
        return this;
    }

    public ShareConfig setTitleAndText(String title, String text) {
        this.title = title;
        this.text = text;
        return this;
    }

    /**
     * Initializes the Twitter SDK only when both key and secret are non-empty. TextUtils.isEmpty
     * treats null and "" alike, so a missing value skips setup with no error and the chain
     * continues.
     */
    public ShareConfig initTwitter(Context context, String consumerKey, String consumerSecret) {
        new StringBuilder().append("--->>> appId: ").append(consumerKey).append("; appKey: ").append(consumerSecret);
        if (!TextUtils.isEmpty(consumerKey) && !TextUtils.isEmpty(consumerSecret)) {
            Twitter.initialize(new TwitterConfig.Builder(context)
                    .twitterAuthConfig(new TwitterAuthConfig(consumerKey, consumerSecret))
                    .build());
        }
        return this;
    }

    /**
     * Stores both values as given, without checks; only appId is read by createInstance.
     */
    public ShareConfig setAppCredentials(String id, String secret) {
        this.appId = id;
        this.appSecret = secret;
        return this;
    }

    public ShareConfig setLinkAndImageUrl(String link, String imageUrl) {
        this.link = link;
        this.imageUrl = imageUrl;
        return this;
    }
}
