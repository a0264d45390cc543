/*
 * Reports whether the app for a share target is installed, keyed by an integer platform code. Two
 * groups of codes are checked through the Tencent SDKs, using app ids from ShareSdk.config, and
 * the rest by package name through the package manager.
 */
package share.util;

import app.share.ShareSdk;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class SocialShareUtils {
    public static final String TAG = "VTSocialUtils";

    /**
     * getPackageInfo throws when the package is missing, so any exception means not installed; an
     * empty name returns false without a lookup.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) return false;
        try {
            context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Codes 1 and 2 also accept the package com.tencent.tim when the SDK check fails. Any code not
     * listed returns true, so unknown platforms count as available. AppContext must hold a Context
     * first.
     */
    public static boolean isPlatformAvailable(int platformType) {
        Context context = AppContext.getContext();
        switch (platformType) {
            case 3:
            case 4:
                IWXAPI api = WXAPIFactory.createWXAPI(context, ShareSdk.config.getAppId());
                return api.isWXAppInstalled();
            case 1:
            case 2:
                Tencent mTencent = Tencent.createInstance(ShareSdk.config.getQqAppId(), context);
                if (mTencent.isQQInstalled(context)) {
                    return true;
                } else {
                    return isPackageInstalled(context, "com.tencent.tim");
                }
            case 8:
                return isPackageInstalled(context, "com.facebook.katana");
            case 12:
                return isPackageInstalled(context, "com.facebook.orca");
            case 10:
                return isPackageInstalled(context, "com.whatsapp");
            case 16:
                return isPackageInstalled(context, "com.linkedin.android");
            case 17:
                return isPackageInstalled(context, "com.pinterest");
            case 15:
                return isPackageInstalled(context, "com.sina.weibo");
            case 14:
                return isPackageInstalled(context, "com.instagram.android");
            default:
                return true;
        }
    }
}
