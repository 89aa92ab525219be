package app.di2;

import app.wien.core.AuthPreferences;
import auth.AuthorizationInterceptor;

/**
 * Supplies the AuthorizationInterceptor that module.provideAuthorizationInterceptor builds from an
 * AuthPreferences.
 */
public final class ProvideRepositoryFactory implements dagger.internal.Factory<AuthorizationInterceptor> {
  private final NetworkModule module;

  private final javax.inject.Provider<AuthPreferences> localStoreProvider;

  public ProvideRepositoryFactory(
      NetworkModule module, javax.inject.Provider<AuthPreferences> localStoreProvider) {
    this.module = module;
    this.localStoreProvider = localStoreProvider;
  }

  public static ProvideRepositoryFactory create(
      NetworkModule module, javax.inject.Provider<AuthPreferences> localStoreProvider) {
    return new ProvideRepositoryFactory(module, localStoreProvider);
  }

  public static AuthorizationInterceptor provideRepository(
      NetworkModule module, AuthPreferences localStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthorizationInterceptor(localStore));
  }

  @Override
  public AuthorizationInterceptor get() {
    // The AuthPreferences is fetched on each get(), and the module is asked again each time.
    return provideRepository(module, localStoreProvider.get());
  }
}
