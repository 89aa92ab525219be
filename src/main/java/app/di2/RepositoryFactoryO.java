package app.di2;

import app.network.api.UserInfoService;
import app.repository.UserRepository;
import app.ui.DispatcherProvider;
import app.wien.core.AuthPreferences;

/**
 * Builds UserRepository from a UserInfoService, AuthPreferences and a dispatcher. serviceHProvider
 * holds the UserInfoService and cacheProvider holds the AuthPreferences.
 */
public final class RepositoryFactoryO implements p9.c_2<UserRepository> {
    private final RepositoryModule module;
    private final pa.a_2<UserInfoService> serviceHProvider;
    private final pa.a_2<AuthPreferences> cacheProvider;
    private final pa.a_2<DispatcherProvider> dispatcherProvider;

    public RepositoryFactoryO(RepositoryModule module, pa.a_2<UserInfoService> userInfoServiceProvider, pa.a_2<AuthPreferences> cacheProvider, pa.a_2<DispatcherProvider> dispatcherProvider) {
        this.module = module;
        this.serviceHProvider = userInfoServiceProvider;
        this.cacheProvider = cacheProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static RepositoryFactoryO create(RepositoryModule module, pa.a_2<UserInfoService> userInfoServiceProvider, pa.a_2<AuthPreferences> cacheProvider, pa.a_2<DispatcherProvider> dispatcherProvider) {
        return new RepositoryFactoryO(module, userInfoServiceProvider, cacheProvider, dispatcherProvider);
    }

    public static UserRepository provideRepositoryO(RepositoryModule module, UserInfoService userInfoService, AuthPreferences authPreferences, DispatcherProvider dispatcher) {
        return p9.e_2.e(module.provideUserRepository(userInfoService, authPreferences, dispatcher));
    }

    @Override
    public UserRepository get() {
        // Providers are asked in the order service, preferences, dispatcher on each call. This
        // factory keeps no UserRepository between calls.
        return provideRepositoryO(this.module, this.serviceHProvider.get(), this.cacheProvider.get(), this.dispatcherProvider.get());
    }
}
