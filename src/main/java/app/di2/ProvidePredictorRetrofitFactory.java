package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Supplies the Retrofit from module.providePredictorRetrofit. It has the same type as its sibling
 * Retrofit factories, so pick it by wiring, not by type.
 */
public final class ProvidePredictorRetrofitFactory implements p9.c_2<Retrofit> {
  private final NetworkModule module;
  private final pa.a_2<Moshi> moshiProvider;
  private final pa.a_2<OkHttpClient> clientProvider;

  public ProvidePredictorRetrofitFactory(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvidePredictorRetrofitFactory create(NetworkModule module,
      pa.a_2<Moshi> moshiProvider,
      pa.a_2<OkHttpClient> clientProvider) {
    return new ProvidePredictorRetrofitFactory(module, moshiProvider, clientProvider);
  }

  public static Retrofit providePredictorRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    return p9.e_2.e(module.providePredictorRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Both providers are asked again on every get(), left to right. A failure in either stops the
    // build.
    return providePredictorRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
