/*
 * Implements the DAO for cn_subject_learn_count by turning each method into a Callable that
 * CoroutinesRoom.execute runs with the caller's Continuation. The constructor builds the statement
 * holders once: two insert adapters that differ only in their conflict clause, a delete adapter,
 * an update adapter, and two shared DELETE statements. Write methods pass true for the transaction
 * flag and also wrap their statement in an explicit begin, setTransactionSuccessful and end
 * sequence. Read methods bind their arguments up front into a pooled RoomSQLiteQuery, map cursor
 * columns by name into CnSubjectLearnCountModel, and close the cursor and release the query in a
 * finally block.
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
import kotlin.coroutines.Continuation;

import top.melmenix.dictation.models.CnSubjectLearnCountModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CnSubjectLearnCountDaoImpl implements CnSubjectLearnCountDao {
    // Database that every adapter, shared statement and query below is bound to; all transactions
    // go through it.
    public final RoomDatabase __db;

    // INSERT OR REPLACE adapter, used only by insertEntities.
    public final EntityInsertionAdapter<CnSubjectLearnCountModel> __insertionAdapterOfCnSubjectLearnCountModel;

    // INSERT OR IGNORE adapter, used only by insertList; its SQL differs from the adapter above
    // only in the conflict clause.
    public final EntityInsertionAdapter<CnSubjectLearnCountModel> __insertionAdapterOfCnSubjectLearnCountModel_1;

    // Delete adapter keyed on id, used by deleteEntities.
    public final EntityDeletionOrUpdateAdapter<CnSubjectLearnCountModel> __deletionAdapterOfCnSubjectLearnCountModel;

    // Update adapter keyed on id, used by updateEntities.
    public final EntityDeletionOrUpdateAdapter<CnSubjectLearnCountModel> __updateAdapterOfCnSubjectLearnCountModel;

    // Shared full-table delete; acquire hands out the compiled statement and release must follow
    // so it can be reused.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Shared single-row delete, bound to a new id on each deleteById call.
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public CnSubjectLearnCountDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCnSubjectLearnCountModel = new EntityInsertionAdapter<CnSubjectLearnCountModel>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CnSubjectLearnCountModel entity) {
                // Bind positions 1 to 5 must follow the column list in createQuery (id, parentId,
                // subjectId, learnCount, maxCount). Reordering either side without the other
                // writes values into the wrong columns and raises no error.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getParentId());
                statement.bindLong(3, entity.getSubjectId());
                statement.bindLong(4, entity.getLearnCount());
                statement.bindLong(5, entity.getMaxCount());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `cn_subject_learn_count` (`id`,`parentId`,`subjectId`,`learnCount`,`maxCount`) VALUES (?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfCnSubjectLearnCountModel_1 = new EntityInsertionAdapter<CnSubjectLearnCountModel>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CnSubjectLearnCountModel entity) {
                // Same bind order as the REPLACE adapter; the two must stay in step with their own
                // column lists.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getParentId());
                statement.bindLong(3, entity.getSubjectId());
                statement.bindLong(4, entity.getLearnCount());
                statement.bindLong(5, entity.getMaxCount());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR IGNORE INTO `cn_subject_learn_count` (`id`,`parentId`,`subjectId`,`learnCount`,`maxCount`) VALUES (?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfCnSubjectLearnCountModel = new EntityDeletionOrUpdateAdapter<CnSubjectLearnCountModel>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CnSubjectLearnCountModel entity) {
                // Only the id is bound, so the entity's other fields play no part in choosing the
                // row to delete.
                statement.bindLong(1, entity.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `cn_subject_learn_count` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfCnSubjectLearnCountModel = new EntityDeletionOrUpdateAdapter<CnSubjectLearnCountModel>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CnSubjectLearnCountModel entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getParentId());
                statement.bindLong(3, entity.getSubjectId());
                statement.bindLong(4, entity.getLearnCount());
                statement.bindLong(5, entity.getMaxCount());
                // Position 6 is the WHERE id and reads the same getter as position 1. The row
                // found is the one with the entity's id, and that id is written back unchanged.
                statement.bindLong(6, entity.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint violation throw. The exception leaves handleMultiple
                // before setTransactionSuccessful, so endTransaction rolls back every row already
                // updated in the batch.
                return "UPDATE OR ABORT `cn_subject_learn_count` SET `id` = ?,`parentId` = ?,`subjectId` = ?,`learnCount` = ?,`maxCount` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // No WHERE clause and no placeholders: every row in the table is removed.
                final String _query = "DELETE FROM cn_subject_learn_count";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // One placeholder, bound to the id inside deleteById.
                final String _query = "DELETE FROM cn_subject_learn_count WHERE id = ?";
                return _query;
            }
        };
    }

    // Clears the table inside a write transaction; the Unit result only signals completion.
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired before the transaction and released in the outer
                // finally, so it goes back for reuse even if beginTransaction or the delete
                // throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Reached only when the delete did not throw; without this mark,
                        // endTransaction below would roll the delete back.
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

    // Inserts the whole list in one transaction through the IGNORE adapter, so an entity that
    // conflicts with a stored row is skipped and the stored row is kept.
    @Override
    public Object insertList(final List<CnSubjectLearnCountModel> entities,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCnSubjectLearnCountModel_1.insert(entities);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Binds id, subjectId and parentId to placeholders 1, 2 and 3 before execution; the pooled
    // query is released in the callable's finally block.
    @Override
    public Object findByIds(final int id, final int subjectId, final int parentId,
            final Continuation<? super CnSubjectLearnCountModel> $completion) {
        final String _sql = "SELECT * FROM cn_subject_learn_count WHERE id = ? and subjectId = ? and parentId = ?";
        // The second argument is the number of placeholders and must equal the three ? marks in
        // _sql.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, subjectId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, parentId);
        // The signal goes to execute so that cancelling the calling coroutine can also cancel the
        // running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs this read without the transaction flag the write methods pass.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CnSubjectLearnCountModel>() {
            @Override
            @Nullable
            public CnSubjectLearnCountModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are resolved by name once, before reading. A missing column
                    // throws here instead of reading a wrong position.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
                    final int _cursorIndexOfLearnCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnCount");
                    final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCount");
                    final CnSubjectLearnCountModel _result;
                    // Only the first row is read, so any further rows matching all three keys are
                    // ignored. An empty cursor gives null, which the interface marks as allowed.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        final int _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                        final int _tmpLearnCount = _cursor.getInt(_cursorIndexOfLearnCount);
                        final int _tmpMaxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                        // Constructor arguments follow the order id, parentId, subjectId,
                        // learnCount, maxCount, the same order the write adapters bind.
                        _result = new CnSubjectLearnCountModel(_tmpId,_tmpParentId,_tmpSubjectId,_tmpLearnCount,_tmpMaxCount);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs even when mapping throws. After release the query object is back in the
                    // pool and must not be touched again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Delivers every row with this subjectId in the cursor's order; when no row matches, the list
    // is empty, never null.
    @Override
    public Object findBySubjectId(final int subjectId,
            final Continuation<? super List<CnSubjectLearnCountModel>> $completion) {
        final String _sql = "SELECT * FROM cn_subject_learn_count WHERE subjectId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, subjectId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CnSubjectLearnCountModel>>() {
            @Override
            @NonNull
            public List<CnSubjectLearnCountModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
                    final int _cursorIndexOfLearnCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnCount");
                    final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCount");
                    // Presized to the cursor's row count, so adding each row never grows the list.
                    final List<CnSubjectLearnCountModel> _result = new ArrayList<CnSubjectLearnCountModel>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once; an empty cursor skips the loop.
                    while(_cursor.moveToNext()) {
                        final CnSubjectLearnCountModel _item;
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        final int _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                        final int _tmpLearnCount = _cursor.getInt(_cursorIndexOfLearnCount);
                        final int _tmpMaxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                        _item = new CnSubjectLearnCountModel(_tmpId,_tmpParentId,_tmpSubjectId,_tmpLearnCount,_tmpMaxCount);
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

    // Same single-row mapping as findByIds but keyed on id alone; delivers null when no row has
    // this id.
    @Override
    public Object findById(final int id, final Continuation<? super CnSubjectLearnCountModel> $completion) {
        final String _sql = "SELECT * FROM cn_subject_learn_count WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CnSubjectLearnCountModel>() {
            @Override
            @Nullable
            public CnSubjectLearnCountModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
                    final int _cursorIndexOfLearnCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnCount");
                    final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCount");
                    final CnSubjectLearnCountModel _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        final int _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                        final int _tmpLearnCount = _cursor.getInt(_cursorIndexOfLearnCount);
                        final int _tmpMaxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                        _result = new CnSubjectLearnCountModel(_tmpId,_tmpParentId,_tmpSubjectId,_tmpLearnCount,_tmpMaxCount);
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

    // Deletes the row with this id; a missing id still completes normally with no rows changed.
    @Override
    public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Acquire can hand back the same shared statement on every call, so the id is
                // bound again on each call before the transaction starts.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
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
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, $completion);
    }

    // Filters on both subjectId and parentId; they bind to positions 1 and 2 in the order they
    // appear in _sql.
    @Override
    public Object findBySubjectAndParent(final int subjectId, final int parentId,
            final Continuation<? super List<CnSubjectLearnCountModel>> $completion) {
        final String _sql = "SELECT * FROM cn_subject_learn_count WHERE subjectId = ? and parentId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, subjectId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CnSubjectLearnCountModel>>() {
            @Override
            @Nullable
            public List<CnSubjectLearnCountModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
                    final int _cursorIndexOfLearnCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnCount");
                    final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCount");
                    // Presized to the row count; with no matching rows the loop is skipped and an
                    // empty list is delivered.
                    final List<CnSubjectLearnCountModel> _result = new ArrayList<CnSubjectLearnCountModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CnSubjectLearnCountModel _item;
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        final int _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                        final int _tmpLearnCount = _cursor.getInt(_cursorIndexOfLearnCount);
                        final int _tmpMaxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                        _item = new CnSubjectLearnCountModel(_tmpId,_tmpParentId,_tmpSubjectId,_tmpLearnCount,_tmpMaxCount);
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

    // Deletes each entity's row by id in one transaction; an entity with no stored row is passed
    // over without error.
    @Override
    public Object deleteEntities(final CnSubjectLearnCountModel[] entities,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the delete once per array element, so the whole array is
                    // committed or rolled back together.
                    __deletionAdapterOfCnSubjectLearnCountModel.handleMultiple(entities);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Uses the REPLACE adapter, so an entity that conflicts with a stored row overwrites it,
    // whereas insertList would keep the stored row.
    @Override
    public Object insertEntities(final CnSubjectLearnCountModel[] entities,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Every element is inserted inside the same transaction, so one failure rolls
                    // back the elements already written.
                    __insertionAdapterOfCnSubjectLearnCountModel.insert(entities);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Rewrites each entity's row, matched by id, within one transaction; an entity whose id is not
    // stored changes nothing.
    @Override
    public Object updateEntities(final CnSubjectLearnCountModel[] entities,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs the UPDATE once per element; a constraint failure on any element aborts
                    // and rolls back the batch.
                    __updateAdapterOfCnSubjectLearnCountModel.handleMultiple(entities);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Reports that no type converters are required; every column here is bound and read as an
    // integer.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
