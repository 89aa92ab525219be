/*
 * get() resolves AppDatabase from databaseProvider and passes it to the static
 * provideSearchHistoryDao, which calls the module and null-checks the result. The constructor and
 * create() just store the two references. No DAO is kept between calls.
 */
package app.di2;

import at.wien.live.data.room.AppDatabase;

import app.data.dao.SearchHistoryDao;

/**
 * Obtains SearchHistoryDao from AppDatabase via DatabaseModule.provideSearchHistoryDao. The
 * database is requested only inside get(), so creating this factory opens nothing.
 */
public final class ProvideSearchHistoryDaoFactory implements dagger.internal.Factory<SearchHistoryDao> {
    private final DatabaseModule module;
    private final javax.inject.Provider<AppDatabase> databaseProvider;

    public ProvideSearchHistoryDaoFactory(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ProvideSearchHistoryDaoFactory create(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        return new ProvideSearchHistoryDaoFactory(module, databaseProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
     * DAO handed to callers is never null.
     */
    public static SearchHistoryDao provideSearchHistoryDao(DatabaseModule module, AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchHistoryDao(database));
    }

    @Override
    public SearchHistoryDao get() {
        return provideSearchHistoryDao(this.module, this.databaseProvider.get());
    }
}
