/*
 * Persists HomeworkDictationRateModel rows in the homework_dictation_rate table through Room, with
 * every operation run by CoroutinesRoom.execute and finished through the caller's Continuation.
 * The constructor builds an insert adapter, a delete adapter, an update adapter and a shared
 * DELETE statement on the given RoomDatabase. Each write method wraps one of these in a begin,
 * mark-successful, end transaction. The three word-list columns are stored as strings by one
 * IntegerTypeConverter instance. That instance turns lists into strings when binding writes and
 * turns strings back into lists when rebuilding models from a cursor, so both directions share one
 * format.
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

import top.melmenix.dictation.models.HomeworkDictationRateModel;
import top.melmenix.dictation.room.converter.IntegerTypeConverter;

/**
 * Implements HomeworkDictationRateDao against the RoomDatabase handed to the constructor; every
 * adapter and statement below is tied to that same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeworkDictationRateDao_Impl implements HomeworkDictationRateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeworkDictationRateModel> __insertionAdapterOfHomeworkDictationRateModel;

  // One converter instance serves insert, update, getAll and getData, so a change to its string
  // format affects rows written and read alike.
  private final IntegerTypeConverter __integerTypeConverter = new IntegerTypeConverter();

  private final EntityDeletionOrUpdateAdapter<HomeworkDictationRateModel> __deletionAdapterOfHomeworkDictationRateModel;

  private final EntityDeletionOrUpdateAdapter<HomeworkDictationRateModel> __updateAdapterOfHomeworkDictationRateModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HomeworkDictationRateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeworkDictationRateModel = new EntityInsertionAdapter<HomeworkDictationRateModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) sends NULL instead of 0 for id, so a model whose id is 0 never writes a
        // literal 0 key. OR REPLACE means a row that clashes on a unique constraint, such as an
        // existing id, is deleted and replaced rather than failing the insert.
        return "INSERT OR REPLACE INTO `homework_dictation_rate` (`id`,`isEn`,`hwId`,`sec`,`rightWordList`,`errorWordList`,`yellowWordList`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HomeworkDictationRateModel entity) {
        // Parameter positions 1 to 7 must follow the column order named in createQuery; swapping
        // two binds would silently store values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.isEn());
        statement.bindLong(3, entity.getHwId());
        statement.bindLong(4, entity.getSec());
        // A null string from the converter is bound as SQL NULL. The read methods check isNull
        // first and pass null back into the converter, so a NULL column round-trips as the
        // converter's result for null.
        final String _tmp = __integerTypeConverter.someObjectListToString(entity.getRightWordList());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __integerTypeConverter.someObjectListToString(entity.getErrorWordList());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __integerTypeConverter.someObjectListToString(entity.getYellowWordList());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfHomeworkDictationRateModel = new EntityDeletionOrUpdateAdapter<HomeworkDictationRateModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched on id alone; the other fields of the passed model play no part in which
        // row is deleted.
        return "DELETE FROM `homework_dictation_rate` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HomeworkDictationRateModel entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfHomeworkDictationRateModel = new EntityDeletionOrUpdateAdapter<HomeworkDictationRateModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint clash throw. Inside update() that exception skips
        // setTransactionSuccessful, so the whole batch rolls back. A model whose id is not in the
        // table matches no row and changes nothing.
        return "UPDATE OR ABORT `homework_dictation_rate` SET `id` = ?,`isEn` = ?,`hwId` = ?,`sec` = ?,`rightWordList` = ?,`errorWordList` = ?,`yellowWordList` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HomeworkDictationRateModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.isEn());
        statement.bindLong(3, entity.getHwId());
        statement.bindLong(4, entity.getSec());
        final String _tmp = __integerTypeConverter.someObjectListToString(entity.getRightWordList());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __integerTypeConverter.someObjectListToString(entity.getErrorWordList());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __integerTypeConverter.someObjectListToString(entity.getYellowWordList());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        // The eighth parameter fills the WHERE clause with the same id that was set in the first,
        // so an update rewrites a row's fields but cannot move it to a new key.
        statement.bindLong(8, entity.getId());
      }
    };
    // Holds one reusable compiled DELETE of every row; deleteAll must pair acquire with release so
    // the statement can be reused by later calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM homework_dictation_rate";
        return _query;
      }
    };
  }

  // The whole array is inserted inside one transaction; the true flag tells CoroutinesRoom the
  // work runs in a transaction.
  @Override
  public Object insert(final HomeworkDictationRateModel[] data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the adapter throws partway through, setTransactionSuccessful is skipped and
        // endTransaction in finally rolls back every row of the batch. For example, if the third
        // of five models fails, none of the five are kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHomeworkDictationRateModel.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final HomeworkDictationRateModel[] data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete statement once per model, all within this transaction;
          // models whose id is absent delete nothing.
          __deletionAdapterOfHomeworkDictationRateModel.handleMultiple(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final HomeworkDictationRateModel[] data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each model is applied with the OR ABORT update, so one aborted row undoes the earlier
          // rows of the same call.
          __updateAdapterOfHomeworkDictationRateModel.handleMultiple(data);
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
        // The statement is taken before the transaction begins and released in the outer finally,
        // so it is returned even when the delete or the commit throws.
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

  // Returns every row as a list, which is empty rather than null when the table has no rows.
  @Override
  public Object getAll(final Continuation<? super List<HomeworkDictationRateModel>> $completion) {
    final String _sql = "SELECT * FROM homework_dictation_rate";
    // The query has no placeholders, so zero arguments are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine stop the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HomeworkDictationRateModel>>() {
      @Override
      @Nullable
      public List<HomeworkDictationRateModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is looked up by name and throws if it is missing, so a table lacking any
          // of the seven columns fails before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "isEn");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwId");
          final int _cursorIndexOfSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sec");
          final int _cursorIndexOfRightWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "rightWordList");
          final int _cursorIndexOfErrorWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "errorWordList");
          final int _cursorIndexOfYellowWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowWordList");
          // getCount sizes the list up front; for example, 12 rows give a list with room for 12
          // items.
          final List<HomeworkDictationRateModel> _result = new ArrayList<HomeworkDictationRateModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HomeworkDictationRateModel _item;
            final int _tmpId;
            // id is read as an int although it is bound as a long on write, so keys are taken as
            // fitting in an int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpIsEn;
            _tmpIsEn = _cursor.getInt(_cursorIndexOfIsEn);
            final long _tmpHwId;
            _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            final long _tmpSec;
            _tmpSec = _cursor.getLong(_cursorIndexOfSec);
            final String _tmp;
            // The isNull check keeps a NULL column from reaching getString, so the converter sees
            // a Java null.
            if (_cursor.isNull(_cursorIndexOfRightWordList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRightWordList);
            }
            final List<Integer> _tmpRightWordList;
            _tmpRightWordList = __integerTypeConverter.stringToSomeObjectList(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfErrorWordList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfErrorWordList);
            }
            final List<Integer> _tmpErrorWordList;
            _tmpErrorWordList = __integerTypeConverter.stringToSomeObjectList(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfYellowWordList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfYellowWordList);
            }
            final List<Integer> _tmpYellowWordList;
            _tmpYellowWordList = __integerTypeConverter.stringToSomeObjectList(_tmp_2);
            _item = new HomeworkDictationRateModel(_tmpId,_tmpIsEn,_tmpHwId,_tmpSec,_tmpRightWordList,_tmpErrorWordList,_tmpYellowWordList);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released back to Room's pool; _statement must
          // not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the first row matching both isEn and hwId, or null when none match. Without ORDER BY,
  // which of several matching rows comes first is up to SQLite.
  @Override
  public Object getData(final int isEn, final long hwId,
      final Continuation<? super HomeworkDictationRateModel> $completion) {
    final String _sql = "SELECT * FROM homework_dictation_rate WHERE isEn = ? AND hwId = ?";
    // Two arguments are reserved for the two placeholders; index 1 takes isEn and index 2 takes
    // hwId, matching their order in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isEn);
    _argIndex = 2;
    _statement.bindLong(_argIndex, hwId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HomeworkDictationRateModel>() {
      @Override
      @Nullable
      public HomeworkDictationRateModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "isEn");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwId");
          final int _cursorIndexOfSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sec");
          final int _cursorIndexOfRightWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "rightWordList");
          final int _cursorIndexOfErrorWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "errorWordList");
          final int _cursorIndexOfYellowWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowWordList");
          final HomeworkDictationRateModel _result;
          // moveToFirst reports false on an empty result, which selects the null return below.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpIsEn;
            _tmpIsEn = _cursor.getInt(_cursorIndexOfIsEn);
            final long _tmpHwId;
            _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            final long _tmpSec;
            _tmpSec = _cursor.getLong(_cursorIndexOfSec);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRightWordList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRightWordList);
            }
            final List<Integer> _tmpRightWordList;
            _tmpRightWordList = __integerTypeConverter.stringToSomeObjectList(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfErrorWordList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfErrorWordList);
            }
            final List<Integer> _tmpErrorWordList;
            _tmpErrorWordList = __integerTypeConverter.stringToSomeObjectList(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfYellowWordList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfYellowWordList);
            }
            final List<Integer> _tmpYellowWordList;
            _tmpYellowWordList = __integerTypeConverter.stringToSomeObjectList(_tmp_2);
            _result = new HomeworkDictationRateModel(_tmpId,_tmpIsEn,_tmpHwId,_tmpSec,_tmpRightWordList,_tmpErrorWordList,_tmpYellowWordList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list: this DAO builds its own IntegerTypeConverter in a field instead of
  // asking for converters from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
