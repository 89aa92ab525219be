package app.di2;

import firestore.FirestorePreferencesDao;

import app.data.dao.ChannelDao;
import app.data.dao.EventDao;
import app.data.dao.SettingsDao;
import app.data.dao.TransportLineDao;
import app.repository.SettingsRepository;
import app.ui.DispatcherProvider;

/**
 * Combines four DAOs, a dispatcher and a FirestorePreferencesDao into SettingsRepository. The
 * field letters map as: daoK is settings, daoB channel, daoM transport line, daoD event;
 * cacheProvider holds the FirestorePreferencesDao.
 */
public final class RepositoryFactoryN implements dagger.internal.Factory<SettingsRepository> {
    private final RepositoryModule module;
    private final javax.inject.Provider<SettingsDao> daoKProvider;
    private final javax.inject.Provider<ChannelDao> daoBProvider;
    private final javax.inject.Provider<TransportLineDao> daoMProvider;
    private final javax.inject.Provider<EventDao> daoDProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    private final javax.inject.Provider<FirestorePreferencesDao> cacheProvider;

    /**
     * The dispatcher comes before the preferences DAO here, in create(), in provideRepositoryN and
     * in the module call. Keep all four lists in the same order.
     */
    public RepositoryFactoryN(RepositoryModule module, javax.inject.Provider<SettingsDao> settingsDaoProvider, javax.inject.Provider<ChannelDao> channelDaoProvider, javax.inject.Provider<TransportLineDao> transportLineDaoProvider, javax.inject.Provider<EventDao> eventDaoProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<FirestorePreferencesDao> cacheProvider) {
        this.module = module;
        this.daoKProvider = settingsDaoProvider;
        this.daoBProvider = channelDaoProvider;
        this.daoMProvider = transportLineDaoProvider;
        this.daoDProvider = eventDaoProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.cacheProvider = cacheProvider;
    }

    public static RepositoryFactoryN create(RepositoryModule module, javax.inject.Provider<SettingsDao> settingsDaoProvider, javax.inject.Provider<ChannelDao> channelDaoProvider, javax.inject.Provider<TransportLineDao> transportLineDaoProvider, javax.inject.Provider<EventDao> eventDaoProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<FirestorePreferencesDao> cacheProvider) {
        return new RepositoryFactoryN(module, settingsDaoProvider, channelDaoProvider, transportLineDaoProvider, eventDaoProvider, dispatcherProvider, cacheProvider);
    }

    public static SettingsRepository provideRepositoryN(RepositoryModule module, SettingsDao settingsDao, ChannelDao channelDao, TransportLineDao transportLineDao, EventDao eventDao, DispatcherProvider dispatcher, FirestorePreferencesDao preferencesDao) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSettingsRepository(settingsDao, channelDao, transportLineDao, eventDao, dispatcher, preferencesDao));
    }

    @Override
    public SettingsRepository get() {
        // Six providers are resolved per call, left to right. An exception from one leaves the
        // remaining providers unrequested, and no repository is retained.
        return provideRepositoryN(this.module, this.daoKProvider.get(), this.daoBProvider.get(), this.daoMProvider.get(), this.daoDProvider.get(), this.dispatcherProvider.get(), this.cacheProvider.get());
    }
}
