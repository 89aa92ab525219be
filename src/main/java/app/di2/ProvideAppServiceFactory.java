package app.di2;

import firestore.FirestorePreferencesDao;

/**
 * Supplies the FirestorePreferencesDao from module.provideFirestorePreferencesDao(). Nothing is
 * kept here, so every get() calls the module again.
 */
public final class ProvideAppServiceFactory implements dagger.internal.Factory<FirestorePreferencesDao> {
  private final FirestoreModule module;

  public ProvideAppServiceFactory(FirestoreModule module) {
    this.module = module;
  }

  public static ProvideAppServiceFactory create(FirestoreModule module) {
    return new ProvideAppServiceFactory(module);
  }

  public static FirestorePreferencesDao provideAppService(FirestoreModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFirestorePreferencesDao());
  }

  @Override
  public FirestorePreferencesDao get() {
    return provideAppService(module);
  }
}
