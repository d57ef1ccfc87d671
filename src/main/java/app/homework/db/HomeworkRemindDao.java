/*
 * Declares the operations on the reminder table that HomeworkRemindDaoImpl carries out. Each one
 * takes a Continuation and returns Object, the Java form of a Kotlin suspend function, so callers
 * await it from a coroutine.
 */
package app.homework.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;

import top.melmenix.dictation.models.HomeworkRemindModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

@Dao
public interface HomeworkRemindDao {

    /**
     * REPLACE overwrites any stored row that clashes on a unique key instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertList(@NotNull List<HomeworkRemindModel> list, @NotNull Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertArray(@NotNull HomeworkRemindModel[] infos, @NotNull Continuation<? super Unit> continuation);

    /**
     * Returns every row that matches both values, so the caller gets a list rather than a single
     * model.
     */
    @Query("SELECT * FROM homework_remind WHERE hwId = :hwId AND isEn = :isEn")
    @Nullable
    Object findByHwIdAndIsEn(long hwId, int isEn, @NotNull Continuation<? super List<HomeworkRemindModel>> continuation);

    @Update
    @Nullable
    Object updateArray(@NotNull HomeworkRemindModel[] entities, @NotNull Continuation<? super Unit> continuation);

    /**
     * Removes every row in the table.
     */
    @Query("DELETE FROM homework_remind")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

}
