/*
 * Wraps NetworkModule.provideUserRetrofit as a Dagger Factory: the Moshi and OkHttpClient
 * providers are resolved on each get() and passed to the module, and nothing is cached here.
 */
package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideUserRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;
  private final javax.inject.Provider<Moshi> moshiProvider;
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  public ProvideUserRetrofitFactory(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideUserRetrofitFactory create(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ProvideUserRetrofitFactory(module, moshiProvider, clientProvider);
  }

  /**
   * Static form taking already-resolved dependencies.
   */
  public static Retrofit provideUserRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    // A null Retrofit from the module causes a NullPointerException via checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Both providers are resolved on every call, Moshi first.
    return provideUserRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
