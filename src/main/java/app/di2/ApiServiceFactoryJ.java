package app.di2;

import app.network.api.AddressService;
import retrofit2.Retrofit;

/**
 * Builds AddressService from Retrofit via ApiServiceModule.createApiService10. Nothing is cached
 * here, so every get() asks the module again.
 */
public final class ApiServiceFactoryJ implements p9.c_2<AddressService> {
    private final ApiServiceModule module;
    private final pa.a_2<Retrofit> retrofitProvider;

    public ApiServiceFactoryJ(ApiServiceModule module, pa.a_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactoryJ create(ApiServiceModule module, pa.a_2<Retrofit> retrofitProvider) {
        return new ApiServiceFactoryJ(module, retrofitProvider);
    }

    public static AddressService provideJ(ApiServiceModule module, Retrofit retrofit) {
        return p9.e_2.e(module.createApiService10(retrofit));
    }

    @Override
    public AddressService get() {
        // Retrofit is requested only inside get(), never in the constructor.
        return provideJ(this.module, this.retrofitProvider.get());
    }
}
