package com.tencent.tauth;

/** Stand-in for the Tencent QQ Connect SDK's IUiListener: the answer to a login or share. */
public interface IUiListener {
    /** A JSONObject for logins and profile reads. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
