/*
 * Declares the Room database of this app: four entity tables at schema version 1, with
 * IntegerListConverter available to their columns, and one DAO accessor per table. Room generates
 * AppDatabase_Impl from it.
 */
package top.melmenix.dictation.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.converters.IntegerListConverter
import app.homework.db.CnSubjectLearnCountDao
import app.homework.db.EnSubjectLearnCountDao
import app.homework.db.HomeworkDictationRateDao
import app.homework.db.HomeworkRemindDao
import top.melmenix.dictation.models.CnSubjectLearnCountModel
import top.melmenix.dictation.models.EnSubjectLearnCountModel
import top.melmenix.dictation.models.HomeworkDictationRateModel
import top.melmenix.dictation.models.HomeworkRemindModel

@Database(
    entities = [CnSubjectLearnCountModel::class, EnSubjectLearnCountModel::class,
        HomeworkDictationRateModel::class, HomeworkRemindModel::class],
    version = 1, exportSchema = false
)
/**
 * Registers the converter for every entity and DAO of this database.
 */
@TypeConverters(IntegerListConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun cnSubjectLearnCountDao(): CnSubjectLearnCountDao
    abstract fun enSubjectLearnCountDao(): EnSubjectLearnCountDao
    abstract fun homeworkDictationRateDao(): HomeworkDictationRateDao
    abstract fun homeworkRemindDao(): HomeworkRemindDao

    /**
     * Returns this same instance.
     */
    fun getDatabase(): AppDatabase = this
}
