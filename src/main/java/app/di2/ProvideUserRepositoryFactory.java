/*
 * Dagger factory that builds a UserRepository: get() pulls a UserInfoService, AuthPreferences and
 * DispatcherProvider from their providers and hands them to the module's provideUserRepository.
 * The static provideUserRepository holds that call and the non-null check, so component code can
 * call it without a factory instance. create() only wraps the constructor.
 */
package app.di2;

import app.network.api.UserInfoService;
import app.repository.UserRepository;
import app.ui.DispatcherProvider;
import app.wien.core.AuthPreferences;

/**
 * Builds UserRepository from a UserInfoService, AuthPreferences and a dispatcher.
 */
public final class ProvideUserRepositoryFactory implements dagger.internal.Factory<UserRepository> {
    /**
     * The module instance whose provideUserRepository method does the actual construction.
     */
    private final RepositoryModule module;
    private final javax.inject.Provider<UserInfoService> userInfoServiceProvider;
    private final javax.inject.Provider<AuthPreferences> authPreferencesProvider;
    /**
     * Providers are stored rather than their values, so each dependency is resolved only when
     * get() runs.
     */
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    public ProvideUserRepositoryFactory(RepositoryModule module, javax.inject.Provider<UserInfoService> userInfoServiceProvider, javax.inject.Provider<AuthPreferences> authPreferencesProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        this.module = module;
        this.userInfoServiceProvider = userInfoServiceProvider;
        this.authPreferencesProvider = authPreferencesProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ProvideUserRepositoryFactory create(RepositoryModule module, javax.inject.Provider<UserInfoService> userInfoServiceProvider, javax.inject.Provider<AuthPreferences> authPreferencesProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        return new ProvideUserRepositoryFactory(module, userInfoServiceProvider, authPreferencesProvider, dispatcherProvider);
    }

    public static UserRepository provideUserRepository(RepositoryModule module, UserInfoService userInfoService, AuthPreferences authPreferences, DispatcherProvider dispatcher) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
        // caller ever receives a null repository from this method.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserRepository(userInfoService, authPreferences, dispatcher));
    }

    @Override
    public UserRepository get() {
        // Providers are asked in the order service, preferences, dispatcher on each call. This
        // factory keeps no UserRepository between calls.
        return provideUserRepository(this.module, this.userInfoServiceProvider.get(), this.authPreferencesProvider.get(), this.dispatcherProvider.get());
    }
}
