/*
 * Supplies a RepositoryAuthenticator by resolving an AuthRepository from its provider and passing
 * it to NetworkModule.provideAuthenticator. Construction and create() only keep references. All
 * the work happens in get(), which delegates to the static provideAuthenticator.
 */
package app.di2;

import app.repository.AuthRepository;
import auth.RepositoryAuthenticator;

/**
 * Supplies the RepositoryAuthenticator that module.provideAuthenticator builds from an AuthRepository.
 */
public final class ProvideAuthenticatorFactory implements dagger.internal.Factory<RepositoryAuthenticator> {
  private final NetworkModule module;

  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  public ProvideAuthenticatorFactory(
      NetworkModule module, javax.inject.Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Wraps the constructor. The AuthRepository provider is stored but not resolved.
   */
  public static ProvideAuthenticatorFactory create(
      NetworkModule module, javax.inject.Provider<AuthRepository> authRepositoryProvider) {
    return new ProvideAuthenticatorFactory(module, authRepositoryProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException, so no null
   * authenticator ever leaves this method.
   */
  public static RepositoryAuthenticator provideAuthenticator(
      NetworkModule module, AuthRepository authRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthenticator(authRepository));
  }

  @Override
  public RepositoryAuthenticator get() {
    // The AuthRepository is resolved before the module call. If that throws, provideAuthenticator
    // is not called.
    return provideAuthenticator(module, authRepositoryProvider.get());
  }
}
