/*
 * Room database that hands out one DAO per data area and keeps the schema migrations in its
 * companion. The one migration takes schema version 4 straight to 6 by creating the search_history
 * table. The migrations property exposes that array in the form Room's builder accepts through
 * addMigrations.
 */
package at.wien.live.data.room

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.ChannelDao
import app.data.dao.EventDao
import app.data.dao.SearchHistoryDao
import app.data.dao.SettingsDao
import app.data.dao.TransportLineDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun getChannelDao(): ChannelDao

    abstract fun getEventDao(): EventDao

    abstract fun getSearchHistoryDao(): SearchHistoryDao

    abstract fun getSettingsDao(): SettingsDao

    abstract fun getTransportLineDao(): TransportLineDao

    companion object {
        /**
         * Covers only a direct 4 to 6 upgrade. IF NOT EXISTS lets it run on a database that
         * already has the table. The composite key makes two entries with the same title, subtitle
         * and type the same row.
         */
        private val MIGRATION_4_6 = object : Migration(4, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `search_history` (" +
                        "`title` TEXT NOT NULL, " +
                        "`subtitle` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`timestamp` INTEGER NOT NULL, " +
                        "`data` TEXT NOT NULL, " +
                        "PRIMARY KEY(`title`,`subtitle`,`type`)" +
                        ")"
                )
            }
        }
        private val MIGRATIONS: Array<Migration> = arrayOf(
            MIGRATION_4_6,
        )
        /**
         * Returns the same array instance on every read, so changing an element changes it for
         * every caller.
         */
        val migrations: Array<Migration> get() = MIGRATIONS
    }
}
