/*
 * Holds the module plus Moshi and OkHttpClient providers, resolves both on each get() and caches
 * nothing, so every call reaches the module.
 */
package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Supplies the Retrofit from module.provideWienMapRetrofit. Since other factories produce the same
 * type, the wiring decides which consumers receive this one.
 */
public final class ProvideMapRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;
  private final javax.inject.Provider<Moshi> moshiProvider;
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  public ProvideMapRetrofitFactory(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Static creator that only stores the three references, the same as the constructor.
   */
  public static ProvideMapRetrofitFactory create(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ProvideMapRetrofitFactory(module, moshiProvider, clientProvider);
  }

  /**
   * Lets callers bypass the providers by passing resolved Moshi and client instances.
   */
  public static Retrofit provideMapRetrofit(NetworkModule module,
      Moshi moshi, OkHttpClient client) {
    // checkNotNullFromProvides converts a null result of provideWienMapRetrofit into a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWienMapRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Moshi is resolved before the client, matching the module method's parameter order.
    return provideMapRetrofit(module, moshiProvider.get(), clientProvider.get());
  }
}
