/*
 * Stores Channel values in the channels table under a string key, turning each value into JSON
 * text through ChannelConverter on write and parsing it back on read. The constructor builds
 * statement adapters bound to the one RoomDatabase that every method shares. insert and deleteAll
 * each run inside their own transaction, which commits only if setTransactionSuccessful is
 * reached. getChannels runs the select once on the caller's thread, while observeChannels wraps
 * the same select in LiveData that reruns whenever the invalidation tracker reports a write to
 * channels. Both reads throw if any row's value decodes to null.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.data.converter.ChannelConverter;
import app.data.entity.ChannelEntity;

import at.wien.live.data.api.model.Channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDaoImpl implements ChannelDao {
  // Every adapter, shared statement and query in this class runs against this database, so they
  // all see the same transactions.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelEntity> __insertionAdapterOfChannelEntity;

  private final EntityDeletionOrUpdateAdapter<ChannelEntity> __deletionAdapterOfChannelEntity;

  private final EntityDeletionOrUpdateAdapter<ChannelEntity> __updateAdapterOfChannelEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChannelDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a uniqueness constraint is deleted and the new
        // row is inserted, so the insert does not fail.
        return "INSERT OR REPLACE INTO `channels` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChannelEntity entity) {
        // Parameter indexes are 1-based and follow the column list in createQuery: index 1 is key
        // and index 2 is value.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        // The Channel value goes into the table as JSON text, and a null result from toJson is
        // written as SQL NULL.
        final String _tmp = ChannelConverter.INSTANCE.toJson(entity.getValue());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfChannelEntity = new EntityDeletionOrUpdateAdapter<ChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by key alone, so no other field of the entity affects which row is
        // deleted.
        return "DELETE FROM `channels` WHERE `key` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChannelEntity entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfChannelEntity = new EntityDeletionOrUpdateAdapter<ChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this one statement with an error instead of
        // replacing or ignoring rows.
        return "UPDATE OR ABORT `channels` SET `key` = ?,`value` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChannelEntity entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        final String _tmp = ChannelConverter.INSTANCE.toJson(entity.getValue());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // The key is bound a second time for the WHERE clause. With a null key, key = NULL is
        // never true in SQL, so no row matches.
        if (entity.getKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement has no WHERE clause and no parameters, so one shared compiled statement
        // can be reused by every deleteAll call.
        final String _query = "DELETE from channels";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChannelEntity entity) {
    // This check fails fast if the call is made from inside a suspending transaction context. If
    // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // _stmt is taken before beginTransaction() and handed back by release() in the finally block after endTransaction(), so it is
    // returned even when executeUpdateDelete() throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The result is the number of rows removed. For example, it is 3 when the table held three
      // channels and 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChannelEntity>> observeChannels() {
    final String _sql = "SELECT * FROM channels";
    // The query has no placeholders, so it takes zero bind arguments. The callback below keeps
    // this query object and reuses it for the whole life of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing channels here makes any write to that table run call() again, and false means each
    // run happens outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"channels"}, false, new Callable<List<ChannelEntity>>() {
      @Override
      public List<ChannelEntity> call() {
        // This runs on a background executor each time the LiveData is active and the table has
        // changed, not on the thread that called observeChannels.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // The list is sized from the row count up front, so an empty table gives an empty list,
          // never null.
          final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelEntity _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final Channel _tmpValue;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfValue);
            }
            // A NULL value column skips fromJson and leaves the value null, which leads to the
            // check just below.
            if (_tmp == null) {
              _tmpValue = null;
            } else {
              _tmpValue = ChannelConverter.fromJson(_tmp);
            }
            // A single row whose value is NULL or parses to null ends the whole read with
            // IllegalStateException, so no partial list is delivered.
            if (_tmpValue == null) {
              throw new IllegalStateException("Expected non-null at.wien.live.data.api.model.Channel, but it was null.");
            }
            _item = new ChannelEntity(_tmpKey,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on both the normal and the throwing path. The statement stays
          // open for the next run.
          _cursor.close();
        }
      }

      // call() uses the same _statement on every run, so release() waits for finalize instead of
      // call()'s finally block.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ChannelEntity> getChannels() {
    final String _sql = "SELECT * FROM channels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read on the caller's thread and must not run while a suspending
    // transaction is in progress.
    __db.assertNotSuspendingTransaction();
    // The reads are not wrapped in a transaction, so a concurrent write can only be seen if it has
    // committed before the query runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelEntity _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final Channel _tmpValue;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfValue);
        }
        if (_tmp == null) {
          _tmpValue = null;
        } else {
          _tmpValue = ChannelConverter.fromJson(_tmp);
        }
        if (_tmpValue == null) {
          throw new IllegalStateException("Expected non-null at.wien.live.data.api.model.Channel, but it was null.");
        }
        _item = new ChannelEntity(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This query object is used only once, so it is returned to the pool here, unlike the one
      // held by observeChannels.
      _statement.release();
    }
  }

  // Returns an empty list: this class asks for no type converters to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
