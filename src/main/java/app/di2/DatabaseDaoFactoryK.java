package app.di2;

import at.wien.live.data.room.AppDatabase;

import app.data.dao.SettingsDao;

/**
 * Obtains SettingsDao from AppDatabase via DatabaseModule.provideSettingsDao. The database is
 * resolved only in get(), so constructing this factory touches nothing.
 */
public final class DatabaseDaoFactoryK implements p9.c_2<SettingsDao> {
    private final DatabaseModule module;
    private final pa.a_2<AppDatabase> databaseProvider;

    public DatabaseDaoFactoryK(DatabaseModule module, pa.a_2<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseDaoFactoryK create(DatabaseModule module, pa.a_2<AppDatabase> databaseProvider) {
        return new DatabaseDaoFactoryK(module, databaseProvider);
    }

    public static SettingsDao provideDaoK(DatabaseModule module, AppDatabase database) {
        return p9.e_2.e(module.provideSettingsDao(database));
    }

    @Override
    public SettingsDao get() {
        return provideDaoK(this.module, this.databaseProvider.get());
    }
}
