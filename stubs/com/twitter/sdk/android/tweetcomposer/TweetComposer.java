package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

/**
 * Stand-in for Twitter Kit's TweetComposer. As the real one: show() hands the tweet to the
 * Twitter app (ACTION_SEND) when it is installed, otherwise opens the web composer
 * (twitter.com/intent/tweet) in a browser.
 */
public class TweetComposer {
    public static class Builder {
        private final Context context;
        private String text = "";
        private URL url;
        private Uri imageUri;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Unlike Twitter Kit, a null text is accepted here and text may be set twice; the real
         * builder rejects a null text and a second call.
         */
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public void show() {
            String full = url == null ? text : text + " " + url;
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.twitter.android")
                    .setType(imageUri == null ? "text/plain" : "image/jpeg").putExtra(Intent.EXTRA_TEXT, full);
            if (imageUri != null) intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text="
                        + Uri.encode(text) + "&url=" + Uri.encode(url == null ? "" : url.toString())));
            }
            context.startActivity(intent);
        }
    }
}
