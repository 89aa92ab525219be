package app.di2;

import at.wien.live.data.room.AppDatabase;

import app.data.dao.SettingsDao;

/**
 * Obtains SettingsDao from AppDatabase via DatabaseModule.provideSettingsDao. The database is
 * resolved only in get(), so constructing this factory touches nothing.
 */
public final class DatabaseDaoFactoryK implements dagger.internal.Factory<SettingsDao> {
    private final DatabaseModule module;
    private final javax.inject.Provider<AppDatabase> databaseProvider;

    public DatabaseDaoFactoryK(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseDaoFactoryK create(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        return new DatabaseDaoFactoryK(module, databaseProvider);
    }

    public static SettingsDao provideDaoK(DatabaseModule module, AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSettingsDao(database));
    }

    @Override
    public SettingsDao get() {
        return provideDaoK(this.module, this.databaseProvider.get());
    }
}
