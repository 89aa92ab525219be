package app.di2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds an OkHttpClient from the logging interceptor alone.
 * ProvideHttpClientWithInterceptorsFactory also yields OkHttpClient, so the wiring picks which
 * client each Retrofit gets.
 */
public final class ProvideHttpClientFactory implements p9.c_2<OkHttpClient> {
  private final NetworkModule module;
  private final pa.a_2<HttpLoggingInterceptor> interceptorProvider;

  public ProvideHttpClientFactory(NetworkModule module,
      pa.a_2<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  public static ProvideHttpClientFactory create(NetworkModule module,
      pa.a_2<HttpLoggingInterceptor> interceptorProvider) {
    return new ProvideHttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideHttpClient(NetworkModule module,
      HttpLoggingInterceptor interceptor) {
    return p9.e_2.e(module.provideBasicHttpClient(interceptor));
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module, interceptorProvider.get());
  }
}
