package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Yields the Retrofit from module.provideCmsRetrofit. It shares its type with the other Retrofit
 * factories, so callers select it by wiring.
 */
public final class ProvideCmsRetrofitFactory implements p9.c_2<Retrofit> {
  private final NetworkModule module;
  private final pa.a_2<Moshi> moshiProvider;
  private final pa.a_2<OkHttpClient> clientProvider;

  public ProvideCmsRetrofitFactory(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideCmsRetrofitFactory create(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    return new ProvideCmsRetrofitFactory(module, moshiProvider, clientProvider);
  }

  public static Retrofit provideCmsRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    return p9.e_2.e(module.provideCmsRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Moshi is asked before the client. A throw from either leaves provideCmsRetrofit uncalled.
    return provideCmsRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
