package app.di2;

import app.data.mapper.MoshiServiceType;
import com.squareup.moshi.Moshi;

/**
 * Builds a MoshiServiceType through module.provideJsonAdapter, using the Moshi taken from
 * moshiProvider.
 */
public final class ProvideMoshiServiceFactory implements dagger.internal.Factory<MoshiServiceType> {
  private final MoshiAdapterModule module;

  private final javax.inject.Provider<Moshi> moshiProvider;

  public ProvideMoshiServiceFactory(
      MoshiAdapterModule module, javax.inject.Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  public static ProvideMoshiServiceFactory create(
      MoshiAdapterModule module, javax.inject.Provider<Moshi> moshiProvider) {
    return new ProvideMoshiServiceFactory(module, moshiProvider);
  }

  public static MoshiServiceType provideMoshiService(
      MoshiAdapterModule module, Moshi moshi) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideJsonAdapter(moshi));
  }

  @Override
  public MoshiServiceType get() {
    // moshiProvider.get() runs first. If it throws, provideJsonAdapter is never reached.
    return provideMoshiService(module, moshiProvider.get());
  }
}
