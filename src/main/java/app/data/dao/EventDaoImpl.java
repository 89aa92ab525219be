package app.data.dao;

import I2.A_2;
import I2.G_2;
import I2.w_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import entity.EventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl implements EventDao {
  private final w_2 __db;

  private final I2.k_2<EventEntity> __insertionAdapterOfEventEntity;

  private final I2.j_2<EventEntity> __deletionAdapterOfEventEntity;

  private final I2.j_2<EventEntity> __updateAdapterOfEventEntity;

  private final G_2 __preparedStmtOfDeleteAll;

  public EventDaoImpl(final w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new I2.k_2<EventEntity>(__db) {
      @Override
      public String e() {
        // OR REPLACE lets an existing key be inserted again without failing, leaving one row for
        // that key.
        return "INSERT OR REPLACE INTO `events` (`key`) VALUES (?)";
      }

      @Override
      public void i(final M2.k_2 statement,
          final EventEntity entity) {
        if (entity.getKey() == null) {
          statement.A0(1);
        } else {
          statement.A(1, entity.getKey());
        }
      }
    };
    this.__deletionAdapterOfEventEntity = new I2.j_2<EventEntity>(__db) {
      @Override
      public String e() {
        // A null key is bound as NULL, and `key = NULL` is never true in SQL, so such an entity
        // deletes nothing.
        return "DELETE FROM `events` WHERE `key` = ?";
      }

      @Override
      public void i(final M2.k_2 statement,
          final EventEntity entity) {
        if (entity.getKey() == null) {
          statement.A0(1);
        } else {
          statement.A(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfEventEntity = new I2.j_2<EventEntity>(__db) {
      @Override
      public String e() {
        // Both placeholders take the same key, so this update can only rewrite a row to its own
        // key.
        return "UPDATE OR ABORT `events` SET `key` = ? WHERE `key` = ?";
      }

      @Override
      public void i(final M2.k_2 statement,
          final EventEntity entity) {
        if (entity.getKey() == null) {
          statement.A0(1);
        } else {
          statement.A(1, entity.getKey());
        }
        if (entity.getKey() == null) {
          statement.A0(2);
        } else {
          statement.A(2, entity.getKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new G_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE from channels";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EventEntity entity) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfEventEntity.j(entity);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public int deleteAll() {
    __db.d();
    // _stmt is taken before e() and returned by h() in the finally block, even when G() throws.
    final M2.k_2 _stmt = __preparedStmtOfDeleteAll.b();
    __db.e();
    try {
      final int _result = _stmt.G();
      __db.C();
      return _result;
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public List<EventEntity> getEvents() {
    final String _sql = "SELECT * FROM events";
    final A_2 _statement = A_2.j(_sql, 0);
    __db.d();
    final Cursor _cursor = K2.b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = K2.a_2.e(_cursor, "key");
      // Presized to the row count. An empty table gives an empty list, never null.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventEntity _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        // Keys are copied as read, and a NULL key column becomes a null key.
        _item = new EventEntity(_tmpKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because this statement serves one read only.
      _statement.B();
    }
  }

  @Override
  public LiveData<List<EventEntity>> observeEvents() {
    final String _sql = "SELECT * FROM events";
    final A_2 _statement = A_2.j(_sql, 0);
    return __db.m().e(new String[]{"events"}, false, new Callable<List<EventEntity>>() {
      @Override
      public List<EventEntity> call() {
        final Cursor _cursor = K2.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = K2.a_2.e(_cursor, "key");
          final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventEntity _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            _item = new EventEntity(_tmpKey);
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
  public void delete(final EventEntity entity) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfEventEntity.j(entity);
      __db.C();
    } finally {
      __db.i();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Always empty for this DAO.
    return Collections.emptyList();
  }
}
