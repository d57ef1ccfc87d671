package top.melmenix.dictation.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 主题 学习次数
 */
@Entity(tableName = "en_subject_learn_count")
data class EnSubjectLearnCountModel(
    @PrimaryKey val id: Int,
    val parentId: Int,
    val subjectId: Int,
    var learnCount: Int,
    var maxCount: Int,
)
