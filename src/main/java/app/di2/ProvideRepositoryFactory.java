package app.di2;

import app.wien.core.AuthPreferences;
import app.route.repository.AuthorizationInterceptor;

/**
 * Supplies the AuthorizationInterceptor that module.provideAuthorizationInterceptor builds from an
 * AuthPreferences.
 */
public final class ProvideRepositoryFactory implements p9.c_2<AuthorizationInterceptor> {
  private final NetworkModule module;

  private final pa.a_2<AuthPreferences> localStoreProvider;

  public ProvideRepositoryFactory(
      NetworkModule module, pa.a_2<AuthPreferences> localStoreProvider) {
    this.module = module;
    this.localStoreProvider = localStoreProvider;
  }

  public static ProvideRepositoryFactory create(
      NetworkModule module, pa.a_2<AuthPreferences> localStoreProvider) {
    return new ProvideRepositoryFactory(module, localStoreProvider);
  }

  public static AuthorizationInterceptor provideRepository(
      NetworkModule module, AuthPreferences localStore) {
    return p9.e_2.e(module.provideAuthorizationInterceptor(localStore));
  }

  @Override
  public AuthorizationInterceptor get() {
    // The AuthPreferences is fetched on each get(), and the module is asked again each time.
    return provideRepository(module, localStoreProvider.get());
  }
}
