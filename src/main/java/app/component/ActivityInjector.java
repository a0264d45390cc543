package app.component;

import com.quanolin.qingqing.activity.MainActivity;
// JOIN: import com.quanolin.qingqing.activity.SplashActivity;
// JOIN: import com.quanolin.qingqing.activity.baby.BabyWeightingActivity;
// JOIN: import com.quanolin.qingqing.activity.community.MsgSendActivity;
// JOIN: import com.quanolin.qingqing.activity.community.RecommendUserActivity;
// JOIN: import com.quanolin.qingqing.activity.community.UserSearchActivity;
import com.quanolin.qingqing.activity.feedback.FeedBackActivity;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.activity.login.ForgotPasswordActivity;
// JOIN: import com.quanolin.qingqing.activity.login.LoginActivity;
// JOIN: import com.quanolin.qingqing.activity.login.RegisterActivity;
// JOIN: import com.quanolin.qingqing.activity.mine.GdprSettingActivity;
// JOIN: import com.quanolin.qingqing.activity.mine.HelpActivity;
// JOIN: import com.quanolin.qingqing.activity.mine.MembersActivity;
// JOIN: import com.quanolin.qingqing.activity.mine.NoticeActivity;
// JOIN: import com.quanolin.qingqing.activity.mine.SettingActivity;
// JOIN: import com.quanolin.qingqing.activity.mine.TargetActivity;
// JOIN: import com.quanolin.qingqing.activity.mine.UnitActivity;
// JOIN: import com.quanolin.qingqing.activity.mine.UserActivity;
// JOIN: import com.quanolin.qingqing.activity.mine.VoiceSettingActivity;
// JOIN: import com.quanolin.qingqing.activity.msg.MsgCommentActivity;
// JOIN: import com.quanolin.qingqing.activity.msg.MsgFansActivity;
// JOIN: import com.quanolin.qingqing.activity.msg.MsgNoticeActivity;
// JOIN: import com.quanolin.qingqing.activity.msg.MsgPraiseActivity;
// JOIN: import com.quanolin.qingqing.activity.trend.TrendActivity;
// JOIN: import com.quanolin.qingqing.activity.trend.TrendHistoryActivity;
// JOIN: import com.quanolin.qingqing.activity.trend.TrendHistoryAllActivity;
// JOIN: import com.quanolin.qingqing.activity.user.ModifyUserActivity;
// JOIN: import com.quanolin.qingqing.activity.user.UserProfileActivity;
// JOIN: import com.quanolin.qingqing.activity.user.UserRelationShipActivity;
// JOIN: import com.quanolin.qingqing.activity.weighing.CompareActivity;
// JOIN: import com.quanolin.qingqing.activity.weighing.ReportActivity;
// JOIN: import com.quanolin.qingqing.activity.weighing.ShareActivity;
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
// JOIN:     void injectSplashActivity(SplashActivity splashActivity);

// JOIN:     void injectLoginActivity(LoginActivity loginActivity);

    void injectMainActivity(MainActivity mainActivity);

// JOIN:     void injectBabyWeightingActivity(BabyWeightingActivity babyWeightingActivity);

// JOIN:     void injectWeightingActivity(WeightingActivity weightingActivity);

// JOIN:     void injectUserActivity(UserActivity userActivity);

// JOIN:     void injectMembersActivity(MembersActivity membersActivity);

// JOIN:     void injectNoticeActivity(NoticeActivity noticeActivity);

// JOIN:     void injectSettingActivity(SettingActivity settingActivity);

// JOIN:     void injectVoiceSettingActivity(VoiceSettingActivity voiceSettingActivity);

// JOIN:     void injectHelpActivity(HelpActivity helpActivity);

    void injectFeedBackActivity(FeedBackActivity feedBackActivity);

    void injectHtmlActivity(HtmlActivity htmlActivity);

// JOIN:     void injectUnitActivity(UnitActivity unitActivity);

// JOIN:     void injectTargetActivity(TargetActivity targetActivity);

// JOIN:     void injectShareActivity(ShareActivity shareActivity);

// JOIN:     void injectGdprSettingActivity(GdprSettingActivity gdprSettingActivity);

// JOIN:     void injectModifyUserActivity(ModifyUserActivity modifyUserActivity);

    void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);

// JOIN:     void injectRegisterActivity(RegisterActivity registerActivity);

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
// JOIN:     void injectCompareActivity(CompareActivity compareActivity);


}
