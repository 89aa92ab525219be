/*
 * Produces an OkHttpClient by passing a HttpLoggingInterceptor from its provider to
 * NetworkModule.provideBasicHttpClient. Each get() resolves the interceptor and calls the module
 * again.
 */
package app.di2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ProvideHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  private final NetworkModule module;
  private final javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider;

  public ProvideHttpClientFactory(NetworkModule module,
      javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  public static ProvideHttpClientFactory create(NetworkModule module,
      javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new ProvideHttpClientFactory(module, interceptorProvider);
  }

  /**
   * Despite its name, this delegates to provideBasicHttpClient; only the logging interceptor is
   * passed in.
   */
  public static OkHttpClient provideHttpClient(NetworkModule module,
      HttpLoggingInterceptor interceptor) {
    // A null client from the module raises a NullPointerException through
    // checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBasicHttpClient(interceptor));
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched on each call, so each get() passes a fresh provider result.
    return provideHttpClient(module, interceptorProvider.get());
  }
}
