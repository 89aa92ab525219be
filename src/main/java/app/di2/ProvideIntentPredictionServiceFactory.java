package app.di2;

import app.network.api.IntentPredictionService;
import retrofit2.Retrofit;

/**
 * Builds the IntentPredictionService from the given Retrofit. Nothing here checks which Retrofit
 * that is, so the caller of create() must pass the intended one.
 */
public final class ProvideIntentPredictionServiceFactory implements p9.c_2<IntentPredictionService> {
  private final ApiServiceModule module;
  private final pa.a_2<Retrofit> apiProvider;

  public ProvideIntentPredictionServiceFactory(ApiServiceModule module,
      pa.a_2<Retrofit> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ProvideIntentPredictionServiceFactory create(ApiServiceModule module,
      pa.a_2<Retrofit> apiProvider) {
    return new ProvideIntentPredictionServiceFactory(module, apiProvider);
  }

  public static IntentPredictionService provideIntentPredictionService(ApiServiceModule module,
      Retrofit api) {
    return p9.e_2.e(module.createIntentPredictionService(api));
  }

  @Override
  public IntentPredictionService get() {
    return provideIntentPredictionService(module, apiProvider.get());
  }
}
