package top.melmenix.dictation.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 课程学习次数
 */
@Entity(tableName = "cn_subject_learn_count")
data class CnSubjectLearnCountModel(
    @PrimaryKey
    val id: Int,
    val parentId: Int,
    val subjectId: Int,
    var learnCount: Int,
    var maxCount: Int,
)
