/*
 * Backs the database with SQLite: the open helper's delegate creates, drops and checks six app
 * tables plus room_master_table, and forwards lifecycle events to the registered callbacks.
 * createOpenHelper() wires the delegate into the configured helper factory. onOpen() stores the
 * database before the invalidation tracker and the callbacks see it, and the tracker watches the
 * same six tables that clearAllTables() empties in one transaction. Each DAO is created on first
 * request and reused after that, with double-checked locking on this.
 */
package at.wien.live.data.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.ChannelDao;
import app.data.dao.ChannelDaoImpl;
import app.data.dao.EmptyDao;
import app.data.dao.EmptyDaoImpl;
import app.data.dao.EventDao;
import app.data.dao.EventDaoImpl;
import app.data.dao.SearchHistoryDao;
import app.data.dao.SearchHistoryDaoImpl;
import app.data.dao.SettingsDao;
import app.data.dao.SettingsDaoImpl;
import app.data.dao.TransportLineDao;
import app.data.dao.TransportLineDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The five DAO fields are volatile so the lock-free read in each getter sees a fully built
  // instance.
  private volatile SettingsDao settingsDao;

  private volatile ChannelDao channelsDao;

  private volatile TransportLineDao transportLineDao;

  private volatile EventDao eventsDao;

  private volatile SearchHistoryDao searchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string must equal the identity_hash that createAllTables() writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // creates all tables and records the identity hash
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table's columns, types, NOT NULL flags and keys must match what onValidateSchema() expects, so a
        // change goes in both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // flowId is the only key column, so an insert that repeats a flowId conflicts with the
        // existing row; validation expects flowId at key position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `requests` (`flowId` TEXT NOT NULL, `rawMessage` TEXT NOT NULL, `updateTimestamp` INTEGER NOT NULL, PRIMARY KEY(`flowId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transport_lines` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // The events table holds only its key, so a row records nothing beyond whether that key is
        // present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`key` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // Composite key. Its column order (title, subtitle, type) is the key position 1, 2, 3 that
        // onValidateSchema() expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`title`, `subtitle`, `type`))");
        // The DDL, the identity hash inserted below and the hash strings passed to RoomOpenHelper
        // have to change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps this table at one row, even when the statement
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9cfbba3d295536a28c5b92e745490cc3')");
      }

      // drops all tables and notifies the registered callbacks
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here; createAllTables() uses IF NOT EXISTS for it and
        // OR REPLACE for its row.
        _db.execSQL("DROP TABLE IF EXISTS `settings`");
        _db.execSQL("DROP TABLE IF EXISTS `requests`");
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `transport_lines`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        // Callbacks hear onDestructiveMigration only after all six tables are gone, and a null
        // list means none were registered.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Only the registered callbacks are notified here; the tables themselves come from
        // createAllTables().
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // keeps the opened database and notifies the registered callbacks
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before internalInitInvalidationTracker(_db) and the callbacks run, so they can use it.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing runs after a migration; the check against the expected schema happens in
      // onValidateSchema().
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step; createAllTables() defines no FTS tables, so this covers
        // only triggers left in the database file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // compares every expected table with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, NOT NULL flag, key position, default value and origin;
        // position 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(2);
        _columnsSettings.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsSettings.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        // Empty foreign-key and index sets mean the table found on disk must have none of either
        // for equals to succeed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        // TableInfo.read builds the same structure from the live table, so equals compares the
        // declared and actual definitions.
        final TableInfo _existingSettings = TableInfo.read(_db, "settings");
        if (!_infoSettings.equals(_existingSettings)) {
          // The method returns at the first mismatch, so the tables after it are not checked, and
          // the message names the table, its entity class and both definitions.
          return new RoomOpenHelper.ValidationResult(false, "settings(at.wien.live.data.room.entity.SettingEntity).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // Sized for the three columns that the requests DDL declares.
        final HashMap<String, TableInfo.Column> _columnsRequests = new HashMap<String, TableInfo.Column>(3);
        _columnsRequests.put("flowId", new TableInfo.Column("flowId", "TEXT", true, 1, null, 1));
        _columnsRequests.put("rawMessage", new TableInfo.Column("rawMessage", "TEXT", true, 0, null, 1));
        _columnsRequests.put("updateTimestamp", new TableInfo.Column("updateTimestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequests = new TableInfo("requests", _columnsRequests, _foreignKeysRequests, _indicesRequests);
        final TableInfo _existingRequests = TableInfo.read(_db, "requests");
        if (!_infoRequests.equals(_existingRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "requests(at.wien.live.data.room.entity.RequestEntity).\n"
                  + " Expected:\n" + _infoRequests + "\n"
                  + " Found:\n" + _existingRequests);
        }
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(2);
        _columnsChannels.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsChannels.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final TableInfo _existingChannels = TableInfo.read(_db, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "channels(at.wien.live.data.room.entity.ChannelsEntity).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        final HashMap<String, TableInfo.Column> _columnsTransportLines = new HashMap<String, TableInfo.Column>(2);
        _columnsTransportLines.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsTransportLines.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransportLines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransportLines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransportLines = new TableInfo("transport_lines", _columnsTransportLines, _foreignKeysTransportLines, _indicesTransportLines);
        final TableInfo _existingTransportLines = TableInfo.read(_db, "transport_lines");
        if (!_infoTransportLines.equals(_existingTransportLines)) {
          return new RoomOpenHelper.ValidationResult(false, "transport_lines(at.wien.live.data.room.entity.TransportLinesEntity).\n"
                  + " Expected:\n" + _infoTransportLines + "\n"
                  + " Found:\n" + _existingTransportLines);
        }
        // Sized for the one key column, matching the events DDL.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(1);
        _columnsEvents.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(at.wien.live.data.room.entity.SubscribedEventsEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        // title, subtitle and type take key positions 1, 2 and 3; timestamp and data are 0 because
        // they are outside the key.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchHistory.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, 1));
        _columnsSearchHistory.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 2, null, 1));
        _columnsSearchHistory.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, 1));
        _columnsSearchHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsSearchHistory.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(at.wien.live.data.room.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Reached only when all six tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9cfbba3d295536a28c5b92e745490cc3", "ae3ac599ee3115e844d89a89613f63d0");
    // Uses the configured name and this helper as the callback, so the factory's helper calls into
    // the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: there are no FTS shadow tables and no views whose base tables need tracking.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The observed tables are exactly the six created in createAllTables(); room_master_table is not tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "settings","requests","channels","transport_lines","events","search_history");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, because the deletes, checkpoint and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction; if any throws, setTransactionSuccessful() is
      // skipped and endTransaction() rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `requests`");
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `transport_lines`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `search_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even after a failure, and its cursor is closed right away since only
      // the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
    // No automatic migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because no automatic migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes that its implementation reports through
    // getRequiredConverters().
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EmptyDao.class, EmptyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, SettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDao.class, ChannelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TransportLineDao.class, TransportLineDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ChannelDao getChannelDao() {
    // The volatile read skips the lock once the DAO exists; all getters lock on this, so a first
    // call may wait on another DAO's creation.
    if (channelsDao != null) {
      return channelsDao;
    } else {
      synchronized(this) {
        // The second check makes sure only one ChannelDaoImpl is built when two threads get past
        // the first check together.
        if(channelsDao == null) {
          channelsDao = new ChannelDaoImpl(this);
        }
        return channelsDao;
      }
    }
  }

  @Override
  public EventDao getEventDao() {
    if (eventsDao != null) {
      return eventsDao;
    } else {
      synchronized(this) {
        if(eventsDao == null) {
          eventsDao = new EventDaoImpl(this);
        }
        return eventsDao;
      }
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return searchHistoryDao;
      }
    }
  }

  @Override
  public SettingsDao getSettingsDao() {
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new SettingsDaoImpl(this);
        }
        return settingsDao;
      }
    }
  }

  @Override
  public TransportLineDao getTransportLineDao() {
    if (transportLineDao != null) {
      return transportLineDao;
    } else {
      synchronized(this) {
        if(transportLineDao == null) {
          transportLineDao = new TransportLineDaoImpl(this);
        }
        return transportLineDao;
      }
    }
  }
}
