/*
 * Produces a FirebaseAuthRepository from a SettingsDao, a FeedService, an AuthRepository and a
 * DispatcherProvider through RepositoryModule.provideFirebaseAuthRepository. The constructor and
 * create() store the module and four providers without touching them. get() resolves all four in
 * parameter order and hands them to the static provideFirebaseAuthRepository, which calls the
 * module and rejects a null result. Because the AuthRepository provider is one of the inputs,
 * building this repository also pulls whatever that provider builds.
 */
package app.di2;

import app.data.dao.SettingsDao;
import app.network.api.FeedService;
import app.repository.AuthRepository;
import app.repository.FirebaseAuthRepository;
import app.ui.DispatcherProvider;

/**
 * Builds FirebaseAuthRepository on top of an AuthRepository, so resolving it always resolves the
 * AuthRepository provider as part of the argument list.
 */
public final class ProvideFirebaseAuthRepositoryFactory implements dagger.internal.Factory<FirebaseAuthRepository> {
    private final RepositoryModule module;
    private final javax.inject.Provider<SettingsDao> settingsDaoProvider;
    private final javax.inject.Provider<FeedService> feedServiceProvider;
    private final javax.inject.Provider<AuthRepository> authRepositoryProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Each provider is stored as given and none is invoked, so building this factory does not
     * create an AuthRepository, a FeedService or a DAO.
     */
    public ProvideFirebaseAuthRepositoryFactory(RepositoryModule module, javax.inject.Provider<SettingsDao> settingsDaoProvider, javax.inject.Provider<FeedService> feedServiceProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        this.module = module;
        this.settingsDaoProvider = settingsDaoProvider;
        this.feedServiceProvider = feedServiceProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Forwards the four providers to the constructor in the same order the module expects its
     * arguments.
     */
    public static ProvideFirebaseAuthRepositoryFactory create(RepositoryModule module, javax.inject.Provider<SettingsDao> settingsDaoProvider, javax.inject.Provider<FeedService> feedServiceProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        return new ProvideFirebaseAuthRepositoryFactory(module, settingsDaoProvider, feedServiceProvider, authRepositoryProvider, dispatcherProvider);
    }

    /**
     * Static path for callers that already hold all four values. checkNotNullFromProvides throws a
     * NullPointerException if the module returns null, so a non-null repository is guaranteed.
     */
    public static FirebaseAuthRepository provideFirebaseAuthRepository(RepositoryModule module, SettingsDao settingsDao, FeedService feedService, AuthRepository authRepository, DispatcherProvider dispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFirebaseAuthRepository(settingsDao, feedService, authRepository, dispatcher));
    }

    @Override
    public FirebaseAuthRepository get() {
        // Arguments resolve left to right: settings DAO, FeedService, AuthRepository, then
        // dispatcher. A failure in an earlier provider means the later ones are never requested,
        // and no repository is kept between calls.
        return provideFirebaseAuthRepository(this.module, this.settingsDaoProvider.get(), this.feedServiceProvider.get(), this.authRepositoryProvider.get(), this.dispatcherProvider.get());
    }
}
