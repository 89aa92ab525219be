package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Yields the Retrofit from module.provideDebugRetrofit. It has the same type as the other Retrofit
 * factories, so callers select it by wiring, not by type.
 */
public final class ProvideDebugRetrofitFactory implements p9.c_2<Retrofit> {
  private final NetworkModule module;
  private final pa.a_2<Moshi> moshiProvider;
  private final pa.a_2<OkHttpClient> clientProvider;

  public ProvideDebugRetrofitFactory(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideDebugRetrofitFactory create(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    return new ProvideDebugRetrofitFactory(module, moshiProvider, clientProvider);
  }

  public static Retrofit provideDebugRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    return p9.e_2.e(module.provideDebugRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Arguments resolve left to right, Moshi then OkHttpClient. A throw from either stops the call
    // before the module.
    return provideDebugRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
