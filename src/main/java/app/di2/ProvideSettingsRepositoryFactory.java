/*
 * Builds a SettingsRepository from SettingsDao, ChannelDao, TransportLineDao, EventDao, a
 * DispatcherProvider and a FirestorePreferencesDao through
 * RepositoryModule.provideSettingsRepository. The constructor and create() store the module and
 * the six providers and call none of them. get() resolves each provider once, in parameter order,
 * and passes the values to the static provideSettingsRepository, which calls the module and
 * rejects null. Whether repeated get() calls share DAOs depends on the providers passed in,
 * because this class holds no instance itself.
 */
package app.di2;

import firestore.FirestorePreferencesDao;

import app.data.dao.ChannelDao;
import app.data.dao.EventDao;
import app.data.dao.SettingsDao;
import app.data.dao.TransportLineDao;
import app.repository.SettingsRepository;
import app.ui.DispatcherProvider;

/**
 * Combines four DAOs, a dispatcher and a FirestorePreferencesDao into SettingsRepository.
 */
public final class ProvideSettingsRepositoryFactory implements dagger.internal.Factory<SettingsRepository> {
    private final RepositoryModule module;
    /**
     * Each provider field is read only in get(). Keeping them as providers rather than values lets
     * the DAOs be created after this factory is built.
     */
    private final javax.inject.Provider<SettingsDao> settingsDaoProvider;
    private final javax.inject.Provider<ChannelDao> channelDaoProvider;
    private final javax.inject.Provider<TransportLineDao> transportLineDaoProvider;
    private final javax.inject.Provider<EventDao> eventDaoProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    private final javax.inject.Provider<FirestorePreferencesDao> firestorePreferencesDaoProvider;

    /**
     * The dispatcher comes before the preferences DAO here, in create(), in provideSettingsRepository and
     * in the module call. Keep all four lists in the same order.
     */
    public ProvideSettingsRepositoryFactory(RepositoryModule module, javax.inject.Provider<SettingsDao> settingsDaoProvider, javax.inject.Provider<ChannelDao> channelDaoProvider, javax.inject.Provider<TransportLineDao> transportLineDaoProvider, javax.inject.Provider<EventDao> eventDaoProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<FirestorePreferencesDao> firestorePreferencesDaoProvider) {
        this.module = module;
        this.settingsDaoProvider = settingsDaoProvider;
        this.channelDaoProvider = channelDaoProvider;
        this.transportLineDaoProvider = transportLineDaoProvider;
        this.eventDaoProvider = eventDaoProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.firestorePreferencesDaoProvider = firestorePreferencesDaoProvider;
    }

    /**
     * Forwards the module and the six providers to the constructor unchanged and in the same
     * order. No provider is invoked.
     */
    public static ProvideSettingsRepositoryFactory create(RepositoryModule module, javax.inject.Provider<SettingsDao> settingsDaoProvider, javax.inject.Provider<ChannelDao> channelDaoProvider, javax.inject.Provider<TransportLineDao> transportLineDaoProvider, javax.inject.Provider<EventDao> eventDaoProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<FirestorePreferencesDao> firestorePreferencesDaoProvider) {
        return new ProvideSettingsRepositoryFactory(module, settingsDaoProvider, channelDaoProvider, transportLineDaoProvider, eventDaoProvider, dispatcherProvider, firestorePreferencesDaoProvider);
    }

    /**
     * Static path for callers that already hold all six values. The module's result goes through
     * checkNotNullFromProvides, so a null repository appears as a NullPointerException here
     * instead of reaching the caller.
     */
    public static SettingsRepository provideSettingsRepository(RepositoryModule module, SettingsDao settingsDao, ChannelDao channelDao, TransportLineDao transportLineDao, EventDao eventDao, DispatcherProvider dispatcher, FirestorePreferencesDao preferencesDao) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSettingsRepository(settingsDao, channelDao, transportLineDao, eventDao, dispatcher, preferencesDao));
    }

    @Override
    public SettingsRepository get() {
        // Six providers are resolved per call, left to right. An exception from one leaves the
        // remaining providers unrequested, and no repository is retained.
        return provideSettingsRepository(this.module, this.settingsDaoProvider.get(), this.channelDaoProvider.get(), this.transportLineDaoProvider.get(), this.eventDaoProvider.get(), this.dispatcherProvider.get(), this.firestorePreferencesDaoProvider.get());
    }
}
