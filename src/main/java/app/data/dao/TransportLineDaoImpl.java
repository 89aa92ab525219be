/*
 * Implements TransportLineDao on a RoomDatabase. Insert and deleteAll each run in their own
 * transaction through statements compiled once in the constructor. Both reads run SELECT * and
 * share readAll to turn the cursor into entities; the live read runs again whenever Room reports a
 * change to transport_lines.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.data.entity.ChannelCategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransportLineDaoImpl implements TransportLineDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelCategoryEntity> __insertionAdapterOfChannelCategoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TransportLineDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelCategoryEntity = new EntityInsertionAdapter<ChannelCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `transport_lines` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChannelCategoryEntity entity) {
        // transportLineId fills the key column, matching the entity's column name.
        statement.bindString(1, entity.getTransportLineId());
        statement.bindString(2, entity.getValue());
      }
    };
    // A single compiled DELETE shared across calls; acquire and release must pair so the statement
    // can be reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from transport_lines";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChannelCategoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelCategoryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and handed back in finally, after endTransaction,
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed: 3 when three lines were stored, 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ChannelCategoryEntity> getAllTransportLines() {
    final String _sql = "SELECT * FROM transport_lines";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ChannelCategoryEntity>> getAllTransportLinesLive() {
    final String _sql = "SELECT * FROM transport_lines";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The bound statement is kept across refreshes and released in finalize; any write to
    // transport_lines re-runs call and posts a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"transport_lines"}, false, new Callable<List<ChannelCategoryEntity>>() {
      @Override
      public List<ChannelCategoryEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          // Only the cursor is closed here, which keeps the statement usable for the next refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static List<ChannelCategoryEntity> readAll(final Cursor _cursor) {
    // Columns are found by name, so their order in SELECT * does not matter; a missing column
    // throws before any row is read.
    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
    // Sized from the row count up front; an empty table gives an empty list, never null.
    final List<ChannelCategoryEntity> _result = new ArrayList<ChannelCategoryEntity>(_cursor.getCount());
    // A fresh cursor sits before the first row, so moveToNext visits every row once.
    while(_cursor.moveToNext()) {
      _result.add(new ChannelCategoryEntity(_cursor.getString(_cursorIndexOfKey), _cursor.getString(_cursorIndexOfValue)));
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
