/*
 * Declares the suspending Room reads and writes for the en_subject_learn_count table, whose rows
 * are EnSubjectLearnCountModel records. Each method takes a Kotlin Continuation and returns
 * Object, so Kotlin callers use it as a suspend function. Reads find rows by id, by subjectId, or
 * by subjectId together with parentId. Writes insert, replace, update or delete whole models by
 * their primary key, or clear the table.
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

import top.melmenix.dictation.models.EnSubjectLearnCountModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

@Dao
public interface EnSubjectLearnCountDao {

    @Query("SELECT * FROM en_subject_learn_count WHERE id = :id")
    @Nullable
    Object getById(int id, @NotNull Continuation<? super EnSubjectLearnCountModel> continuation);

    /**
     * All three values must match, so an existing id stored with a different subjectId or parentId
     * gives no model, the same as a missing id.
     */
    @Query("SELECT * FROM en_subject_learn_count WHERE id = :id and subjectId = :subjectId and parentId = :parentId")
    @Nullable
    Object getByIdSubjectAndParent(int id, int subjectId, int parentId, @NotNull Continuation<? super EnSubjectLearnCountModel> continuation);

    @Query("SELECT * FROM en_subject_learn_count WHERE subjectId = :subjectId and parentId = :parentId")
    @Nullable
    Object getBySubjectAndParent(int subjectId, int parentId, @NotNull Continuation<? super List<EnSubjectLearnCountModel>> continuation);

    @Query("SELECT * FROM en_subject_learn_count WHERE subjectId = :subjectId")
    @Nullable
    Object getBySubjectId(int subjectId, @NotNull Continuation<? super List<EnSubjectLearnCountModel>> continuation);

    @Query("DELETE FROM en_subject_learn_count WHERE id = :id")
    @Nullable
    Object deleteById(int id, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM en_subject_learn_count")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    /**
     * A model whose key is already stored overwrites that row with the new values instead of
     * causing a failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertOrReplaceAll(@NotNull EnSubjectLearnCountModel[] models, @NotNull Continuation<? super Unit> continuation);

    /**
     * Unlike insertOrReplaceAll, a model that collides with an existing row is skipped and the
     * stored row stays unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @Nullable
    Object insertIgnore(@NotNull List<EnSubjectLearnCountModel> models, @NotNull Continuation<? super Unit> continuation);

    @Delete
    @Nullable
    Object deleteAllModels(@NotNull EnSubjectLearnCountModel[] models, @NotNull Continuation<? super Unit> continuation);

    @Update
    @Nullable
    Object updateAllModels(@NotNull EnSubjectLearnCountModel[] models, @NotNull Continuation<? super Unit> continuation);
}
