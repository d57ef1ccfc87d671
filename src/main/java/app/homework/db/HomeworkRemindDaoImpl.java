/*
 * Stores and reads reminder rows in the homework_remind table through Room; each row holds an id,
 * a language flag, a homework id and a cid value. The constructor prepares an insert adapter, an
 * update adapter and a shared delete-all statement. Each method wraps its work in a Callable that
 * CoroutinesRoom.execute runs, and the result resumes the caller's Continuation. Writes commit
 * only after every row has been handled. The lookup binds its two arguments before starting and
 * maps each cursor row back into a model.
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

import top.melmenix.dictation.models.HomeworkRemindModel;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeworkRemindDaoImpl implements HomeworkRemindDao {
    public final RoomDatabase db;

    // Shared by insertList and insertArray, which differ only in whether the rows arrive as a list
    // or an array.
    public final EntityInsertionAdapter<HomeworkRemindModel> __insertionAdapterOfHomeworkRemindModel;

    // Rewrites all four columns of the row whose id matches the model's id.
    public final EntityDeletionOrUpdateAdapter<HomeworkRemindModel> __updateAdapterOfHomeworkRemindModel;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HomeworkRemindDaoImpl(@NonNull final RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfHomeworkRemindModel = new EntityInsertionAdapter<HomeworkRemindModel>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a model whose id is 0 lets SQLite assign
                // the key when id is the integer primary key. OR REPLACE swaps out any stored row
                // that clashes on a unique key.
                return "INSERT OR REPLACE INTO `homework_remind` (`id`,`isEn`,`hwId`,`cid`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final HomeworkRemindModel value) {
                // Slots follow the column order of the INSERT: 1 id, 2 isEn, 3 hwId, 4 cid.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.isEn());
                stmt.bindLong(3, value.getHwId());
                stmt.bindLong(4, value.getCid());
            }
        };
        this.__updateAdapterOfHomeworkRemindModel = new EntityDeletionOrUpdateAdapter<HomeworkRemindModel>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint violation throw, so updateArray never marks its
                // transaction successful and the whole batch is undone.
                return "UPDATE OR ABORT `homework_remind` SET `id` = ?,`isEn` = ?,`hwId` = ?,`cid` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final HomeworkRemindModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.isEn());
                stmt.bindLong(3, value.getHwId());
                stmt.bindLong(4, value.getCid());
                // Slot 5 fills the WHERE clause with the same id written into slot 1, so the key
                // never changes, and a model whose id matches no row updates nothing.
                stmt.bindLong(5, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // There is no WHERE clause, so every reminder row is removed.
                final String _query = "DELETE FROM homework_remind";
                return _query;
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Every column here binds as a plain number, so no type converters are needed.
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
    public Object insertList(final List<HomeworkRemindModel> infos,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    __insertionAdapterOfHomeworkRemindModel.insert(infos);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertArray(final HomeworkRemindModel[] infos,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    __insertionAdapterOfHomeworkRemindModel.insert(infos);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object findByHwIdAndIsEn(final long hwId, final int isEn,
            final Continuation<? super List<HomeworkRemindModel>> $completion) {
        final String _sql = "SELECT * FROM homework_remind WHERE hwId = ? AND isEn = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, hwId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, isEn);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<HomeworkRemindModel>>() {
            @Override
            @Nullable
            public List<HomeworkRemindModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column indexes are resolved by name before any row is read, so a missing
                    // column throws at once.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "isEn");
                    final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwId");
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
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
                        // Arguments follow the model constructor's order: id, isEn, hwId, cid.
                        _item = new HomeworkRemindModel(_tmpId,_tmpIsEn,_tmpHwId,_tmpCid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the statement in finally returns the pooled
                    // query even when reading a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateArray(final HomeworkRemindModel[] args,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    __updateAdapterOfHomeworkRemindModel.handleMultiple(args);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }
}
