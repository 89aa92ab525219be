package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Supplies the Retrofit from module.provideMapRetrofit. Since other factories produce the same
 * type, the wiring decides which consumers receive this one.
 */
public final class ProvideMapRetrofitFactory implements p9.c_2<Retrofit> {
  private final NetworkModule module;
  private final pa.a_2<Moshi> moshiProvider;
  private final pa.a_2<OkHttpClient> clientProvider;

  public ProvideMapRetrofitFactory(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideMapRetrofitFactory create(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    return new ProvideMapRetrofitFactory(module, moshiProvider, clientProvider);
  }

  public static Retrofit provideMapRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    return p9.e_2.e(module.provideMapRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Both providers are resolved again on each get(), Moshi before the client.
    return provideMapRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
