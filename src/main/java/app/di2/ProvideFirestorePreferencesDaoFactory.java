/*
 * Supplies a FirestorePreferencesDao by asking FirestoreModule for one. The module takes no
 * inputs, so the factory stores only the module. The static method adds a null check around the
 * module call.
 */
package app.di2;

import firestore.FirestorePreferencesDao;

/**
 * Supplies the FirestorePreferencesDao from module.provideFirestorePreferencesDao(). Nothing is
 * kept here, so every get() calls the module again.
 */
public final class ProvideFirestorePreferencesDaoFactory implements dagger.internal.Factory<FirestorePreferencesDao> {
  private final FirestoreModule module;

  public ProvideFirestorePreferencesDaoFactory(FirestoreModule module) {
    this.module = module;
  }

  public static ProvideFirestorePreferencesDaoFactory create(FirestoreModule module) {
    return new ProvideFirestorePreferencesDaoFactory(module);
  }

  /**
   * A null return from the module becomes a NullPointerException through checkNotNullFromProvides.
   */
  public static FirestorePreferencesDao provideFirestorePreferencesDao(FirestoreModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFirestorePreferencesDao());
  }

  @Override
  public FirestorePreferencesDao get() {
    return provideFirestorePreferencesDao(module);
  }
}
