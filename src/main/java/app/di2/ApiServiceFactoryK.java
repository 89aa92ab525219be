package app.di2;

import app.network.api.TrafficMonitorService;
import retrofit2.Retrofit;

/**
 * Builds TrafficMonitorService from Retrofit via ApiServiceModule.createApiService11. This class
 * stores no instance, so each get() goes through the module again.
 */
public final class ApiServiceFactoryK implements p9.c_2<TrafficMonitorService> {
    private final ApiServiceModule module;
    private final pa.a_2<Retrofit> retrofitProvider;

    public ApiServiceFactoryK(ApiServiceModule module, pa.a_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactoryK create(ApiServiceModule module, pa.a_2<Retrofit> retrofitProvider) {
        return new ApiServiceFactoryK(module, retrofitProvider);
    }

    public static TrafficMonitorService provideK(ApiServiceModule module, Retrofit retrofit) {
        return p9.e_2.e(module.createApiService11(retrofit));
    }

    @Override
    public TrafficMonitorService get() {
        // Retrofit is resolved lazily, so constructing this factory creates nothing.
        return provideK(this.module, this.retrofitProvider.get());
    }
}
