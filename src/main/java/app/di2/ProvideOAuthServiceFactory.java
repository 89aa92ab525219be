/*
 * Supplies an OAuthService by passing the Retrofit from apiProvider to
 * ApiServiceModule.provideOAuthService. The Retrofit it gets depends on the provider wired in,
 * since several share that type.
 */
package app.di2;

import app.network.api.OAuthService;
import retrofit2.Retrofit;

public final class ProvideOAuthServiceFactory implements dagger.internal.Factory<OAuthService> {
  private final ApiServiceModule module;
  private final javax.inject.Provider<Retrofit> apiProvider;

  public ProvideOAuthServiceFactory(ApiServiceModule module,
      javax.inject.Provider<Retrofit> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ProvideOAuthServiceFactory create(ApiServiceModule module,
      javax.inject.Provider<Retrofit> apiProvider) {
    return new ProvideOAuthServiceFactory(module, apiProvider);
  }

  /**
   * Static form taking a resolved Retrofit.
   */
  public static OAuthService provideOAuthService(ApiServiceModule module,
      Retrofit api) {
    // checkNotNullFromProvides throws a NullPointerException rather than returning a null service.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOAuthService(api));
  }

  @Override
  public OAuthService get() {
    return provideOAuthService(module, apiProvider.get());
  }
}
