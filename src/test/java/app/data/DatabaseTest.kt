/*
 * Opens the app's Room database through DatabaseModule and checks that data survives a reopen and
 * that an older schema upgrades. Each withDb call opens a fresh database, runs the block on the IO
 * dispatcher inside onMain, and always closes it. Two calls in one test therefore reach the same
 * file through separate connections.
 */
package app.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.data.entity.Setting
import app.di2.DatabaseModule
import at.wien.live.data.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The database alone: a plain Application, so that App's own start-up doesn't open it meanwhile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val module = DatabaseModule()

    private fun <T> withDb(block: suspend (AppDatabase) -> T): T {
        val db = module.provideDatabase(app)
        try {
            // The IO dispatcher keeps the DAO calls off the main thread, where Room refuses
            // synchronous queries by default. onMain still lets main-thread work run.
            return onMain { withContext(Dispatchers.IO) { block(db) } }
        } finally {
            // Closing in finally releases the connection even when the block throws, so the next
            // withDb opens its own.
            db.close()
        }
    }

    @Test
    fun settingSurvivesReopeningTheDatabase() {
        withDb { module.provideSettingsDao(it).insert(Setting("device_name", "phone")) }
        // A reopen validates the schema against the tables the first open created.
        assertEquals("phone", withDb { module.provideSettingsDao(it).deviceName })
    }

    @Test
    fun version4DatabaseMigratesAndKeepsItsSettings() {
        // The file is written by hand, before Room touches it, under the name the test expects
        // DatabaseModule to open. It gets the tables of the version 4 schema.
        app.getDatabasePath("wienlive_database").also { it.parentFile!!.mkdirs() }.let { file ->
            SQLiteDatabase.openOrCreateDatabase(file, null).apply {
                execSQL("CREATE TABLE `settings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
                execSQL("CREATE TABLE `requests` (`flowId` TEXT NOT NULL, `rawMessage` TEXT NOT NULL, `updateTimestamp` INTEGER NOT NULL, PRIMARY KEY(`flowId`))")
                execSQL("CREATE TABLE `channels` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
                execSQL("CREATE TABLE `transport_lines` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
                execSQL("CREATE TABLE `events` (`key` TEXT NOT NULL, PRIMARY KEY(`key`))")
                execSQL("INSERT INTO settings VALUES ('member_number', '1234')")
                // Setting user_version to 4 makes the next Room open migrate upward from 4 instead
                // of creating the schema from scratch.
                version = 4
                close()
            }
        }
        // The search history DAO is queried because none of the tables above hold its data. An
        // empty result shows the migration made its table and left it empty.
        val (number, history) = withDb {
            module.provideSettingsDao(it).getMemberNumber() to module.provideSearchHistoryDao(it).getSearchHistory()
        }
        assertEquals("1234", number)
        assertEquals(emptyList<Any>(), history)
    }
}
