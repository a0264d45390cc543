package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for the Facebook SDK's ShareContent: base of the shareable contents. */
public abstract class ShareContent {
    Uri contentUrl;

    public Uri getContentUrl() {
        return contentUrl;
    }
}
