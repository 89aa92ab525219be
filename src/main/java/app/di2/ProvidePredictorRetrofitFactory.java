/*
 * Wraps NetworkModule.providePredictorRetrofit as a Dagger Factory: Moshi and OkHttpClient are
 * resolved from providers on each get() and passed to the module, with no caching in this class.
 */
package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvidePredictorRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;
  private final javax.inject.Provider<Moshi> moshiProvider;
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  public ProvidePredictorRetrofitFactory(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvidePredictorRetrofitFactory create(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ProvidePredictorRetrofitFactory(module, moshiProvider, clientProvider);
  }

  /**
   * Static form that takes already-resolved dependencies.
   */
  public static Retrofit providePredictorRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePredictorRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Both providers are queried on every call, in parameter order.
    return providePredictorRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
