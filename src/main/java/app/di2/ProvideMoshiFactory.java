/*
 * Supplies Moshi from NetworkModule.provideMoshi; each get() calls the module again.
 */
package app.di2;

import com.squareup.moshi.Moshi;

public final class ProvideMoshiFactory implements dagger.internal.Factory<Moshi> {
  private final NetworkModule module;

  public ProvideMoshiFactory(NetworkModule module) {
    this.module = module;
  }

  public static ProvideMoshiFactory create(NetworkModule module) {
    return new ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(NetworkModule module) {
    // A null Moshi from the module leads to a NullPointerException via checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMoshi());
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }
}
