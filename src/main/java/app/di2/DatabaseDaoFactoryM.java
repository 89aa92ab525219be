package app.di2;

import at.wien.live.data.room.AppDatabase;

import app.data.dao.TransportLineDao;

/**
 * Obtains TransportLineDao from AppDatabase via DatabaseModule.provideTransportLinesDao. The
 * database is requested only in get(), so creating this factory opens nothing.
 */
public final class DatabaseDaoFactoryM implements dagger.internal.Factory<TransportLineDao> {
    private final DatabaseModule module;
    private final javax.inject.Provider<AppDatabase> databaseProvider;

    public DatabaseDaoFactoryM(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseDaoFactoryM create(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        return new DatabaseDaoFactoryM(module, databaseProvider);
    }

    public static TransportLineDao provideDaoM(DatabaseModule module, AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTransportLinesDao(database));
    }

    @Override
    public TransportLineDao get() {
        return provideDaoM(this.module, this.databaseProvider.get());
    }
}
