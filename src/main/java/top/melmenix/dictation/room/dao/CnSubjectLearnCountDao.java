/*
 * Room data access for the cn_subject_learn_count table. Each method is a suspend function seen
 * from Java: it takes a Continuation and returns Object, so Kotlin callers await it inside a
 * coroutine. Writes work on arrays or lists of CnSubjectLearnCountModel, and reads look rows up by
 * id, subjectId and parentId in different combinations.
 */
package top.melmenix.dictation.room.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

@Dao
public interface CnSubjectLearnCountDao {

    /**
     * REPLACE deletes any row whose key conflicts and writes the new one, so this acts as an
     * upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NonNull CnSubjectLearnCountModel[] subjectLearnCountModels, @NonNull Continuation<? super Unit> continuation);

    /**
     * IGNORE silently skips conflicting rows and keeps the existing data, unlike insert above.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @Nullable
    Object inserts(@NonNull List<CnSubjectLearnCountModel> subjectLearnCounts, @NonNull Continuation<? super Unit> continuation);

    /**
     * Rows are matched by the entity's primary key, and models without a matching row change
     * nothing.
     */
    @Update
    @Nullable
    Object update(@NonNull CnSubjectLearnCountModel[] subjectLearnCountModels, @NonNull Continuation<? super Unit> continuation);

    @Delete
    @Nullable
    Object delete(@NonNull CnSubjectLearnCountModel[] subjectLearnCountModels, @NonNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM cn_subject_learn_count WHERE id = :id")
    @Nullable
    Object deleteById(int id, @NonNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM cn_subject_learn_count")
    @Nullable
    Object deleteAll(@NonNull Continuation<? super Unit> continuation);

    /**
     * Resolves to null when no row has this id.
     */
    @Query("SELECT * FROM cn_subject_learn_count WHERE id = :id")
    @Nullable
    Object getData1(int id, @NonNull Continuation<? super CnSubjectLearnCountModel> continuation);

    /**
     * Resolves to an empty list, not null, when nothing matches both ids.
     */
    @Query("SELECT * FROM cn_subject_learn_count WHERE subjectId = :subjectId and parentId = :parentId")
    @Nullable
    Object getData2(final int subjectId, final int parentId, @NonNull Continuation<? super List<CnSubjectLearnCountModel>> continuation);

    @Query("SELECT * FROM cn_subject_learn_count WHERE subjectId = :subjectId")
    @Nullable
    Object getDatasBySubjectId(int subjectId, @NonNull Continuation<? super List<CnSubjectLearnCountModel>> continuation);

    /**
     * Single-row result: if several rows match, Room returns the first, and none gives null.
     */
    @Query("SELECT * FROM cn_subject_learn_count WHERE id = :id and subjectId = :subjectId and parentId = :parentId")
    @Nullable
    Object getData3(final int id, final int subjectId, final int parentId, @NonNull Continuation<? super CnSubjectLearnCountModel> continuation);
}
