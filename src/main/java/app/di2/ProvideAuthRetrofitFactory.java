package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Supplies the Retrofit from module.provideAuthRetrofit. Both Moshi and the client come from
 * providers chosen by the caller of create().
 */
public final class ProvideAuthRetrofitFactory implements p9.c_2<Retrofit> {
  private final NetworkModule module;
  private final pa.a_2<Moshi> moshiProvider;
  private final pa.a_2<OkHttpClient> clientProvider;

  public ProvideAuthRetrofitFactory(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideAuthRetrofitFactory create(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    return new ProvideAuthRetrofitFactory(module, moshiProvider, clientProvider);
  }

  public static Retrofit provideAuthRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    return p9.e_2.e(module.provideAuthRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Moshi is resolved before the client. If either throws, provideAuthRetrofit is not called.
    return provideAuthRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
