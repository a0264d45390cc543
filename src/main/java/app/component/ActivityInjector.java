package app.component;

import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.SplashActivity;
// JOIN: import com.quanolin.qingqing.activity.baby.BabyWeightingActivity;
// JOIN: import com.quanolin.qingqing.activity.community.MsgSendActivity;
// JOIN: import com.quanolin.qingqing.activity.community.RecommendUserActivity;
// JOIN: import com.quanolin.qingqing.activity.community.UserSearchActivity;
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
// JOIN: import com.quanolin.qingqing.activity.mine.UserActivity;
import com.quanolin.qingqing.activity.mine.VoiceSettingActivity;
// JOIN: import com.quanolin.qingqing.activity.msg.MsgCommentActivity;
// JOIN: import com.quanolin.qingqing.activity.msg.MsgFansActivity;
// JOIN: import com.quanolin.qingqing.activity.msg.MsgNoticeActivity;
// JOIN: import com.quanolin.qingqing.activity.msg.MsgPraiseActivity;
// JOIN: import com.quanolin.qingqing.activity.trend.TrendActivity;
// JOIN: import com.quanolin.qingqing.activity.trend.TrendHistoryActivity;
// JOIN: import com.quanolin.qingqing.activity.trend.TrendHistoryAllActivity;
import com.quanolin.qingqing.activity.user.ModifyUserActivity;
// JOIN: import com.quanolin.qingqing.activity.user.UserProfileActivity;
// JOIN: import com.quanolin.qingqing.activity.user.UserRelationShipActivity;
import com.quanolin.qingqing.activity.weighing.CompareActivity;
// JOIN: import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.activity.weighing.ShareActivity;
// JOIN: import com.quanolin.qingqing.activity.weighing.WeightingActivity;

import scope.ActivityScope;

/**
 * There is one inject method per activity. ActivityInjectorImpl implements each one by handing the
 * activity a newly built presenter, so a method added here needs a matching override there. The
 * only declared dependency is AppComponent, and every presenter's services are taken from it.
 */
@ActivityScope
@dagger.Component(
        dependencies = AppComponent.class
)
public interface ActivityInjector {

    /**
     * Each call builds a new presenter, so calling this twice for the same activity builds a
     * second one.
     */
    void injectSplashActivity(SplashActivity splashActivity);

    void injectLoginActivity(LoginActivity loginActivity);

    void injectMainActivity(MainActivity mainActivity);

// JOIN:     void injectBabyWeightingActivity(BabyWeightingActivity babyWeightingActivity);

// JOIN:     void injectWeightingActivity(WeightingActivity weightingActivity);

// JOIN:     void injectUserActivity(UserActivity userActivity);

    void injectMembersActivity(MembersActivity membersActivity);

    void injectNoticeActivity(NoticeActivity noticeActivity);

    void injectSettingActivity(SettingActivity settingActivity);

    void injectVoiceSettingActivity(VoiceSettingActivity voiceSettingActivity);

    void injectHelpActivity(HelpActivity helpActivity);

    void injectFeedBackActivity(FeedBackActivity feedBackActivity);

    void injectHtmlActivity(HtmlActivity htmlActivity);

    void injectUnitActivity(UnitActivity unitActivity);

    void injectTargetActivity(TargetActivity targetActivity);

    void injectShareActivity(ShareActivity shareActivity);

    void injectGdprSettingActivity(GdprSettingActivity gdprSettingActivity);

    void injectModifyUserActivity(ModifyUserActivity modifyUserActivity);

    void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);

    void injectRegisterActivity(RegisterActivity registerActivity);

    /**
     * The three trend screens take three distinct presenter types.
     */
// JOIN:     void injectTrendActivity(TrendActivity trendActivity);
// JOIN:     void injectTrendHistoryActivity(TrendHistoryActivity trendHistoryActivity);
// JOIN:     void injectTrendHistoryAllActivity(TrendHistoryAllActivity trendHistoryAllActivity);

    /**
     * MsgSendActivity's presenter also receives an OssClient. The other two here get only the
     * service API.
     */
// JOIN:     void injectMsgSendActivity(MsgSendActivity msgSendActivity);
// JOIN:     void injectRecommendUserActivity(RecommendUserActivity recommendUserActivity);
// JOIN:     void injectUserSearchActivity(UserSearchActivity userSearchActivity);

// JOIN:     void injectUserProfileActivity(UserProfileActivity userProfileActivity);
// JOIN:     void injectUserRelationShipActivity(UserRelationShipActivity userRelationShipActivity);

    /**
     * MsgCommentActivity is wired through the implementation methods suffixed 2, so those must be
     * renamed together.
     */
// JOIN:     void injectMsgCommentActivity(MsgCommentActivity msgCommentActivity);
// JOIN:     void injectMsgFansActivity(MsgFansActivity msgFansActivity);
// JOIN:     void injectMsgPraiseActivity(MsgPraiseActivity msgPraiseActivity);
// JOIN:     void injectMsgNoticeActivity(MsgNoticeActivity msgNoticeActivity);

    /**
     * The Report and Compare screens each get their own presenter built on the service API.
     */
// JOIN:     void injectReportActivity(ReportActivity reportActivity);
    void injectCompareActivity(CompareActivity compareActivity);


}
