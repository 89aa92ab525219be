/*
 * Supplies a UserInfoService by taking Retrofit from retrofitProvider and giving it to
 * ApiServiceModule.provideUserInfoService. The constructor and create() just store the module and
 * the provider. The static method calls the module and rejects null, and get() goes through it
 * each time.
 */
package app.di2;

import app.network.api.UserInfoService;
import retrofit2.Retrofit;

/**
 * Builds UserInfoService from Retrofit via ApiServiceModule.provideUserInfoService. Nothing is stored
 * here, so every get() goes back to the module.
 */
public final class ProvideUserInfoServiceFactory implements dagger.internal.Factory<UserInfoService> {
    private final ApiServiceModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ProvideUserInfoServiceFactory(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProvideUserInfoServiceFactory create(ApiServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ProvideUserInfoServiceFactory(module, retrofitProvider);
    }

    /**
     * Works with an already resolved Retrofit. A null result from the module becomes a
     * NullPointerException through checkNotNullFromProvides.
     */
    public static UserInfoService provideUserInfoService(ApiServiceModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserInfoService(retrofit));
    }

    @Override
    public UserInfoService get() {
        // Retrofit is requested only when get() runs and never at construction time.
        return provideUserInfoService(this.module, this.retrofitProvider.get());
    }
}
