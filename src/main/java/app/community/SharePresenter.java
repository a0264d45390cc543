/*
 * Uploads a share image and passes its URL, with the share text, to the share screen. shareImage
 * wraps the callback-based OssUploader call in a Flowable that emits one URL or an ApiException.
 * It converts that Flowable to an Observable, runs it on an IO thread and delivers on the main
 * thread, bound to the lifecycle. The observer shows loading on start and hides it on either
 * completion or error.
 */
package app.community;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quanolin.qingqing.activity.weighing.ShareActivity;
import app.exception.ApiException;
import presenter.ActivityPresenter;
import rx.ResponseObserver;
import rx.RxSchedulers;
import oss.OssUploader;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import androidx.annotation.NonNull;

import javax.inject.Inject;

/**
 * 分享图片上传 Presenter
 */

public class SharePresenter extends ActivityPresenter<ShareActivity> {
    public OssUploader ossService;

    @Inject
    public SharePresenter(OssUploader ossService) {
        this.ossService = ossService;
    }

    public void shareImage(String imagePath, String shareText) {
        // The upload starts only when the chain below subscribes. The BUFFER strategy matters
        // little here because at most one URL is emitted.
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<String> emitter) throws Exception {
                ossService.upload(imagePath, new OssUploader.UploadCallback() {

                    @Override
                    public void onSuccess(PutObjectRequest putObjectRequestt, PutObjectResult putObjectResult, String url) {
                        // One URL is emitted and then the stream completes, which triggers
                        // onComplete below to hide the progress indicator.
                        emitter.onNext(url);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(PutObjectRequest putObjectRequestt, ClientException e, ServiceException e2) {
                        // Any upload failure becomes ApiException 40001; the client and service
                        // exceptions are dropped.
                        emitter.onError(new ApiException(40001, "图片上传失败"));
                    }

                    @Override
                    public void onProgress(PutObjectRequest putObjectRequestt, long currentSize, long totalSize) {
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).toObservable().compose(RxSchedulers.ioToMain()).compose(bindLifecycle())
                .subscribe(new ResponseObserver<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        activity.showLoading();
                    }


                    // Overrides onNext without calling super, so the uploaded URL and the captured
                    // shareText go straight to the activity.
                    @Override
                    public void onNext(@NonNull String s) {
                        // 上传图片成功
                        activity.onShareComplete(s, shareText);
                    }

                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        activity.hideProgress();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        activity.hideProgress();
                    }

                });
    }
}
