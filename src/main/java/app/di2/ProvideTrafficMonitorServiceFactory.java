/*
 * Supplies a TrafficMonitorService by resolving Retrofit from retrofitProvider and passing it to
 * ApiServiceModule.provideTrafficMonitorService. The constructor and create() hold the module and
 * the provider without calling anything. Each get() resolves Retrofit and routes it through the
 * static method, which adds the null check.
 */
package app.di2;

import app.network.api.TrafficMonitorService;
import retrofit2.Retrofit;

/**
 * Builds TrafficMonitorService from Retrofit via ApiServiceModule.provideTrafficMonitorService. This class
 * stores no instance, so each get() goes through the module again.
 */
public final class ProvideTrafficMonitorServiceFactory implements dagger.internal.Factory<TrafficMonitorService> {
    private final ApiServiceModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ProvideTrafficMonitorServiceFactory(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProvideTrafficMonitorServiceFactory create(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ProvideTrafficMonitorServiceFactory(module, retrofitProvider);
    }

    /**
     * Callers holding a Retrofit can use this directly. A null from the module is rejected by
     * checkNotNullFromProvides with a NullPointerException.
     */
    public static TrafficMonitorService provideTrafficMonitorService(ApiServiceModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTrafficMonitorService(retrofit));
    }

    @Override
    public TrafficMonitorService get() {
        // Retrofit is resolved lazily, so constructing this factory creates nothing.
        return provideTrafficMonitorService(this.module, this.retrofitProvider.get());
    }
}
