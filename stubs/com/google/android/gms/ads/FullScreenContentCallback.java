// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (not served): what happens
// to a full-screen ad once it is asked to show.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
