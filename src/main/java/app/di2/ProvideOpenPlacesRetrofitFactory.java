package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Yields the Retrofit from module.provideOpenPlacesRetrofit. Other factories here produce the same
 * type, so only the wiring decides where this one goes.
 */
public final class ProvideOpenPlacesRetrofitFactory implements p9.c_2<Retrofit> {
  private final NetworkModule module;
  private final pa.a_2<Moshi> moshiProvider;
  private final pa.a_2<OkHttpClient> clientProvider;

  public ProvideOpenPlacesRetrofitFactory(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideOpenPlacesRetrofitFactory create(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    return new ProvideOpenPlacesRetrofitFactory(module, moshiProvider, clientProvider);
  }

  public static Retrofit provideOpenPlacesRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    return p9.e_2.e(module.provideOpenPlacesRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Moshi is resolved first, then the client, both anew on each call. A throw from either skips
    // the module.
    return provideOpenPlacesRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
