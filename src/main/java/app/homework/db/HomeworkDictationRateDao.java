/*
 * Declares suspending Room access to the homework_dictation_rate table, whose rows are
 * HomeworkDictationRateModel records. It offers a lookup by the isEn and hwId pair, a read of
 * every row, and a delete of all rows. It also inserts with replace on conflict and deletes or
 * updates given models. Each method takes a Continuation and returns Object for use from Kotlin
 * coroutines.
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

import top.melmenix.dictation.models.HomeworkDictationRateModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

@Dao
public interface HomeworkDictationRateDao {


    /**
     * isEn and hwId must both match, and the result is a single model, not a list.
     */
    @Query("SELECT * FROM homework_dictation_rate WHERE isEn = :isEn AND hwId = :hwId")
    @Nullable
    Object getByIsEnAndHwId(int isEn, long hwId, @NotNull Continuation<? super HomeworkDictationRateModel> continuation);

    @Query("SELECT * FROM homework_dictation_rate")
    @Nullable
    Object getAll(@NotNull Continuation<? super List<HomeworkDictationRateModel>> continuation);

    /**
     * A model whose key is already stored replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertOrReplace(@NotNull HomeworkDictationRateModel[] homeworkDictationRateModel, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM homework_dictation_rate")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    @Delete
    @Nullable
    Object delete(@NotNull HomeworkDictationRateModel[] homeworkDictationRateModel, @NotNull Continuation<? super Unit> continuation);

    @Update
    @Nullable
    Object update(@NotNull HomeworkDictationRateModel[] homeworkDictationRateModel, @NotNull Continuation<? super Unit> continuation);
}
