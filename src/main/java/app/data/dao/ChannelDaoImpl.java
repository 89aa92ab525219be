package app.data.dao;

import I2.A_2;
import I2.G_2;
import I2.w_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import converter.ChannelConverter;
import entity.ChannelEntity;

import at.wien.live.data.api.model.Channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDaoImpl implements ChannelDao {
  private final w_2 __db;

  private final I2.k_2<ChannelEntity> __insertionAdapterOfChannelEntity;

  private final I2.j_2<ChannelEntity> __deletionAdapterOfChannelEntity;

  private final I2.j_2<ChannelEntity> __updateAdapterOfChannelEntity;

  private final G_2 __preparedStmtOfDeleteAll;

  public ChannelDaoImpl(final w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEntity = new I2.k_2<ChannelEntity>(__db) {
      @Override
      public String e() {
        // OR REPLACE makes inserting an existing key replace that row instead of failing, so
        // insert also updates.
        return "INSERT OR REPLACE INTO `channels` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void i(final M2.k_2 statement,
          final ChannelEntity entity) {
        if (entity.getKey() == null) {
          statement.A0(1);
        } else {
          statement.A(1, entity.getKey());
        }
        // If the converter gives null, the value column is bound as NULL. Reading such a row back
        // later throws in both read methods.
        final String _tmp = ChannelConverter.INSTANCE.toJson(entity.getValue());
        if (_tmp == null) {
          statement.A0(2);
        } else {
          statement.A(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfChannelEntity = new I2.j_2<ChannelEntity>(__db) {
      @Override
      public String e() {
        // A null key is bound as NULL, and in SQL `key = NULL` is never true, so such an entity
        // deletes no row.
        return "DELETE FROM `channels` WHERE `key` = ?";
      }

      @Override
      public void i(final M2.k_2 statement,
          final ChannelEntity entity) {
        if (entity.getKey() == null) {
          statement.A0(1);
        } else {
          statement.A(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfChannelEntity = new I2.j_2<ChannelEntity>(__db) {
      @Override
      public String e() {
        // The key is bound twice from the same entity: placeholder 1 rewrites it and placeholder 3
        // finds the row. The key therefore never changes through this update.
        return "UPDATE OR ABORT `channels` SET `key` = ?,`value` = ? WHERE `key` = ?";
      }

      @Override
      public void i(final M2.k_2 statement,
          final ChannelEntity entity) {
        if (entity.getKey() == null) {
          statement.A0(1);
        } else {
          statement.A(1, entity.getKey());
        }
        final String _tmp = ChannelConverter.INSTANCE.toJson(entity.getValue());
        if (_tmp == null) {
          statement.A0(2);
        } else {
          statement.A(2, _tmp);
        }
        if (entity.getKey() == null) {
          statement.A0(3);
        } else {
          statement.A(3, entity.getKey());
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
  public void insert(final ChannelEntity entity) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfChannelEntity.j(entity);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public int deleteAll() {
    __db.d();
    // _stmt is taken before e() and handed back by h() in the finally block after i(), so it is
    // returned even when G() throws.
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
  public LiveData<List<ChannelEntity>> observeChannels() {
    final String _sql = "SELECT * FROM channels";
    final A_2 _statement = A_2.j(_sql, 0);
    return __db.m().e(new String[]{"channels"}, false, new Callable<List<ChannelEntity>>() {
      @Override
      public List<ChannelEntity> call() {
        final Cursor _cursor = K2.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = K2.a_2.e(_cursor, "key");
          final int _cursorIndexOfValue = K2.a_2.e(_cursor, "value");
          // Presized to the row count. An empty table gives an empty list, never null.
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
            // A NULL value column, or JSON the converter maps to null, stops the whole read here.
            // No partial list is returned.
            if (_tmpValue == null) {
              throw new IllegalStateException("Expected non-null at.wien.live.data.api.model.Channel, but it was null.");
            }
            _item = new ChannelEntity(_tmpKey,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() uses the same _statement on every run, so B() waits for finalize instead of
      // call()'s finally block.
      @Override
      protected void finalize() {
        _statement.B();
      }
    });
  }

  @Override
  public List<ChannelEntity> getChannels() {
    final String _sql = "SELECT * FROM channels";
    final A_2 _statement = A_2.j(_sql, 0);
    __db.d();
    final Cursor _cursor = K2.b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = K2.a_2.e(_cursor, "key");
      final int _cursorIndexOfValue = K2.a_2.e(_cursor, "value");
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
      // Cursor and statement are both released here because this statement serves a single read.
      _cursor.close();
      _statement.B();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Always empty for this DAO.
    return Collections.emptyList();
  }
}
