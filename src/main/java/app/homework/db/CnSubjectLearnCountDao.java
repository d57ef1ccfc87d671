/*
 * Declares the data-access contract for the cn_subject_learn_count table: inserts, deletes,
 * updates and lookups by id, subjectId and parentId. Every method takes a Kotlin Continuation and
 * returns Object, so Kotlin callers see each one as a suspend function whose result arrives
 * through that continuation.
 */
package app.homework.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import top.melmenix.dictation.models.CnSubjectLearnCountModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface CnSubjectLearnCountDao {
    // 插入多条记录，冲突时忽略
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @Nullable
    Object insertList(@NotNull final List<CnSubjectLearnCountModel> entities, @NotNull final Continuation<? super Unit> $completion);

    // 删除所有数据
    @Query("DELETE FROM cn_subject_learn_count")
    @Nullable
    Object deleteAll(@NotNull final Continuation<? super Unit> $completion);

    /**
     * All three keys must match at once; the implementation delivers only the first matching row,
     * or null when none match.
     */
    @Query("SELECT * FROM cn_subject_learn_count WHERE id = :id and subjectId = :subjectId and parentId = :parentId")
    @Nullable
    Object findByIds(int id, int subjectId, int parentId, @NotNull final Continuation<? super CnSubjectLearnCountModel> $completion);


    /**
     * Delivers every row for the subject; no match gives an empty list rather than null.
     */
    @Query("SELECT * FROM cn_subject_learn_count WHERE subjectId = :subjectId")
    @Nullable
    Object findBySubjectId(int subjectId, @NotNull final Continuation<? super List<CnSubjectLearnCountModel>> $completion);


    @Query("SELECT * FROM cn_subject_learn_count WHERE id = :id")
    @Nullable
    Object findById(int id, @NotNull final Continuation<? super CnSubjectLearnCountModel> $completion);

    /**
     * An id that matches no row completes normally and changes nothing.
     */
    @Query("DELETE FROM cn_subject_learn_count WHERE id = :id")
    @Nullable
    Object deleteById(int id, @NotNull final Continuation<? super Unit> $completion);

    /**
     * Narrower than findBySubjectId, because parentId must match as well.
     */
    @Query("SELECT * FROM cn_subject_learn_count WHERE subjectId = :subjectId and parentId = :parentId")
    @Nullable
    Object findBySubjectAndParent(int subjectId, int parentId, @NotNull final Continuation<? super List<CnSubjectLearnCountModel>> $completion);

    // 其他基本操作
    @Delete
    @Nullable
    Object deleteEntities(@NotNull final CnSubjectLearnCountModel[] entities, @NotNull final Continuation<? super Unit> $completion);

    /**
     * REPLACE, unlike the IGNORE used by insertList, so a conflicting existing row is overwritten
     * instead of kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertEntities(@NotNull final CnSubjectLearnCountModel[] entities, @NotNull final Continuation<? super Unit> $completion);

    /**
     * Rows are located by id; an entity whose id is not stored changes nothing.
     */
    @Update
    @Nullable
    Object updateEntities(@NotNull final CnSubjectLearnCountModel[] entities, @NotNull final Continuation<? super Unit> $completion);
}
