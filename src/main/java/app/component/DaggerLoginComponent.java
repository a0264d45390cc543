/*
 * Fragment-level injector layered on an AppComponent. For each supported fragment it builds a new
 * presenter and hands it to the fragment through FragmentInjector or SupportFragmentInjector. Each
 * presenter gets the ServiceApi from the app component at the moment it is built. Nothing is
 * cached here: every get…Of call creates a fresh object, so two fragments, or two injections of
 * the same fragment, never share a presenter. The interface inject overloads only delegate to the
 * matching injectX method.
 */
package app.component;

import app.account.ForgotPasswordFragmentPresenter;
import app.account.RegisterPresenter2;
import app.account.RegisterSecondPresenter;
import app.article.ArticleDetailFragment;
import app.article.ArticleListFragment;
import app.base.FragmentInjector;
import app.base.SupportFragmentInjector;
import app.community.ArticlePresenter;
import app.community.CommunityPresenter;
import app.community.ForumPresenter;
import app.community.ui.CommunityFragment;
import app.community.ui.HomeFragment;
import app.community.ui.MineFragment;
import app.community.ui.TrendChartFragment;
import oss.OssUploader;
import app.profile.WeightFragment;
import app.profile2.ProfileEditFragment;
import app.profile2.ResetPasswordFragment;
import app.profile2.VerifyCodeFragment;
import app.weighing.ui.WeighingSuccessFragment;
import app.weighing.ui2.ReportFragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.quanolin.qingqing.activity.login.fragment.RegisterFragment;
import com.quanolin.qingqing.activity.login.fragment.RegisterSecondFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerLoginComponent {
  public static Builder builder() {
    return  new DaggerLoginComponent. Builder();
  }

  public static final class LoginComponentImpl implements LoginComponent {
    public final LoginComponentImpl self = this;

    /**
     * Sole source of dependencies for this component. Each presenter factory calls
     * provideServiceApi or provideOss on it every time it runs.
     */
    public final AppComponent appComponent;

    public LoginComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;

    }

    /**
     * Creates a new uploader per call. checkNotNullFromComponent throws if the app component hands
     * back a null OSS client.
     */
    public OssUploader getOssUploaderOf() {
      return new OssUploader(
          Preconditions.checkNotNullFromComponent(appComponent.provideOss()));
    }

    public presenter.user.UserProfilePresenter getUserProfilePresenterOf() {
      return new presenter.user.UserProfilePresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public app.presenter.BindPhonePresenter getBindPhonePresenterOf() {
      return new app.presenter.BindPhonePresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * Returns the same instance it received. CanIgnoreReturnValue lets callers such as
     * inject(CommunityFragment) discard it.
     */
    @CanIgnoreReturnValue
    public final app.community.ui.CommunityFragment injectCommunityFragment(
        app.community.ui.CommunityFragment instance) {
      FragmentInjector.injectPresenter(
          instance, getForumPresenterOf());
      return instance;
    }

    @CanIgnoreReturnValue
    public final app.community.ui.HomeFragment injectHomeFragment(app.community.ui.HomeFragment instance) {
      // HomeFragment gets app.profile.data.ProfilePresenter, while MineFragment gets
      // app.presenter.ProfilePresenter. Three distinct classes named ProfilePresenter are used
      // here, picked by the numeric suffix of the getter.
      FragmentInjector.injectPresenter(
          instance, getProfilePresenterOf2());
      return instance;
    }

    @CanIgnoreReturnValue
    public final app.community.ui.MineFragment injectMineFragment(app.community.ui.MineFragment instance) {
      FragmentInjector.injectPresenter(
          instance, getProfilePresenterOf());
      return instance;
    }

    @CanIgnoreReturnValue
    public final app.profile2.ProfileEditFragment injectProfileEditFragment(
        app.profile2.ProfileEditFragment instance) {
      FragmentInjector.injectPresenter(
          instance, getProfilePresenterOf3());
      return instance;
    }

    @CanIgnoreReturnValue
    public final com.quanolin.qingqing.activity.login.fragment.RegisterFragment injectRegisterFragment(
        com.quanolin.qingqing.activity.login.fragment.RegisterFragment instance) {
      // Both register fragments go through SupportFragmentInjector; every other fragment in this
      // component uses FragmentInjector.
      SupportFragmentInjector.injectPresenter(
          instance, getRegisterPresenter2Of());
      return instance;
    }

    @CanIgnoreReturnValue
    public final com.quanolin.qingqing.activity.login.fragment.RegisterSecondFragment injectRegisterSecondFragment(
        com.quanolin.qingqing.activity.login.fragment.RegisterSecondFragment instance) {
      SupportFragmentInjector.injectPresenter(
          instance, getRegisterSecondPresenterOf());
      return instance;
    }

    @CanIgnoreReturnValue
    public final app.profile2.VerifyCodeFragment injectVerifyCodeFragment(
        app.profile2.VerifyCodeFragment instance) {
      // VerifyCodeFragment receives a BindPhonePresenter.
      FragmentInjector.injectPresenter(
          instance, getBindPhonePresenterOf());
      return instance;
    }

    @CanIgnoreReturnValue
    public final app.article.ArticleListFragment injectArticleListFragment(
        app.article.ArticleListFragment instance) {
      FragmentInjector.injectPresenter(
          instance, getCommunityPresenterOf());
      return instance;
    }

    @CanIgnoreReturnValue
    public final app.article.ArticleDetailFragment injectArticleDetailFragment(
        app.article.ArticleDetailFragment instance) {
      FragmentInjector.injectPresenter(
          instance, getArticlePresenterOf());
      return instance;
    }

    @CanIgnoreReturnValue
    public final app.profile2.ResetPasswordFragment injectResetPasswordFragment(
        app.profile2.ResetPasswordFragment instance) {
      // ResetPasswordFragment receives a ForgotPasswordFragmentPresenter.
      FragmentInjector.injectPresenter(
          instance, getForgotPasswordFragmentPresenterOf());
      return instance;
    }

    @CanIgnoreReturnValue
    public final app.community.ui.TrendChartFragment injectTrendChartFragment(
        app.community.ui.TrendChartFragment instance) {
      // TrendChartFragment receives app.trend.history.TrendChartPresenter.
      FragmentInjector.injectPresenter(
          instance, getTrendChartPresenterOf());
      return instance;
    }

    /**
     * WeightFragment receives a UserProfilePresenter, and WeighingSuccessFragment receives a
     * WeighingSuccessPresenter.
     */
    @CanIgnoreReturnValue
    public final app.profile.WeightFragment injectWeightFragment(app.profile.WeightFragment instance) {
      FragmentInjector.injectPresenter(
          instance, getUserProfilePresenterOf());
      return instance;
    }

    @CanIgnoreReturnValue
    public final app.weighing.ui2.ReportFragment injectReportFragment(
        app.weighing.ui2.ReportFragment instance) {
      // ReportFragment receives a ReportParsePresenter.
      FragmentInjector.injectPresenter(
          instance, getReportParsePresenterOf());
      return instance;
    }

    @CanIgnoreReturnValue
    public final app.weighing.ui.WeighingSuccessFragment injectWeighingSuccessFragment(
        app.weighing.ui.WeighingSuccessFragment instance) {
      FragmentInjector.injectPresenter(
          instance, getWeighingSuccessPresenterOf());
      return instance;
    }

    public app.presenter.ProfilePresenter getProfilePresenterOf() {
      return new app.presenter.ProfilePresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public app.profile.data.ProfilePresenter getProfilePresenterOf2() {
      return new app.profile.data.ProfilePresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public RegisterPresenter2 getRegisterPresenter2Of() {
      return new RegisterPresenter2(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public RegisterSecondPresenter getRegisterSecondPresenterOf() {
      return new RegisterSecondPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public app.weighing.presenter.WeighingSuccessPresenter getWeighingSuccessPresenterOf() {
      return new app.weighing.presenter.WeighingSuccessPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * The only presenter with two dependencies. It calls getOssUploaderOf, so each
     * ProfileEditFragment injection also creates a new OssUploader on top of fetching the
     * ServiceApi.
     */
    public app.account.ProfilePresenter getProfilePresenterOf3() {
      return new app.account.ProfilePresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()), getOssUploaderOf());
    }

    public app.trend.history.TrendChartPresenter getTrendChartPresenterOf() {
      return new app.trend.history.TrendChartPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * Used for ArticleListFragment; CommunityFragment gets a ForumPresenter instead.
     */
    public CommunityPresenter getCommunityPresenterOf() {
      return new CommunityPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public ForumPresenter getForumPresenterOf() {
      return new ForumPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public ArticlePresenter getArticlePresenterOf() {
      return new ArticlePresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public ForgotPasswordFragmentPresenter getForgotPasswordFragmentPresenterOf() {
      return new ForgotPasswordFragmentPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    public app.weighing.presenter.ReportParsePresenter getReportParsePresenterOf() {
      return new app.weighing.presenter.ReportParsePresenter(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceApi()));
    }

    /**
     * The overload is chosen by the argument's declared type at compile time. Each fragment class
     * needs its own inject method in LoginComponent and a matching delegate here.
     */
    @Override
    public void inject(ProfileEditFragment fragment) {
      injectProfileEditFragment(fragment);
    }

    @Override
    public void inject(ArticleDetailFragment fragment) {
      injectArticleDetailFragment(fragment);
    }

    @Override
    public void inject(WeightFragment fragment) {
      injectWeightFragment(fragment);
    }

    @Override
    public void inject(ReportFragment fragment) {
      injectReportFragment(fragment);
    }

    @Override
    public void inject(MineFragment fragment) {
      injectMineFragment(fragment);
    }

    @Override
    public void inject(TrendChartFragment fragment) {
      injectTrendChartFragment(fragment);
    }

    @Override
    public void inject(ResetPasswordFragment fragment) {
      injectResetPasswordFragment(fragment);
    }

    @Override
    public void inject(RegisterSecondFragment fragment) {
      injectRegisterSecondFragment(fragment);
    }

    @Override
    public void inject(RegisterFragment fragment) {
      injectRegisterFragment(fragment);
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    @Override
    public void inject(VerifyCodeFragment fragment) {
      injectVerifyCodeFragment(fragment);
    }

    @Override
    public void inject(ArticleListFragment fragment) {
      injectArticleListFragment(fragment);
    }

    @Override
    public void inject(CommunityFragment fragment) {
      // CommunityFragment is wired to a ForumPresenter via injectCommunityFragment.
      injectCommunityFragment(fragment);
    }

    @Override
    public void inject(WeighingSuccessFragment fragment) {
      injectWeighingSuccessFragment(fragment);
    }
  }

  public static final class Builder {
    public AppComponent appComponent;

    public Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LoginComponent build() {
      // Throws when appComponent was never supplied; there is no default for it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoginComponentImpl(appComponent);
    }
  }
}
