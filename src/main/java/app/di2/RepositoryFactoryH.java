package app.di2;

import app.data.dao.SettingsDao;
import app.network.api.FeedService;
import app.repository.AuthRepository;
import app.repository.FirebaseAuthRepository;
import app.ui.DispatcherProvider;

/**
 * Builds FirebaseAuthRepository on top of an AuthRepository, so resolving it always resolves the
 * AuthRepository provider as part of the argument list. The field repositoryDProvider holds that
 * AuthRepository provider.
 */
public final class RepositoryFactoryH implements dagger.internal.Factory<FirebaseAuthRepository> {
    private final RepositoryModule module;
    private final javax.inject.Provider<SettingsDao> daoProvider;
    private final javax.inject.Provider<FeedService> serviceIProvider;
    private final javax.inject.Provider<AuthRepository> repositoryDProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    public RepositoryFactoryH(RepositoryModule module, javax.inject.Provider<SettingsDao> daoProvider, javax.inject.Provider<FeedService> feedServiceProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.serviceIProvider = feedServiceProvider;
        this.repositoryDProvider = authRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static RepositoryFactoryH create(RepositoryModule module, javax.inject.Provider<SettingsDao> daoProvider, javax.inject.Provider<FeedService> feedServiceProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        return new RepositoryFactoryH(module, daoProvider, feedServiceProvider, authRepositoryProvider, dispatcherProvider);
    }

    public static FirebaseAuthRepository provideRepositoryH(RepositoryModule module, SettingsDao settingsDao, FeedService feedService, AuthRepository authRepository, DispatcherProvider dispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFirebaseAuthRepository(settingsDao, feedService, authRepository, dispatcher));
    }

    @Override
    public FirebaseAuthRepository get() {
        // Arguments resolve left to right: settings DAO, FeedService, AuthRepository, then
        // dispatcher. A failure in an earlier provider means the later ones are never requested,
        // and no repository is kept between calls.
        return provideRepositoryH(this.module, this.daoProvider.get(), this.serviceIProvider.get(), this.repositoryDProvider.get(), this.dispatcherProvider.get());
    }
}
