package app.homework.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ob.s2_2;

import top.melmenix.dictation.models.HomeworkDictationRateModel;

import wg.l_2;
import wg.m_2;
import xb.d_2;

/**
 * Room DAO for homework_dictation_rate. Every method takes a continuation and returns Object, so
 * each call suspends.
 */
@Dao
public interface HomeworkDictationRateDao {


    /**
     * isEn is compared as an int. If several rows match, only one model is returned.
     */
    @Query("SELECT * FROM homework_dictation_rate WHERE isEn = :isEn AND hwId = :hwId")
    @m_2
    Object getByIsEnAndHwId(int isEn, long hwId, @l_2 d_2<? super HomeworkDictationRateModel> continuation);

    @Query("SELECT * FROM homework_dictation_rate")
    @m_2
    Object getAll(@l_2 d_2<? super List<HomeworkDictationRateModel>> continuation);

    /**
     * Existing rows with the same key are replaced by the passed models.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @m_2
    Object insertOrReplace(@l_2 HomeworkDictationRateModel[] homeworkDictationRateModel, @l_2 d_2<? super s2_2> continuation);

    @Query("DELETE FROM homework_dictation_rate")
    @m_2
    Object deleteAll(@l_2 d_2<? super s2_2> continuation);

    @Delete
    @m_2
    Object delete(@l_2 HomeworkDictationRateModel[] homeworkDictationRateModel, @l_2 d_2<? super s2_2> continuation);

    @Update
    @m_2
    Object update(@l_2 HomeworkDictationRateModel[] homeworkDictationRateModel, @l_2 d_2<? super s2_2> continuation);
}
