package app.callback;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Progress of one share: onStart, then one of onSuccess, onError or onCancel. It is also the QQ
 * SDK's IUiListener, so QQ's answers arrive as the same calls.
 */
public abstract class ShareCallback implements IUiListener {
    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onError(Exception e) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }

    @Override
    public void onComplete(Object response) {
        onSuccess();
    }

    @Override
    public void onError(UiError error) {
        onError(new Exception(error.errorMessage));
    }
}
