package app.di2;

import app.network.api.FeedService;
import retrofit2.Retrofit;

/**
 * Builds FeedService from Retrofit via ApiServiceModule.createApiService9. No instance is
 * retained, so each get() calls the module again.
 */
public final class ApiServiceFactoryI implements p9.c_2<FeedService> {
    private final ApiServiceModule module;
    private final pa.a_2<Retrofit> retrofitProvider;

    public ApiServiceFactoryI(ApiServiceModule module, pa.a_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactoryI create(ApiServiceModule module, pa.a_2<Retrofit> retrofitProvider) {
        return new ApiServiceFactoryI(module, retrofitProvider);
    }

    public static FeedService provideI(ApiServiceModule module, Retrofit retrofit) {
        return p9.e_2.e(module.createApiService9(retrofit));
    }

    @Override
    public FeedService get() {
        // Retrofit is fetched only here, so creating this factory triggers no network setup.
        return provideI(this.module, this.retrofitProvider.get());
    }
}
