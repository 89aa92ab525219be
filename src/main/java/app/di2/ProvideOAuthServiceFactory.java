package app.di2;

import app.network.api.OAuthService;
import retrofit2.Retrofit;

/**
 * Creates an OAuthService from whichever Retrofit provider it is given. The Retrofit type alone
 * does not fix which one that is.
 */
public final class ProvideOAuthServiceFactory implements p9.c_2<OAuthService> {
  private final ApiServiceModule module;
  private final pa.a_2<Retrofit> apiProvider;

  public ProvideOAuthServiceFactory(ApiServiceModule module,
      pa.a_2<Retrofit> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ProvideOAuthServiceFactory create(ApiServiceModule module,
      pa.a_2<Retrofit> apiProvider) {
    return new ProvideOAuthServiceFactory(module, apiProvider);
  }

  public static OAuthService provideOAuthService(ApiServiceModule module,
      Retrofit api) {
    return p9.e_2.e(module.createOAuthService(api));
  }

  @Override
  public OAuthService get() {
    return provideOAuthService(module, apiProvider.get());
  }
}
