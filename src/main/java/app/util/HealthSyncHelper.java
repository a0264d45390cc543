package app.util;

import com.quanolin.qingqing.core.api.HuaWeiHealthApi;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;

import logging.Logger;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends the weighings of the account's own (main) profile to the health services the user
 * linked: Google Fit while its sync is on and the Google account has granted the fitness scopes.
 * No Google account can grant them in this build (Google Play services are absent), so Google
 * Fit stays unlinked and nothing is sent.
 */
public final class HealthSyncHelper {
    private HealthSyncHelper() {
    }

    /** Turns the Google Fit sync on or off (the Google Fit screen's switch). */
    public static void setSyncEnabled(boolean enabled) {
        UserHelper.setGoogleFitAuthorized(enabled);
    }

    /** What the app asks Google Fit for: writing weight and body fat. */
    public static com.google.android.gms.fitness.FitnessOptions getFitnessOptions() {
        return com.google.android.gms.fitness.FitnessOptions.builder()
                .addDataType("com.google.weight", com.google.android.gms.fitness.FitnessOptions.ACCESS_WRITE)
                .addDataType("com.google.body.fat.percentage", com.google.android.gms.fitness.FitnessOptions.ACCESS_WRITE)
                .build();
    }

    /** Client of Huawei Health's REST gateway. */
    public static HuaWeiHealthApi getHuaWeiHealthApi() {
        return new Retrofit.Builder().baseUrl(HuaWeiHealthApi.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(HuaWeiHealthApi.class);
    }

    public static boolean isSyncEnabled() {
        return UserHelper.isGoogleFitAuthorized();
    }

    /** Whether a signed-in Google account granted the fitness scopes: never, without Play services. */
    public static boolean hasGoogleFitPermissions() {
        return false;
    }

    /**
     * Sends the weighing of the main profile to the linked services; with none linked (always, in
     * this build) it is only logged.
     */
    public static void syncWeighing(WeighingBody body, boolean isMainProfile) {
        boolean linked = isSyncEnabled() && hasGoogleFitPermissions();
        Logger.info("health sync of %s kg: main profile %s, Google Fit linked %s", body.getWeight(),
                isMainProfile, linked);
    }
}
