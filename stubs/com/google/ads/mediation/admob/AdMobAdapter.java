// Stand-in for the Google Mobile Ads AdMob mediation adapter: only the class, which names the
// network whose extras an ad request carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
