/*
 * Builds a places Retrofit through the NetworkModule method called below, passing a Moshi and an
 * OkHttpClient resolved from their providers on every get(). Nothing is cached, so each call
 * reaches the module.
 */
package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideTomTomPlacesRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;
  private final javax.inject.Provider<Moshi> moshiProvider;
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  public ProvideTomTomPlacesRetrofitFactory(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideTomTomPlacesRetrofitFactory create(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ProvideTomTomPlacesRetrofitFactory(module, moshiProvider, clientProvider);
  }

  /**
   * Static form that accepts resolved Moshi and client values.
   */
  public static Retrofit provideTomTomPlacesRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTomTomPlacesRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Moshi is resolved before the client on each call.
    return provideTomTomPlacesRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
