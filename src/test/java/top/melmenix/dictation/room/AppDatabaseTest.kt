/*
 * Exercises two Room DAOs against an in-memory AppDatabase, made anew for each test instance. One
 * DAO saves dictation progress under a language flag and a homework id and clears it on deleteAll.
 * The other stores reminders and finds them by homework and language together.
 */
package top.melmenix.dictation.room

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import top.melmenix.dictation.models.HomeworkDictationRateModel
import top.melmenix.dictation.models.HomeworkRemindModel

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * allowMainThreadQueries lets DAO calls made straight from the Robolectric test thread pass
     * Room's main-thread check.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    /** A dictation's progress comes back with its word lists; logging out empties the table. */
    @Test
    fun dictationProgressIsKeptUntilCleared() = runBlocking {
        val dao = db.homeworkDictationRateDao()
        dao.insertOrReplace(arrayOf(HomeworkDictationRateModel(isEn = 1, hwId = 9L, sec = 30L,
            rightWordList = listOf(1, 2), errorWordList = listOf(3), yellowWordList = mutableListOf(4))))
        // The list fields must come back equal after their round trip through storage.
        val saved = dao.getByIsEnAndHwId(1, 9L) as HomeworkDictationRateModel
        assertEquals(listOf(1, 2), saved.rightWordList)
        assertEquals(listOf(3), saved.errorWordList)
        assertEquals(30L, saved.sec)
        // The same hwId with isEn 0 is a different key, so nothing is found.
        assertNull(dao.getByIsEnAndHwId(0, 9L))
        dao.deleteAll()
        assertNull(dao.getByIsEnAndHwId(1, 9L))
    }

    /** A reminder sent to a student is found again for that homework and language only. */
    @Test
    fun remindersAreFoundByHomeworkAndLanguage() = runBlocking {
        val dao = db.homeworkRemindDao()
        dao.insertArray(arrayOf(HomeworkRemindModel(isEn = 0, hwId = 5L, cid = 7), HomeworkRemindModel(isEn = 1, hwId = 5L, cid = 8)))
        // Only the isEn 0 reminder for hwId 5 matches, so the cid list is just 7.
        val found = dao.findByHwIdAndIsEn(5L, 0) as List<*>
        assertEquals(listOf(7), found.map { (it as HomeworkRemindModel).cid })
    }
}
