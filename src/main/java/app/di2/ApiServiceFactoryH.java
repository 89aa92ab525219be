package app.di2;

import app.network.api.UserInfoService;
import retrofit2.Retrofit;

/**
 * Builds UserInfoService from Retrofit via ApiServiceModule.createApiService8. Nothing is stored
 * here, so every get() goes back to the module.
 */
public final class ApiServiceFactoryH implements p9.c_2<UserInfoService> {
    private final ApiServiceModule module;
    private final pa.a_2<Retrofit> retrofitProvider;

    public ApiServiceFactoryH(ApiServiceModule module, pa.a_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactoryH create(ApiServiceModule module, pa.a_2<Retrofit> retrofitProvider) {
        return new ApiServiceFactoryH(module, retrofitProvider);
    }

    public static UserInfoService provideH(ApiServiceModule module, Retrofit retrofit) {
        return p9.e_2.e(module.createApiService8(retrofit));
    }

    @Override
    public UserInfoService get() {
        // Retrofit is requested only when get() runs and never at construction time.
        return provideH(this.module, this.retrofitProvider.get());
    }
}
