/*
 * Supplies MsgFansPresenter instances to Dagger. get() pulls a ServiceApi from the stored provider
 * on each call and builds a new presenter through newInstance. create() only wraps a provider in a
 * new factory.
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
public final class MsgFansPresenterFactory implements Factory<MsgFansPresenter> {
  public final Provider<ServiceApi> mProvider;

  public MsgFansPresenterFactory(Provider<ServiceApi> mProvider) {
    this.mProvider = mProvider;
  }

  @Override
  public MsgFansPresenter get() {
    return newInstance(mProvider.get());
  }

  public static MsgFansPresenterFactory create(Provider<ServiceApi> mProvider) {
    return new MsgFansPresenterFactory(mProvider);
  }

  public static MsgFansPresenter newInstance(ServiceApi api) {
    return new MsgFansPresenter(api);
  }
}
