/*
 * Dagger factory whose get() resolves both dependencies and delegates to the static
 * provideZalmeLioRetrofit; component code can also call that static method directly with values it
 * already holds.
 */
package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Combines the Moshi and OkHttpClient providers into a Retrofit through
 * NetworkModule.provideZalmeLioRetrofit. No instance is kept here, so every get() goes through the module
 * again.
 */
public final class ProvideZalmeLioRetrofitFactory implements dagger.internal.Factory<Retrofit> {
    private final NetworkModule module;
    private final javax.inject.Provider<Moshi> moshiProvider;
    private final javax.inject.Provider<OkHttpClient> okHttpProvider;

    public ProvideZalmeLioRetrofitFactory(NetworkModule module, javax.inject.Provider<Moshi> moshiProvider, javax.inject.Provider<OkHttpClient> okHttpProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
        this.okHttpProvider = okHttpProvider;
    }

    /**
     * Only wraps the constructor; the providers stay unresolved until get() is called.
     */
    public static ProvideZalmeLioRetrofitFactory create(NetworkModule module, javax.inject.Provider<Moshi> moshiProvider, javax.inject.Provider<OkHttpClient> okHttpProvider) {
        return new ProvideZalmeLioRetrofitFactory(module, moshiProvider, okHttpProvider);
    }

    public static Retrofit provideZalmeLioRetrofit(NetworkModule module, Moshi moshi, OkHttpClient client) {
        // A null from the module becomes a NullPointerException here, so a null Retrofit never
        // reaches callers.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideZalmeLioRetrofit(moshi, client));
    }

    @Override
    public Retrofit get() {
        // Java evaluates arguments left to right, so Moshi is resolved before the OkHttpClient. If
        // the Moshi provider throws, the client is never requested.
        return provideZalmeLioRetrofit(this.module, this.moshiProvider.get(), this.okHttpProvider.get());
    }
}
