/*
 * Wraps NetworkModule.provideIntentPredictionRetrofit as a Dagger Factory: a Moshi and an
 * OkHttpClient are taken from their providers on each get() and passed to the module, with no
 * caching in this class.
 */
package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideIntentPredictionRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;
  private final javax.inject.Provider<Moshi> moshiProvider;
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  public ProvideIntentPredictionRetrofitFactory(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideIntentPredictionRetrofitFactory create(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ProvideIntentPredictionRetrofitFactory(module, moshiProvider, clientProvider);
  }

  /**
   * Static form that accepts already-resolved Moshi and client values.
   */
  public static Retrofit provideIntentPredictionRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    // A null Retrofit from the module is rejected with a NullPointerException by
    // checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideIntentPredictionRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Both providers are resolved on every call, Moshi first.
    return provideIntentPredictionRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
