package app.data.dao;

import I2.A_2;
import I2.G_2;
import I2.w_2;
import I2.x_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import converter.SearchHistoryConverter;
import entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import qa.B_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl extends SearchHistoryDao {
  private final w_2 __db;

  private final I2.k_2<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  private final I2.j_2<SearchHistoryEntity> __deletionAdapterOfSearchHistoryEntity;

  private final I2.j_2<SearchHistoryEntity> __updateAdapterOfSearchHistoryEntity;

  private final G_2 __preparedStmtOfDeleteAll;

  public SearchHistoryDaoImpl(final w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new I2.k_2<SearchHistoryEntity>(__db) {
      @Override
      public String e() {
        // OR REPLACE replaces, rather than rejects, an existing row that conflicts with the new
        // one on a unique column.
        return "INSERT OR REPLACE INTO `search_history` (`title`,`subtitle`,`type`,`timestamp`,`data`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void i(final M2.k_2 statement,
          final SearchHistoryEntity entity) {
        if (entity.getTitle() == null) {
          statement.A0(1);
        } else {
          statement.A(1, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.A0(2);
        } else {
          statement.A(2, entity.getSubtitle());
        }
        // type goes through the converter, and a null result is bound as NULL. Whether that row
        // can be read back depends on stringToType, because both read methods throw when it
        // returns null.
        final String _tmp = SearchHistoryConverter.INSTANCE.typeToString(entity.getType());
        if (_tmp == null) {
          statement.A0(3);
        } else {
          statement.A(3, _tmp);
        }
        // timestamp is a primitive long, so it is always bound and never NULL.
        statement.X(4, entity.getTimestamp());
        if (entity.getData() == null) {
          statement.A0(5);
        } else {
          statement.A(5, entity.getData());
        }
      }
    };
    this.__deletionAdapterOfSearchHistoryEntity = new I2.j_2<SearchHistoryEntity>(__db) {
      @Override
      public String e() {
        // A null title, subtitle or converted type is bound as NULL, and `= NULL` never matches in
        // SQL, so such an entity deletes no row.
        return "DELETE FROM `search_history` WHERE `title` = ? AND `subtitle` = ? AND `type` = ?";
      }

      @Override
      public void i(final M2.k_2 statement,
          final SearchHistoryEntity entity) {
        if (entity.getTitle() == null) {
          statement.A0(1);
        } else {
          statement.A(1, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.A0(2);
        } else {
          statement.A(2, entity.getSubtitle());
        }
        final String _tmp = SearchHistoryConverter.INSTANCE.typeToString(entity.getType());
        if (_tmp == null) {
          statement.A0(3);
        } else {
          statement.A(3, _tmp);
        }
      }
    };
    this.__updateAdapterOfSearchHistoryEntity = new I2.j_2<SearchHistoryEntity>(__db) {
      @Override
      public String e() {
        // Placeholders 1 to 5 carry the new values and 6 to 8 repeat the same entity's title,
        // subtitle and type. For example, an entity titled "News" sets title = "News" WHERE title
        // = "News". The identifying columns are rewritten to themselves, so only timestamp and
        // data can change.
        return "UPDATE OR ABORT `search_history` SET `title` = ?,`subtitle` = ?,`type` = ?,`timestamp` = ?,`data` = ? WHERE `title` = ? AND `subtitle` = ? AND `type` = ?";
      }

      @Override
      public void i(final M2.k_2 statement,
          final SearchHistoryEntity entity) {
        if (entity.getTitle() == null) {
          statement.A0(1);
        } else {
          statement.A(1, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.A0(2);
        } else {
          statement.A(2, entity.getSubtitle());
        }
        final String _tmp = SearchHistoryConverter.INSTANCE.typeToString(entity.getType());
        if (_tmp == null) {
          statement.A0(3);
        } else {
          statement.A(3, _tmp);
        }
        statement.X(4, entity.getTimestamp());
        if (entity.getData() == null) {
          statement.A0(5);
        } else {
          statement.A(5, entity.getData());
        }
        if (entity.getTitle() == null) {
          statement.A0(6);
        } else {
          statement.A(6, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.A0(7);
        } else {
          statement.A(7, entity.getSubtitle());
        }
        // Must produce the same string as placeholder 3, or the WHERE clause would target a
        // different row than the one being written.
        final String _tmp_1 = SearchHistoryConverter.typeToString(entity.getType());
        if (_tmp_1 == null) {
          statement.A0(8);
        } else {
          statement.A(8, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new G_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM search_history";
        return _query;
      }
    };
  }

  @Override
  public void delete(final SearchHistoryEntity entity) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfSearchHistoryEntity.j(entity);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void insert(final SearchHistoryEntity entity) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfSearchHistoryEntity.j(entity);
      __db.C();
    } finally {
      __db.i();
    }
  }

  // This delegate reaches the inherited insertSuspend directly. Calling insertSuspend from the
  // lambda would dispatch back to the override below and recurse.
  private Object insertSuspendDelegate(final SearchHistoryEntity toInsert,
      final ua.d_2 $completion) {
    return super.insertSuspend(toInsert, $completion);
  }

  // Runs the inherited implementation inside a database transaction
  @Override
  public Object insertSuspend(final SearchHistoryEntity toInsert,
      final ua.d_2<? super B_2> $completion) {
    return x_2.d(__db, (__cont) -> insertSuspendDelegate(toInsert, __cont), $completion);
  }

  @Override
  public Object deleteAllSuspend(final ua.d_2<? super B_2> $completion) {
    return I2.f_2.b(__db, true, new Callable<B_2>() {
      @Override
      public B_2 call() {
        // The statement is taken inside call() and returned by h() in the finally block, even when
        // G() throws.
        final M2.k_2 _stmt = __preparedStmtOfDeleteAll.b();
        __db.e();
        try {
          _stmt.G();
          __db.C();
          return B_2.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteAll.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<SearchHistoryEntity>> observeSearchHistory() {
    // DESC puts the largest timestamp first. Rows with equal timestamps have no fixed order.
    final String _sql = "SELECT * FROM search_history ORDER BY timestamp DESC";
    final A_2 _statement = A_2.j(_sql, 0);
    return __db.m().e(new String[]{"search_history"}, false, new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() {
        final Cursor _cursor = K2.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = K2.a_2.e(_cursor, "title");
          final int _cursorIndexOfSubtitle = K2.a_2.e(_cursor, "subtitle");
          final int _cursorIndexOfType = K2.a_2.e(_cursor, "type");
          final int _cursorIndexOfTimestamp = K2.a_2.e(_cursor, "timestamp");
          final int _cursorIndexOfData = K2.a_2.e(_cursor, "data");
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
            // Unlike the nullable columns, type goes through stringToType even when the column is
            // NULL. A null result stops the whole read with the exception below.
            _tmpType = SearchHistoryConverter.stringToType(_tmp);
            if (_tmpType == null) {
              throw new IllegalStateException("Expected non-null at.wien.live.data.room.entity.SearchHistoryEntity.Type, but it was null.");
            }
            final long _tmpTimestamp;
            // Read without a NULL check because the column maps to a primitive long.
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

      // call() reuses _statement on every run, so B() is left to finalize rather than the finally
      // block.
      @Override
      protected void finalize() {
        _statement.B();
      }
    });
  }

  @Override
  public Object getSearchHistory(final ua.d_2<? super List<SearchHistoryEntity>> $completion) {
    final String _sql = "SELECT * FROM search_history ORDER BY timestamp DESC";
    final A_2 _statement = A_2.j(_sql, 0);
    final CancellationSignal _cancellationSignal = K2.b_2.a();
    return I2.f_2.a(__db, false, _cancellationSignal, new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() {
        final Cursor _cursor = K2.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = K2.a_2.e(_cursor, "title");
          final int _cursorIndexOfSubtitle = K2.a_2.e(_cursor, "subtitle");
          final int _cursorIndexOfType = K2.a_2.e(_cursor, "type");
          final int _cursorIndexOfTimestamp = K2.a_2.e(_cursor, "timestamp");
          final int _cursorIndexOfData = K2.a_2.e(_cursor, "data");
          // Presized to the row count. An empty table gives an empty list, never null.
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
          // Released here because this statement serves this one read only.
          _statement.B();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Always empty for this DAO.
    return Collections.emptyList();
  }
}
