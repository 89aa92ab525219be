/*
 * Dagger Factory that resolves three providers on every get() and hands their results to
 * NetworkModule.provideAuthenticatedHttpClient, which returns the OkHttpClient. The module, not
 * this class, decides how the interceptors and authenticator are attached. No result is cached, so
 * repeated get() calls each invoke the module again.
 */
package app.di2;

import auth.AuthorizationInterceptor;
import auth.RepositoryAuthenticator;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the OkHttpClient from the logging interceptor, the AuthorizationInterceptor and the
 * RepositoryAuthenticator. They are passed to provideAuthenticatedHttpClient in that order, which the
 * constructor and create() repeat.
 */
public final class ProvideHttpClientWithInterceptorsFactory implements dagger.internal.Factory<OkHttpClient> {
  /**
   * Module whose provideAuthenticatedHttpClient performs the actual client construction.
   */
  private final NetworkModule module;
  /**
   * Source of the logging interceptor, passed as the first argument.
   */
  private final javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider;
  /**
   * Source of the AuthorizationInterceptor, passed second.
   */
  private final javax.inject.Provider<AuthorizationInterceptor> authorizationInterceptorProvider;
  /**
   * Source of the RepositoryAuthenticator, passed third.
   */
  private final javax.inject.Provider<RepositoryAuthenticator> authenticatorProvider;

  public ProvideHttpClientWithInterceptorsFactory(NetworkModule module,
      javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider,
      javax.inject.Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      javax.inject.Provider<RepositoryAuthenticator> authenticatorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  public static ProvideHttpClientWithInterceptorsFactory create(NetworkModule module,
      javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider,
      javax.inject.Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      javax.inject.Provider<RepositoryAuthenticator> authenticatorProvider) {
    // Arguments must keep the same order as the constructor parameters; the interceptor providers
    // differ in type, so a swap would fail to compile.
    return new ProvideHttpClientWithInterceptorsFactory(module, interceptorProvider, authorizationInterceptorProvider, authenticatorProvider);
  }

  /**
   * Static form taking resolved instances, so callers can build the client without providers.
   */
  public static OkHttpClient provideHttpClientWithInterceptors(NetworkModule module,
      HttpLoggingInterceptor interceptor, AuthorizationInterceptor authorizationInterceptor, RepositoryAuthenticator authenticator) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null for the
    // client.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthenticatedHttpClient(interceptor, authorizationInterceptor, authenticator));
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved left to right, logging interceptor first, then authorization
    // interceptor, then authenticator.
    return provideHttpClientWithInterceptors(module, interceptorProvider.get(), authorizationInterceptorProvider.get(), authenticatorProvider.get());
  }
}
