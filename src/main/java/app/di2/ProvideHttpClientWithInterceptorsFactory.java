package app.di2;

import app.route.repository.AuthorizationInterceptor;
import app.route.repository.TokenAuthenticator;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the OkHttpClient from the logging interceptor, the AuthorizationInterceptor and the
 * TokenAuthenticator. They are passed to provideAuthenticatedHttpClient in that order, which the
 * constructor and create() repeat.
 */
public final class ProvideHttpClientWithInterceptorsFactory implements p9.c_2<OkHttpClient> {
  private final NetworkModule module;
  private final pa.a_2<HttpLoggingInterceptor> interceptorProvider;
  private final pa.a_2<AuthorizationInterceptor> authorizationInterceptorProvider;
  private final pa.a_2<TokenAuthenticator> authenticatorProvider;

  public ProvideHttpClientWithInterceptorsFactory(NetworkModule module,
      pa.a_2<HttpLoggingInterceptor> interceptorProvider,
      pa.a_2<AuthorizationInterceptor> authorizationInterceptorProvider,
      pa.a_2<TokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  public static ProvideHttpClientWithInterceptorsFactory create(NetworkModule module,
      pa.a_2<HttpLoggingInterceptor> interceptorProvider,
      pa.a_2<AuthorizationInterceptor> authorizationInterceptorProvider,
      pa.a_2<TokenAuthenticator> authenticatorProvider) {
    return new ProvideHttpClientWithInterceptorsFactory(module, interceptorProvider, authorizationInterceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideHttpClientWithInterceptors(NetworkModule module,
      HttpLoggingInterceptor interceptor, AuthorizationInterceptor authorizationInterceptor, TokenAuthenticator authenticator) {
    return p9.e_2.e(module.provideAuthenticatedHttpClient(interceptor, authorizationInterceptor, authenticator));
  }

  @Override
  public OkHttpClient get() {
    // The three providers are asked left to right on every get(). If the authenticator provider
    // throws, the logging and authorization providers have already run and their results are
    // dropped.
    return provideHttpClientWithInterceptors(module, interceptorProvider.get(), authorizationInterceptorProvider.get(), authenticatorProvider.get());
  }
}
