package app.homework.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ob.s2_2;

import top.melmenix.dictation.models.HomeworkRemindModel;

import wg.l_2;
import wg.m_2;

import xb.d_2;

@Dao
public interface HomeworkRemindDao {

    /**
     * With REPLACE, a row clashing on a unique key is deleted and the new one inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @m_2
    Object insertList(@l_2 List<HomeworkRemindModel> list, @l_2 d_2<? super s2_2> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @m_2
    Object insertArray(@l_2 HomeworkRemindModel[] infos, @l_2 d_2<? super s2_2> continuation);

    /**
     * The :hwId and :isEn names must match the method parameters below.
     */
    @Query("SELECT * FROM homework_remind WHERE hwId = :hwId AND isEn = :isEn")
    @m_2
    Object findByHwIdAndIsEn(long hwId, int isEn, @l_2 d_2<? super List<HomeworkRemindModel>> continuation);

    /**
     * Rows are matched by key, so a model with no matching row changes nothing.
     */
    @Update
    @m_2
    Object updateArray(@l_2 HomeworkRemindModel[] entities, @l_2 d_2<? super s2_2> continuation);

    @Query("DELETE FROM homework_remind")
    @m_2
    Object deleteAll(@l_2 d_2<? super s2_2> continuation);

}
