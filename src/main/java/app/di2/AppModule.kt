/*
 * Builds the AppController from the repositories, helpers and Application handed in by the caller.
 * The module creates no dependencies of its own: whatever wires the app must first build each
 * repository and use case, for example through RepositoryModule and UseCaseModule, and then pass
 * them here.
 */
package app.di2

import android.app.Application
import controller.AppController
import app.repository.ApiDebugManager
import app.repository.ApiRepository
import app.repository.AuthRepository
import app.repository.CacheRepository
import app.repository.FirebaseAuthRepository
import app.repository.LocationState
import app.repository.SearchHistoryRepository
import app.repository.SettingsRepository
import app.repository.UserRepository
import review.PlayStoreReviewHelper
import tracking.TrackFeatureUsageUseCase

/**
 * App Module
 */
class AppModule {
    
    /**
     * Forwards all twelve dependencies to AppController by named argument, so the argument order
     * does not matter. The locationRepository parameter is the one handed to the constructor as
     * locationState.
     */
    fun provideAppController(
        apiRepository: ApiRepository,
        apiDebugRepository: ApiDebugManager,
        settingsRepository: SettingsRepository,
        locationRepository: LocationState,
        cacheRepository: CacheRepository,
        authRepository: AuthRepository,
        firebaseAuthRepository: FirebaseAuthRepository,
        userRepository: UserRepository,
        application: Application,
        searchHistoryRepository: SearchHistoryRepository,
        possiblyRequestPlayStoreReviewUseCase: PlayStoreReviewHelper,
        trackFeatureUsageUseCase:  TrackFeatureUsageUseCase
    ): AppController = AppController(
        apiRepository = apiRepository,
        apiDebugRepository = apiDebugRepository,
        settingsRepository = settingsRepository,
        locationState = locationRepository,
        cacheRepository = cacheRepository,
        authRepository = authRepository,
        firebaseAuthRepository = firebaseAuthRepository,
        userRepository = userRepository,
        application = application,
        possiblyRequestPlayStoreReviewUseCase = possiblyRequestPlayStoreReviewUseCase,
        searchHistoryRepository = searchHistoryRepository,
        trackFeatureUsageUseCase = trackFeatureUsageUseCase
    )
}
