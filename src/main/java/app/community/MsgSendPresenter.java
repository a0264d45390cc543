package app.community;

import logging.Logger;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quanolin.qingqing.activity.community.MsgSendActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import exception.ApiException;
import B8.o_2;
import io.realm.Realm;
import io.realm.RealmResults;
import presenter.ActivityPresenter;
import rx.ResponseObserver;
import rx.RxSchedulers;
import oss.OssUploader;
import request.ArticleRequest;
import response.ApiResponse;
import t8.l_2;
import t8.n_2;
import app.model.UserInfo;
import androidx.annotation.NonNull;
import za.u_2;

import java.util.List;

import javax.inject.Inject;

/**
 * 发动态 presenter
 */

public class MsgSendPresenter extends ActivityPresenter<MsgSendActivity> {
    public ServiceApi service;
    public OssUploader ossService;
    public Realm realm;

    /**
     * The realm is not injected; it is taken once at construction and used for every later profile
     * read.
     */
    @Inject
    public MsgSendPresenter(ServiceApi service, OssUploader ossService) {
        this.service = service;
        this.ossService = ossService;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Publishes a post. The pictures list must not be null. An empty list posts text only;
     * otherwise every path is uploaded before the post is created.
     */
    public void publishArticle(String text, List<String> pictures, String address, boolean msgPublic, String tag) {
        // This request is built once, and the same instance is sent on both branches.
        ArticleRequest articleRequest = new ArticleRequest();
        articleRequest.setText(text);
        articleRequest.setLocation(address);
        articleRequest.setPublicFlag(msgPublic);
        articleRequest.setTag(tag);

        l_2<ApiResponse<ArticleEntity>> observable;
        if (pictures.isEmpty()) {
            observable = service.createArticle(articleRequest);
        } else {
            // 先逐张上传图片，再带上图片地址发布
            observable = l_2.a3(pictures)
                    .U0(new ImageUploadMapper(this))
                    .F7()
                    .f0(strings -> {
                        // Only the picture list is set at this point; text, location, public flag
                        // and tag were already set above.
                        Logger.d("pictures %s", strings);
                        articleRequest.setPictures(strings);
                        return service.createArticle(articleRequest);
                    });
        }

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
                    public void onUnavailable() {
                        super.onUnavailable();
                        activity.showAlertDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<ArticleEntity> response) {
                        activity.onPublished(response.getData());
                    }
                });
    }

    /**
     * Turns one local image path into a stream that emits that image's uploaded URL. It holds the
     * presenter to reach ossService and activity.
     */
    public static class ImageUploadMapper implements o_2<String, u_2<String>> {
        public final MsgSendPresenter presenter;

        public ImageUploadMapper(MsgSendPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public u_2<String> apply(@NonNull String x) throws Exception {
            return l_2.z1(emitter -> uploadImage(x, emitter), t8.b_2.BUFFER);
        }

        public final void uploadImage(String path, n_2<String> emitter) throws Exception {
            presenter.ossService.upload(path, new ImageUploadCallback(this, emitter));
        }

        /**
         * Bridges the uploader callbacks to the emitter: on success it emits the URL and then
         * completes; on failure it signals error code 40001.
         */
        public static class ImageUploadCallback implements OssUploader.UploadCallback {
            public final ImageUploadMapper mapper;
            public final n_2<String> emitter;

            public ImageUploadCallback(ImageUploadMapper mapper, n_2<String> emitter) {
                this.mapper = mapper;
                this.emitter = emitter;
            }

            @Override
            public void onSuccess(PutObjectRequest putObjectRequestt, PutObjectResult putObjectResult, String url) {
                Logger.d("上传成功 %s", url);
                // onNext must come before onComplete, or the URL would be lost.
                emitter.onNext(url);
                emitter.onComplete();
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequestt, ClientException e, ServiceException e2) {
                Logger.d("上传失败");
                emitter.onError(new ApiException(40001, "图片上传失败"));
                mapper.presenter.activity.showAlertDialog();
            }

            @Override
            public void onProgress(PutObjectRequest putObjectRequestt, long currentSize, long totalSize) {
                Logger.d("上传进度 currentSize %s, totalSize %s", currentSize, totalSize);
            }
        }

    }

    /**
     * An empty result is ignored, so the profile already on screen stays.
     */
    void onProfileChanged(RealmResults<UserInfo> infos) {
        Logger.d("RealmChangeListener msg %s", infos.size());
        if (!infos.isEmpty()) {
            activity.showProfile(realm.copyFromRealm(infos.first()));
        }
    }

    /**
     * Shows the stored profile once, then passes onProfileChanged to the results for later
     * changes. A null result is only logged.
     */
    public void observeProfile() {
        RealmResults<UserInfo> infos = realm.where(UserInfo.class).findAll();
        if (infos == null) {
            Logger.d("没有找到 profile");
        } else {
            if (!infos.isEmpty()) {
                activity.showProfile(realm.copyFromRealm(infos.first()));
            }
            // realm 更新
            infos.addChangeListener(this::onProfileChanged);
        }
    }
}
