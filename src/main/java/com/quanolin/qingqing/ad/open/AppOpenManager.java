/*
 * Caches and shows a full-screen app-open ad whenever the whole app comes back to the foreground,
 * but only for non-Chinese locales with the AD_SCREEN_STATUS preference on. The constructor hooks
 * the object into both activity callbacks and process lifecycle events. The activity callbacks
 * keep currentActivity pointing at the activity most recently started or resumed, which becomes
 * the host for the ad. Each ON_START calls showAdIfAvailable, which either shows the cached ad or
 * calls fetchAd. A cached ad counts only while it is under four hours old. Dismissing an ad clears
 * the cache and immediately loads the next one.
 */
package com.quanolin.qingqing.ad.open;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.util.LocaleUtils;
import app.util.PreferenceStore;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.quanolin.qingqing.app.App;

import java.util.Date;

import logging.Logger;

/**
 * 可以检查开机广告是否在有效期内，如果超出四个小时，就再去重新缓存一个广告
 * 此类是用来管理启动页面的广告。从Admob中获取广告。通过判断手机是什么语言来决定是否需要显示广告（如果是中文，不显示广告反之显示。）
 * 该类实现{@link Application.ActivityLifecycleCallbacks}接口，就可以监听activity的生命周期了。
 * 该类还实现自{@link LifecycleObserver}接口，所以可以拿到应用的生命周期。当应用从后台切到前台，会调用{@link #onStart()}，从而触发加载开机广告并展示的动作。
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppOpenManager";
    private static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private final App app;
    /**
     * Static, so the flag is shared by every instance; the show callback's onAdShowedFullScreenContent
     * sets it true and its onAdDismissedFullScreenContent sets it back to false.
     */
    private static boolean isShowingAd = false; //是否正在显示广告
    /**
     * Epoch milliseconds of the last successful load; it is only read together with a non-null
     * appOpenAd.
     */
    private long loadTime = 0;
    private Activity currentActivity; //当前正在运行的activity

    /**
     * Both registrations happen here, so one instance must be created per process; a second
     * instance would receive every callback again and could show its own ad.
     */
    public AppOpenManager(App app) { //对象的构造函数
        this.app = app; //传入的application对象
        this.app.registerActivityLifecycleCallbacks(this); //注册Activity生命周期回调
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this); //注册应用程序生命周期回调
    }

    private AdRequest createAdRequest() {
        // When restricted data processing applies, the AdMob adapter gets an extras bundle with
        // "rdp" set to 1; otherwise a plain request is sent.
        if (LocaleUtils.needsRestrictedDataProcessing()) {
            Bundle bundle = new Bundle();
            bundle.putInt("rdp", 1);
            return new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                    .build();
        } else {
            return new AdRequest.Builder().build();
        }
    }

    private boolean canShowAd() {
        final boolean chinese = LocaleUtils.isChinese();
        // A missing AD_SCREEN_STATUS preference counts as true, so ads are allowed unless the user
        // turned them off or the locale is Chinese.
        if (!chinese && PreferenceStore.getInstance().getBoolean("AD_SCREEN_STATUS", true)) {
            return true;
        }
        Logger.e("chinese no ad");
        return false;
    }

    /**
     * 请求广告，加载成功后保存广告及其加载时间
     */
    public void fetchAd() { //获取广告。
        //判断是否有广告且有广告是否有效
        if (isAdAvailable()) {
            return;
        }
        //是否要展示广告
        if (!canShowAd()) {
            return;
        }

        // A new callback is made per load. A failed load is ignored, which leaves appOpenAd null,
        // so the next foreground event tries again.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };

        AdRequest request = createAdRequest();
        AppOpenAd.load(this.app, ADMOB_AD_UNIT_ID, request,
                1, loadCallback);
    }

    /**
     * @return Boolean
     * 检查广告是否有可用的
     */
    public boolean isAdAvailable() {
        // Four hours is the lifetime of a cached ad; after that it is treated as absent and a new
        // one is fetched.
        return appOpenAd != null && isLoadTimeValid(4);
    }

    /**
     * @param numHours 多久超出后广告无效
     * @return Check if loadTime is valid
     * 检查loadTime是否有效
     */
    private boolean isLoadTimeValid(long numHours) {
        Date dateNow = new Date();
        long dateDiff = dateNow.getTime() - this.loadTime;
        //milliseconds per hour
        long msPerHour = (60 * 60 * 1000);
        // For example, an ad loaded three hours ago gives 10,800,000 ms, which is under
        // 14,400,000, so it is valid; at exactly four hours the result is false.
        return dateDiff < numHours * msPerHour;
    }

    /**
     * 如果广告是有效的，展示这个广告，否则重新加载广告
     */
    public void showAdIfAvailable() {
        // isShowingAd stops a second show while one ad is on screen. The else branch calls
        // fetchAd, which returns at once if a still-valid ad is cached.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback callback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    //重新置空appOpenAd,而且表明当前广告没有显示，然后重新获取了有效的广告
                    AppOpenManager.this.appOpenAd = null;
                    // The flag is cleared before fetchAd so the next ON_START can show the newly
                    // loaded ad.
                    isShowingAd = false;
                    fetchAd();
                }

                // This one changes no state, so the ad stays cached and can be offered again on a later
                // onStart while it is within 4 hours.
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Logger.e("onAdFailedToShowFullScreenContent");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                    Logger.e("onAdShowedFullScreenContent");
                }
            };

            // The ad appears over whichever activity the lifecycle callbacks last recorded.
            appOpenAd.show(currentActivity, callback);
        } else {
            fetchAd();
        }
    }

    //以下为Application.ActivityLifecycleCallbacks类里，各个生命周期的回调

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Updated on both start and resume so the ad host follows the activity that is visible.
        currentActivity = activity;
        Logger.e("绑定栈顶tActivity " + currentActivity.getClass().getSimpleName());
    }  //绑定栈顶tActivity

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any activity being destroyed clears the reference, even if another activity is still
        // showing.
        currentActivity = null;

    }

    /**
     * 应用进入前台（ON_START）时，尝试展示开机广告
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START) //当生命周期为onStart时，执行函数
    public void onStart() { //应用程序出现在前台显示时
        showAdIfAvailable(); //展示广告
    }
}
