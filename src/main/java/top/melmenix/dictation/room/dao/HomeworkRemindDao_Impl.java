/*
 * Stores HomeworkRemindModel rows in the homework_remind table through Room, implementing
 * HomeworkRemindDao. The constructor prepares an insert adapter, an update adapter and a shared
 * DELETE statement on the given database. insert, inserts and update wrap their adapter in a
 * transaction, and deleteAll acquires and releases the shared statement around its own
 * transaction. findRemind binds hwId and isEn, reads the four columns of each row and builds one
 * model per row. Every method runs through CoroutinesRoom.execute and resumes the supplied
 * Continuation.
 */
package top.melmenix.dictation.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import top.melmenix.dictation.models.HomeworkRemindModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeworkRemindDao_Impl implements HomeworkRemindDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeworkRemindModel> __insertionAdapterOfHomeworkRemindModel;

  private final EntityDeletionOrUpdateAdapter<HomeworkRemindModel> __updateAdapterOfHomeworkRemindModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HomeworkRemindDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeworkRemindModel = new EntityInsertionAdapter<HomeworkRemindModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) sends NULL instead of 0 for id, so a model with id 0 never writes a 0 key.
        // OR REPLACE deletes and replaces any row that clashes on a unique constraint, such as the
        // same id, instead of failing.
        return "INSERT OR REPLACE INTO `homework_remind` (`id`,`isEn`,`hwId`,`cid`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HomeworkRemindModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.isEn());
        statement.bindLong(3, entity.getHwId());
        // cid is bound as a long here but read back with getInt in findRemind.
        statement.bindLong(4, entity.getCid());
      }
    };
    this.__updateAdapterOfHomeworkRemindModel = new EntityDeletionOrUpdateAdapter<HomeworkRemindModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint clash throw, which skips setTransactionSuccessful in
        // update() and rolls back the whole batch.
        return "UPDATE OR ABORT `homework_remind` SET `id` = ?,`isEn` = ?,`hwId` = ?,`cid` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HomeworkRemindModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.isEn());
        statement.bindLong(3, entity.getHwId());
        statement.bindLong(4, entity.getCid());
        // The fifth parameter fills WHERE with the same id as the first, so updates never change a
        // row's key.
        statement.bindLong(5, entity.getId());
      }
    };
    // A single reusable compiled DELETE of every row; deleteAll pairs acquire with release around
    // each use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM homework_remind";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final HomeworkRemindModel[] data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // A failure partway through skips setTransactionSuccessful, and endTransaction then rolls
        // back every model in the array.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHomeworkRemindModel.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Does the same as insert but takes a List, which the insertion adapter iterates. An empty list
  // still opens and commits a transaction that writes nothing.
  @Override
  public Object inserts(final List<HomeworkRemindModel> data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHomeworkRemindModel.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final HomeworkRemindModel[] data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfHomeworkRemindModel.handleMultiple(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is released in the outer finally, so it is returned to the shared slot
        // even when the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findRemind(final long hwId, final int isEn,
      final Continuation<? super List<HomeworkRemindModel>> $completion) {
    // The placeholder order is hwId then isEn, and the binds below follow that order: index 1
    // takes hwId and index 2 takes isEn.
    final String _sql = "SELECT * FROM homework_remind WHERE hwId = ? AND isEn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hwId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isEn);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a read that needs no transaction; the signal lets coroutine
    // cancellation stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HomeworkRemindModel>>() {
      @Override
      @Nullable
      public List<HomeworkRemindModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each of the four columns is looked up by name and throws if missing, before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "isEn");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwId");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          // The list is presized from the row count and stays empty, not null, when nothing
          // matches.
          final List<HomeworkRemindModel> _result = new ArrayList<HomeworkRemindModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HomeworkRemindModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpIsEn;
            _tmpIsEn = _cursor.getInt(_cursorIndexOfIsEn);
            final long _tmpHwId;
            _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            final int _tmpCid;
            _tmpCid = _cursor.getInt(_cursorIndexOfCid);
            _item = new HomeworkRemindModel(_tmpId,_tmpIsEn,_tmpHwId,_tmpCid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to Room's pool; _statement must not be
          // touched after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because this DAO maps only plain numeric columns and needs no type
  // converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
