/*
 * Implements EnSubjectLearnCountDao on a RoomDatabase by binding method arguments into SQL and
 * mapping cursor rows back into EnSubjectLearnCountModel objects. Every method hands a Callable to
 * CoroutinesRoom.execute, which runs it and resumes the given Continuation with the result. Reads
 * bind their arguments into a pooled RoomSQLiteQuery and read columns by name. Writes open an
 * explicit transaction around either an entity adapter or a shared prepared statement. The
 * adapters and statements are built once in the constructor and reused on every call.
 */
package app.homework.db;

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

import kotlin.Unit;

import top.melmenix.dictation.models.EnSubjectLearnCountModel;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EnSubjectLearnCountDaoImpl implements EnSubjectLearnCountDao {
  // Database that every adapter, statement and query here runs against; the writes begin and end
  // their transactions on it directly.
  public final RoomDatabase __db;


  // Used by insertOrReplaceAll; it differs from the _1 adapter only in its OR REPLACE conflict
  // clause.
  public final EntityInsertionAdapter<EnSubjectLearnCountModel> __insertionAdapterOfEnSubjectLearnCountModel;

  // Used by insertIgnore; its OR IGNORE clause skips conflicting rows instead of overwriting them.
  public final EntityInsertionAdapter<EnSubjectLearnCountModel> __insertionAdapterOfEnSubjectLearnCountModel_1;

  // Used by deleteAllModels; it keys on id alone, so the other fields of a passed model have no
  // effect on which row goes.
  public final EntityDeletionOrUpdateAdapter<EnSubjectLearnCountModel> __deletionAdapterOfEnSubjectLearnCountModel;

  // Used by updateAllModels; it rewrites every column of the row whose id equals the model's id.
  public final EntityDeletionOrUpdateAdapter<EnSubjectLearnCountModel> __updateAdapterOfEnSubjectLearnCountModel;

  // Shared statements are handed out through acquire and release, so each use must give its
  // statement back when finished.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public EnSubjectLearnCountDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholder order in the SQL is id, parentId, subjectId, learnCount, maxCount, and bind must
    // keep exactly that order; swapping two bindLong lines would store values in the wrong columns
    // without any error.
    this.__insertionAdapterOfEnSubjectLearnCountModel = new EntityInsertionAdapter<EnSubjectLearnCountModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `en_subject_learn_count` (`id`,`parentId`,`subjectId`,`learnCount`,`maxCount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EnSubjectLearnCountModel value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getParentId());
        statement.bindLong(3, value.getSubjectId());
        statement.bindLong(4, value.getLearnCount());
        statement.bindLong(5, value.getMaxCount());
      }
    };
    this.__insertionAdapterOfEnSubjectLearnCountModel_1 = new EntityInsertionAdapter<EnSubjectLearnCountModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `en_subject_learn_count` (`id`,`parentId`,`subjectId`,`learnCount`,`maxCount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EnSubjectLearnCountModel value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getParentId());
        statement.bindLong(3, value.getSubjectId());
        statement.bindLong(4, value.getLearnCount());
        statement.bindLong(5, value.getMaxCount());
      }
    };
    this.__deletionAdapterOfEnSubjectLearnCountModel = new EntityDeletionOrUpdateAdapter<EnSubjectLearnCountModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `en_subject_learn_count` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EnSubjectLearnCountModel value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEnSubjectLearnCountModel = new EntityDeletionOrUpdateAdapter<EnSubjectLearnCountModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // id appears twice: placeholder 1 sets the column and placeholder 6 picks the row, so for
        // a model with id 7 both receive 7 and the key never changes through this path.
        return "UPDATE OR ABORT `en_subject_learn_count` SET `id` = ?,`parentId` = ?,`subjectId` = ?,`learnCount` = ?,`maxCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EnSubjectLearnCountModel value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getParentId());
        statement.bindLong(3, value.getSubjectId());
        statement.bindLong(4, value.getLearnCount());
        statement.bindLong(5, value.getMaxCount());
        statement.bindLong(6, value.getId());
      }
    };
    // Takes no arguments, so the same statement can be executed again and again with nothing to
    // bind.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM en_subject_learn_count";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM en_subject_learn_count WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object getById(final int id,
      final Continuation<? super EnSubjectLearnCountModel> continuation) {
    final String _sql = "SELECT * FROM en_subject_learn_count WHERE id = ?";
    // The query is taken from a pool with room for one argument and must be released after use,
    // which the finally block below does once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EnSubjectLearnCountModel>() {
      @Override
      @Nullable
      public EnSubjectLearnCountModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order of columns returned by SELECT *
          // does not matter; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
          final int _cursorIndexOfLearnCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnCount");
          final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCount");
          final EnSubjectLearnCountModel _result;
          // Only the first row is read; when no row has this id the method resolves to null
          // instead of throwing.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final int _tmpSubjectId;
            _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
            final int _tmpLearnCount;
            _tmpLearnCount = _cursor.getInt(_cursorIndexOfLearnCount);
            final int _tmpMaxCount;
            _tmpMaxCount = _cursor.getInt(_cursorIndexOfMaxCount);
            _result = new EnSubjectLearnCountModel(_tmpId,_tmpParentId,_tmpSubjectId,_tmpLearnCount,_tmpMaxCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query run even when reading throws, so a failed
          // read leaves neither one held.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByIdSubjectAndParent(final int id, final int subjectId, final int parentId,
      final Continuation<? super EnSubjectLearnCountModel> continuation) {
    final String _sql = "SELECT * FROM en_subject_learn_count WHERE id = ? and subjectId = ? and parentId = ?";
    // Three slots are bound in placeholder order: id, then subjectId, then parentId. For (5, 2, 1)
    // the row with id 5 comes back only if its subjectId is 2 and its parentId is 1; otherwise the
    // result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, subjectId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, parentId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EnSubjectLearnCountModel>() {
      @Override
      @Nullable
      public EnSubjectLearnCountModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
          final int _cursorIndexOfLearnCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnCount");
          final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCount");
          final EnSubjectLearnCountModel _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final int _tmpSubjectId;
            _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
            final int _tmpLearnCount;
            _tmpLearnCount = _cursor.getInt(_cursorIndexOfLearnCount);
            final int _tmpMaxCount;
            _tmpMaxCount = _cursor.getInt(_cursorIndexOfMaxCount);
            _result = new EnSubjectLearnCountModel(_tmpId,_tmpParentId,_tmpSubjectId,_tmpLearnCount,_tmpMaxCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getBySubjectAndParent(final int subjectId, final int parentId,
      final Continuation<? super List<EnSubjectLearnCountModel>> continuation) {
    final String _sql = "SELECT * FROM en_subject_learn_count WHERE subjectId = ? and parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, parentId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EnSubjectLearnCountModel>>() {
      @Override
      @Nullable
      public List<EnSubjectLearnCountModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
          final int _cursorIndexOfLearnCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnCount");
          final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCount");
          // The list is presized to the row count and filled in cursor order; with no matching
          // rows the result is an empty list, not null.
          final List<EnSubjectLearnCountModel> _result = new ArrayList<EnSubjectLearnCountModel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every matching row
          // exactly once.
          while(_cursor.moveToNext()) {
            final EnSubjectLearnCountModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final int _tmpSubjectId;
            _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
            final int _tmpLearnCount;
            _tmpLearnCount = _cursor.getInt(_cursorIndexOfLearnCount);
            final int _tmpMaxCount;
            _tmpMaxCount = _cursor.getInt(_cursorIndexOfMaxCount);
            _item = new EnSubjectLearnCountModel(_tmpId,_tmpParentId,_tmpSubjectId,_tmpLearnCount,_tmpMaxCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getBySubjectId(final int subjectId,
      final Continuation<? super List<EnSubjectLearnCountModel>> continuation) {
    final String _sql = "SELECT * FROM en_subject_learn_count WHERE subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EnSubjectLearnCountModel>>() {
      @Override
      @NonNull
      public List<EnSubjectLearnCountModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
          final int _cursorIndexOfLearnCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnCount");
          final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCount");
          // Same mapping as getBySubjectAndParent, but filtering on subjectId alone, so rows for
          // every parentId come back together.
          final List<EnSubjectLearnCountModel> _result = new ArrayList<EnSubjectLearnCountModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EnSubjectLearnCountModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final int _tmpSubjectId;
            _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
            final int _tmpLearnCount;
            _tmpLearnCount = _cursor.getInt(_cursorIndexOfLearnCount);
            final int _tmpMaxCount;
            _tmpMaxCount = _cursor.getInt(_cursorIndexOfMaxCount);
            _item = new EnSubjectLearnCountModel(_tmpId,_tmpParentId,_tmpSubjectId,_tmpLearnCount,_tmpMaxCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> continuation) {
    // true marks the work as transactional for Room; the body still opens and closes its own
    // transaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction starts; if no row has that id, the delete changes
        // nothing and raises no error.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // setTransactionSuccessful is reached only when the delete returns normally, so a
            // throw here lets endTransaction roll the work back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally gives the shared statement back even when the transaction fails, so
          // later calls can acquire it again.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Removes every row in one statement; on an empty table it changes nothing.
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
    }, continuation);
  }

  @Override
  public Object insertOrReplaceAll(final EnSubjectLearnCountModel[] models,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All models are written in one transaction, so if one insert throws, none of the
          // array's rows stay in the table.
          __insertionAdapterOfEnSubjectLearnCountModel.insert(models);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertIgnore(final List<EnSubjectLearnCountModel> models,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Conflicting models are skipped rather than treated as errors, so the transaction still
          // commits and the caller cannot tell which rows were kept.
          __insertionAdapterOfEnSubjectLearnCountModel_1.insert(models);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllModels(final EnSubjectLearnCountModel[] models,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per model; a model whose id has no row is passed
          // over without error.
          __deletionAdapterOfEnSubjectLearnCountModel.handleMultiple(models);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAllModels(final EnSubjectLearnCountModel[] models,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each model updates its row by id; OR ABORT makes a constraint violation throw, which
          // skips setTransactionSuccessful and rolls back the whole batch.
          __updateAdapterOfEnSubjectLearnCountModel.handleMultiple(models);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Every column is read and bound as a plain integer, so no type converters are needed and the
  // list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
