package app.di2;

import at.wien.live.data.room.AppDatabase;

import app.data.dao.ChannelDao;

/**
 * Obtains ChannelDao from AppDatabase via DatabaseModule.provideChannelsDao. The database is
 * requested only inside get(), so constructing this factory opens nothing.
 */
public final class DatabaseDaoFactoryB implements p9.c_2<ChannelDao> {
    private final DatabaseModule module;
    private final pa.a_2<AppDatabase> databaseProvider;

    public DatabaseDaoFactoryB(DatabaseModule module, pa.a_2<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseDaoFactoryB create(DatabaseModule module, pa.a_2<AppDatabase> databaseProvider) {
        return new DatabaseDaoFactoryB(module, databaseProvider);
    }

    public static ChannelDao provideDaoB(DatabaseModule module, AppDatabase database) {
        return p9.e_2.e(module.provideChannelsDao(database));
    }

    @Override
    public ChannelDao get() {
        return provideDaoB(this.module, this.databaseProvider.get());
    }
}
