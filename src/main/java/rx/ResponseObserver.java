package rx;

import com.quanolin.qingqing.R;

import app.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import logging.Logger;
import response.ApiResponse;

/**
 * Observer of one server call: onStart when it is sent, onSuccess for an answer with code 0,
 * the server's message and onFailure for any other code, a network-error toast on a failed
 * request, and onFinish at the end either way.
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ApiResponse && ((ApiResponse<?>) t).getCode() != 0) {
            ApiResponse<?> response = (ApiResponse<?>) t;
            Logger.e("request failed: %d %s", response.getCode(), response.getMsg());
            ToastUtils.showToast(response.getMsg());
            onFailure();
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("request error: %s", e);
        ToastUtils.showToast(R.string.network_error);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onFailure() {
    }

    public abstract void onSuccess(T t);
}
