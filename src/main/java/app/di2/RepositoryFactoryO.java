package app.di2;

import app.network.api.UserInfoService;
import app.repository.UserRepository;
import app.ui.DispatcherProvider;
import app.wien.core.AuthPreferences;

/**
 * Builds UserRepository from a UserInfoService, AuthPreferences and a dispatcher. serviceHProvider
 * holds the UserInfoService and cacheProvider holds the AuthPreferences.
 */
public final class RepositoryFactoryO implements dagger.internal.Factory<UserRepository> {
    private final RepositoryModule module;
    private final javax.inject.Provider<UserInfoService> serviceHProvider;
    private final javax.inject.Provider<AuthPreferences> cacheProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    public RepositoryFactoryO(RepositoryModule module, javax.inject.Provider<UserInfoService> userInfoServiceProvider, javax.inject.Provider<AuthPreferences> cacheProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        this.module = module;
        this.serviceHProvider = userInfoServiceProvider;
        this.cacheProvider = cacheProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static RepositoryFactoryO create(RepositoryModule module, javax.inject.Provider<UserInfoService> userInfoServiceProvider, javax.inject.Provider<AuthPreferences> cacheProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        return new RepositoryFactoryO(module, userInfoServiceProvider, cacheProvider, dispatcherProvider);
    }

    public static UserRepository provideRepositoryO(RepositoryModule module, UserInfoService userInfoService, AuthPreferences authPreferences, DispatcherProvider dispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserRepository(userInfoService, authPreferences, dispatcher));
    }

    @Override
    public UserRepository get() {
        // Providers are asked in the order service, preferences, dispatcher on each call. This
        // factory keeps no UserRepository between calls.
        return provideRepositoryO(this.module, this.serviceHProvider.get(), this.cacheProvider.get(), this.dispatcherProvider.get());
    }
}
