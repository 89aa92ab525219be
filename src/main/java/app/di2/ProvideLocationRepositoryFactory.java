/*
 * Supplies a LocationState from RepositoryModule.provideLocationRepository. The factory keeps only
 * the module. get() routes through the static method, which applies the null check.
 */
package app.di2;

import app.repository.LocationState;

/**
 * Takes no database or other provider. The LocationState comes only from
 * module.provideLocationRepository(), which is called afresh on each get().
 */
public final class ProvideLocationRepositoryFactory implements dagger.internal.Factory<LocationState> {
    private final RepositoryModule module;

    public ProvideLocationRepositoryFactory(RepositoryModule module) {
        this.module = module;
    }

    public static ProvideLocationRepositoryFactory create(RepositoryModule module) {
        return new ProvideLocationRepositoryFactory(module);
    }

    /**
     * Throws a NullPointerException through checkNotNullFromProvides if the module yields null, so
     * get() never returns null.
     */
    public static LocationState provideLocationRepository(RepositoryModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationRepository());
    }

    @Override
    public LocationState get() {
        return provideLocationRepository(this.module);
    }
}
