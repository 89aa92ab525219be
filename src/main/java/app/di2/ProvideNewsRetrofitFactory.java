/*
 * Wraps NetworkModule.provideNewsRetrofit as a Dagger Factory: Moshi and OkHttpClient are resolved
 * from their providers on each get() and passed to the module, with nothing cached here.
 */
package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideNewsRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;
  private final javax.inject.Provider<Moshi> moshiProvider;
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  public ProvideNewsRetrofitFactory(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideNewsRetrofitFactory create(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ProvideNewsRetrofitFactory(module, moshiProvider, clientProvider);
  }

  /**
   * Static form that accepts already-resolved dependencies.
   */
  public static Retrofit provideNewsRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNewsRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Both providers are resolved on every call, Moshi first.
    return provideNewsRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
