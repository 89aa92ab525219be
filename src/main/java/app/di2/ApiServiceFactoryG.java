package app.di2;

import app.network.api.TomTomService;
import retrofit2.Retrofit;

/**
 * Builds TomTomService from Retrofit via ApiServiceModule.createApiService7. Nothing is cached in
 * this class, so each get() calls the module anew.
 */
public final class ApiServiceFactoryG implements p9.c_2<TomTomService> {
    private final ApiServiceModule module;
    private final pa.a_2<Retrofit> retrofitProvider;

    public ApiServiceFactoryG(ApiServiceModule module, pa.a_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactoryG create(ApiServiceModule module, pa.a_2<Retrofit> retrofitProvider) {
        return new ApiServiceFactoryG(module, retrofitProvider);
    }

    public static TomTomService provideG(ApiServiceModule module, Retrofit retrofit) {
        return p9.e_2.e(module.createApiService7(retrofit));
    }

    @Override
    public TomTomService get() {
        // Retrofit is resolved lazily here, so constructing the factory does not create one.
        return provideG(this.module, this.retrofitProvider.get());
    }
}
