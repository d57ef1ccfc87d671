package top.melmenix.dictation.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, Room assigns id on insert, so new rows keep the default 0.
 */
@Entity(tableName = "homework_remind")
data class HomeworkRemindModel(
        @PrimaryKey(autoGenerate = true) val id: Int = 0,
        val isEn: Int,
        val hwId: Long,
        val cid: Int
)
