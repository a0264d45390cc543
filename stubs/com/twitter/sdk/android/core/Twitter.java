package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit's Twitter: keeps the configuration it was initialized with. */
public class Twitter {
    private static TwitterConfig config;

    public static void initialize(TwitterConfig config) {
        Twitter.config = config;
    }
}
