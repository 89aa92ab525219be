package app.di2;

import app.network.api.NewsService;
import retrofit2.Retrofit;

/**
 * Any Retrofit provider fits here, so pass the one meant for NewsService. The compiler cannot tell
 * Retrofit instances apart.
 */
public final class ProvideNewsServiceFactory implements p9.c_2<NewsService> {
  private final ApiServiceModule module;
  private final pa.a_2<Retrofit> apiProvider;

  public ProvideNewsServiceFactory(ApiServiceModule module,
      pa.a_2<Retrofit> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ProvideNewsServiceFactory create(ApiServiceModule module,
      pa.a_2<Retrofit> apiProvider) {
    return new ProvideNewsServiceFactory(module, apiProvider);
  }

  public static NewsService provideNewsService(ApiServiceModule module,
      Retrofit api) {
    return p9.e_2.e(module.createNewsService(api));
  }

  @Override
  public NewsService get() {
    return provideNewsService(module, apiProvider.get());
  }
}
