/*
 * Opens the app's Room database and hands out its DAOs. provideDatabase has to run first, because
 * every DAO provider takes the resulting AppDatabase as its input.
 */
package app.di2

import android.app.Application
import androidx.room.Room
import app.data.dao.ChannelDao
import app.data.dao.EventDao
import app.data.dao.SearchHistoryDao
import app.data.dao.SettingsDao
import app.data.dao.TransportLineDao
import at.wien.live.data.room.AppDatabase

/**
 * Database Module
 * Provides the AppDatabase and its DAOs
 */
class DatabaseModule {

    fun provideDatabase(application: Application): AppDatabase {
        // The file name "wienlive_database" and the AppDatabase.migrations array fix which on-disk
        // database is opened and how older schemas are upgraded. Changing the name would open a
        // separate, empty database.
        return Room.databaseBuilder(
            application.applicationContext,
            AppDatabase::class.java,
            "wienlive_database"
        )
            .addMigrations(*AppDatabase.migrations)
            .build()
    }

    /**
     * Each DAO provider only calls a getter on the database it is given and opens no database of
     * its own.
     */
    fun provideSettingsDao(database: AppDatabase): SettingsDao {
        return database.getSettingsDao()
    }

    fun provideChannelsDao(database: AppDatabase): ChannelDao {
        return database.getChannelDao()
    }

    fun provideTransportLinesDao(database: AppDatabase): TransportLineDao {
        return database.getTransportLineDao()
    }

    fun provideEventsDao(database: AppDatabase): EventDao {
        return database.getEventDao()
    }

    fun provideSearchHistoryDao(database: AppDatabase): SearchHistoryDao {
        return database.getSearchHistoryDao()
    }
}
