/*
 * Supplies a TomTomService by resolving Retrofit from retrofitProvider and handing it to
 * ApiServiceModule.provideTomTomService. The constructor and create() keep only the module and the
 * provider. The static method calls the module and null-checks the result, and get() repeats that
 * on each call.
 */
package app.di2;

import app.network.api.TomTomService;
import retrofit2.Retrofit;

/**
 * Builds TomTomService from Retrofit via ApiServiceModule.provideTomTomService. Nothing is cached in
 * this class, so each get() calls the module anew.
 */
public final class ProvideTomTomServiceFactory implements dagger.internal.Factory<TomTomService> {
    private final ApiServiceModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ProvideTomTomServiceFactory(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProvideTomTomServiceFactory create(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ProvideTomTomServiceFactory(module, retrofitProvider);
    }

    /**
     * Also usable with an already resolved Retrofit. If the module returns null,
     * checkNotNullFromProvides throws a NullPointerException.
     */
    public static TomTomService provideTomTomService(ApiServiceModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTomTomService(retrofit));
    }

    @Override
    public TomTomService get() {
        // Retrofit is resolved lazily here, so constructing the factory does not create one.
        return provideTomTomService(this.module, this.retrofitProvider.get());
    }
}
