/*
 * Supplies an OpenPlacesService by resolving Retrofit from retrofitProvider and passing it to
 * ApiServiceModule.provideOpenPlacesService. The constructor and create() only keep the module and
 * the provider. Each get() resolves Retrofit and goes through the static method, which calls the
 * module and rejects null.
 */
package app.di2;

import app.network.api.OpenPlacesService;
import retrofit2.Retrofit;

/**
 * Builds OpenPlacesService from Retrofit via ApiServiceModule.provideOpenPlacesService. No instance is
 * kept here, so each get() asks the module again.
 */
public final class ProvideOpenPlacesServiceFactory implements dagger.internal.Factory<OpenPlacesService> {
    private final ApiServiceModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ProvideOpenPlacesServiceFactory(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProvideOpenPlacesServiceFactory create(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ProvideOpenPlacesServiceFactory(module, retrofitProvider);
    }

    /**
     * Also callable directly with a resolved Retrofit. If the module returns null,
     * checkNotNullFromProvides throws a NullPointerException rather than handing null onward.
     */
    public static OpenPlacesService provideOpenPlacesService(ApiServiceModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOpenPlacesService(retrofit));
    }

    @Override
    public OpenPlacesService get() {
        // Retrofit is requested only here and not in the constructor, so creating this factory
        // builds nothing.
        return provideOpenPlacesService(this.module, this.retrofitProvider.get());
    }
}
