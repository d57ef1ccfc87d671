package app.homework.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ob.s2_2;

import top.melmenix.dictation.models.CnSubjectLearnCountModel;

import wg.l_2;
import wg.m_2;

/**
 * Room supplies the implementation; each method takes a trailing continuation and returns its
 * result through it.
 */
@Dao
public interface CnSubjectLearnCountDao {
    // 插入多条记录，冲突时忽略
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @m_2
    Object insertList(@l_2 final List<CnSubjectLearnCountModel> entities, @l_2 final xb.d_2<? super s2_2> $completion);

    // 删除所有数据
    @Query("DELETE FROM cn_subject_learn_count")
    @m_2
    Object deleteAll(@l_2 final xb.d_2<? super s2_2> $completion);

    /**
     * Yields null when no row matches all three columns; if several rows match, only the first is
     * returned.
     */
    @Query("SELECT * FROM cn_subject_learn_count WHERE id = :id and subjectId = :subjectId and parentId = :parentId")
    @m_2
    Object findByIds(int id, int subjectId, int parentId, @l_2 final xb.d_2<? super CnSubjectLearnCountModel> $completion);


    /**
     * Yields an empty list, not null, when the subject has no rows.
     */
    @Query("SELECT * FROM cn_subject_learn_count WHERE subjectId = :subjectId")
    @m_2
    Object findBySubjectId(int subjectId, @l_2 final xb.d_2<? super List<CnSubjectLearnCountModel>> $completion);


    @Query("SELECT * FROM cn_subject_learn_count WHERE id = :id")
    @m_2
    Object findById(int id, @l_2 final xb.d_2<? super CnSubjectLearnCountModel> $completion);

    @Query("DELETE FROM cn_subject_learn_count WHERE id = :id")
    @m_2
    Object deleteById(int id, @l_2 final xb.d_2<? super s2_2> $completion);

    @Query("SELECT * FROM cn_subject_learn_count WHERE subjectId = :subjectId and parentId = :parentId")
    @m_2
    Object findBySubjectAndParent(int subjectId, int parentId, @l_2 final xb.d_2<? super List<CnSubjectLearnCountModel>> $completion);

    // 其他基本操作
    @Delete
    @m_2
    Object deleteEntities(@l_2 final CnSubjectLearnCountModel[] entities, @l_2 final xb.d_2<? super s2_2> $completion);

    /**
     * Uses REPLACE here but IGNORE in insertList: a conflicting row is overwritten here and kept
     * as is there.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @m_2
    Object insertEntities(@l_2 final CnSubjectLearnCountModel[] entities, @l_2 final xb.d_2<? super s2_2> $completion);

    /**
     * Rows are matched by id; an entity with no matching row changes nothing.
     */
    @Update
    @m_2
    Object updateEntities(@l_2 final CnSubjectLearnCountModel[] entities, @l_2 final xb.d_2<? super s2_2> $completion);
}
