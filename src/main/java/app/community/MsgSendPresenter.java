/*
 * Publishes a new post and keeps the send screen supplied with the user profile. publishArticle
 * first uploads any pictures one by one through OssUploader, collects their URLs, then creates the
 * article, reporting progress, errors and the created entity to the activity. ImageUploadMapper
 * and ImageUploadCallback turn each callback-based upload into an Observable that emits one URL. A
 * Realm instance opened in the constructor serves observeProfile and onProfileChanged until
 * onDestroy closes it.
 */
package app.community;

import logging.Logger;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quanolin.qingqing.activity.community.MsgSendActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import app.exception.ApiException;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmResults;
import presenter.ActivityPresenter;
import rx.ResponseObserver;
import rx.RxSchedulers;
import oss.OssUploader;
import body.ArticleRequest;
import response.ApiResponse;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import app.model.UserInfo;
import androidx.annotation.NonNull;
import io.reactivex.ObservableSource;

import java.util.List;

import javax.inject.Inject;

/**
 * 发动态 presenter
 */

public class MsgSendPresenter extends ActivityPresenter<MsgSendActivity> {
    public ServiceApi service;
    public OssUploader ossService;
    /**
     * Opened when the presenter is built and closed in onDestroy, so profile queries are valid
     * only between those points.
     */
    public Realm realm;

    @Inject
    public MsgSendPresenter(ServiceApi service, OssUploader ossService) {
        this.service = service;
        this.ossService = ossService;
        realm = Realm.getDefaultInstance();
    }

    /**
     * The pictures argument must not be null, because isEmpty is called on it directly.
     */
    public void publishArticle(String text, List<String> pictures, String address, boolean msgPublic, String tag) {
        ArticleRequest articleRequest = new ArticleRequest();
        articleRequest.setText(text);
        articleRequest.setLocation(address);
        articleRequest.setPublicFlag(msgPublic);
        articleRequest.setTag(tag);

        Observable<ApiResponse<ArticleEntity>> observable;
        // With no pictures the article is created at once. Otherwise concatMap uploads one path at
        // a time, so the URLs keep the order of the pictures. toList waits for every upload before
        // createArticle runs, and a single failed upload errors the whole chain, so no article is
        // created.
        if (pictures.isEmpty()) {
            observable = service.createArticle(articleRequest);
        } else {
            // 先逐张上传图片，再带上图片地址发布
            observable = Observable.fromIterable(pictures)
                    .concatMap(new ImageUploadMapper(this))
                    .toList()
                    .flatMapObservable(strings -> {
                        Logger.d("pictures %s", strings);
                        // The request built above is captured by the lambda and gets the uploaded
                        // URLs just before it is sent.
                        articleRequest.setPictures(strings);
                        return service.createArticle(articleRequest);
                    });
        }

        // Both branches share this observer, so an upload failure and a create failure both reach
        // onError.
        observable.compose(RxSchedulers.ioToMain())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<ArticleEntity>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        activity.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure, whether from an upload or from creating the article, shows
                        // the alert dialog.
                        activity.showAlertDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<ArticleEntity> response) {
                        // The created article is handed back so the activity can finish with it as
                        // its result.
                        activity.finishWithResult(response.getData());
                    }
                });
    }

    /**
     * Maps one local image path to an Observable that emits the uploaded URL. It reaches the
     * uploader through the presenter's ossService.
     */
    public static class ImageUploadMapper implements Function<String, ObservableSource<String>> {
        public final MsgSendPresenter presenter;

        public ImageUploadMapper(MsgSendPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public ObservableSource<String> apply(@NonNull String x) throws Exception {
            // Observable.create delays each upload until concatMap subscribes, so only one upload
            // runs at a time.
            return Observable.create(emitter -> uploadImage(x, emitter));
        }

        public final void uploadImage(String path, ObservableEmitter<String> emitter) throws Exception {
            presenter.ossService.upload(path, new ImageUploadCallback(this, emitter));
        }

        /**
         * Adapts the uploader's callbacks to the emitter of a single image upload.
         */
        public static class ImageUploadCallback implements OssUploader.UploadCallback {
            public final ImageUploadMapper mapper;
            public final ObservableEmitter<String> emitter;

            public ImageUploadCallback(ImageUploadMapper mapper, ObservableEmitter<String> emitter) {
                this.mapper = mapper;
                this.emitter = emitter;
            }

            @Override
            public void onSuccess(PutObjectRequest putObjectRequestt, PutObjectResult putObjectResult, String url) {
                Logger.d("上传成功 %s", url);
                // Completing right after the single URL lets concatMap move on to the next
                // picture.
                emitter.onNext(url);
                emitter.onComplete();
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequestt, ClientException e, ServiceException e2) {
                Logger.d("上传失败");
                // Every failure becomes ApiException 40001; the ClientException and
                // ServiceException are not passed on.
                emitter.onError(new ApiException(40001, "图片上传失败"));
            }

            @Override
            public void onProgress(PutObjectRequest putObjectRequestt, long currentSize, long totalSize) {
                // Progress is only logged and does not reach the screen.
                Logger.d("上传进度 currentSize %s, totalSize %s", currentSize, totalSize);
            }
        }

    }

    /** The screen is gone: closing the realm also ends the profile listener. */
    @Override
    public void onDestroy() {
        // After this call the realm field must not be used, since observeProfile and
        // onProfileChanged both read it.
        realm.close();
    }

    /**
     * Called on each change to the UserInfo results. An empty result is ignored, and otherwise the
     * first entry is copied out of Realm before reaching the activity.
     */
    void onProfileChanged(RealmResults<UserInfo> infos) {
        Logger.d("RealmChangeListener msg %s", infos.size());
        if (!infos.isEmpty()) {
            activity.setUserInfo(realm.copyFromRealm(infos.first()));
        }
    }

    /**
     * Pushes the current profile at once, then keeps the activity updated by listening for
     * changes. Call it while the activity is attached and before onDestroy.
     */
    public void observeProfile() {
        RealmResults<UserInfo> infos = realm.where(UserInfo.class).findAll();
        if (infos == null) {
            Logger.d("没有找到 profile");
        } else {
            if (!infos.isEmpty()) {
                // copyFromRealm gives the activity an unmanaged copy, which stays readable after
                // the realm closes.
                activity.setUserInfo(realm.copyFromRealm(infos.first()));
            }
            // realm 更新
            infos.addChangeListener(this::onProfileChanged);
        }
    }
}
