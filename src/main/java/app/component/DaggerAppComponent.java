/*
 * Builds an ActivityInjector from an AppComponent and fills activities with presenters. Builder
 * stores a non-null AppComponent, and build() checks that it was set before wrapping it in
 * ActivityInjectorImpl. Each inject method calls a matching injectXMembers helper. That helper
 * calls a getter that constructs a new presenter from ServiceApi and/or a new OssUploader, both
 * read from AppComponent at that moment. It then gives the activity and the presenter to
 * ActivityPresenterInjector.injectPresenter. The AppComponent reference is the only state kept. No
 * presenter or uploader is cached, so every injection gets new objects.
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

import app.base.ActivityPresenterInjector;
import app.community.MsgCommentPresenter;
import app.community.MsgFansPresenter;
import app.community.MsgNoticePresenter;
import app.community.MsgPraisePresenter;
import app.community.MsgSendPresenter;
import app.community.RecommendUserPresenter;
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
import app.presenter.UserPresenter;
import app.presenter.VoiceSettingPresenter;
import app.trend.history.TrendHistoryAllPresenter;
import app.trend.history.TrendHistoryPresenter;
import app.trend.history.TrendPresenter;
import app.weighing.presenter.BabyWeightingPresenter;
import app.weighing.presenter.ComparePresenter;
import app.weighing.presenter.ReportPresenter;
import app.weighing.presenter.WeightingPresenter;
import com.quanolin.qingqing.core.presenter.pay.PayPresenter;
import com.quanolin.qingqing.core.presenter.weighing.MoreQuotaPresenter;
import htmlpage.HtmlPagePresenter;
import presenter.user.ModifyUserPresenter;
import com.quanolin.qingqing.presenter.user.UserProfilePresenter;
import com.quanolin.qingqing.presenter.user.UserRelationShipPresenter;

import main.MainPresenter;
import oss.OssUploader;
import dagger.internal.Preconditions;
import search.UserSearchPresenter;
import splash.SplashPresenter;

/**
 * Holds no state of its own; callers reach the injector only through builder(), and what they get
 * back is an ActivityInjector, not an AppComponent.
 */
@dagger.internal.DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Returns a new Builder on every call; builders share nothing, so separate build() calls give
   * independent injectors.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Written by appComponent(...) and read by build(); stays null until the setter is called.
     */
    public AppComponent appComponent;

    public Builder() {}

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a value stored through
     * this setter is never null. A second call replaces the first, and returning this allows
     * chaining into build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call creates a new ActivityInjectorImpl over the same stored AppComponent; if
     * appComponent(...) was never called, checkBuilderRequirement throws IllegalStateException
     * naming AppComponent.
     */
    public ActivityInjector build() {
      // Runs before the constructor, so the injector is only built after Preconditions.a has seen the stored
      // component.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The constructor does no checking of its own, so the requirement check above is the only
      // guard against a null component.
      return new ActivityInjectorImpl( appComponent);
    }
  }

  /**
   * Implements every ActivityInjector method by the same two-step path, override to injectXMembers
   * helper, with the helper pulling a new presenter from its getter. The public getters and
   * helpers can also be called directly to get presenters or fill activities outside the
   * interface.
   */
  public static final class ActivityInjectorImpl implements ActivityInjector {
    public final ActivityInjectorImpl injector = this;

    /**
     * The source of ServiceApi and OSS for every getter. It is queried on each presenter build, so
     * whether two presenters share one ServiceApi or OSS depends on scoping inside AppComponent's
     * modules, not on this class.
     */
    public final AppComponent appComponent;

    /**
     * Stores the component without checking it; callers going through Builder.build() have already
     * had it checked.
     */
    public ActivityInjectorImpl( AppComponent appComponent) {

      this.appComponent = appComponent;
    }

    /**
     * Used only by injectLoginActivityMembers. checkNotNullFromComponent throws
     * NullPointerException if provideServiceApi() returns null, so such a failure appears when the
     * activity is injected, not when the injector is built.
     */
    public LoginPresenter getLoginPresenter() {
      // Each getter builds a new presenter per call. The service API passes through Preconditions.e before
      // it reaches the constructor.
      return new LoginPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * Backs MainActivity; like most getters here it needs only ServiceApi, read fresh from
     * appComponent on each call.
     */
    public MainPresenter getMainPresenter() {
      return new MainPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public SplashPresenter getSplashPresenter() {
      return new SplashPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public BabyWeightingPresenter getBabyWeightingPresenter() {
      return new BabyWeightingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public NoticePresenter getNoticePresenter() {
      return new NoticePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * Wraps OSS from appComponent in a new OssUploader per call; a null OSS throws
     * NullPointerException here. The Share, ModifyUser, Feedback and MsgSend getters each call
     * this, so each of those presenters gets its own uploader.
     */
    public OssUploader getOssClient() {
      return new OssUploader(Preconditions.checkNotNullFromComponent(appComponent.provideOss()));
    }

    public MembersPresenter getMembersPresenter() {
      return new MembersPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * The only presenter built without ServiceApi. Injecting ShareActivity therefore calls
     * provideOss() but never provideServiceApi().
     */
    public SharePresenter getSharePresenter() {
      return new SharePresenter(getOssClient());
    }

    /**
     * Java evaluates the arguments left to right, so ServiceApi is fetched and null-checked before
     * getOssClient() runs. A null ServiceApi therefore fails before provideOss() is called.
     */
    public ModifyUserPresenter getModifyUserPresenter() {
      return new ModifyUserPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()), getOssClient());
    }

    public WeightingPresenter getWeightingPresenter() {
      return new WeightingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public ReportPresenter getReportPresenter() {
      return new ReportPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public ComparePresenter getComparePresenter() {
      return new ComparePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public SettingPresenter getSettingPresenter() {
      return new SettingPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public UserPresenter getUserPresenter() {
      return new UserPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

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

    /**
     * Same two-argument shape as getModifyUserPresenter: ServiceApi first, then a new uploader.
     * The result is used by injectFeedBackActivityMembers.
     */
    public FeedbackPresenter getFeedbackPresenter() {
      return new FeedbackPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()), getOssClient());
    }

    /**
     * Supplies HtmlActivity; the presenter name does not follow the activity name, so search by
     * the helper when tracing the wiring.
     */
    public HtmlPagePresenter getHtmlPagePresenter() {
      return new HtmlPagePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public UnitPresenter getUnitPresenter() {
      return new UnitPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public TargetPresenter getTargetPresenter() {
      return new TargetPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * This getter and the two trend-history getters below share one shape and differ only in the
     * presenter class each builds.
     */
    public TrendPresenter getTrendPresenter() {
      return new TrendPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }
    public TrendHistoryPresenter getTrendHistoryPresenter() {
      return new TrendHistoryPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }
    public TrendHistoryAllPresenter getTrendHistoryAllPresenter() {
      return new TrendHistoryAllPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * Besides ServiceApi it takes a new OssUploader, so injecting MsgSendActivity reads both
     * ServiceApi and OSS from appComponent.
     */
    public MsgSendPresenter getMsgSendPresenter() {
      return new MsgSendPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()),getOssClient());
    }
    public RecommendUserPresenter getRecommendUserPresenter() {
      return new RecommendUserPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }
    public UserSearchPresenter getUserSearchPresenter() {
      return new UserSearchPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public UserProfilePresenter getUserProfilePresenter() {
      return new UserProfilePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }
    public UserRelationShipPresenter getUserRelationShipPresenter() {
      return new UserRelationShipPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }
    /**
     * The 2-suffixed getter is called only from injectMsgCommentActivityMembers2, so renaming
     * either one means updating that call as well.
     */
    public MsgCommentPresenter getMsgCommentPresenter2() {
      return new MsgCommentPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }
    public MsgFansPresenter getMsgFansPresenter() {
      return new MsgFansPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }
    public MsgPraisePresenter getMsgPraisePresenter() {
      return new MsgPraisePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }
    public MsgNoticePresenter getMsgNoticePresenter() {
      return new MsgNoticePresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }
    /**
     * Like every override here, it hands off to the matching helper and drops the activity it
     * returns.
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

    @Override
    public void injectBabyWeightingActivity(BabyWeightingActivity babyWeightingActivity) {
      injectBabyWeightingActivityMembers(babyWeightingActivity);
    }

    @Override
    public void injectWeightingActivity(WeightingActivity weightingActivity) {
      injectWeightingActivityMembers(weightingActivity);
    }

    @Override
    public void injectUserActivity(UserActivity userActivity) {
      injectUserActivityMembers(userActivity);
    }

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

    @Override
    public void injectTrendActivity(TrendActivity trendActivity) {
      injectTrendActivityMembers(trendActivity);
    }

    @Override
    public void injectTrendHistoryActivity(TrendHistoryActivity trendHistoryActivity) {
      injectTrendHistoryActivityMembers(trendHistoryActivity);
    }

    @Override
    public void injectTrendHistoryAllActivity(TrendHistoryAllActivity trendHistoryAllActivity) {
      injectTrendHistoryAllActivityMembers(trendHistoryAllActivity);
    }

    @Override
    public void injectMsgSendActivity(MsgSendActivity msgSendActivity) {
      injectMsgSendActivityMembers(msgSendActivity);
    }

    @Override
    public void injectRecommendUserActivity(RecommendUserActivity recommendUserActivity) {
      injectRecommendUserActivityMembers(recommendUserActivity);
    }

    @Override
    public void injectUserSearchActivity(UserSearchActivity userSearchActivity) {
      injectUserSearchActivityMembers(userSearchActivity);
    }

    @Override
    public void injectUserProfileActivity(UserProfileActivity userProfileActivity) {
      injectUserProfileActivityMembers(userProfileActivity);
    }

    @Override
    public void injectUserRelationShipActivity(UserRelationShipActivity userRelationShipActivity) {
      injectUserRelationShipActivityMembers(userRelationShipActivity);
    }

    /**
     * Routes to the 2-suffixed helper, unlike the other overrides, which call helpers without a
     * suffix.
     */
    @Override
    public void injectMsgCommentActivity(MsgCommentActivity msgCommentActivity) {
      injectMsgCommentActivityMembers2(msgCommentActivity);
    }

    @Override
    public void injectMsgFansActivity(MsgFansActivity msgFansActivity) {
      injectMsgFansActivityMembers(msgFansActivity);
    }

    @Override
    public void injectMsgPraiseActivity(MsgPraiseActivity msgPraiseActivity) {
      injectMsgPraiseActivityMembers(msgPraiseActivity);
    }

    @Override
    public void injectMsgNoticeActivity(MsgNoticeActivity msgNoticeActivity) {
      injectMsgNoticeActivityMembers(msgNoticeActivity);
    }

    @Override
    public void injectReportActivity(ReportActivity reportActivity) {
      injectReportActivityMembers(reportActivity);
    }

    @Override
    public void injectCompareActivity(CompareActivity compareActivity) {
      injectCompareActivityMembers(compareActivity);
    }

    /**
     * The presenter argument is built before injectPresenter runs, so a null ServiceApi throws
     * before the activity is passed on. The helper returns the same instance it was given, and
     * CanIgnoreReturnValue lets callers drop that result without a warning.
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

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final BabyWeightingActivity injectBabyWeightingActivityMembers(BabyWeightingActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getBabyWeightingPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final WeightingActivity injectWeightingActivityMembers(WeightingActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getWeightingPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final UserActivity injectUserActivityMembers(UserActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getUserPresenter());
      return instance;
    }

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

    /**
     * Passes the two-argument FeedbackPresenter, so injection here also creates an OssUploader.
     */
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final FeedBackActivity injectFeedBackActivityMembers(FeedBackActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getFeedbackPresenter());
      return instance;
    }

    /**
     * Pairs HtmlActivity with HtmlPagePresenter.
     */
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final HtmlActivity injectHtmlActivityMembers(HtmlActivity instance) {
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

    /**
     * Passes a SharePresenter built solely from a new OssUploader.
     */
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final ShareActivity injectShareActivityMembers(ShareActivity instance) {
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

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final TrendActivity injectTrendActivityMembers(TrendActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getTrendPresenter());
      return instance;
    }
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final TrendHistoryActivity injectTrendHistoryActivityMembers(TrendHistoryActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getTrendHistoryPresenter());
      return instance;
    }
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final TrendHistoryAllActivity injectTrendHistoryAllActivityMembers(TrendHistoryAllActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getTrendHistoryAllPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final MsgSendActivity injectMsgSendActivityMembers(MsgSendActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getMsgSendPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final RecommendUserActivity injectRecommendUserActivityMembers(RecommendUserActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getRecommendUserPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final UserSearchActivity injectUserSearchActivityMembers(UserSearchActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getUserSearchPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final UserProfileActivity injectUserProfileActivityMembers(UserProfileActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getUserProfilePresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final UserRelationShipActivity injectUserRelationShipActivityMembers(UserRelationShipActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getUserRelationShipPresenter());
      return instance;
    }

    /**
     * Uses getMsgCommentPresenter2; no unsuffixed MsgComment getter or helper appears in this
     * class.
     */
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final MsgCommentActivity injectMsgCommentActivityMembers2(MsgCommentActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getMsgCommentPresenter2());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final MsgFansActivity injectMsgFansActivityMembers(MsgFansActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getMsgFansPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final MsgPraiseActivity injectMsgPraiseActivityMembers(MsgPraiseActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getMsgPraisePresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final MsgNoticeActivity injectMsgNoticeActivityMembers(MsgNoticeActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getMsgNoticePresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final ReportActivity injectReportActivityMembers(ReportActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getReportPresenter());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final CompareActivity injectCompareActivityMembers(CompareActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getComparePresenter());
      return instance;
    }

    /**
     * Builds from ServiceApi alone and backs MoreQuotaActivity through
     * injectMoreQuotaActivityMembers.
     */
    public MoreQuotaPresenter getMoreQuotaPresenter() {
      return new MoreQuotaPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * Backs QuotaPayActivity; a new PayPresenter is built from ServiceApi on each injection.
     */
    public PayPresenter getPayPresenter() {
      return new PayPresenter(Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * Forwards to its helper, which supplies MoreQuotaPresenter, and discards the returned
     * activity.
     */
    @Override
    public void injectMoreQuotaActivity(MoreQuotaActivity moreQuotaActivity) {
      injectMoreQuotaActivityMembers(moreQuotaActivity);
    }

    /**
     * Forwards to its helper, which supplies a PayPresenter rather than a presenter named after
     * the activity.
     */
    @Override
    public void injectQuotaPayActivity(QuotaPayActivity quotaPayActivity) {
      injectQuotaPayActivityMembers(quotaPayActivity);
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final MoreQuotaActivity injectMoreQuotaActivityMembers(MoreQuotaActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getMoreQuotaPresenter());
      return instance;
    }

    /**
     * The last pairing: QuotaPayActivity receives getPayPresenter()'s new instance through
     * ActivityPresenterInjector.
     */
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final QuotaPayActivity injectQuotaPayActivityMembers(QuotaPayActivity instance) {
      ActivityPresenterInjector.injectPresenter(instance, getPayPresenter());
      return instance;
    }

  }
}
