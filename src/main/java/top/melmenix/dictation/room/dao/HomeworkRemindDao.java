/*
 * Declares the Room DAO for homework_remind rows: inserts that replace on conflict, taking either
 * an array or a list, an update by primary key, a full clear, and a lookup by homework id and
 * isEn. Each method takes a Continuation, and Room resumes it with the result.
 */
package top.melmenix.dictation.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import top.melmenix.dictation.models.HomeworkRemindModel;

@Dao
public interface HomeworkRemindDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull HomeworkRemindModel[] data, @NotNull Continuation<? super Unit> completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object inserts(@NotNull List<HomeworkRemindModel> data, @NotNull Continuation<? super Unit> completion);

    @Update
    @Nullable
    Object update(@NotNull HomeworkRemindModel[] data, @NotNull Continuation<? super Unit> completion);

    @Query("DELETE FROM homework_remind")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> completion);

    /**
     * Returns every matching row as a list, which is empty when no row matches.
     */
    @Query("SELECT * FROM homework_remind WHERE hwId = :hwId AND isEn = :isEn")
    @Nullable
    Object findRemind(long hwId, int isEn, @NotNull Continuation<? super List<HomeworkRemindModel>> completion);
}
