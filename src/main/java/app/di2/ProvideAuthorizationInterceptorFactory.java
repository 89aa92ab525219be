/*
 * Supplies an AuthorizationInterceptor by taking an AuthPreferences from localStoreProvider and
 * handing it to NetworkModule.provideAuthorizationInterceptor. The constructor and create() just
 * capture the module and the provider. get() resolves the preferences and routes them through the
 * static method, which also performs the null check.
 */
package app.di2;

import app.wien.core.AuthPreferences;
import auth.AuthorizationInterceptor;

/**
 * Supplies the AuthorizationInterceptor that module.provideAuthorizationInterceptor builds from an
 * AuthPreferences.
 */
public final class ProvideAuthorizationInterceptorFactory implements dagger.internal.Factory<AuthorizationInterceptor> {
  private final NetworkModule module;

  /**
   * Source of the AuthPreferences handed to the module. It is not read until get() runs.
   */
  private final javax.inject.Provider<AuthPreferences> localStoreProvider;

  public ProvideAuthorizationInterceptorFactory(
      NetworkModule module, javax.inject.Provider<AuthPreferences> localStoreProvider) {
    this.module = module;
    this.localStoreProvider = localStoreProvider;
  }

  public static ProvideAuthorizationInterceptorFactory create(
      NetworkModule module, javax.inject.Provider<AuthPreferences> localStoreProvider) {
    return new ProvideAuthorizationInterceptorFactory(module, localStoreProvider);
  }

  /**
   * The module's result goes through checkNotNullFromProvides, so a null interceptor becomes a
   * NullPointerException here rather than reaching the caller.
   */
  public static AuthorizationInterceptor provideAuthorizationInterceptor(
      NetworkModule module, AuthPreferences localStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthorizationInterceptor(localStore));
  }

  @Override
  public AuthorizationInterceptor get() {
    // The AuthPreferences is fetched on each get(), and the module is asked again each time.
    return provideAuthorizationInterceptor(module, localStoreProvider.get());
  }
}
