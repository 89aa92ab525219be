/*
 * Supplies an AuthRepository to the dependency graph by passing an OAuthService, an
 * AuthPreferences and a DispatcherProvider to RepositoryModule.provideAuthRepository. The
 * constructor and create() only store the module and the three providers. Values are pulled from
 * the providers when get() runs. The static provideAuthRepository makes the module call and the
 * null check, so it also works for callers that already hold resolved arguments.
 */
package app.di2;

import app.repository.AuthRepository;
import app.ui.DispatcherProvider;
import app.wien.core.AuthPreferences;
import app.network.api.OAuthService;

/**
 * Produces AuthRepository from an OAuthService, AuthPreferences and a DispatcherProvider.
 */
public final class ProvideAuthRepositoryFactory implements dagger.internal.Factory<AuthRepository> {
    private final RepositoryModule module;
    private final javax.inject.Provider<OAuthService> oAuthServiceProvider;
    private final javax.inject.Provider<AuthPreferences> authPreferencesProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    public ProvideAuthRepositoryFactory(RepositoryModule module, javax.inject.Provider<OAuthService> oAuthServiceProvider, javax.inject.Provider<AuthPreferences> authPreferencesProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        this.module = module;
        this.oAuthServiceProvider = oAuthServiceProvider;
        this.authPreferencesProvider = authPreferencesProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Does the same as the constructor. None of the providers is called here.
     */
    public static ProvideAuthRepositoryFactory create(RepositoryModule module, javax.inject.Provider<OAuthService> oAuthServiceProvider, javax.inject.Provider<AuthPreferences> authPreferencesProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        return new ProvideAuthRepositoryFactory(module, oAuthServiceProvider, authPreferencesProvider, dispatcherProvider);
    }

    /**
     * Delegates to the module and passes the result through checkNotNullFromProvides, which throws
     * a NullPointerException instead of returning null. Callers therefore never receive a null
     * AuthRepository from this path.
     */
    public static AuthRepository provideAuthRepository(RepositoryModule module, OAuthService oAuthService, AuthPreferences authPreferences, DispatcherProvider dispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthRepository(oAuthService, authPreferences, dispatcher));
    }

    @Override
    public AuthRepository get() {
        // Resolves OAuthService, then AuthPreferences, then the dispatcher, on every call. This
        // factory keeps no AuthRepository between calls.
        return provideAuthRepository(this.module, this.oAuthServiceProvider.get(), this.authPreferencesProvider.get(), this.dispatcherProvider.get());
    }
}
