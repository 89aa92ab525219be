package app.di2;

import at.wien.live.data.room.AppDatabase;

import app.data.dao.SearchHistoryDao;

/**
 * Obtains SearchHistoryDao from AppDatabase via DatabaseModule.provideSearchHistoryDao. The
 * database is requested only inside get(), so creating this factory opens nothing.
 */
public final class DatabaseDaoFactoryH implements dagger.internal.Factory<SearchHistoryDao> {
    private final DatabaseModule module;
    private final javax.inject.Provider<AppDatabase> databaseProvider;

    public DatabaseDaoFactoryH(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseDaoFactoryH create(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        return new DatabaseDaoFactoryH(module, databaseProvider);
    }

    public static SearchHistoryDao provideDaoH(DatabaseModule module, AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchHistoryDao(database));
    }

    @Override
    public SearchHistoryDao get() {
        return provideDaoH(this.module, this.databaseProvider.get());
    }
}
