package app.di2;

import app.network.api.OpenPlacesService;
import retrofit2.Retrofit;

/**
 * Builds OpenPlacesService from Retrofit via ApiServiceModule.createApiService6. No instance is
 * kept here, so each get() asks the module again.
 */
public final class ApiServiceFactoryF implements p9.c_2<OpenPlacesService> {
    private final ApiServiceModule module;
    private final pa.a_2<Retrofit> retrofitProvider;

    public ApiServiceFactoryF(ApiServiceModule module, pa.a_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactoryF create(ApiServiceModule module, pa.a_2<Retrofit> retrofitProvider) {
        return new ApiServiceFactoryF(module, retrofitProvider);
    }

    public static OpenPlacesService provideF(ApiServiceModule module, Retrofit retrofit) {
        return p9.e_2.e(module.createApiService6(retrofit));
    }

    @Override
    public OpenPlacesService get() {
        // Retrofit is requested only here and not in the constructor, so creating this factory
        // builds nothing.
        return provideF(this.module, this.retrofitProvider.get());
    }
}
