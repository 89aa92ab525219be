/*
 * Builds the AppController by handing an AppModule its repositories, location state, application,
 * review helper and usage tracker, and rejects a null result. Nothing is stored, so each call runs
 * the module again.
 */
package app.di2;

import android.app.Application;

import app.repository.ApiDebugManager;
import app.repository.ApiRepository;
import app.repository.AuthRepository;
import app.repository.CacheRepository;
import app.repository.FirebaseAuthRepository;
import app.repository.LocationState;
import app.repository.SearchHistoryRepository;
import app.repository.SettingsRepository;
import app.repository.UserRepository;
import tracking.TrackFeatureUsageUseCase;
import review.PlayStoreReviewHelper;
import controller.AppController;

/**
 * This class exposes only a static entry point, so the caller must resolve all twelve dependencies
 * itself.
 */
public final class ProvideAppControllerFactory {
    /**
     * Parameters pass straight through, in the same order, to provideAppController. Reordering
     * this list without the module's would hand a dependency to the wrong slot.
     */
    public static AppController provideAppController(AppModule module, ApiRepository apiRepository, ApiDebugManager apiDebugManager, SettingsRepository settingsRepository, LocationState locationState, CacheRepository cacheRepository, AuthRepository authRepository, FirebaseAuthRepository firebaseAuthRepository, UserRepository userRepository, Application application, SearchHistoryRepository searchHistoryRepository, PlayStoreReviewHelper reviewHelper, TrackFeatureUsageUseCase trackFeatureUsageUseCase) {
        // checkNotNullFromProvides throws NullPointerException when provideAppController returns
        // null; otherwise the controller is returned as the module made it, so whether callers
        // share one instance depends on AppModule and on whoever calls this.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppController(apiRepository, apiDebugManager, settingsRepository, locationState, cacheRepository, authRepository, firebaseAuthRepository, userRepository, application, searchHistoryRepository, reviewHelper, trackFeatureUsageUseCase));
    }
}
