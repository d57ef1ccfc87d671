package top.melmenix.dictation.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import i7.l_2;
import i7.m_2;

import java.util.List;

import kotlin.coroutines.d;
import kotlin.s2_2;

import top.melmenix.dictation.models.HomeworkRemindModel;

@Dao
public interface HomeworkRemindDao {

    /**
     * REPLACE deletes any row that clashes on a unique key and stores the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @m_2
    Object insert(@l_2 HomeworkRemindModel[] data, @l_2 d<? super s2_2> completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @m_2
    Object inserts(@l_2 List<HomeworkRemindModel> data, @l_2 d<? super s2_2> completion);

    @Update
    @m_2
    Object update(@l_2 HomeworkRemindModel[] data, @l_2 d<? super s2_2> completion);

    @Query("DELETE FROM homework_remind")
    @m_2
    Object deleteAll(@l_2 d<? super s2_2> completion);

    /**
     * Returns every reminder for that hwId and isEn. The list is empty when none exist.
     */
    @Query("SELECT * FROM homework_remind WHERE hwId = :hwId AND isEn = :isEn")
    @m_2
    Object findRemind(long hwId, int isEn, @l_2 d<? super List<HomeworkRemindModel>> completion);
}
