package app.di2;

import app.repository.LocationState;

/**
 * Takes no database or other provider. The LocationState comes only from
 * module.provideLocationRepository(), which is called afresh on each get().
 */
public final class DatabaseDaoFactory implements dagger.internal.Factory<LocationState> {
    private final RepositoryModule module;

    public DatabaseDaoFactory(RepositoryModule module) {
        this.module = module;
    }

    public static DatabaseDaoFactory create(RepositoryModule module) {
        return new DatabaseDaoFactory(module);
    }

    public static LocationState provideDatabaseDao(RepositoryModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationRepository());
    }

    @Override
    public LocationState get() {
        return provideDatabaseDao(this.module);
    }
}
