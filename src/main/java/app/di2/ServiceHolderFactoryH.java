package app.di2;

import tracking.TrackFeatureUsageUseCase;

import app.ui.DispatcherProvider;

public final class ServiceHolderFactoryH implements p9.c_2<TrackFeatureUsageUseCase> {
    /**
     * Static only. The caller passes the module and a DispatcherProvider it has already resolved.
     */
    public static TrackFeatureUsageUseCase provideServiceH(UseCaseModule module, DispatcherProvider dispatcher) {
        return p9.e_2.e(module.provideTrackFeatureUsageUseCase(dispatcher));
    }
}
