/*
 * Builds a Retrofit through NetworkModule.provideLibraryAuthRetrofit from an OkHttpClient alone.
 * Unlike the other Retrofit factories here, it takes no Moshi provider.
 */
package app.di2;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideLibraryAuthRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  public ProvideLibraryAuthRetrofitFactory(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static ProvideLibraryAuthRetrofitFactory create(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ProvideLibraryAuthRetrofitFactory(module, clientProvider);
  }

  /**
   * Static form that accepts a resolved client.
   */
  public static Retrofit provideLibraryAuthRetrofit(NetworkModule module, OkHttpClient client) {
    // A null module result causes a NullPointerException from checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLibraryAuthRetrofit(client));
  }

  @Override
  public Retrofit get() {
    // The client provider is resolved again on every call.
    return provideLibraryAuthRetrofit(module, clientProvider.get());
  }
}
