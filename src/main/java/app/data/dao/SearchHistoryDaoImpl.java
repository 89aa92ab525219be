/*
 * Persists search history entries in search_history. Each entry is identified by title, subtitle
 * and type together and also carries a timestamp and a data string. SearchHistoryConverter turns
 * Type values into text on write and parses them back on read, and a read throws if any row's type
 * text does not parse. The blocking insert and delete each wrap one adapter call in a transaction.
 * insertSuspend runs the inherited SearchHistoryDao logic inside withTransaction, and
 * deleteAllSuspend clears the table through CoroutinesRoom. Both reads return rows newest first:
 * observeSearchHistory is LiveData that refreshes on table writes, and getSearchHistory is a
 * single suspending query.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import app.data.converter.SearchHistoryConverter;
import app.data.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl extends SearchHistoryDao {
  // Every adapter, shared statement, coroutine call and LiveData query here uses this one
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> __deletionAdapterOfSearchHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> __updateAdapterOfSearchHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // When the new row conflicts with an existing one on a uniqueness constraint, the old row
        // is removed, so the stored timestamp and data become the new ones.
        return "INSERT OR REPLACE INTO `search_history` (`title`,`subtitle`,`type`,`timestamp`,`data`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SearchHistoryEntity entity) {
        // Indexes 1 to 5 follow the column list order: title, subtitle, type, timestamp, data.
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubtitle());
        }
        // The Type is stored as the text typeToString returns, and a null result is written as SQL
        // NULL.
        final String _tmp = SearchHistoryConverter.INSTANCE.typeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // The timestamp is always bound as an integer, with no null branch.
        statement.bindLong(4, entity.getTimestamp());
        if (entity.getData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getData());
        }
      }
    };
    this.__deletionAdapterOfSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // All three columns must match. If title, subtitle or type is bound as NULL, that
        // comparison is never true, so no row is deleted.
        return "DELETE FROM `search_history` WHERE `title` = ? AND `subtitle` = ? AND `type` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SearchHistoryEntity entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubtitle());
        }
        final String _tmp = SearchHistoryConverter.INSTANCE.typeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__updateAdapterOfSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 5 carry the new values. Parameters 6 to 8 repeat title, subtitle and
        // type so the WHERE clause finds the row by its identifying columns.
        return "UPDATE OR ABORT `search_history` SET `title` = ?,`subtitle` = ?,`type` = ?,`timestamp` = ?,`data` = ? WHERE `title` = ? AND `subtitle` = ? AND `type` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SearchHistoryEntity entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubtitle());
        }
        final String _tmp = SearchHistoryConverter.INSTANCE.typeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getTimestamp());
        if (entity.getData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getData());
        }
        // These three bindings locate the row to update and must come after the five SET bindings,
        // in the same order as the placeholders.
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSubtitle());
        }
        final String _tmp_1 = SearchHistoryConverter.typeToString(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every entry, and one compiled statement is shared by
        // all deleteAllSuspend calls.
        final String _query = "DELETE FROM search_history";
        return _query;
      }
    };
  }

  @Override
  public void delete(final SearchHistoryEntity entity) {
    // This is a blocking delete. If handle throws, the transaction is not marked successful and is
    // rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchHistoryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SearchHistoryEntity entity) {
    // This is a blocking insert and must not be called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // This calls the SearchHistoryDao body directly and skips the override below, so running it
  // inside the transaction does not start withTransaction again.
  private Object insertSuspendDelegate(final SearchHistoryEntity toInsert,
      final Continuation $completion) {
    return super.insertSuspend(toInsert, $completion);
  }

  // Runs the inherited implementation inside a database transaction
  @Override
  public Object insertSuspend(final SearchHistoryEntity toInsert,
      final Continuation<? super Unit> $completion) {
    // The lambda receives the transaction's continuation, so each suspension in the inherited body
    // resumes inside the same transaction. If the body throws, the transaction is rolled back and
    // the exception reaches $completion.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> insertSuspendDelegate(toInsert, __cont), $completion);
  }

  @Override
  public Object deleteAllSuspend(final Continuation<? super Unit> $completion) {
    // true tells CoroutinesRoom to run call() as transactional work, and the caller resumes with
    // Unit once it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is taken inside call() and returned by release() in the finally block, even when
        // executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The removed-row count is discarded because this method completes with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<SearchHistoryEntity>> observeSearchHistory() {
    // The newest entries come first. For example, timestamps 100, 300 and 200 are returned as 300,
    // 200, 100.
    final String _sql = "SELECT * FROM search_history ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to search_history makes call() run again, and false keeps each run outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_history"}, false, new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run before the loop, and a missing column throws
          // before any row is read.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistoryEntity _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final SearchHistoryEntity.Type _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // stringToType is called even when the column is NULL, so the converter decides what a
            // missing type becomes.
            _tmpType = SearchHistoryConverter.stringToType(_tmp);
            // A row whose type text yields no Type ends the whole read with IllegalStateException,
            // and the cursor is still closed in the finally block.
            if (_tmpType == null) {
              throw new IllegalStateException("Expected non-null at.wien.live.data.room.entity.SearchHistoryEntity.Type, but it was null.");
            }
            final long _tmpTimestamp;
            // The timestamp column is read as a primitive long, with no null check.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _item = new SearchHistoryEntity(_tmpTitle,_tmpSubtitle,_tmpType,_tmpTimestamp,_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() reuses _statement on every run, so release() is left to finalize rather than the finally
      // block.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getSearchHistory(final Continuation<? super List<SearchHistoryEntity>> $completion) {
    final String _sql = "SELECT * FROM search_history ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled before the
    // work finishes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain query rather than transactional work, and the list is delivered through
    // $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistoryEntity _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final SearchHistoryEntity.Type _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // This is the same type parsing as in observeSearchHistory, so a bad type text fails
            // this one-shot read in the same way.
            _tmpType = SearchHistoryConverter.stringToType(_tmp);
            if (_tmpType == null) {
              throw new IllegalStateException("Expected non-null at.wien.live.data.room.entity.SearchHistoryEntity.Type, but it was null.");
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _item = new SearchHistoryEntity(_tmpTitle,_tmpSubtitle,_tmpType,_tmpTimestamp,_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query object is used for one read only, so it goes back to the pool as soon as
          // its cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list: no type converters need to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
