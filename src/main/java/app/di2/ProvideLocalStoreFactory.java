package app.di2;

import android.content.Context;
import app.wien.core.AuthPreferences;

/**
 * Yields the AuthPreferences returned by module.provideAppSession(context).
 */
public final class ProvideLocalStoreFactory implements p9.c_2<AuthPreferences> {
  private final AppSessionModule module;

  private final pa.a_2<Context> contextProvider;

  public ProvideLocalStoreFactory(AppSessionModule module, pa.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideLocalStoreFactory create(
      AppSessionModule module, pa.a_2<Context> contextProvider) {
    return new ProvideLocalStoreFactory(module, contextProvider);
  }

  public static AuthPreferences provideLocalStore(AppSessionModule module, Context context) {
    return p9.e_2.e(module.provideAppSession(context));
  }

  @Override
  public AuthPreferences get() {
    // The Context is requested again on every get(). Nothing from an earlier call is held.
    return provideLocalStore(module, contextProvider.get());
  }
}
