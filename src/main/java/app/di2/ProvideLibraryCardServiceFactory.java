/*
 * Supplies a LibraryCardService by passing the Retrofit from apiProvider to
 * ApiServiceModule.provideLibraryCardService. The Retrofit it receives depends on which provider
 * is wired in, since several produce the same type.
 */
package app.di2;

import app.network.api.LibraryCardService;
import retrofit2.Retrofit;

public final class ProvideLibraryCardServiceFactory implements dagger.internal.Factory<LibraryCardService> {
  private final ApiServiceModule module;
  private final javax.inject.Provider<Retrofit> apiProvider;

  public ProvideLibraryCardServiceFactory(ApiServiceModule module,
      javax.inject.Provider<Retrofit> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ProvideLibraryCardServiceFactory create(ApiServiceModule module,
      javax.inject.Provider<Retrofit> apiProvider) {
    return new ProvideLibraryCardServiceFactory(module, apiProvider);
  }

  /**
   * Static form taking an already-resolved Retrofit.
   */
  public static LibraryCardService provideLibraryCardService(ApiServiceModule module,
      Retrofit api) {
    // checkNotNullFromProvides throws a NullPointerException instead of returning a null service.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLibraryCardService(api));
  }

  @Override
  public LibraryCardService get() {
    return provideLibraryCardService(module, apiProvider.get());
  }
}
