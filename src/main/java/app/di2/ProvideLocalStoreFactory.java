/*
 * Supplies AuthPreferences by passing a Context from its provider to
 * AppSessionModule.provideAppSession. Each get() resolves the Context and asks the module again.
 */
package app.di2;

import android.content.Context;
import app.wien.core.AuthPreferences;

public final class ProvideLocalStoreFactory implements dagger.internal.Factory<AuthPreferences> {
  private final AppSessionModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ProvideLocalStoreFactory(AppSessionModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideLocalStoreFactory create(
      AppSessionModule module, javax.inject.Provider<Context> contextProvider) {
    return new ProvideLocalStoreFactory(module, contextProvider);
  }

  /**
   * The method name says local store, but it delegates to provideAppSession and returns
   * AuthPreferences.
   */
  public static AuthPreferences provideLocalStore(AppSessionModule module, Context context) {
    // A null result from the module leads to a NullPointerException via checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppSession(context));
  }

  @Override
  public AuthPreferences get() {
    return provideLocalStore(module, contextProvider.get());
  }
}
