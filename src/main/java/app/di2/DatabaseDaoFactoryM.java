package app.di2;

import at.wien.live.data.room.AppDatabase;

import app.data.dao.TransportLineDao;

/**
 * Obtains TransportLineDao from AppDatabase via DatabaseModule.provideTransportLinesDao. The
 * database is requested only in get(), so creating this factory opens nothing.
 */
public final class DatabaseDaoFactoryM implements p9.c_2<TransportLineDao> {
    private final DatabaseModule module;
    private final pa.a_2<AppDatabase> databaseProvider;

    public DatabaseDaoFactoryM(DatabaseModule module, pa.a_2<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseDaoFactoryM create(DatabaseModule module, pa.a_2<AppDatabase> databaseProvider) {
        return new DatabaseDaoFactoryM(module, databaseProvider);
    }

    public static TransportLineDao provideDaoM(DatabaseModule module, AppDatabase database) {
        return p9.e_2.e(module.provideTransportLinesDao(database));
    }

    @Override
    public TransportLineDao get() {
        return provideDaoM(this.module, this.databaseProvider.get());
    }
}
