package app.di2;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Takes no providers. Every get() calls module.provideLoggingInterceptor() again, because nothing
 * is stored here.
 */
public final class ProvideLoggingInterceptorFactory implements p9.c_2<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public ProvideLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static ProvideLoggingInterceptorFactory create(NetworkModule module) {
    return new ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule module) {
    return p9.e_2.e(module.provideLoggingInterceptor());
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }
}
