package controller

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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
 * The app's ViewModel factory: builds any view model from the repositories and use cases it
 * was given, each constructor parameter filled with the one of them that has its type.
 */
class AppController(
    apiRepository: ApiRepository,
    apiDebugRepository: ApiDebugManager,
    settingsRepository: SettingsRepository,
    locationState: LocationState,
    cacheRepository: CacheRepository,
    authRepository: AuthRepository,
    firebaseAuthRepository: FirebaseAuthRepository,
    userRepository: UserRepository,
    application: Application,
    possiblyRequestPlayStoreReviewUseCase: PlayStoreReviewHelper,
    searchHistoryRepository: SearchHistoryRepository,
    trackFeatureUsageUseCase: TrackFeatureUsageUseCase
) : ViewModelProvider.Factory {

    private val dependencies: List<Any> = listOf(
        apiRepository, apiDebugRepository, settingsRepository, locationState, cacheRepository,
        authRepository, firebaseAuthRepository, userRepository, application,
        possiblyRequestPlayStoreReviewUseCase, searchHistoryRepository, trackFeatureUsageUseCase
    )

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.first { !it.isSynthetic }
        val args = constructor.parameterTypes.map { type ->
            dependencies.firstOrNull { type.isInstance(it) }
                ?: throw IllegalArgumentException("No ${type.name} for ${modelClass.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(*args.toTypedArray()) as T
    }
}
