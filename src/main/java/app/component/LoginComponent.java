/*
 * Declares the fragment-level component, with fourteen inject overloads, one per fragment class,
 * under FragmentScope. Because AppComponent is listed as a dependency, the generated
 * DaggerLoginComponent can only use what AppComponent exposes through its provision methods, here
 * the ServiceApi and OSS client.
 */
package app.component;

import app.article.ArticleDetailFragment;
import app.article.ArticleListFragment;
import app.community.ui.CommunityFragment;
import app.community.ui.HomeFragment;
import app.community.ui.MineFragment;
import app.community.ui.TrendChartFragment;
import app.profile.WeightFragment;
import app.profile2.ProfileEditFragment;
import app.profile2.ResetPasswordFragment;
import app.profile2.VerifyCodeFragment;
import app.scope.FragmentScope;
import app.weighing.ui.WeighingSuccessFragment;
import app.weighing.ui2.ReportFragment;

import com.quanolin.qingqing.activity.login.fragment.RegisterFragment;
import com.quanolin.qingqing.activity.login.fragment.RegisterSecondFragment;

import dagger.Component;

/**
 * With a component dependency, only AppComponent's provision methods are visible here, not its
 * modules. A new binding needed by a presenter must first be exposed on AppComponent.
 */
@FragmentScope
@Component(
    dependencies = {
        AppComponent.class
    }
)
public interface LoginComponent {
  // Adding a fragment means adding an overload here. The generated class then needs a matching
  // injectX method and presenter getter.
  void inject(ProfileEditFragment fragment);

  void inject(ArticleDetailFragment fragment);

  void inject(WeightFragment fragment);

  void inject(ReportFragment fragment);

  void inject(MineFragment fragment);

  void inject(TrendChartFragment fragment);

  void inject(ResetPasswordFragment fragment);

  void inject(WeighingSuccessFragment fragment);

  void inject(RegisterSecondFragment fragment);

  void inject(HomeFragment fragment);

  void inject(VerifyCodeFragment fragment);

  void inject(ArticleListFragment fragment);

  void inject(CommunityFragment fragment);

  void inject(RegisterFragment fragment);
}
