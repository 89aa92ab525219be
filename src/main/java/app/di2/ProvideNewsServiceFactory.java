/*
 * Supplies a NewsService by handing the Retrofit from apiProvider to
 * ApiServiceModule.provideNewsService. The wiring decides which Retrofit arrives, because several
 * factories produce that type.
 */
package app.di2;

import app.network.api.NewsService;
import retrofit2.Retrofit;

public final class ProvideNewsServiceFactory implements dagger.internal.Factory<NewsService> {
  private final ApiServiceModule module;
  private final javax.inject.Provider<Retrofit> apiProvider;

  public ProvideNewsServiceFactory(ApiServiceModule module,
      javax.inject.Provider<Retrofit> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ProvideNewsServiceFactory create(ApiServiceModule module,
      javax.inject.Provider<Retrofit> apiProvider) {
    return new ProvideNewsServiceFactory(module, apiProvider);
  }

  /**
   * Static form taking a resolved Retrofit.
   */
  public static NewsService provideNewsService(ApiServiceModule module,
      Retrofit api) {
    // A null service causes a NullPointerException from checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNewsService(api));
  }

  @Override
  public NewsService get() {
    return provideNewsService(module, apiProvider.get());
  }
}
