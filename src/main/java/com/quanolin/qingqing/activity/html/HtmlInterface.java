/*
 * Exposes methods to page JavaScript through @JavascriptInterface and turns "wechat" requests into
 * calls on a ThirdPartListener set by the hosting activity. Other types are ignored, and so are
 * requests made before a listener is set. showTip shows non-empty text as a toast.
 */
package com.quanolin.qingqing.activity.html;

import app.util.ToastUtils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

public class HtmlInterface {
    public Context context;
    public ThirdPartListener listener;

    public HtmlInterface(Context context) {
        this.context = context;
    }

    public void setListener(ThirdPartListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void gotoThirdPart(String type) {
        switch (type) {
            case "wechat":
                if (listener != null) {
                    listener.onThirdPart(type);
                }
                break;

            default:
        }
    }

    @JavascriptInterface
    public void gotoThirdPartWithAccount(String type, String account) {
        switch (type) {
            case "wechat":
                if (listener != null) {
                    listener.onThirdPartWithAccount(type, account);
                }
                break;

            default:
        }
    }

    @JavascriptInterface
    public void showTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.showToast(tip);
        }
    }

    /**
     * HtmlActivity implements this: onThirdPartWithAccount copies the account, and onThirdPart
     * asks its presenter to load one.
     */
    public interface ThirdPartListener {
        void onThirdPartWithAccount(String type, String account);

        void onThirdPart(String type);
    }
}
