package app.di2;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Takes only an OkHttpClient provider, and no Moshi reaches module.provideLibraryAuthRetrofit.
 * Adding one changes the constructor, create() and the static method together.
 */
public final class ProvideLibraryAuthRetrofitFactory implements p9.c_2<Retrofit> {
  private final NetworkModule module;
  private final pa.a_2<OkHttpClient> clientProvider;

  public ProvideLibraryAuthRetrofitFactory(NetworkModule module,
      pa.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static ProvideLibraryAuthRetrofitFactory create(NetworkModule module,
      pa.a_2<OkHttpClient> clientProvider) {
    return new ProvideLibraryAuthRetrofitFactory(module, clientProvider);
  }

  public static Retrofit provideLibraryAuthRetrofit(NetworkModule module, OkHttpClient client) {
    return p9.e_2.e(module.provideLibraryAuthRetrofit(client));
  }

  @Override
  public Retrofit get() {
    return provideLibraryAuthRetrofit(module, clientProvider.get());
  }
}
