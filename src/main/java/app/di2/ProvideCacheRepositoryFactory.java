package app.di2;

import app.repository.AuthRepository;
import app.route.repository.TokenAuthenticator;

/**
 * Supplies the TokenAuthenticator that module.provideAuthenticator builds from an AuthRepository.
 */
public final class ProvideCacheRepositoryFactory implements p9.c_2<TokenAuthenticator> {
  private final NetworkModule module;

  private final pa.a_2<AuthRepository> cacheProvider;

  public ProvideCacheRepositoryFactory(
      NetworkModule module, pa.a_2<AuthRepository> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  public static ProvideCacheRepositoryFactory create(
      NetworkModule module, pa.a_2<AuthRepository> cacheProvider) {
    return new ProvideCacheRepositoryFactory(module, cacheProvider);
  }

  public static TokenAuthenticator provideCacheRepository(
      NetworkModule module, AuthRepository cache) {
    return p9.e_2.e(module.provideAuthenticator(cache));
  }

  @Override
  public TokenAuthenticator get() {
    // The AuthRepository is resolved before the module call. If that throws, provideAuthenticator
    // is not called.
    return provideCacheRepository(module, cacheProvider.get());
  }
}
