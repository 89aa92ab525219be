package app.di2;

import app.network.api.LibraryCardService;
import retrofit2.Retrofit;

/**
 * Creates the LibraryCardService from any Retrofit provider given. The caller chooses which
 * Retrofit backs it.
 */
public final class ProvideLibraryCardServiceFactory implements p9.c_2<LibraryCardService> {
  private final ApiServiceModule module;
  private final pa.a_2<Retrofit> apiProvider;

  public ProvideLibraryCardServiceFactory(ApiServiceModule module,
      pa.a_2<Retrofit> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ProvideLibraryCardServiceFactory create(ApiServiceModule module,
      pa.a_2<Retrofit> apiProvider) {
    return new ProvideLibraryCardServiceFactory(module, apiProvider);
  }

  public static LibraryCardService provideLibraryCardService(ApiServiceModule module,
      Retrofit api) {
    return p9.e_2.e(module.createLibraryCardService(api));
  }

  @Override
  public LibraryCardService get() {
    return provideLibraryCardService(module, apiProvider.get());
  }
}
