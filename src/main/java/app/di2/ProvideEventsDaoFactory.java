/*
 * get() resolves the database from databaseProvider and passes it to the static provideEventsDao,
 * which calls the module and checks the result. The constructor and create() only store
 * references. No EventDao is held between calls.
 */
package app.di2;

import at.wien.live.data.room.AppDatabase;

import app.data.dao.EventDao;

/**
 * Obtains EventDao from AppDatabase via DatabaseModule.provideEventsDao. The database is requested
 * only in get(), so constructing this factory opens nothing.
 */
public final class ProvideEventsDaoFactory implements dagger.internal.Factory<EventDao> {
    private final DatabaseModule module;
    private final javax.inject.Provider<AppDatabase> databaseProvider;

    public ProvideEventsDaoFactory(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ProvideEventsDaoFactory create(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        return new ProvideEventsDaoFactory(module, databaseProvider);
    }

    /**
     * A null from DatabaseModule.provideEventsDao is turned into a NullPointerException by
     * checkNotNullFromProvides, so callers always get a non-null DAO.
     */
    public static EventDao provideEventsDao(DatabaseModule module, AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEventsDao(database));
    }

    @Override
    public EventDao get() {
        return provideEventsDao(this.module, this.databaseProvider.get());
    }
}
