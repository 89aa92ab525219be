package app.di2;

import app.network.api.AddressService;
import retrofit2.Retrofit;

/**
 * Builds AddressService from Retrofit via ApiServiceModule.provideAddressService. Nothing is cached
 * here, so every get() asks the module again.
 */
public final class ApiServiceFactoryJ implements dagger.internal.Factory<AddressService> {
    private final ApiServiceModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ApiServiceFactoryJ(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactoryJ create(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactoryJ(module, retrofitProvider);
    }

    public static AddressService provideJ(ApiServiceModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAddressService(retrofit));
    }

    @Override
    public AddressService get() {
        // Retrofit is requested only inside get(), never in the constructor.
        return provideJ(this.module, this.retrofitProvider.get());
    }
}
