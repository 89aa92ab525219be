/*
 * Offers one static helper that asks UseCaseModule for a TrackFeatureUsageUseCase built with the
 * given dispatcher. The result is null-checked, so null becomes a NullPointerException.
 */
package app.di2;

import tracking.TrackFeatureUsageUseCase;

import app.ui.DispatcherProvider;

public final class ProvideTrackFeatureUsageUseCaseFactory {
    /**
     * Static only. The caller passes the module and a DispatcherProvider it has already resolved.
     */
    public static TrackFeatureUsageUseCase provideTrackFeatureUsageUseCase(UseCaseModule module, DispatcherProvider dispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTrackFeatureUsageUseCase(dispatcher));
    }
}
