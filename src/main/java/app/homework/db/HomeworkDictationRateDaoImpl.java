/*
 * Stores and reads dictation rate rows in the homework_dictation_rate table through Room. Each row
 * holds an id, a language flag, a homework id, a seconds value and three integer lists. The
 * constructor builds an insert adapter, a delete adapter, an update adapter and a shared
 * delete-all statement against the given database. Each suspend method hands a Callable to
 * CoroutinesRoom.execute, which resumes the caller's Continuation with the result. Writes run in a
 * transaction that is marked successful only after every row is handled. Reads bind their
 * arguments first and then map cursor rows back into models, with one IntegerListConverter turning
 * lists to text on the way in and back on the way out.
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

import app.converters.IntegerListConverter;

import kotlin.Unit;

import top.melmenix.dictation.models.HomeworkDictationRateModel;

import kotlin.coroutines.Continuation;

/**
 * The unchecked warning comes from returning the raw Collections.EMPTY_LIST as a typed List in
 * getRequiredConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeworkDictationRateDaoImpl implements HomeworkDictationRateDao {
    // Every adapter, shared statement and query here runs against this database, and the write
    // methods use it to begin and end their transactions.
    public final RoomDatabase db;

    // Built once in the constructor and reused by insertOrReplace for every call, so its SQL is
    // prepared against the same database each time.
    public final EntityInsertionAdapter<HomeworkDictationRateModel> __insertionAdapterOfHomeworkDictationRateModel;

    // One converter instance serves both the insert and update binding and all cursor reading, so
    // lists are written and read back in the same text form.
    public final IntegerListConverter __integerListConverter = new IntegerListConverter();

    // Matches rows by id only, so the other fields of the models passed to delete have no effect
    // on which rows are removed.
    public final EntityDeletionOrUpdateAdapter<HomeworkDictationRateModel> __deletionAdapterOfHomeworkDictationRateModel;

    // Rewrites every column of the row whose id equals the model's id, and is used by update for
    // each model in turn.
    public final EntityDeletionOrUpdateAdapter<HomeworkDictationRateModel> __updateAdapterOfHomeworkDictationRateModel;

    // Shared statement that deleteAll acquires and releases on each call, so the same compiled
    // DELETE can be reused instead of being rebuilt.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HomeworkDictationRateDaoImpl(@NonNull final RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfHomeworkDictationRateModel = new EntityInsertionAdapter<HomeworkDictationRateModel>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a model whose id is 0 lets SQLite assign
                // the key when id is the integer primary key, instead of writing a row with id 0.
                // OR REPLACE removes any stored row that clashes on a unique key before inserting.
                // For example, a model with id 7 overwrites row 7, while a model with id 0 becomes
                // a new row.
                return "INSERT OR REPLACE INTO `homework_dictation_rate` (`id`,`isEn`,`hwId`,`sec`,`rightWordList`,`errorWordList`,`yellowWordList`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final HomeworkDictationRateModel value) {
                // Placeholder numbers follow the column order in the query above: 1 id, 2 isEn, 3
                // hwId, 4 sec, and 5 to 7 the right, error and yellow lists. Changing the query or
                // the binding alone would shift values into the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.isEn());
                stmt.bindLong(3, value.getHwId());
                stmt.bindLong(4, value.getSec());
                final String _tmp;
                _tmp = __integerListConverter.fromIntegerList(value.getRightWordList());
                // When the converter returns null for a list, the column is stored as SQL NULL,
                // which the read methods detect with isNull before converting back.
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                final String _tmp_1;
                // Same null-or-text binding as the right list, here for slot 6, the errorWordList
                // column.
                _tmp_1 = __integerListConverter.fromIntegerList(value.getErrorWordList());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2;
                // Slot 7 takes the yellowWordList column, the last column named in the INSERT.
                _tmp_2 = __integerListConverter.fromIntegerList(value.getYellowWordList());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
            }
        };
        this.__deletionAdapterOfHomeworkDictationRateModel = new EntityDeletionOrUpdateAdapter<HomeworkDictationRateModel>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Only the id is bound, so a model whose id has no stored row deletes nothing and
                // raises no error.
                return "DELETE FROM `homework_dictation_rate` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final HomeworkDictationRateModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfHomeworkDictationRateModel = new EntityDeletionOrUpdateAdapter<HomeworkDictationRateModel>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The id is bound twice: slot 1 sets it and slot 8 finds the row. Both come from
                // getId, so the key itself never changes, and a model whose id matches no row
                // updates nothing. OR ABORT makes a constraint violation throw, which skips
                // setTransactionSuccessful in update and so undoes the whole batch.
                return "UPDATE OR ABORT `homework_dictation_rate` SET `id` = ?,`isEn` = ?,`hwId` = ?,`sec` = ?,`rightWordList` = ?,`errorWordList` = ?,`yellowWordList` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final HomeworkDictationRateModel value) {
                // Slots 1 to 7 use the same order and the same list conversion as the insert
                // binding, so a row written either way reads back identically.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.isEn());
                stmt.bindLong(3, value.getHwId());
                stmt.bindLong(4, value.getSec());
                final String _tmp;
                _tmp = __integerListConverter.fromIntegerList(value.getRightWordList());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __integerListConverter.fromIntegerList(value.getErrorWordList());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __integerListConverter.fromIntegerList(value.getYellowWordList());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                // Slot 8 fills the WHERE clause, so the row is located by the same id that is
                // written into slot 1.
                stmt.bindLong(8, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // There is no WHERE clause, so every row of the table is removed in one statement.
                final String _query = "DELETE FROM homework_dictation_rate";
                return _query;
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No converters have to be supplied from outside, because the one converter this class
        // needs is created in its own field.
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    db.beginTransaction();
                    try {
                        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                        // endTransaction rolls the delete back, leaving the table as it was.
                        _stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertOrReplace(final HomeworkDictationRateModel[] list,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    __insertionAdapterOfHomeworkDictationRateModel.insert(list);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final HomeworkDictationRateModel[] componentList,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    __deletionAdapterOfHomeworkDictationRateModel.handleMultiple(componentList);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByIsEnAndHwId(final int isEn, final long hwId,
            final Continuation<? super HomeworkDictationRateModel> $completion) {
        final String _sql = "SELECT * FROM homework_dictation_rate WHERE isEn = ? AND hwId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, isEn);
        _argIndex = 2;
        _statement.bindLong(_argIndex, hwId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<HomeworkDictationRateModel>() {
            @Override
            @Nullable
            public HomeworkDictationRateModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, before any row is read, so a
                    // missing column throws instead of silently reading the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "isEn");
                    final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwId");
                    final int _cursorIndexOfSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sec");
                    final int _cursorIndexOfRightWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "rightWordList");
                    final int _cursorIndexOfErrorWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "errorWordList");
                    final int _cursorIndexOfYellowWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowWordList");
                    final HomeworkDictationRateModel _result;
                    // Only the first matching row is read. If several rows share this isEn and
                    // hwId, the others are ignored, and when nothing matches the result is null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpIsEn;
                        _tmpIsEn = _cursor.getInt(_cursorIndexOfIsEn);
                        final long _tmpHwId;
                        _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
                        final long _tmpSec;
                        _tmpSec = _cursor.getLong(_cursorIndexOfSec);
                        final List<Integer> _tmpRightWordList;
                        final String _tmp;
                        // The null check keeps SQL NULL distinct from text, so toIntegerList
                        // receives null rather than an empty or made-up string.
                        if (_cursor.isNull(_cursorIndexOfRightWordList)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfRightWordList);
                        }
                        _tmpRightWordList = __integerListConverter.toIntegerList(_tmp);
                        final List<Integer> _tmpErrorWordList;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfErrorWordList)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfErrorWordList);
                        }
                        _tmpErrorWordList = __integerListConverter.toIntegerList(_tmp_1);
                        final List<Integer> _tmpYellowWordList;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfYellowWordList)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfYellowWordList);
                        }
                        _tmpYellowWordList = __integerListConverter.toIntegerList(_tmp_2);
                        // Arguments follow the model constructor's order: id, isEn, hwId, sec,
                        // then the right, error and yellow lists.
                        _result = new HomeworkDictationRateModel(_tmpId,_tmpIsEn,_tmpHwId,_tmpSec,_tmpRightWordList,_tmpErrorWordList,_tmpYellowWordList);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled statement in finally returns
                    // both even when a column lookup or a conversion throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(
            final Continuation<? super List<HomeworkDictationRateModel>> $completion) {
        final String _sql = "SELECT * FROM homework_dictation_rate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<HomeworkDictationRateModel>>() {
            @Override
            @Nullable
            public List<HomeworkDictationRateModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "isEn");
                    final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwId");
                    final int _cursorIndexOfSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sec");
                    final int _cursorIndexOfRightWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "rightWordList");
                    final int _cursorIndexOfErrorWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "errorWordList");
                    final int _cursorIndexOfYellowWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowWordList");
                    // Sized from the row count up front, so adding each row does not grow the list
                    // again.
                    final List<HomeworkDictationRateModel> _result = new ArrayList<HomeworkDictationRateModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HomeworkDictationRateModel _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpIsEn;
                        _tmpIsEn = _cursor.getInt(_cursorIndexOfIsEn);
                        final long _tmpHwId;
                        _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
                        final long _tmpSec;
                        _tmpSec = _cursor.getLong(_cursorIndexOfSec);
                        final List<Integer> _tmpRightWordList;
                        final String _tmp;
                        // Each list column is read the same way as in getByIsEnAndHwId, so a row
                        // looks the same whichever query fetched it.
                        if (_cursor.isNull(_cursorIndexOfRightWordList)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfRightWordList);
                        }
                        _tmpRightWordList = __integerListConverter.toIntegerList(_tmp);
                        final List<Integer> _tmpErrorWordList;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfErrorWordList)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfErrorWordList);
                        }
                        _tmpErrorWordList = __integerListConverter.toIntegerList(_tmp_1);
                        final List<Integer> _tmpYellowWordList;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfYellowWordList)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfYellowWordList);
                        }
                        _tmpYellowWordList = __integerListConverter.toIntegerList(_tmp_2);
                        // A new model is built for every row, so no objects are shared between
                        // entries in the returned list.
                        _item = new HomeworkDictationRateModel(_tmpId,_tmpIsEn,_tmpHwId,_tmpSec,_tmpRightWordList,_tmpErrorWordList,_tmpYellowWordList);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final HomeworkDictationRateModel[] args,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    __updateAdapterOfHomeworkDictationRateModel.handleMultiple(args);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }
}
