package app.homework.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ob.s2_2;

import top.melmenix.dictation.models.EnSubjectLearnCountModel;

import wg.l_2;
import wg.m_2;
import xb.d_2;

/**
 * Room DAO for the en_subject_learn_count table. Every method takes a continuation and returns
 * Object, so each call suspends instead of blocking.
 */
@Dao
public interface EnSubjectLearnCountDao {

    @Query("SELECT * FROM en_subject_learn_count WHERE id = :id")
    @m_2
    Object getById(int id, @l_2 d_2<? super EnSubjectLearnCountModel> continuation);

    /**
     * Matches only when all three values agree. A row whose id exists under another subjectId or
     * parentId gives no result.
     */
    @Query("SELECT * FROM en_subject_learn_count WHERE id = :id and subjectId = :subjectId and parentId = :parentId")
    @m_2
    Object getByIdSubjectAndParent(int id, int subjectId, int parentId, @l_2 d_2<? super EnSubjectLearnCountModel> continuation);

    @Query("SELECT * FROM en_subject_learn_count WHERE subjectId = :subjectId and parentId = :parentId")
    @m_2
    Object getBySubjectAndParent(int subjectId, int parentId, @l_2 d_2<? super List<EnSubjectLearnCountModel>> continuation);

    @Query("SELECT * FROM en_subject_learn_count WHERE subjectId = :subjectId")
    @m_2
    Object getBySubjectId(int subjectId, @l_2 d_2<? super List<EnSubjectLearnCountModel>> continuation);

    @Query("DELETE FROM en_subject_learn_count WHERE id = :id")
    @m_2
    Object deleteById(int id, @l_2 d_2<? super s2_2> continuation);

    @Query("DELETE FROM en_subject_learn_count")
    @m_2
    Object deleteAll(@l_2 d_2<? super s2_2> continuation);

    /**
     * A row whose key already exists is removed and written again with the passed values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @m_2
    Object insertOrReplaceAll(@l_2 EnSubjectLearnCountModel[] models, @l_2 d_2<? super s2_2> continuation);

    /**
     * Rows that would conflict are skipped, so existing counts stay unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @m_2
    Object insertIgnore(@l_2 List<EnSubjectLearnCountModel> models, @l_2 d_2<? super s2_2> continuation);

    @Delete
    @m_2
    Object deleteAllModels(@l_2 EnSubjectLearnCountModel[] models, @l_2 d_2<? super s2_2> continuation);

    @Update
    @m_2
    Object updateAllModels(@l_2 EnSubjectLearnCountModel[] models, @l_2 d_2<? super s2_2> continuation);
}
