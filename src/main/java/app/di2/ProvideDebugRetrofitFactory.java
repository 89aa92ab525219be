/*
 * Wraps NetworkModule.provideDebugRetrofit as a Dagger Factory: the Moshi and OkHttpClient
 * providers are resolved on each get() and passed to the module, and nothing is cached here.
 */
package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideDebugRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;
  private final javax.inject.Provider<Moshi> moshiProvider;
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  public ProvideDebugRetrofitFactory(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideDebugRetrofitFactory create(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ProvideDebugRetrofitFactory(module, moshiProvider, clientProvider);
  }

  /**
   * Static form taking resolved dependencies, so the module call can be made without providers.
   */
  public static Retrofit provideDebugRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDebugRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Each call resolves both providers afresh, so any scoping depends on the providers supplied.
    return provideDebugRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
