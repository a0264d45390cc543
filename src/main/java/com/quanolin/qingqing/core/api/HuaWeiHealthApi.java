package com.quanolin.qingqing.core.api;

import huawei.HuaWeiUserResponse;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Huawei Health's REST gateway (the NSP form API): a form body with the access token and the
 * request, the timestamp in seconds and the service name (e.g. "com.huawei.fit.getUserInfo").
 */
public interface HuaWeiHealthApi {
    String BASE_URL = "https://api.vmall.com/";

    @POST("rest.php")
    Observable<HuaWeiUserResponse> getUserInfo(@Body RequestBody body, @Query("nsp_ts") long timestamp,
                                               @Query("nsp_svc") String service);
}
