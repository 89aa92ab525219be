/*
 * Turns a Retrofit from apiProvider into an IntentPredictionService by calling
 * ApiServiceModule.provideIntentPredictionService. Which Retrofit arrives depends on the provider
 * passed in at construction, because all Retrofit factories share the same type.
 */
package app.di2;

import app.network.api.IntentPredictionService;
import retrofit2.Retrofit;

public final class ProvideIntentPredictionServiceFactory implements dagger.internal.Factory<IntentPredictionService> {
  private final ApiServiceModule module;
  private final javax.inject.Provider<Retrofit> apiProvider;

  public ProvideIntentPredictionServiceFactory(ApiServiceModule module,
      javax.inject.Provider<Retrofit> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ProvideIntentPredictionServiceFactory create(ApiServiceModule module,
      javax.inject.Provider<Retrofit> apiProvider) {
    return new ProvideIntentPredictionServiceFactory(module, apiProvider);
  }

  /**
   * Static form taking a resolved Retrofit.
   */
  public static IntentPredictionService provideIntentPredictionService(ApiServiceModule module,
      Retrofit api) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns no service.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideIntentPredictionService(api));
  }

  @Override
  public IntentPredictionService get() {
    return provideIntentPredictionService(module, apiProvider.get());
  }
}
