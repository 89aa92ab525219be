/*
 * Creates the Play Store review helper and the feature usage tracker. Each is given the
 * DispatcherProvider passed in and is newly built on every call.
 */
package app.di2

import review.PlayStoreReviewHelper
import app.ui.DispatcherProvider
import tracking.TrackFeatureUsageUseCase

/**
 * UseCase Module
 */
class UseCaseModule {

    fun provideReviewUseCase(
        dispatcherProvider: DispatcherProvider
    ): PlayStoreReviewHelper {
        return PlayStoreReviewHelper(dispatcherProvider)
    }

    fun provideTrackFeatureUsageUseCase(
        dispatcherProvider: DispatcherProvider
    ): TrackFeatureUsageUseCase {
        return TrackFeatureUsageUseCase(dispatcherProvider)
    }
}
