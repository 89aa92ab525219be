/*
 * get() pulls a database from databaseProvider and routes it through the static
 * provideChannelsDao, which adds the null check. create() and the constructor only capture the
 * module and the provider. Every get() repeats both steps and keeps no DAO.
 */
package app.di2;

import at.wien.live.data.room.AppDatabase;

import app.data.dao.ChannelDao;

/**
 * Obtains ChannelDao from AppDatabase via DatabaseModule.provideChannelsDao. The database is
 * requested only inside get(), so constructing this factory opens nothing.
 */
public final class ProvideChannelsDaoFactory implements dagger.internal.Factory<ChannelDao> {
    private final DatabaseModule module;
    private final javax.inject.Provider<AppDatabase> databaseProvider;

    public ProvideChannelsDaoFactory(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ProvideChannelsDaoFactory create(DatabaseModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
        return new ProvideChannelsDaoFactory(module, databaseProvider);
    }

    /**
     * Throws a NullPointerException through checkNotNullFromProvides if the module returns null,
     * so get() never yields a null ChannelDao.
     */
    public static ChannelDao provideChannelsDao(DatabaseModule module, AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideChannelsDao(database));
    }

    @Override
    public ChannelDao get() {
        return provideChannelsDao(this.module, this.databaseProvider.get());
    }
}
