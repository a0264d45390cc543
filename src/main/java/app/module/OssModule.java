/*
 * Builds an OSS client whose requests are signed through the app's own server. The credential
 * provider sends each content string to ServiceApi.getOssToken and turns the reply into an OSS
 * authorization value. ClientConfiguration sets fixed timeouts, a concurrency limit and a retry
 * limit.
 */
package app.module;

import response.ApiResponse;
import app.config.AppConfig;
import logging.Logger;
import app.oss.OssCredentials;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.api.ServiceApi;

import java.io.IOException;

import javax.inject.Singleton;

import retrofit2.Response;

@dagger.Module
public class OssModule {

    @dagger.Provides
    @Singleton
    public OSS provideOss(App app, ServiceApi serviceApi) {

        // A one-element array so that the anonymous provider below can assign to it; Java lets
        // inner classes capture only effectively final locals.
        final String[] endpoint = {AppConfig.getOssEndpoint()};
        //传入一个从服务端获得token的方法
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                Logger.log("OSS content %s", content);
                try {
                    // execute() makes a blocking call on whichever thread asks for the signature.
                    Response<ApiResponse<OssCredentials>> response = serviceApi.getOssToken(content).execute();
                    // Accepted only when the HTTP call succeeded, a body is present and its code
                    // is 0. Any other outcome, or an IOException, falls through to return null. On
                    // success, the returned endpoint is also written to endpoint[0] and the
                    // returned password to AppConfig.DEFAULT_PASSWORD.
                    if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0) {
                        final String sign = "OSS " + response.body().getData().getAccessKeyId() + ":"
                                + response.body().getData().getAccessKeySecret();
                        endpoint[0] = String.format("https://%s", response.body().getData().getEndpoint());
                        AppConfig.DEFAULT_PASSWORD = response.body().getData().getPassword();
                        Logger.log("OSS sign received");
                        return sign;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个。
        conf.setMaxErrorRetry(3); // 失败后最大重试次数3次
        return new OSSClient(app, endpoint[0], credentialProvider, conf);
    }
}
