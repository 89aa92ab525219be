/*
 * get() takes AppDatabase from databaseProvider and routes it through the static
 * provideSettingsDao, which calls DatabaseModule and checks for null. The constructor and create()
 * only keep the module and the provider. Nothing is cached between calls.
 */
package app.di2;

import at.wien.live.data.room.AppDatabase;

import app.data.dao.SettingsDao;

/**
 * Obtains SettingsDao from AppDatabase via DatabaseModule.provideSettingsDao. The database is
 * resolved only in get(), so constructing this factory touches nothing.
 */
public final class ProvideSettingsDaoFactory implements dagger.internal.Factory<SettingsDao> {
    private final DatabaseModule module;
    private final javax.inject.Provider<AppDatabase> databaseProvider;

    public ProvideSettingsDaoFactory(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ProvideSettingsDaoFactory create(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        return new ProvideSettingsDaoFactory(module, databaseProvider);
    }

    /**
     * A null return from the module is turned into a NullPointerException, so every SettingsDao
     * handed out is non-null.
     */
    public static SettingsDao provideSettingsDao(DatabaseModule module, AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSettingsDao(database));
    }

    @Override
    public SettingsDao get() {
        return provideSettingsDao(this.module, this.databaseProvider.get());
    }
}
