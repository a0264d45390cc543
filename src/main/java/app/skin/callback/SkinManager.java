/*
 * Process-wide skin switcher. A lazily created singleton keeps attribute providers keyed by skin
 * type, the observer lists and the setting flags. A load looks up the provider for a type and runs
 * a SkinLoadTask on the AsyncTask thread pool. The background step either applies the provider to
 * ColorUtils or resets it, and the main-thread step saves the skin name and type in SkinConfig,
 * notifies observers and reports to the optional callback. The lock and the loading flag make
 * loads run one after another, and getSkinResources() builds a Resources object from an archive
 * file path.
 */
package app.skin.callback;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import skin.AssetSkinLoader;
import skin.EmptyResourceProvider;
import skin.PrefixedResourceNameProvider;
import skin.SuffixedResourceNameProvider;

import observable.BaseSkinManager;

import observe.SkinLifecycle;
import observe.SkinListener;
import observe.SkinObserver;

import preference.SkinConfig;

import skinresources.ColorUtils;

public class SkinManager extends BaseSkinManager {

    public static final int TYPE_NONE = -1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    /**
     * volatile lets the double-checked creation in getInstance() publish a fully built instance.
     */
    public volatile static SkinManager instance;
    // 用于同步皮肤加载
    public final Object lock = new Object();
    /**
     * Guarded by lock, this is true from a task's background start until its onPostExecute, which
     * serializes overlapping loads.
     */
    public boolean loading = false;
    public final Context appContext;
    public List<SkinListener> skinListeners = new ArrayList<>();
    public List<SkinObserver> observers = new ArrayList<>();
    public List<SkinObserver> legacyObservers = new ArrayList<>();

    /**
     * There is one provider per type. registerDefaultProviders() fills the four TYPE_ constants,
     * and addAttrProvider() replaces any entry with the same type.
     */
    public SparseArray<SkinAttrProvider> attrProviders = new SparseArray<>();

    public boolean cacheEnabled = true;
    public boolean legacyMode = false;
    public boolean autoApply = true;

    public static SkinManager init(Application application) {
        getInstance(application);
        // getInstance() has already initialized SkinConfig by the time the lifecycle hook is
        // attached.
        SkinLifecycle.attach(application);
        return instance;
    }

    public static SkinManager currentInstance() {
        return instance;
    }

    public static SkinManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager(context);
                }
            }
        }
        // SkinConfig.init runs on every call, not only on the first creation.
        SkinConfig.init(context);
        return instance;
    }


    public boolean isAutoApply() {
        return autoApply;
    }

    public SkinManager setAutoApply(boolean autoApply) {
        this.autoApply = autoApply;
        return this;
    }

    public AsyncTask loadCurrentSkin() {
        String skinName = SkinConfig.get().getSkinName();
        int currentSkinType = SkinConfig.get().getSkinType();
        // No saved name, or a saved TYPE_NONE, means there is no skin to restore, so no task
        // starts and null is returned. For example, an empty name with type 2 returns null, while
        // a saved name with type 2 loads through the TYPE_SECOND provider.
        if (TextUtils.isEmpty(skinName) || currentSkinType == TYPE_NONE) {
            return null;
        }
        return startSkinLoad(skinName, null, currentSkinType);
    }

    /**
     * 加载指定皮肤，并开启异步加载
     */
    @Deprecated
    public AsyncTask loadSkin(String skinName) {
        return loadSkinWithCallback(skinName, null);
    }

    /**
     * 加载指定皮肤,并设置皮肤类型
     * @param skinName 皮肤名字，如果是加载默认皮肤，name 为""即可
     * @param skinType 皮肤类型
     */
    public AsyncTask loadSkinWithType(String skinName, int skinType) {
        return startSkinLoad(skinName, null, skinType);
    }

    @Deprecated
    public AsyncTask loadSkinWithCallback(String skinName, SkinLoadCallback callback) {
        // This always uses TYPE_DEFAULT, so both deprecated paths load through the provider
        // registered under 0.
        return startSkinLoad(skinName, callback, TYPE_DEFAULT);
    }

    public AsyncTask startSkinLoad(String skinName, SkinLoadCallback callback, int skinType) {
        SkinAttrProvider skinAttrProvider = attrProviders.get(skinType);
        // An unregistered type starts nothing and returns null, without calling the callback or
        // touching SkinConfig.
        if (skinAttrProvider == null) {
            return null;
        }
        SkinLoadTask task = new SkinLoadTask(callback, skinAttrProvider);
        // The thread pool can run several tasks at once, so the lock in doInBackground makes them
        // wait their turn.
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, skinName);
    }

    public AsyncTask loadCurrentSkinWithCallback(SkinLoadCallback callback) {
        String skinName = SkinConfig.get().getSkinName();
        int currentSkinType = SkinConfig.get().getSkinType();
        if (TextUtils.isEmpty(skinName) || currentSkinType == TYPE_NONE) {
            return null;
        }
        return startSkinLoad(skinName, callback, currentSkinType);
    }

    public void restoreDefaultSkin() {
        // The saved name ends up empty whether the task succeeds or fails, because both the result
        // and the failure branch use an empty name.
        loadSkinWithType("", TYPE_NONE);
    }

    public SkinManager setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;

    }

    @Deprecated
    public SkinManager setLegacyMode(boolean legacyMode) {
        this.legacyMode = legacyMode;
        return this;
    }

    @Deprecated
    public SkinManager addLegacyObserver(SkinObserver observer) {
        legacyObservers.add(observer);
        return this;
    }

    public SkinManager addObserver(SkinObserver observer) {
        // An observer that also implements SkinListener goes into both lists. Duplicates are not
        // checked, so adding the same observer twice registers it twice.
        if (observer instanceof SkinListener) {
            skinListeners.add((SkinListener) observer);
        }
        observers.add(observer);
        return this;
    }

    /**
     * 添加SkinAttrProvider
     */
    public SkinManager addAttrProvider(SkinAttrProvider attrProvider) {
        // The key is the provider's own getType(), so a provider can replace a default one of the
        // same type.
        attrProviders.put(attrProvider.getType(), attrProvider);
        return this;
    }

    public Context getAppContext() {
        return appContext;
    }

    @Deprecated
    public String getCurrentSkinName() {
        return SkinConfig.get().getSkinName();
    }

    @Deprecated
    public List<SkinObserver> getLegacyObservers() {
        return legacyObservers;
    }

    public List<SkinObserver> getObservers() {
        return observers;
    }

    public SkinManager(Context context) {
        this.appContext = context.getApplicationContext();
        registerDefaultProviders();
    }

    public String getSkinPackageName(String path) {
        PackageInfo packageInfo = appContext.getPackageManager().getPackageArchiveInfo(path,
                PackageManager.GET_ACTIVITIES);
        // Returns null when the file cannot be parsed as a package archive.
        return packageInfo == null ? null : packageInfo.packageName;
    }

    @Nullable
    public Resources getSkinResources(String path) {
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageArchiveInfo(path, 0);
            // Pointing both source dirs at the archive makes PackageManager load resources from
            // that file. If the archive cannot be parsed, packageInfo is null, and the resulting
            // exception is caught below, returning null.
            packageInfo.applicationInfo.sourceDir = path;
            packageInfo.applicationInfo.publicSourceDir = path;
            Resources skinResource = appContext.getPackageManager().getResourcesForApplication(packageInfo.applicationInfo);
            // 创建资源
            Resources superRes = appContext.getResources();
            // The skin's assets are combined with the host's display metrics and configuration, so
            // skin resources resolve for the current screen and locale.
            return new Resources(skinResource.getAssets(), superRes.getDisplayMetrics(), superRes.getConfiguration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public SparseArray<SkinAttrProvider> getAttrProviders() {
        return attrProviders;
    }

    public List<SkinListener> getSkinListeners() {
        return skinListeners;
    }

    public interface SkinLoadCallback {
        void onStart();

        void onSuccess();

        void onFailed(String errorMsg);
    }

    public interface SkinAttrProvider {
        int getType();

        ColorStateList getTintList(Context context, String resName, int id);

        ColorStateList getColorStateList(Context context, String resName, int id);

        Drawable getDrawable(Context context, String resName, int id);

        String getStringValue(Context context, String resName);

        String getStringValueAt(Context context, String resName, int index);
    }

    public class SkinLoadTask extends AsyncTask<String, Void, String> {

        public final SkinLoadCallback callback;

        public final SkinAttrProvider provider;

        public SkinLoadTask(@Nullable SkinLoadCallback callback, @NonNull SkinAttrProvider attrProvider) {
            this.callback = callback;
            this.provider = attrProvider;
        }

        @Override
        public String doInBackground(String... names) {
            // 等待上一次加载结束
            synchronized (lock) {
                // A loop rather than a single wait covers spurious wakeups and another waiting
                // task taking the slot first; an interrupt is logged and the wait goes on.
                while (loading) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The flag is claimed inside the lock, so only one task gets past this point until
                // onPostExecute clears it.
                loading = true;
            }
            try {
                // Exactly one name is expected; any other count falls through to the reset and
                // returns null.
                if (names.length == 1) {
                    String name = names[0];
                    // An empty provider value for the name applies the provider to ColorUtils and
                    // returns an empty name. A non-empty value returns the name unchanged without
                    // applying anything.
                    if (TextUtils.isEmpty(provider.getStringValue(appContext, name))) {
                        ColorUtils.getInstance().applyProvider(provider);
                        return "";
                    } else {
                        return names[0];
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is reached on a bad name count or an exception, and the null result sends
            // onPostExecute to the failure branch.
            ColorUtils.getInstance().reset();
            return null;
        }

        @Override
        public void onPreExecute() {
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onPostExecute(String result) {
            // This runs on the main thread and holds the lock, so saving the result, resetting the
            // flag and calling notifyAll happen together.
            synchronized (lock) {
                // 加载成功!
                if (result != null) {
                    // The saved type comes from the provider's getType(), not from the key used to
                    // look it up.
                    SkinConfig.get()
                            .setSkinName(result)
                            .setSkinType(provider.getType())
                            .apply();
                    notifyObservers();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    // A failed load clears the saved skin, so loadCurrentSkin() later finds
                    // nothing to restore.
                    SkinConfig.get()
                            .setSkinName("")
                            .setSkinType(SkinManager.TYPE_NONE)
                            .apply();
                    // 加载失败
                    if (callback != null) {
                        callback.onFailed("皮肤资源获取失败");
                    }
                }
                loading = false;
                // This wakes every waiting task; each rechecks loading, and the first to take the
                // lock proceeds.
                lock.notifyAll();
            }
        }
    }

    public final void registerDefaultProviders() {
        // loadCurrentSkin() never selects the TYPE_NONE entry; restoreDefaultSkin() reaches it
        // through loadSkinWithType.
        attrProviders.put(TYPE_NONE, new EmptyResourceProvider());
        attrProviders.put(TYPE_DEFAULT, new AssetSkinLoader());
        attrProviders.put(TYPE_FIRST, new PrefixedResourceNameProvider());
        attrProviders.put(TYPE_SECOND, new SuffixedResourceNameProvider());
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    @Deprecated
    public boolean isLegacyMode() {
        return this.legacyMode;
    }
}
