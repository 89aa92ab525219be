package app.di2;

import app.network.api.ApiDebugService;
import retrofit2.Retrofit;

/**
 * Builds ApiDebugService from Retrofit, but through NetworkModule2 rather than ApiServiceModule.
 * Nothing is cached here, so each get() calls provideApiDebugService again.
 */
public final class ApiServiceFactoryA implements dagger.internal.Factory<ApiDebugService> {
    private final NetworkModule2 module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ApiServiceFactoryA(NetworkModule2 module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactoryA create(NetworkModule2 module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactoryA(module, retrofitProvider);
    }

    public static ApiDebugService provideA(NetworkModule2 module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApiDebugService(retrofit));
    }

    @Override
    public ApiDebugService get() {
        // Retrofit is requested only here, so constructing the factory creates nothing.
        return provideA(this.module, this.retrofitProvider.get());
    }
}
