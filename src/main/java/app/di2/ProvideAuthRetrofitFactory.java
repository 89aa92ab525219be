/*
 * Wraps NetworkModule.provideAuthRetrofit as a Dagger Factory: it holds the module plus providers
 * for Moshi and OkHttpClient, and each get() resolves both providers before calling the module.
 * Nothing is cached here, so every get() call asks the module for a Retrofit again.
 */
package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideAuthRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;
  private final javax.inject.Provider<Moshi> moshiProvider;
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  public ProvideAuthRetrofitFactory(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideAuthRetrofitFactory create(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ProvideAuthRetrofitFactory(module, moshiProvider, clientProvider);
  }

  /**
   * Static entry point that lets callers pass already-resolved dependencies and skip the
   * providers.
   */
  public static Retrofit provideAuthRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null Retrofit never leaves this factory.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    return provideAuthRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
