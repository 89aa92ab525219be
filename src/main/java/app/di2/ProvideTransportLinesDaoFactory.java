/*
 * get() resolves AppDatabase from databaseProvider and hands it to the static
 * provideTransportLinesDao, which calls DatabaseModule and checks the result. The constructor and
 * create() only capture references. Every get() repeats both steps and keeps no DAO.
 */
package app.di2;

import at.wien.live.data.room.AppDatabase;

import app.data.dao.TransportLineDao;

/**
 * Obtains TransportLineDao from AppDatabase via DatabaseModule.provideTransportLinesDao. The
 * database is requested only in get(), so creating this factory opens nothing.
 */
public final class ProvideTransportLinesDaoFactory implements dagger.internal.Factory<TransportLineDao> {
    private final DatabaseModule module;
    private final javax.inject.Provider<AppDatabase> databaseProvider;

    public ProvideTransportLinesDaoFactory(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ProvideTransportLinesDaoFactory create(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        return new ProvideTransportLinesDaoFactory(module, databaseProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
     * TransportLineDao from here is never null.
     */
    public static TransportLineDao provideTransportLinesDao(DatabaseModule module, AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTransportLinesDao(database));
    }

    @Override
    public TransportLineDao get() {
        return provideTransportLinesDao(this.module, this.databaseProvider.get());
    }
}
