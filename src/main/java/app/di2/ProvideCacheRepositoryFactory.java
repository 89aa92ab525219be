package app.di2;

import app.repository.AuthRepository;
import auth.RepositoryAuthenticator;

/**
 * Supplies the RepositoryAuthenticator that module.provideAuthenticator builds from an AuthRepository.
 */
public final class ProvideCacheRepositoryFactory implements dagger.internal.Factory<RepositoryAuthenticator> {
  private final NetworkModule module;

  private final javax.inject.Provider<AuthRepository> cacheProvider;

  public ProvideCacheRepositoryFactory(
      NetworkModule module, javax.inject.Provider<AuthRepository> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  public static ProvideCacheRepositoryFactory create(
      NetworkModule module, javax.inject.Provider<AuthRepository> cacheProvider) {
    return new ProvideCacheRepositoryFactory(module, cacheProvider);
  }

  public static RepositoryAuthenticator provideCacheRepository(
      NetworkModule module, AuthRepository cache) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthenticator(cache));
  }

  @Override
  public RepositoryAuthenticator get() {
    // The AuthRepository is resolved before the module call. If that throws, provideAuthenticator
    // is not called.
    return provideCacheRepository(module, cacheProvider.get());
  }
}
