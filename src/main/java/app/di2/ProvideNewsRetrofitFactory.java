package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * This is one of several factories here that produce Retrofit. The type alone cannot tell them
 * apart, so the wiring decides which one a service receives.
 */
public final class ProvideNewsRetrofitFactory implements p9.c_2<Retrofit> {
  private final NetworkModule module;
  private final pa.a_2<Moshi> moshiProvider;
  private final pa.a_2<OkHttpClient> clientProvider;

  public ProvideNewsRetrofitFactory(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideNewsRetrofitFactory create(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    return new ProvideNewsRetrofitFactory(module, moshiProvider, clientProvider);
  }

  public static Retrofit provideNewsRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    return p9.e_2.e(module.provideNewsRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Moshi is resolved before the client. If either throws, provideNewsRetrofit is never called.
    return provideNewsRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
