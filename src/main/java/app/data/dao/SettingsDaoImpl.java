/*
 * Implements SettingsDao on a RoomDatabase. Each accessor names one fixed key and hands it either
 * to readValue, a blocking one-row query, or to observeValue, which wraps the same query in
 * LiveData from Room's invalidation tracker. Writes go through the insertion adapter and always
 * run inside a transaction. Some accessors share a key, so a single insert reaches all of them.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.data.entity.Setting;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDaoImpl implements SettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Setting> __insertionAdapterOfSetting;

  public SettingsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Compiled once per DAO; INSERT OR REPLACE means inserting an existing key overwrites its
    // value instead of failing.
    this.__insertionAdapterOfSetting = new EntityInsertionAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `settings` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Setting entity) {
        statement.bindString(1, entity.getKey());
        statement.bindString(2, entity.getValue());
      }
    };
  }

  @Override
  public void insert(final Setting setting) {
    // The insert commits only when it returns normally; endTransaction in finally rolls back if it
    // throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSetting.insert(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<String> fcmTokenLive() {
    return observeValue("token");
  }

  @Override
  public LiveData<String> memberNumberLive() {
    return observeValue("member_number");
  }

  @Override
  public String getMemberNumber() {
    return readValue("member_number");
  }

  @Override
  public LiveData<String> memberNumberLibraryLive() {
    return observeValue("member_number_library");
  }

  @Override
  public LiveData<String> getMemberNumberLibraryObservable() {
    // Uses the same key as memberNumberLibraryLive, but each call makes a separate LiveData with
    // its own query.
    return observeValue("member_number_library");
  }

  @Override
  public String getTermsOfServiceAccepted() {
    return readValue("terms_of_service_accepted");
  }

  @Override
  public String getWienAddressPreference() {
    return readValue("wien_address");
  }

  @Override
  public LiveData<String> wienAddressLive() {
    return observeValue("wien_address");
  }

  @Override
  public String getDeviceName() {
    return readValue("device_name");
  }

  // The value stored under key, or null when there is no such row.
  private String readValue(final String key) {
    // The key column is the primary key, so at most one row matches and only the first is read.
    final String _sql = "SELECT value FROM settings WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private LiveData<String> observeValue(final String key) {
    final String _sql = "SELECT value FROM settings WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound once here; the same bound statement runs again every time the LiveData refreshes.
    _statement.bindString(1, key);
    // The tracker watches the whole settings table, so a write to any key re-runs this query and
    // emits again, even an unchanged value; false runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"settings"}, false, new Callable<String>() {
      @Override
      public String call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, because the statement must stay usable for the next
          // refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is collected, since the LiveData may
        // query again at any time before that.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
