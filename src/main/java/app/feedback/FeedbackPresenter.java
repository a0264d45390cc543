/*
 * Sends a user's feedback for FeedBackActivity and reads the newest local weighing report.
 * submitFeedback builds one Rx chain: upload wraps each OssUploader callback in a single-value
 * Observable, concatMap runs the uploads one after another, toList gathers the URLs, and only then
 * is the body completed and posted through ServiceApi. The observer drives the activity's loading,
 * hide and success calls.
 */
package app.feedback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quanolin.qingqing.activity.feedback.FeedBackActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import app.result.SubmitResult;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.Sort;
import oss.OssUploader;
import presenter.ActivityPresenter;
import response.ApiResponse;
import rx.ResponseObserver;
import rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** Sends the feedback form: uploads the photos to OSS one by one, then posts the form with their URLs. */
public class FeedbackPresenter extends ActivityPresenter<FeedBackActivity> {
    public final ServiceApi serviceApi;
    public final OssUploader ossUploader;

    @Inject
    public FeedbackPresenter(ServiceApi serviceApi, OssUploader ossUploader) {
        this.serviceApi = serviceApi;
        this.ossUploader = ossUploader;
    }

    /** The newest weighing report stored on this device, or null. */
    public ReportEntity queryLatestReport() {
        // The instance is opened here and closed in the finally, so no Realm stays open after the
        // call.
        Realm realm = Realm.getDefaultInstance();
        try {
            ReportEntity report = realm.where(ReportEntity.class).sort("createdDate", Sort.DESCENDING).findFirst();
            // copyFromRealm detaches the row, so the returned report stays readable after the
            // realm is closed below.
            return report == null ? null : realm.copyFromRealm(report);
        } finally {
            realm.close();
        }
    }

    /**
     * Uploads photos (local paths) in order, then posts the form. A failed upload ends the
     * submission with the network error toast; success calls activity.onSubmitSuccess.
     */
    public void submitFeedback(String loginName, String deviceType, String content, String email,
                               List<String> photos, ArrayList<Integer> types) {
        FeedbackBody body = new FeedbackBody(loginName, deviceType, content, email, types);
        // With no photos, toList emits an empty list, and the form is still posted, with an empty
        // images list.
        Observable.fromIterable(photos)
                .concatMap(this::upload)
                .toList()
                .flatMapObservable(urls -> {
                    // Runs once, after every upload has succeeded; the URLs follow the order of
                    // photos because concatMap starts the next upload only when the previous one
                    // completes.
                    body.setImages(urls);
                    // Only the post itself is subscribed on the io scheduler here.
                    return serviceApi.submitFeedback(body).subscribeOn(Schedulers.io());
                })
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<SubmitResult>>() {
                    @Override
                    public void onStart() {
                        activity.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        activity.hideProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<SubmitResult> response) {
                        activity.onSubmitSuccess(response.getData());
                    }
                });
    }

    /** One photo's public URL once it is uploaded. */
    private Observable<String> upload(String path) {
        // Completing after one URL is what lets concatMap move on to the next path; progress
        // reports are ignored.
        return Observable.create(emitter -> ossUploader.upload(path, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                emitter.onNext(url);
                emitter.onComplete();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // The client error is passed on when present, else the service error; tryOnError
                // does nothing once the stream has ended.
                emitter.tryOnError(clientException != null ? clientException : serviceException);
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        }));
    }
}
