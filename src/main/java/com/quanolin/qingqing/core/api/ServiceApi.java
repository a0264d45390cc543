package com.quanolin.qingqing.core.api;

import app.feedback.FeedbackBody;
import app.model.UserInfo;
import app.oss.OssCredentials;
import app.result.SubmitResult;
import app.sharemodel.Localization;
import app.sharemodel.ShareContent;
import app.weighing.data.ReportResponse;
import body.AccountBody;
import body.ArticlePraiseBody;
import body.ArticleRequest;
import body.BindPhoneBody;
import body.CreateOrderBody;
import body.CommentBody;
import body.DeleteCommentBody;
import body.EmailRegisterBody;
import body.ForumChangeBody;
import body.LoginBody;
import body.NoticeBody;
import body.RecommendUsersRequest;
import body.ReportBody;
import body.ReportPdfRequest;
import body.ThirdPartLoginBody;
import body.VoiceSetting;
import com.google.gson.JsonObject;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.community.MsgEntity;
import com.quanolin.qingqing.core.models.entities.community.RecommendUserEntity;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;
import com.quanolin.qingqing.core.models.entities.user.AlarmEntity;
import com.quanolin.qingqing.core.models.entities.user.BuyBodyIndexEntity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.OrderStatusEntity;
import com.quanolin.qingqing.core.models.entities.weighing.QuotaEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.core.models.entities.weighing.WxPayEntity;
import community.model.ArticleHolder;
import community.model.Comment;
import community.model.Message2;
import community.model.SocialAccount;
import io.reactivex.Observable;
import java.util.List;
import model.MonthData;
import model2.DailyReport;
import model2.PeriodGroup;
import model2.WeighingReport;
import model3.CurrentReading;
import model3.UserData;
import pdf.PdfReportEntity;
import response.ApiResponse;
import response.PageResult;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's HTTP API (Retrofit). Every answer is an {@link ApiResponse}; the session is the cookie
 * set at sign-in.
 */
public interface ServiceApi {

    // Account

    /** Sends a code to a phone; type 0 registers (or binds), 1 resets a password. */
    @POST("auth/code")
    Observable<ApiResponse<Object>> getVerificationCode(@Query("account") String account, @Query("type") int type);

    @POST("auth/email-code")
    Observable<ApiResponse<Object>> getVerificationCodeForEmail(@Query("email") String email);

    @POST("auth/login")
    Observable<ApiResponse<UserInfo>> login(@Body LoginBody body);

    @POST("auth/third-party")
    Observable<ApiResponse<ThirdPartLoginEntity>> thirdPartLogin(@Body ThirdPartLoginBody body);

    @POST("auth/register")
    Observable<ApiResponse<UserInfo>> userRegister(@Body AccountBody body);

    @POST("auth/register/email")
    Observable<ApiResponse<UserInfo>> userRegisterWithEmail(@Body EmailRegisterBody body);

    @POST("auth/password")
    Observable<ApiResponse<UserInfo>> resetPassword(@Body AccountBody body);

    // The signed-in user

    @GET("user")
    Observable<ApiResponse<UserData>> getUserInfo();

    /** Updates the main profile (and the signature) of the signed-in user. */
    @PUT("user")
    Observable<ApiResponse<Object>> updateUserInfo(@Body UpdateUserProfileBody body);

    /** Deletes the signed-in account with its profiles, reports and articles. */
    @DELETE("user")
    Observable<ApiResponse<Object>> deleteAccount();

    @POST("user/phone")
    Observable<ApiResponse<UserInfo>> bindPhone(@Body BindPhoneBody body);

    @PUT("user/voice")
    Observable<ApiResponse<Object>> setVoice(@Body VoiceSetting body);

    @PUT("user/lang")
    Observable<ApiResponse<Object>> setUserLang(@Body Localization body);

    @PUT("user/notice")
    Observable<ApiResponse<AlarmEntity>> setNotice(@Body NoticeBody body);

    @GET("user/forum")
    Observable<ApiResponse<Integer>> queryForum();

    @PUT("user/forum")
    Observable<ApiResponse<Object>> changeForum(@Body ForumChangeBody body);

    @GET("user/buy-index")
    Observable<ApiResponse<BuyBodyIndexEntity>> getUserBuyIndex();

    // Profiles (members of the account)

    @POST("profiles")
    Observable<ApiResponse<ProfileEntity>> addUser(@Body UpdateUserProfileBody body);

    @PUT("profiles/{id}")
    Observable<ApiResponse<ProfileEntity>> updateProfileInfo(@Path("id") String profileId, @Body UpdateUserProfileBody body);

    @POST("profiles/{id}/active")
    Observable<ApiResponse<UserInfo>> activeUser(@Path("id") String profileId);

    @DELETE("profiles/{id}")
    Observable<ApiResponse<Object>> deleteUser(@Path("id") String profileId);

    @GET("profiles/{id}/report")
    Observable<ApiResponse<ReportEntity>> getProfileReport(@Path("id") String profileId);

    @GET("profiles/{id}/weight")
    Observable<ApiResponse<CurrentReading>> getCurrentWeight(@Path("id") String profileId);

    /** One group per metric, one value per day, week or month ({@code period}), newest page first. */
    @GET("profiles/{id}/trends")
    Observable<ApiResponse<List<PeriodGroup>>> getTrendsV2(@Path("id") String profileId, @Query("period") String period,
                                                           @Query("page") int page, @Query("size") int size);

    /** Reports between two days (yyyy-MM-dd, inclusive), grouped by day. */
    @GET("profiles/{id}/histories")
    Observable<ApiResponse<List<DailyReport>>> getHistoriesV2(@Path("id") String profileId, @Query("start") String start,
                                                              @Query("end") String end);

    @GET("profiles/{id}/reports")
    Observable<ApiResponse<PageResult<WeighingReport>>> getTrendAllHistories(@Path("id") String profileId,
                                                                             @Query("page") int page, @Query("size") int size);

    @GET("profiles/{id}/weighed-days")
    Observable<ApiResponse<List<MonthData>>> getWeighedDays(@Path("id") String profileId, @Query("start") String start,
                                                            @Query("end") String end);

    /** The last two days (yyyy-MM-dd, oldest first) with a report. */
    @GET("profiles/{id}/last-weighed-days")
    Observable<ApiResponse<List<String>>> getLastWeighedDays(@Path("id") String profileId);

    @GET("profiles/{id}/compare")
    Observable<ApiResponse<ReportResponse>> getCompareResult(@Path("id") String profileId, @Query("start") String start,
                                                             @Query("end") String end);

    // Reports

    /** Builds and stores the report of one weighing from the scale's raw data. */
    @POST("profiles/{id}/reports")
    Observable<ApiResponse<ReportEntity>> reportParseData(@Path("id") String profileId, @Body JsonObject rawReportData);

    /** Older upload: a report for the active profile from the body values. */
    @POST("reports")
    Observable<ApiResponse<ReportEntity>> createReport(@Query("raw") String rawReportData, @Body WeighingBody body);

    @GET("reports/{id}")
    Observable<ApiResponse<ReportEntity>> getReport(@Path("id") String reportId);

    @GET("reports/{id}")
    Observable<ApiResponse<ReportEntity>> getReportByBodyIndex(@Path("id") String bodyIndexId);

    @DELETE("reports/{id}")
    Observable<ApiResponse<Object>> removeBodyIndex(@Path("id") String bodyIndexId);

    @POST("reports/pdf")
    Observable<ApiResponse<PdfReportEntity>> generateReportPdf(@Body ReportPdfRequest request);

    @GET("reports/{id}/pdf")
    Observable<ApiResponse<PdfReportEntity>> getReportPdfStatus(@Path("id") String reportId);

    // Orders of paid report items

    /** The paid report items the account has not bought yet. */
    @GET("quotas")
    Observable<ApiResponse<List<QuotaEntity>>> getQuotas();

    /** Creates an unpaid order and answers the WeChat pay request for it. */
    @POST("orders")
    Observable<ApiResponse<WxPayEntity>> createOrder(@Body CreateOrderBody body);

    @GET("orders/{id}")
    Observable<ApiResponse<OrderStatusEntity>> getOrderStatus(@Path("id") String orderId);

    // Content

    @GET("content/dietitian")
    Observable<ApiResponse<String>> getDietitianWechat();

    /** The URL of the manual page. */
    @GET("content/manual")
    Observable<ApiResponse<String>> getManual(@Query("locale") String locale);

    @GET("content/mall")
    Observable<ApiResponse<ShareContent>> getMallInfo(@Query("lang") String lang);

    @GET("content/ads")
    Observable<ApiResponse<List<SocialAccount>>> getAdvertisements(@Query("lang") String lang);

    /** Signs an OSS request (called synchronously by the OSS client). */
    @GET("oss/token")
    Call<ApiResponse<OssCredentials>> getOssToken(@Query("content") String content);

    // Community

    /** Articles of a scope: "all" or "follow". */
    @GET("articles")
    Observable<ApiResponse<PageResult<ArticleEntity>>> communityArticles(@Query("scope") String scope, @Query("page") int page,
                                                                         @Query("size") int size);

    @GET("users/{id}/articles")
    Observable<ApiResponse<PageResult<ArticleEntity>>> userArticles(@Path("id") String userId, @Query("page") int page,
                                                                    @Query("size") int size);

    @POST("articles")
    Observable<ApiResponse<ArticleEntity>> createArticle(@Body ArticleRequest request);

    @GET("articles/{id}")
    Observable<ApiResponse<ArticleEntity>> getArticleDetail(@Path("id") String articleId);

    @DELETE("articles/{id}")
    Observable<ApiResponse<Object>> deleteArticle(@Path("id") String articleId);

    @POST("articles/{id}/praise")
    Observable<ApiResponse<ArticleHolder>> articlePraise(@Path("id") String articleId, @Body ArticlePraiseBody body);

    @POST("articles/{id}/report")
    Observable<ApiResponse<Object>> articleReport(@Path("id") String articleId, @Body ReportBody body);

    @GET("articles/{id}/comments")
    Observable<ApiResponse<PageResult<Comment>>> getArticleComments(@Path("id") String articleId, @Query("page") int page,
                                                                    @Query("size") int size);

    @POST("articles/{id}/comments")
    Observable<ApiResponse<Comment>> createArticleComment(@Path("id") String articleId, @Body CommentBody body);

    @HTTP(method = "DELETE", path = "articles/{id}/comments", hasBody = true)
    Observable<ApiResponse<Object>> deleteArticleComment(@Path("id") String articleId, @Body DeleteCommentBody body);

    /** Messages of one kind: "0" comments, "1" praises, "2" new fans, "3" notices; reading marks them read. */
    @GET("messages")
    Observable<ApiResponse<PageResult<Message2>>> getMsgItems(@Query("type") String type, @Query("page") int page,
                                                              @Query("size") int size);

    @GET("messages/summary")
    Observable<ApiResponse<MsgEntity>> getMsgsSimple();

    @GET("users/recommend")
    Observable<ApiResponse<List<RecommendUserEntity>>> getRecommendUsers();

    @POST("users/follow")
    Observable<ApiResponse<Object>> followRecommendUsers(@Body RecommendUsersRequest request);

    /** A user's public profile, and whether the signed-in user follows them. */
    @GET("users/{id}")
    Observable<ApiResponse<model3.UserFollow>> getUserProfile(@Path("id") String userId);

    /** Follows (true) or unfollows (false) a user. */
    @PUT("users/{id}/follow")
    Observable<ApiResponse<Object>> followUser(@Path("id") String userId, @Query("follow") boolean follow);

    /** The users a user follows ("follow"), their fans ("fans") or who praised their articles ("praise"). */
    @GET("users/{id}/relations")
    Observable<ApiResponse<PageResult<community.model.UserInfo>>> getUserRelations(@Path("id") String userId,
            @Query("type") String type, @Query("page") int page, @Query("size") int size);

    /** The users who praised an article. */
    @GET("articles/{id}/praises")
    Observable<ApiResponse<PageResult<community.model.UserInfo>>> getArticlePraises(@Path("id") String articleId,
            @Query("page") int page, @Query("size") int size);

    /** Users whose name contains the keyword. */
    @GET("users/search")
    Observable<ApiResponse<PageResult<community.model.UserInfo>>> searchUsers(@Query("keyword") String keyword, @Query("page") int page,
                                                              @Query("size") int size);

    // Feedback
    /** Sends a feedback form; its photos were uploaded to OSS first. */
    @POST("feedback")
    Observable<ApiResponse<SubmitResult>> submitFeedback(@Body FeedbackBody body);
}
