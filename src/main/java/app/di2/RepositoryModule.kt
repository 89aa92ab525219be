/*
 * Builds the repositories from network services, Room DAOs, the Firestore DAO and auth
 * preferences. Most of them take the DispatcherProvider from provideDispatcherProvider, so that
 * provider has to exist before them. provideFirebaseAuthRepository needs an AuthRepository, so
 * provideAuthRepository must run first.
 */
package app.di2

import app.network.api.AddressService
import app.network.api.FeedService
import app.network.api.IntentPredictionService
import app.network.api.LibraryCardService
import app.network.api.NewsService
import app.network.api.OAuthService
import app.network.api.OpenPlacesService
import app.network.api.SearchService
import app.network.api.TomTomService
import app.network.api.TrafficMonitorService
import app.network.api.UserInfoService
import app.data.dao.SearchHistoryDao
import app.data.dao.SettingsDao
import app.data.dao.EventDao
import app.data.dao.ChannelDao
import app.data.dao.TransportLineDao
import firestore.FirestorePreferencesDao
import app.data.mapper.SearchHistoryMapper
import app.repository.ApiRepository
import app.repository.ApiRepositoryImpl
import app.repository.AuthRepository
import app.repository.FirebaseAuthRepository
import app.repository.LocationState
import app.repository.SearchHistoryRepository
import app.repository.SettingsRepository
import app.repository.UserRepository
import app.ui.DefaultDispatchers
import app.ui.DispatcherProvider
import app.wien.core.AuthPreferences

/**
 * Repository Module
 */
class RepositoryModule {

    /**
     * Returns a fresh DefaultDispatchers on each call. The caller decides whether the repositories
     * share one instance.
     */
    fun provideDispatcherProvider(): DispatcherProvider = DefaultDispatchers()

    /**
     * Unlike the other providers, this one passes its arguments to ApiRepositoryImpl by position.
     * Their order must therefore match the constructor, not this method's parameter list. For
     * example, tomTomPredictionApiService and wienMapPredictionApiService are passed before
     * openPlacesApiService, even though they are declared after it here.
     */
    fun provideApiRepository(
        wordPredictionApiService: SearchService,
        wienApiService: FeedService,
        intentPredictionApiService: IntentPredictionService,
        zalmeLioApiService: TrafficMonitorService,
        openPlacesApiService: OpenPlacesService,
        tomTomPredictionApiService: TomTomService,
        wienMapPredictionApiService: AddressService,
        dataBrokerNewsService: NewsService,
        libraryAuthApiService: LibraryCardService,
        dispatcherProvider: DispatcherProvider
    ): ApiRepository = ApiRepositoryImpl(
        wordPredictionApiService,
        wienApiService,
        intentPredictionApiService,
        zalmeLioApiService,
        tomTomPredictionApiService,
        wienMapPredictionApiService,
        openPlacesApiService,
        dataBrokerNewsService,
        libraryAuthApiService,
        dispatcherProvider
    )

    /**
     * Creates a new LocationState with no inputs, so each call gives a separate location holder.
     */
    fun provideLocationRepository(): LocationState {
        return LocationState()
    }

    /**
     * Combines the settings, channel, transport line and event DAOs with the Firestore preferences
     * DAO in one SettingsRepository. Arguments are passed by position in the same order as the
     * parameters.
     */
    fun provideSettingsRepository(
        settingsDao: SettingsDao,
        channelsDao: ChannelDao,
        transportLinesDao: TransportLineDao,
        eventsDao: EventDao,
        dispatcherProvider: DispatcherProvider,
        firestorePreferencesDao: FirestorePreferencesDao
    ): SettingsRepository {
        return SettingsRepository(
            settingsDao,
            channelsDao,
            transportLinesDao,
            eventsDao,
            dispatcherProvider,
            firestorePreferencesDao
        )
    }

    /**
     * AuthRepository and UserRepository both receive an AuthPreferences. Passing them the same
     * instance lets both read the same stored session.
     */
    fun provideAuthRepository(
        authService: OAuthService,
        appSession: AuthPreferences,
        dispatcherProvider: DispatcherProvider
    ): AuthRepository {
        return AuthRepository(authService, appSession, dispatcherProvider)
    }

    fun provideUserRepository(
        userService: UserInfoService,
        appSession: AuthPreferences,
        dispatcherProvider: DispatcherProvider
    ): UserRepository {
        return UserRepository(userService, appSession, dispatcherProvider)
    }

    /**
     * FirebaseAuthRepository combines the settings DAO, the feed service and an already built
     * AuthRepository.
     */
    fun provideFirebaseAuthRepository(
        settingsDao: SettingsDao,
        wienApiService: FeedService,
        authRepository: AuthRepository,
        dispatcherProvider: DispatcherProvider
    ): FirebaseAuthRepository {
        return FirebaseAuthRepository(settingsDao, wienApiService, authRepository, dispatcherProvider)
    }

    /**
     * The search history repository needs only its DAO and a SearchHistoryMapper, not a
     * DispatcherProvider.
     */
    fun provideSearchHistoryRepository(
        searchHistoryDao: SearchHistoryDao,
        mapper: SearchHistoryMapper
    ): SearchHistoryRepository {
        return SearchHistoryRepository(searchHistoryDao, mapper)
    }
}
