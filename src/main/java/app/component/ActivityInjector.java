/*
 * Declares the per-screen injector that fills each listed activity with its presenter, built on
 * top of the app-wide AppComponent. ActivityInjectorImpl in DaggerAppComponent implements every
 * method here: it forwards to a matching injectXMembers helper, which creates a new presenter and
 * passes it with the activity to ActivityPresenterInjector.injectPresenter. Each method takes an
 * activity that is already constructed and returns nothing. The injector is obtained from
 * DaggerAppComponent.builder(), which needs an AppComponent before build().
 */
package app.component;

import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.SplashActivity;
import com.quanolin.qingqing.activity.baby.BabyWeightingActivity;
import com.quanolin.qingqing.activity.community.MsgSendActivity;
import com.quanolin.qingqing.activity.community.RecommendUserActivity;
import com.quanolin.qingqing.activity.community.UserSearchActivity;
import com.quanolin.qingqing.activity.feedback.FeedBackActivity;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.activity.login.ForgotPasswordActivity;
import com.quanolin.qingqing.activity.login.LoginActivity;
import com.quanolin.qingqing.activity.login.RegisterActivity;
import com.quanolin.qingqing.activity.mine.GdprSettingActivity;
import com.quanolin.qingqing.activity.mine.HelpActivity;
import com.quanolin.qingqing.activity.mine.MembersActivity;
import com.quanolin.qingqing.activity.mine.NoticeActivity;
import com.quanolin.qingqing.activity.mine.SettingActivity;
import com.quanolin.qingqing.activity.mine.TargetActivity;
import com.quanolin.qingqing.activity.mine.UnitActivity;
import com.quanolin.qingqing.activity.mine.UserActivity;
import com.quanolin.qingqing.activity.mine.VoiceSettingActivity;
import com.quanolin.qingqing.activity.msg.MsgCommentActivity;
import com.quanolin.qingqing.activity.msg.MsgFansActivity;
import com.quanolin.qingqing.activity.msg.MsgNoticeActivity;
import com.quanolin.qingqing.activity.msg.MsgPraiseActivity;
import com.quanolin.qingqing.activity.trend.TrendActivity;
import com.quanolin.qingqing.activity.trend.TrendHistoryActivity;
import com.quanolin.qingqing.activity.trend.TrendHistoryAllActivity;
import com.quanolin.qingqing.activity.user.ModifyUserActivity;
import com.quanolin.qingqing.activity.user.UserProfileActivity;
import com.quanolin.qingqing.activity.user.UserRelationShipActivity;
import com.quanolin.qingqing.activity.weighing.CompareActivity;
import com.quanolin.qingqing.activity.weighing.MoreQuotaActivity;
import com.quanolin.qingqing.activity.weighing.QuotaPayActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.activity.weighing.ShareActivity;
import com.quanolin.qingqing.activity.weighing.WeightingActivity;

import scope.ActivityScope;

/**
 * Because AppComponent is a component dependency rather than a module, Dagger lets this component
 * use only what AppComponent's provision methods expose: the app context, App, ServiceApi,
 * OkHttpClient and OSS. Adding a presenter that needs anything else means adding a provision
 * method there first. ActivityScope differs from AppComponent's Singleton scope, as Dagger
 * requires of a dependent component.
 */
@ActivityScope
@dagger.Component(
        dependencies = AppComponent.class
)
public interface ActivityInjector {

    /**
     * SplashActivity, like most screens here, gets a presenter built from ServiceApi alone.
     * Calling this twice on the same activity supplies a second, new presenter.
     */
    void injectSplashActivity(SplashActivity splashActivity);

    void injectLoginActivity(LoginActivity loginActivity);

    void injectMainActivity(MainActivity mainActivity);

    void injectBabyWeightingActivity(BabyWeightingActivity babyWeightingActivity);

    void injectWeightingActivity(WeightingActivity weightingActivity);

    void injectUserActivity(UserActivity userActivity);

    void injectMembersActivity(MembersActivity membersActivity);

    void injectNoticeActivity(NoticeActivity noticeActivity);

    void injectSettingActivity(SettingActivity settingActivity);

    void injectVoiceSettingActivity(VoiceSettingActivity voiceSettingActivity);

    void injectHelpActivity(HelpActivity helpActivity);

    /**
     * FeedBackActivity receives a FeedbackPresenter built from both ServiceApi and a new
     * OssUploader, so this call also reads OSS from AppComponent.
     */
    void injectFeedBackActivity(FeedBackActivity feedBackActivity);

    /**
     * HtmlActivity is wired to HtmlPagePresenter, whose class name does not follow the activity's
     * name.
     */
    void injectHtmlActivity(HtmlActivity htmlActivity);

    void injectUnitActivity(UnitActivity unitActivity);

    void injectTargetActivity(TargetActivity targetActivity);

    /**
     * ShareActivity gets a SharePresenter built from an OssUploader only, so injecting it reads
     * OSS but not ServiceApi.
     */
    void injectShareActivity(ShareActivity shareActivity);

    void injectGdprSettingActivity(GdprSettingActivity gdprSettingActivity);

    /**
     * ModifyUserActivity needs both ServiceApi and OSS from AppComponent, because its presenter
     * also takes an uploader.
     */
    void injectModifyUserActivity(ModifyUserActivity modifyUserActivity);

    void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);

    void injectRegisterActivity(RegisterActivity registerActivity);

    void injectTrendActivity(TrendActivity trendActivity);
    void injectTrendHistoryActivity(TrendHistoryActivity trendHistoryActivity);
    void injectTrendHistoryAllActivity(TrendHistoryAllActivity trendHistoryAllActivity);

    /**
     * MsgSendActivity's presenter also takes an OssUploader, so injecting it reads OSS as well as
     * ServiceApi.
     */
    void injectMsgSendActivity(MsgSendActivity msgSendActivity);
    void injectRecommendUserActivity(RecommendUserActivity recommendUserActivity);
    void injectUserSearchActivity(UserSearchActivity userSearchActivity);

    void injectUserProfileActivity(UserProfileActivity userProfileActivity);
    void injectUserRelationShipActivity(UserRelationShipActivity userRelationShipActivity);

    void injectMsgCommentActivity(MsgCommentActivity msgCommentActivity);
    void injectMsgFansActivity(MsgFansActivity msgFansActivity);
    void injectMsgPraiseActivity(MsgPraiseActivity msgPraiseActivity);
    void injectMsgNoticeActivity(MsgNoticeActivity msgNoticeActivity);

    void injectReportActivity(ReportActivity reportActivity);
    void injectCompareActivity(CompareActivity compareActivity);

    /**
     * The paid report items: the list of quotas and the order screen.
     */
    void injectMoreQuotaActivity(MoreQuotaActivity moreQuotaActivity);
    /**
     * QuotaPayActivity is filled with a PayPresenter, whose class name differs from the
     * activity's.
     */
    void injectQuotaPayActivity(QuotaPayActivity quotaPayActivity);


}
