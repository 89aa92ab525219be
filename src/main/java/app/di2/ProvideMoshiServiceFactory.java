package app.di2;

import app.data.mapper.MoshiServiceType;
import com.squareup.moshi.Moshi;

/**
 * Builds a MoshiServiceType through module.provideJsonAdapter, using the Moshi taken from
 * moshiProvider.
 */
public final class ProvideMoshiServiceFactory implements p9.c_2<MoshiServiceType> {
  private final MoshiAdapterModule module;

  private final pa.a_2<Moshi> moshiProvider;

  public ProvideMoshiServiceFactory(
      MoshiAdapterModule module, pa.a_2<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  public static ProvideMoshiServiceFactory create(
      MoshiAdapterModule module, pa.a_2<Moshi> moshiProvider) {
    return new ProvideMoshiServiceFactory(module, moshiProvider);
  }

  public static MoshiServiceType provideMoshiService(
      MoshiAdapterModule module, Moshi moshi) {
    return p9.e_2.e(module.provideJsonAdapter(moshi));
  }

  @Override
  public MoshiServiceType get() {
    // moshiProvider.get() runs first. If it throws, provideJsonAdapter is never reached.
    return provideMoshiService(module, moshiProvider.get());
  }
}
