package app.di2;

import app.repository.AuthRepository;
import app.ui.DispatcherProvider;
import app.wien.core.AuthPreferences;
import app.network.api.OAuthService;

/**
 * Produces AuthRepository from an OAuthService, AuthPreferences and a DispatcherProvider. The
 * field named dataSourceProvider holds the OAuthService and cacheProvider holds the
 * AuthPreferences.
 */
public final class RepositoryFactoryD implements dagger.internal.Factory<AuthRepository> {
    private final RepositoryModule module;
    private final javax.inject.Provider<OAuthService> dataSourceProvider;
    private final javax.inject.Provider<AuthPreferences> cacheProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    public RepositoryFactoryD(RepositoryModule module, javax.inject.Provider<OAuthService> dataSourceProvider, javax.inject.Provider<AuthPreferences> cacheProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static RepositoryFactoryD create(RepositoryModule module, javax.inject.Provider<OAuthService> dataSourceProvider, javax.inject.Provider<AuthPreferences> cacheProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        return new RepositoryFactoryD(module, dataSourceProvider, cacheProvider, dispatcherProvider);
    }

    public static AuthRepository provideRepositoryD(RepositoryModule module, OAuthService oAuthService, AuthPreferences authPreferences, DispatcherProvider dispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthRepository(oAuthService, authPreferences, dispatcher));
    }

    @Override
    public AuthRepository get() {
        // Resolves OAuthService, then AuthPreferences, then the dispatcher, on every call. This
        // factory keeps no AuthRepository between calls.
        return provideRepositoryD(this.module, this.dataSourceProvider.get(), this.cacheProvider.get(), this.dispatcherProvider.get());
    }
}
