/*
 * Supplies a SearchService by passing the Retrofit from apiProvider to
 * ApiServiceModule.provideSearchService. Which Retrofit is used depends on the provider wired in
 * at construction.
 */
package app.di2;

import app.network.api.SearchService;
import retrofit2.Retrofit;

public final class ProvideSearchServiceFactory implements dagger.internal.Factory<SearchService> {
  private final ApiServiceModule module;
  private final javax.inject.Provider<Retrofit> apiProvider;

  public ProvideSearchServiceFactory(ApiServiceModule module,
      javax.inject.Provider<Retrofit> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ProvideSearchServiceFactory create(ApiServiceModule module,
      javax.inject.Provider<Retrofit> apiProvider) {
    return new ProvideSearchServiceFactory(module, apiProvider);
  }

  /**
   * Static form taking a resolved Retrofit.
   */
  public static SearchService provideSearchService(ApiServiceModule module,
      Retrofit api) {
    // A null service from the module triggers a NullPointerException via checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchService(api));
  }

  @Override
  public SearchService get() {
    return provideSearchService(module, apiProvider.get());
  }
}
