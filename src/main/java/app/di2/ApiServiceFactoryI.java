package app.di2;

import app.network.api.FeedService;
import retrofit2.Retrofit;

/**
 * Builds FeedService from Retrofit via ApiServiceModule.provideFeedService. No instance is
 * retained, so each get() calls the module again.
 */
public final class ApiServiceFactoryI implements dagger.internal.Factory<FeedService> {
    private final ApiServiceModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ApiServiceFactoryI(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactoryI create(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactoryI(module, retrofitProvider);
    }

    public static FeedService provideI(ApiServiceModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFeedService(retrofit));
    }

    @Override
    public FeedService get() {
        // Retrofit is fetched only here, so creating this factory triggers no network setup.
        return provideI(this.module, this.retrofitProvider.get());
    }
}
