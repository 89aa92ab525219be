/*
 * Supplies a FeedService by resolving Retrofit from its provider and passing it to the module. The
 * constructor and create() hold only the module and the provider. get() performs the resolution,
 * and the static provideFeedService does the module call plus the null check.
 */
package app.di2;

import app.network.api.FeedService;
import retrofit2.Retrofit;

/**
 * Builds FeedService from Retrofit via ApiServiceModule.provideFeedService. No instance is
 * retained, so each get() calls the module again.
 */
public final class ProvideFeedServiceFactory implements dagger.internal.Factory<FeedService> {
    /**
     * Module whose provideFeedService builds the service. It is the same object for every get() on
     * this factory.
     */
    private final ApiServiceModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ProvideFeedServiceFactory(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProvideFeedServiceFactory create(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ProvideFeedServiceFactory(module, retrofitProvider);
    }

    /**
     * Usable on its own with a Retrofit the caller already has. A null from the module triggers a
     * NullPointerException instead of being returned.
     */
    public static FeedService provideFeedService(ApiServiceModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFeedService(retrofit));
    }

    @Override
    public FeedService get() {
        // Retrofit is fetched only here, so creating this factory triggers no network setup.
        return provideFeedService(this.module, this.retrofitProvider.get());
    }
}
