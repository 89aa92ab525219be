/*
 * Wraps NetworkModule.provideOpenPlacesRetrofit as a Dagger Factory: a Moshi and an OkHttpClient
 * come from providers on every get() and go to the module, and nothing is cached here.
 */
package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideOpenPlacesRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;
  private final javax.inject.Provider<Moshi> moshiProvider;
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  public ProvideOpenPlacesRetrofitFactory(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideOpenPlacesRetrofitFactory create(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ProvideOpenPlacesRetrofitFactory(module, moshiProvider, clientProvider);
  }

  /**
   * Static form accepting resolved Moshi and client instances.
   */
  public static Retrofit provideOpenPlacesRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    // A null module result is turned into a NullPointerException by checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOpenPlacesRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Moshi is resolved before the client on each call.
    return provideOpenPlacesRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
