/*
 * Holds the module plus Moshi and OkHttpClient providers and resolves both on every get() call,
 * with no caching in this class.
 */
package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Yields the Retrofit from module.provideWienCmsRetrofit. It shares its type with the other Retrofit
 * factories, so callers select it by wiring.
 */
public final class ProvideCmsRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;
  private final javax.inject.Provider<Moshi> moshiProvider;
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  public ProvideCmsRetrofitFactory(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Static creator equivalent to the constructor; it only stores the three references.
   */
  public static ProvideCmsRetrofitFactory create(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ProvideCmsRetrofitFactory(module, moshiProvider, clientProvider);
  }

  /**
   * Lets callers supply resolved Moshi and OkHttpClient values directly instead of providers.
   */
  public static Retrofit provideCmsRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    // A null return from provideWienCmsRetrofit makes checkNotNullFromProvides throw a
    // NullPointerException instead of handing null on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWienCmsRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // The Moshi provider is queried before the client provider, matching the parameter order of
    // the module method.
    return provideCmsRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
