/*
 * Supplies MsgCommentPresenter instances to Dagger. get() asks the stored provider for a
 * ServiceApi on every call and passes it through newInstance to the constructor. create() wraps a
 * provider in a new factory.
 */
package app.community;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsgCommentPresenterFactory implements Factory<MsgCommentPresenter> {
  public final Provider<ServiceApi> mProvider;

  public MsgCommentPresenterFactory(Provider<ServiceApi> mProvider) {
    this.mProvider = mProvider;
  }

  @Override
  public MsgCommentPresenter get() {
    return newInstance(mProvider.get());
  }

  public static MsgCommentPresenterFactory create(Provider<ServiceApi> mProvider) {
    return new MsgCommentPresenterFactory(mProvider);
  }

  public static MsgCommentPresenter newInstance(ServiceApi api) {
    return new MsgCommentPresenter(api);
  }
}
