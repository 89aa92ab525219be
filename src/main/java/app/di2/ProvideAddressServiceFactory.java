/*
 * Dagger factory turning a Retrofit provider into an AddressService: get() fetches Retrofit and
 * hands it, with the module, to the static provideAddressService.
 */
package app.di2;

import app.network.api.AddressService;
import retrofit2.Retrofit;

/**
 * Builds AddressService from Retrofit via ApiServiceModule.provideAddressService. Nothing is cached
 * here, so every get() asks the module again.
 */
public final class ProvideAddressServiceFactory implements dagger.internal.Factory<AddressService> {
    /**
     * The module instance that does the real construction; it stays fixed for this factory's life.
     */
    private final ApiServiceModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ProvideAddressServiceFactory(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Equivalent to the constructor.
     */
    public static ProvideAddressServiceFactory create(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ProvideAddressServiceFactory(module, retrofitProvider);
    }

    /**
     * Calls the module directly and throws NullPointerException if it returns null, so a null
     * AddressService never escapes.
     */
    public static AddressService provideAddressService(ApiServiceModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAddressService(retrofit));
    }

    @Override
    public AddressService get() {
        // Retrofit is requested only inside get(), never in the constructor.
        return provideAddressService(this.module, this.retrofitProvider.get());
    }
}
