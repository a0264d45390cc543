package app.component;

// JOIN: import app.article.ArticleDetailFragment;
// JOIN: import app.article.ArticleListFragment;
// JOIN: import app.community.ui.CommunityFragment;
// JOIN: import app.community.ui.HomeFragment;
// JOIN: import app.community.ui.MineFragment;
// JOIN: import app.community.ui.TrendChartFragment;
import app.profile.WeightFragment;
import app.profile2.ProfileEditFragment;
import app.profile2.ResetPasswordFragment;
import app.profile2.VerifyCodeFragment;
import app.scope.FragmentScope;
// JOIN: import app.weighing.ui.WeighingSuccessFragment;
// JOIN: import app.weighing.ui2.ReportFragment;

// JOIN: import com.quanolin.qingqing.activity.login.fragment.RegisterFragment;
// JOIN: import com.quanolin.qingqing.activity.login.fragment.RegisterSecondFragment;

import dagger.Component;

/**
 * Dagger component whose bindings come from AppComponent's provision methods. Each fragment type
 * has its own inject overload, so callers must pass the concrete fragment type for the call to
 * resolve.
 */
@FragmentScope
@Component(
    dependencies = {
        AppComponent.class
    }
)
public interface LoginComponent {
  void inject(ProfileEditFragment fragment);

// JOIN:   void inject(ArticleDetailFragment fragment);

  void inject(WeightFragment fragment);

// JOIN:   void inject(ReportFragment fragment);

// JOIN:   void inject(MineFragment fragment);

// JOIN:   void inject(TrendChartFragment fragment);

  void inject(ResetPasswordFragment fragment);

// JOIN:   void inject(WeighingSuccessFragment fragment);

// JOIN:   void inject(RegisterSecondFragment fragment);

// JOIN:   void inject(HomeFragment fragment);

  void inject(VerifyCodeFragment fragment);

// JOIN:   void inject(ArticleListFragment fragment);

// JOIN:   void inject(CommunityFragment fragment);

// JOIN:   void inject(RegisterFragment fragment);
}
