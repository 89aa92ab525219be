package app.di2;

import app.network.api.SearchService;
import retrofit2.Retrofit;

/**
 * Accepts any Retrofit provider. Several factories here produce Retrofit, so the caller of
 * create() decides which one the SearchService is created from.
 */
public final class ProvideSearchServiceFactory implements p9.c_2<SearchService> {
  private final ApiServiceModule module;
  private final pa.a_2<Retrofit> apiProvider;

  public ProvideSearchServiceFactory(ApiServiceModule module,
      pa.a_2<Retrofit> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ProvideSearchServiceFactory create(ApiServiceModule module,
      pa.a_2<Retrofit> apiProvider) {
    return new ProvideSearchServiceFactory(module, apiProvider);
  }

  public static SearchService provideSearchService(ApiServiceModule module,
      Retrofit api) {
    return p9.e_2.e(module.createSearchService(api));
  }

  @Override
  public SearchService get() {
    return provideSearchService(module, apiProvider.get());
  }
}
