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

import app.base.ActivityPresenterInjector;
// JOIN: import app.community.MsgCommentPresenter;
// JOIN: import app.community.MsgFansPresenter;
// JOIN: import app.community.MsgNoticePresenter;
// JOIN: import app.community.MsgPraisePresenter;
// JOIN: import app.community.MsgSendPresenter;
// JOIN: import app.community.RecommendUserPresenter;
import app.community.SharePresenter;
import app.account.ForgotPasswordPresenter;
import app.account.LoginPresenter;
import app.account.RegisterPresenter;
import app.feedback.FeedbackPresenter;
import app.presenter.GdprSettingPresenter;
import app.presenter.HelpPresenter;
import app.presenter.MembersPresenter;
import app.presenter.NoticePresenter;
import com.quanolin.qingqing.app.presenter.SettingPresenter;
import app.presenter.TargetPresenter;
import app.presenter.UnitPresenter;
// JOIN: import app.presenter.UserPresenter;
import app.presenter.VoiceSettingPresenter;
// JOIN: import app.trend.history.TrendHistoryAllPresenter;
// JOIN: import app.trend.history.TrendHistoryPresenter;
// JOIN: import app.trend.history.TrendPresenter;
// JOIN: import app.weighing.presenter.BabyWeightingPresenter;
import app.weighing.presenter.ComparePresenter;
// JOIN: import app.weighing.presenter.ReportPresenter;
// JOIN: import app.weighing.presenter.WeightingPresenter;
import htmlpage.HtmlPagePresenter;
import presenter.user.ModifyUserPresenter;
// JOIN: import com.quanolin.qingqing.presenter.user.UserProfilePresenter;
// JOIN: import com.quanolin.qingqing.presenter.user.UserRelationShipPresenter;

import main.MainPresenter;
import oss.OssUploader;
import dagger.internal.Preconditions;
// JOIN: import search.UserSearchPresenter;
import splash.SplashPresenter;

/**
 * Builds the activity injector on top of an existing AppComponent. Nothing here is cached: every
 * getter constructs a new presenter or OssClient on each call, so two activities never receive the
 * same presenter instance. Adding an activity takes four matching pieces: a method in
 * ActivityInjector, a presenter getter, an inject...Members method and the override that calls it.
 */
@dagger.internal.DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Each call returns a fresh builder, and builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts null, and build() passes on whatever it holds at that moment.
     */
    public AppComponent appComponent;

    public Builder() {}

    /**
     * Returns this so the call can be chained into build(). Calling it again replaces the earlier
     * component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityInjector build() {
      // Runs before the constructor, so the injector is only built after Preconditions.a has seen the stored
      // component.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ActivityInjectorImpl( appComponent);
    }
  }

  public static final class ActivityInjectorImpl implements ActivityInjector {
    public final ActivityInjectorImpl injector = this;

    public final AppComponent appComponent;

    /**
     * Keeps only the parent component and fetches every dependency from it on each call. Whether
     * two presenters share a ServiceApi or OSS instance is therefore decided by AppComponent's
     * providers, not here.
     */
    public ActivityInjectorImpl( AppComponent appComponent) {

      this.appComponent = appComponent;
    }

    public LoginPresenter getLoginPresenter() {
      // Each getter builds a new presenter per call. The service API passes through Preconditions.e before
      // it reaches the constructor.
      return new LoginPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public MainPresenter getMainPresenter() {
      return new MainPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public SplashPresenter getSplashPresenter() {
      return new SplashPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

// JOIN:     public BabyWeightingPresenter getBabyWeightingPresenter() {
// JOIN:       return new BabyWeightingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

    public NoticePresenter getNoticePresenter() {
      return new NoticePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * Builds a new OssClient per call, so each presenter that needs one gets its own, built from
     * the OSS instance AppComponent provides.
     */
    public OssUploader getOssClient() {
      return new OssUploader(Preconditions.checkNotNullFromComponent(appComponent.provideOss()));
    }

    public MembersPresenter getMembersPresenter() {
      return new MembersPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * Takes only an OssClient and no service API.
     */
    public SharePresenter getSharePresenter() {
      return new SharePresenter(getOssClient());
    }

    public ModifyUserPresenter getModifyUserPresenter() {
      // The argument order is the service API first, then the OssClient, matching the presenter's
      // constructor. Feedback and MsgSend use the same order.
      return new ModifyUserPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()), getOssClient());
    }

// JOIN:     public WeightingPresenter getWeightingPresenter() {
// JOIN:       return new WeightingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public ReportPresenter getReportPresenter() {
// JOIN:       return new ReportPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

    public ComparePresenter getComparePresenter() {
      return new ComparePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public SettingPresenter getSettingPresenter() {
      return new SettingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

// JOIN:     public UserPresenter getUserPresenter() {
// JOIN:       return new UserPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

    public RegisterPresenter getRegisterPresenter() {
      return new RegisterPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public ForgotPasswordPresenter getForgotPasswordPresenter() {
      return new ForgotPasswordPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public GdprSettingPresenter getGdprSettingPresenter() {
      return new GdprSettingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public VoiceSettingPresenter getVoiceSettingPresenter() {
      return new VoiceSettingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public HelpPresenter getHelpPresenter() {
      return new HelpPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public FeedbackPresenter getFeedbackPresenter() {
      return new FeedbackPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()), getOssClient());
    }

    public HtmlPagePresenter getHtmlPagePresenter() {
      return new HtmlPagePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public UnitPresenter getUnitPresenter() {
      return new UnitPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public TargetPresenter getTargetPresenter() {
      return new TargetPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

// JOIN:     public TrendPresenter getTrendPresenter() {
// JOIN:       return new TrendPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }
// JOIN:     public TrendHistoryPresenter getTrendHistoryPresenter() {
// JOIN:       return new TrendHistoryPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }
// JOIN:     public TrendHistoryAllPresenter getTrendHistoryAllPresenter() {
// JOIN:       return new TrendHistoryAllPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public MsgSendPresenter getMsgSendPresenter() {
// JOIN:       return new MsgSendPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()),getOssClient());
// JOIN:     }
// JOIN:     public RecommendUserPresenter getRecommendUserPresenter() {
// JOIN:       return new RecommendUserPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }
// JOIN:     public UserSearchPresenter getUserSearchPresenter() {
// JOIN:       return new UserSearchPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public UserProfilePresenter getUserProfilePresenter() {
// JOIN:       return new UserProfilePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }
// JOIN:     public UserRelationShipPresenter getUserRelationShipPresenter() {
// JOIN:       return new UserRelationShipPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }
    /**
     * The 2 suffix pairs this getter with injectMsgCommentActivityMembers2, so both must be
     * renamed together.
     */
// JOIN:     public MsgCommentPresenter getMsgCommentPresenter2() {
// JOIN:       return new MsgCommentPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }
// JOIN:     public MsgFansPresenter getMsgFansPresenter() {
// JOIN:       return new MsgFansPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }
// JOIN:     public MsgPraisePresenter getMsgPraisePresenter() {
// JOIN:       return new MsgPraisePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }
// JOIN:     public MsgNoticePresenter getMsgNoticePresenter() {
// JOIN:       return new MsgNoticePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }
    /**
     * Each override only delegates to its inject...Members method and drops the returned instance.
     */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivityMembers(splashActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivityMembers(loginActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivityMembers(mainActivity);
    }

// JOIN:     @Override
// JOIN:     public void injectBabyWeightingActivity(BabyWeightingActivity babyWeightingActivity) {
// JOIN:       injectBabyWeightingActivityMembers(babyWeightingActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectWeightingActivity(WeightingActivity weightingActivity) {
// JOIN:       injectWeightingActivityMembers(weightingActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectUserActivity(UserActivity userActivity) {
// JOIN:       injectUserActivityMembers(userActivity);
// JOIN:     }

    @Override
    public void injectMembersActivity(MembersActivity membersActivity) {
      injectMembersActivityMembers(membersActivity);
    }

    @Override
    public void injectNoticeActivity(NoticeActivity noticeActivity) {
      injectNoticeActivityMembers(noticeActivity);
    }

    @Override
    public void injectSettingActivity(SettingActivity settingActivity) {
      injectSettingActivityMembers(settingActivity);
    }

    @Override
    public void injectVoiceSettingActivity(VoiceSettingActivity voiceSettingActivity) {
      injectVoiceSettingActivityMembers(voiceSettingActivity);
    }

    @Override
    public void injectHelpActivity(HelpActivity helpActivity) {
      injectHelpActivityMembers(helpActivity);
    }

    @Override
    public void injectFeedBackActivity(FeedBackActivity feedBackActivity) {
      injectFeedBackActivityMembers(feedBackActivity);
    }

    @Override
    public void injectHtmlActivity(HtmlActivity htmlActivity) {
      injectHtmlActivityMembers(htmlActivity);
    }

    @Override
    public void injectUnitActivity(UnitActivity unitActivity) {
      injectUnitActivityMembers(unitActivity);
    }

    @Override
    public void injectTargetActivity(TargetActivity targetActivity) {
      injectTargetActivityMembers(targetActivity);
    }

    @Override
    public void injectShareActivity(ShareActivity shareActivity) {
      injectShareActivityMembers(shareActivity);
    }

    @Override
    public void injectGdprSettingActivity(GdprSettingActivity gdprSettingActivity) {
      injectGdprSettingActivityMembers(gdprSettingActivity);
    }

    @Override
    public void injectModifyUserActivity(ModifyUserActivity modifyUserActivity) {
      injectModifyUserActivityMembers(modifyUserActivity);
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
      injectForgotPasswordActivityMembers(forgotPasswordActivity);
    }

    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
      injectRegisterActivityMembers(registerActivity);
    }

// JOIN:     @Override
// JOIN:     public void injectTrendActivity(TrendActivity trendActivity) {
// JOIN:       injectTrendActivityMembers(trendActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectTrendHistoryActivity(TrendHistoryActivity trendHistoryActivity) {
// JOIN:       injectTrendHistoryActivityMembers(trendHistoryActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectTrendHistoryAllActivity(TrendHistoryAllActivity trendHistoryAllActivity) {
// JOIN:       injectTrendHistoryAllActivityMembers(trendHistoryAllActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectMsgSendActivity(MsgSendActivity msgSendActivity) {
// JOIN:       injectMsgSendActivityMembers(msgSendActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectRecommendUserActivity(RecommendUserActivity recommendUserActivity) {
// JOIN:       injectRecommendUserActivityMembers(recommendUserActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectUserSearchActivity(UserSearchActivity userSearchActivity) {
// JOIN:       injectUserSearchActivityMembers(userSearchActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectUserProfileActivity(UserProfileActivity userProfileActivity) {
// JOIN:       injectUserProfileActivityMembers(userProfileActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectUserRelationShipActivity(UserRelationShipActivity userRelationShipActivity) {
// JOIN:       injectUserRelationShipActivityMembers(userRelationShipActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectMsgCommentActivity(MsgCommentActivity msgCommentActivity) {
// JOIN:       // Delegates to the method suffixed 2, unlike its neighbours.
// JOIN:       injectMsgCommentActivityMembers2(msgCommentActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectMsgFansActivity(MsgFansActivity msgFansActivity) {
// JOIN:       injectMsgFansActivityMembers(msgFansActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectMsgPraiseActivity(MsgPraiseActivity msgPraiseActivity) {
// JOIN:       injectMsgPraiseActivityMembers(msgPraiseActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectMsgNoticeActivity(MsgNoticeActivity msgNoticeActivity) {
// JOIN:       injectMsgNoticeActivityMembers(msgNoticeActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectReportActivity(ReportActivity reportActivity) {
// JOIN:       injectReportActivityMembers(reportActivity);
// JOIN:     }

    @Override
    public void injectCompareActivity(CompareActivity compareActivity) {
      injectCompareActivityMembers(compareActivity);
    }

    /**
     * The presenter is set through ActivityPresenterInjector, and the same instance is returned. A
     * new presenter is built on every call, so injecting the same activity twice builds a second
     * presenter.
     */
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final SplashActivity injectSplashActivityMembers(SplashActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getSplashPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final LoginActivity injectLoginActivityMembers(LoginActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getLoginPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final MainActivity injectMainActivityMembers(MainActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getMainPresenter());
      return instance;
    }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final BabyWeightingActivity injectBabyWeightingActivityMembers(BabyWeightingActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getBabyWeightingPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final WeightingActivity injectWeightingActivityMembers(WeightingActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getWeightingPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final UserActivity injectUserActivityMembers(UserActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getUserPresenter());
// JOIN:       return instance;
// JOIN:     }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final MembersActivity injectMembersActivityMembers(MembersActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getMembersPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final NoticeActivity injectNoticeActivityMembers(NoticeActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getNoticePresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final SettingActivity injectSettingActivityMembers(SettingActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getSettingPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final VoiceSettingActivity injectVoiceSettingActivityMembers(VoiceSettingActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getVoiceSettingPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final HelpActivity injectHelpActivityMembers(HelpActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getHelpPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final FeedBackActivity injectFeedBackActivityMembers(FeedBackActivity instance) {
      // FeedBackActivity pairs with FeedbackPresenter. The spelling differs, so search for both
      // forms when renaming.
      ActivityPresenterInjector.injectPresenter(instance, getFeedbackPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final HtmlActivity injectHtmlActivityMembers(HtmlActivity instance) {
      // HtmlActivity is served by HtmlPagePresenter, not by a presenter named after the activity.
      ActivityPresenterInjector.injectPresenter(instance, getHtmlPagePresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final UnitActivity injectUnitActivityMembers(UnitActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getUnitPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final TargetActivity injectTargetActivityMembers(TargetActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getTargetPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final ShareActivity injectShareActivityMembers(ShareActivity instance) {
      // ShareActivity sits in the weighing package, but its presenter comes from app.community and
      // needs only an OssClient.
      ActivityPresenterInjector.injectPresenter(instance, getSharePresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final GdprSettingActivity injectGdprSettingActivityMembers(GdprSettingActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getGdprSettingPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final ModifyUserActivity injectModifyUserActivityMembers(ModifyUserActivity instance) {
      // ModifyUserActivity's presenter needs both the service API and an OssClient, so a separate
      // OssClient is built for each injection.
      ActivityPresenterInjector.injectPresenter(instance, getModifyUserPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final ForgotPasswordActivity injectForgotPasswordActivityMembers(ForgotPasswordActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getForgotPasswordPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final RegisterActivity injectRegisterActivityMembers(RegisterActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getRegisterPresenter());
      return instance;
    }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final TrendActivity injectTrendActivityMembers(TrendActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getTrendPresenter());
// JOIN:       return instance;
// JOIN:     }
// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final TrendHistoryActivity injectTrendHistoryActivityMembers(TrendHistoryActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getTrendHistoryPresenter());
// JOIN:       return instance;
// JOIN:     }
// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final TrendHistoryAllActivity injectTrendHistoryAllActivityMembers(TrendHistoryAllActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getTrendHistoryAllPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final MsgSendActivity injectMsgSendActivityMembers(MsgSendActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getMsgSendPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final RecommendUserActivity injectRecommendUserActivityMembers(RecommendUserActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getRecommendUserPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final UserSearchActivity injectUserSearchActivityMembers(UserSearchActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getUserSearchPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final UserProfileActivity injectUserProfileActivityMembers(UserProfileActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getUserProfilePresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final UserRelationShipActivity injectUserRelationShipActivityMembers(UserRelationShipActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getUserRelationShipPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final MsgCommentActivity injectMsgCommentActivityMembers2(MsgCommentActivity instance) {
// JOIN:       // Pairs with getMsgCommentPresenter2, and the override injectMsgCommentActivity delegates
// JOIN:       // here.
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getMsgCommentPresenter2());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final MsgFansActivity injectMsgFansActivityMembers(MsgFansActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getMsgFansPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final MsgPraiseActivity injectMsgPraiseActivityMembers(MsgPraiseActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getMsgPraisePresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final MsgNoticeActivity injectMsgNoticeActivityMembers(MsgNoticeActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getMsgNoticePresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final ReportActivity injectReportActivityMembers(ReportActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getReportPresenter());
// JOIN:       return instance;
// JOIN:     }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final CompareActivity injectCompareActivityMembers(CompareActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getComparePresenter());
      return instance;
    }

  }
}
