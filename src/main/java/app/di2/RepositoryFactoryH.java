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
public final class RepositoryFactoryH implements p9.c_2<FirebaseAuthRepository> {
    private final RepositoryModule module;
    private final pa.a_2<SettingsDao> daoProvider;
    private final pa.a_2<FeedService> serviceIProvider;
    private final pa.a_2<AuthRepository> repositoryDProvider;
    private final pa.a_2<DispatcherProvider> dispatcherProvider;

    public RepositoryFactoryH(RepositoryModule module, pa.a_2<SettingsDao> daoProvider, pa.a_2<FeedService> feedServiceProvider, pa.a_2<AuthRepository> authRepositoryProvider, pa.a_2<DispatcherProvider> dispatcherProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.serviceIProvider = feedServiceProvider;
        this.repositoryDProvider = authRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static RepositoryFactoryH create(RepositoryModule module, pa.a_2<SettingsDao> daoProvider, pa.a_2<FeedService> feedServiceProvider, pa.a_2<AuthRepository> authRepositoryProvider, pa.a_2<DispatcherProvider> dispatcherProvider) {
        return new RepositoryFactoryH(module, daoProvider, feedServiceProvider, authRepositoryProvider, dispatcherProvider);
    }

    public static FirebaseAuthRepository provideRepositoryH(RepositoryModule module, SettingsDao settingsDao, FeedService feedService, AuthRepository authRepository, DispatcherProvider dispatcher) {
        return p9.e_2.e(module.provideFirebaseAuthRepository(settingsDao, feedService, authRepository, dispatcher));
    }

    @Override
    public FirebaseAuthRepository get() {
        // Arguments resolve left to right: settings DAO, FeedService, AuthRepository, then
        // dispatcher. A failure in an earlier provider means the later ones are never requested,
        // and no repository is kept between calls.
        return provideRepositoryH(this.module, this.daoProvider.get(), this.serviceIProvider.get(), this.repositoryDProvider.get(), this.dispatcherProvider.get());
    }
}
