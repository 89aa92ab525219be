package app.di2;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Combines the Moshi and OkHttpClient providers into a Retrofit through
 * NetworkModule.provideRetrofit. No instance is kept here, so every get() goes through the module
 * again.
 */
public final class RetrofitFactory implements p9.c_2<Retrofit> {
    private final NetworkModule module;
    private final pa.a_2<Moshi> moshiProvider;
    private final pa.a_2<OkHttpClient> okHttpProvider;

    public RetrofitFactory(NetworkModule module, pa.a_2<Moshi> moshiProvider, pa.a_2<OkHttpClient> okHttpProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
        this.okHttpProvider = okHttpProvider;
    }

    public static RetrofitFactory create(NetworkModule module, pa.a_2<Moshi> moshiProvider, pa.a_2<OkHttpClient> okHttpProvider) {
        return new RetrofitFactory(module, moshiProvider, okHttpProvider);
    }

    public static Retrofit provideRetrofit(NetworkModule module, Moshi moshi, OkHttpClient client) {
        return p9.e_2.e(module.provideRetrofit(moshi, client));
    }

    @Override
    public Retrofit get() {
        // Java evaluates arguments left to right, so Moshi is resolved before the OkHttpClient. If
        // the Moshi provider throws, the client is never requested.
        return provideRetrofit(this.module, this.moshiProvider.get(), this.okHttpProvider.get());
    }
}
