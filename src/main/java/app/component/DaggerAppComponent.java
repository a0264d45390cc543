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

import app.base.ActivityPresenterInjector;
// JOIN: import app.community.MsgCommentPresenter;
// JOIN: import app.community.MsgFansPresenter;
// JOIN: import app.community.MsgNoticePresenter;
// JOIN: import app.community.MsgPraisePresenter;
// JOIN: import app.community.MsgSendPresenter;
// JOIN: import app.community.RecommendUserPresenter;
// JOIN: import app.community.SharePresenter;
import app.account.ForgotPasswordPresenter;
// JOIN: import app.account.LoginPresenter;
// JOIN: import app.account.RegisterPresenter;
import app.feedback.FeedbackPresenter;
// JOIN: import app.presenter.GdprSettingPresenter;
// JOIN: import app.presenter.HelpPresenter;
// JOIN: import app.presenter.MembersPresenter;
// JOIN: import app.presenter.NoticePresenter;
// JOIN: import com.quanolin.qingqing.app.presenter.SettingPresenter;
// JOIN: import app.presenter.TargetPresenter;
// JOIN: import app.presenter.UnitPresenter;
// JOIN: import app.presenter.UserPresenter;
// JOIN: import app.presenter.VoiceSettingPresenter;
// JOIN: import app.trend.history.TrendHistoryAllPresenter;
// JOIN: import app.trend.history.TrendHistoryPresenter;
// JOIN: import app.trend.history.TrendPresenter;
// JOIN: import app.weighing.presenter.BabyWeightingPresenter;
// JOIN: import app.weighing.presenter.ComparePresenter;
// JOIN: import app.weighing.presenter.ReportPresenter;
// JOIN: import app.weighing.presenter.WeightingPresenter;
import htmlpage.HtmlPagePresenter;
// JOIN: import presenter.user.ModifyUserPresenter;
// JOIN: import com.quanolin.qingqing.presenter.user.UserProfilePresenter;
// JOIN: import com.quanolin.qingqing.presenter.user.UserRelationShipPresenter;

import main.MainPresenter;
import oss.OssUploader;
import dagger.internal.Preconditions;
// JOIN: import search.UserSearchPresenter;
// JOIN: import splash.SplashPresenter;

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

// JOIN:     public LoginPresenter getLoginPresenter() {
// JOIN:       // Each getter builds a new presenter per call. The service API passes through Preconditions.e before
// JOIN:       // it reaches the constructor.
// JOIN:       return new LoginPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

    public MainPresenter getMainPresenter() {
      return new MainPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

// JOIN:     public SplashPresenter getSplashPresenter() {
// JOIN:       return new SplashPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public BabyWeightingPresenter getBabyWeightingPresenter() {
// JOIN:       return new BabyWeightingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public NoticePresenter getNoticePresenter() {
// JOIN:       return new NoticePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

    /**
     * Builds a new OssClient per call, so each presenter that needs one gets its own, built from
     * the OSS instance AppComponent provides.
     */
    public OssUploader getOssClient() {
      return new OssUploader(Preconditions.checkNotNullFromComponent(appComponent.provideOss()));
    }

// JOIN:     public MembersPresenter getMembersPresenter() {
// JOIN:       return new MembersPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

    /**
     * Takes only an OssClient and no service API.
     */
// JOIN:     public SharePresenter getSharePresenter() {
// JOIN:       return new SharePresenter(getOssClient());
// JOIN:     }

// JOIN:     public ModifyUserPresenter getModifyUserPresenter() {
// JOIN:       // The argument order is the service API first, then the OssClient, matching the presenter's
// JOIN:       // constructor. Feedback and MsgSend use the same order.
// JOIN:       return new ModifyUserPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()), getOssClient());
// JOIN:     }

// JOIN:     public WeightingPresenter getWeightingPresenter() {
// JOIN:       return new WeightingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public ReportPresenter getReportPresenter() {
// JOIN:       return new ReportPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public ComparePresenter getComparePresenter() {
// JOIN:       return new ComparePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public SettingPresenter getSettingPresenter() {
// JOIN:       return new SettingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public UserPresenter getUserPresenter() {
// JOIN:       return new UserPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public RegisterPresenter getRegisterPresenter() {
// JOIN:       return new RegisterPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

    public ForgotPasswordPresenter getForgotPasswordPresenter() {
      return new ForgotPasswordPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

// JOIN:     public GdprSettingPresenter getGdprSettingPresenter() {
// JOIN:       return new GdprSettingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public VoiceSettingPresenter getVoiceSettingPresenter() {
// JOIN:       return new VoiceSettingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public HelpPresenter getHelpPresenter() {
// JOIN:       return new HelpPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

    public FeedbackPresenter getFeedbackPresenter() {
      return new FeedbackPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()), getOssClient());
    }

    public HtmlPagePresenter getHtmlPagePresenter() {
      return new HtmlPagePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

// JOIN:     public UnitPresenter getUnitPresenter() {
// JOIN:       return new UnitPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

// JOIN:     public TargetPresenter getTargetPresenter() {
// JOIN:       return new TargetPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
// JOIN:     }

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
// JOIN:     @Override
// JOIN:     public void injectSplashActivity(SplashActivity splashActivity) {
// JOIN:       injectSplashActivityMembers(splashActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectLoginActivity(LoginActivity loginActivity) {
// JOIN:       injectLoginActivityMembers(loginActivity);
// JOIN:     }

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

// JOIN:     @Override
// JOIN:     public void injectMembersActivity(MembersActivity membersActivity) {
// JOIN:       injectMembersActivityMembers(membersActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectNoticeActivity(NoticeActivity noticeActivity) {
// JOIN:       injectNoticeActivityMembers(noticeActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectSettingActivity(SettingActivity settingActivity) {
// JOIN:       injectSettingActivityMembers(settingActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectVoiceSettingActivity(VoiceSettingActivity voiceSettingActivity) {
// JOIN:       injectVoiceSettingActivityMembers(voiceSettingActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectHelpActivity(HelpActivity helpActivity) {
// JOIN:       injectHelpActivityMembers(helpActivity);
// JOIN:     }

    @Override
    public void injectFeedBackActivity(FeedBackActivity feedBackActivity) {
      injectFeedBackActivityMembers(feedBackActivity);
    }

    @Override
    public void injectHtmlActivity(HtmlActivity htmlActivity) {
      injectHtmlActivityMembers(htmlActivity);
    }

// JOIN:     @Override
// JOIN:     public void injectUnitActivity(UnitActivity unitActivity) {
// JOIN:       injectUnitActivityMembers(unitActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectTargetActivity(TargetActivity targetActivity) {
// JOIN:       injectTargetActivityMembers(targetActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectShareActivity(ShareActivity shareActivity) {
// JOIN:       injectShareActivityMembers(shareActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectGdprSettingActivity(GdprSettingActivity gdprSettingActivity) {
// JOIN:       injectGdprSettingActivityMembers(gdprSettingActivity);
// JOIN:     }

// JOIN:     @Override
// JOIN:     public void injectModifyUserActivity(ModifyUserActivity modifyUserActivity) {
// JOIN:       injectModifyUserActivityMembers(modifyUserActivity);
// JOIN:     }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
      injectForgotPasswordActivityMembers(forgotPasswordActivity);
    }

// JOIN:     @Override
// JOIN:     public void injectRegisterActivity(RegisterActivity registerActivity) {
// JOIN:       injectRegisterActivityMembers(registerActivity);
// JOIN:     }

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

// JOIN:     @Override
// JOIN:     public void injectCompareActivity(CompareActivity compareActivity) {
// JOIN:       injectCompareActivityMembers(compareActivity);
// JOIN:     }

    /**
     * The presenter is set through ActivityPresenterInjector, and the same instance is returned. A
     * new presenter is built on every call, so injecting the same activity twice builds a second
     * presenter.
     */
// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final SplashActivity injectSplashActivityMembers(SplashActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getSplashPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final LoginActivity injectLoginActivityMembers(LoginActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getLoginPresenter());
// JOIN:       return instance;
// JOIN:     }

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

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final MembersActivity injectMembersActivityMembers(MembersActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getMembersPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final NoticeActivity injectNoticeActivityMembers(NoticeActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getNoticePresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final SettingActivity injectSettingActivityMembers(SettingActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getSettingPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final VoiceSettingActivity injectVoiceSettingActivityMembers(VoiceSettingActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getVoiceSettingPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final HelpActivity injectHelpActivityMembers(HelpActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getHelpPresenter());
// JOIN:       return instance;
// JOIN:     }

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

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final UnitActivity injectUnitActivityMembers(UnitActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getUnitPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final TargetActivity injectTargetActivityMembers(TargetActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getTargetPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final ShareActivity injectShareActivityMembers(ShareActivity instance) {
// JOIN:       // ShareActivity sits in the weighing package, but its presenter comes from app.community and
// JOIN:       // needs only an OssClient.
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getSharePresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final GdprSettingActivity injectGdprSettingActivityMembers(GdprSettingActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getGdprSettingPresenter());
// JOIN:       return instance;
// JOIN:     }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final ModifyUserActivity injectModifyUserActivityMembers(ModifyUserActivity instance) {
// JOIN:       // ModifyUserActivity's presenter needs both the service API and an OssClient, so a separate
// JOIN:       // OssClient is built for each injection.
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getModifyUserPresenter());
// JOIN:       return instance;
// JOIN:     }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final ForgotPasswordActivity injectForgotPasswordActivityMembers(ForgotPasswordActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getForgotPasswordPresenter());
      return instance;
    }

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final RegisterActivity injectRegisterActivityMembers(RegisterActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getRegisterPresenter());
// JOIN:       return instance;
// JOIN:     }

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

// JOIN:     @com.google.errorprone.annotations.CanIgnoreReturnValue
// JOIN:     public final CompareActivity injectCompareActivityMembers(CompareActivity instance) {
// JOIN:       ActivityPresenterInjector.injectPresenter(instance, getComparePresenter());
// JOIN:       return instance;
// JOIN:     }

  }
}
