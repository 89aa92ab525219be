/*
 * Dagger factory turning a Retrofit provider into an ApiDebugService: get() fetches Retrofit and
 * passes it, with the DebugModule, to the static helper.
 */
package app.di2;

import app.network.api.ApiDebugService;
import retrofit2.Retrofit;

/**
 * Builds ApiDebugService from Retrofit, but through DebugModule rather than ApiServiceModule.
 * Nothing is cached here, so each get() calls provideApiDebugService again.
 */
public final class ProvideApiDebugServiceFactory implements dagger.internal.Factory<ApiDebugService> {
    /**
     * Kept for the factory's life and reused by every get().
     */
    private final DebugModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ProvideApiDebugServiceFactory(DebugModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Same as the constructor; no provider is called.
     */
    public static ProvideApiDebugServiceFactory create(DebugModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ProvideApiDebugServiceFactory(module, retrofitProvider);
    }

    /**
     * Calls DebugModule directly and throws NullPointerException on a null result, so get() never
     * returns null.
     */
    public static ApiDebugService provideApiDebugService(DebugModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApiDebugService(retrofit));
    }

    @Override
    public ApiDebugService get() {
        // Retrofit is requested only here, so constructing the factory creates nothing.
        return provideApiDebugService(this.module, this.retrofitProvider.get());
    }
}
