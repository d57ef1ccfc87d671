/*
 * Keeps a status for each quiz id in a multi-process MMKV store and schedules one delayed quiz
 * notification. initialize must run first: it sets the lateinit mContext and cnBean, loading one
 * randomly picked asset file, and scheduleDaily and showQuiz read both. scheduleDaily posts
 * pushCnPuzzle on the main looper after 13 seconds, once its setting, hour and list checks pass.
 * That task picks a random item and passes quiz.w, quiz.choices and quiz.r to
 * showQuizNotification. recordAnswer stores 1 or 2 through saveStatus, and getStatus returns 0 for
 * ids never written.
 */
package top.melmenix.dictation.utils.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.Calendar
import java.util.Random
import ji.QuizBean
import ji.QuizItem
import top.melmenix.common.extension.logE
import top.melmenix.common.util.GsonDataUtil
import top.melmenix.dictation.DictationApplication

/**
 * quiz_type: 1-汉字学习 2-单词练习 3-阅读理解
 * correct: 1-正确 2-错误
 */
class QuizReminderManager private constructor() {
    private val mainHandler   = Handler(Looper.getMainLooper())
    private val random = Random()
    private lateinit var mContext: Context
    private lateinit var cnBean : QuizBean
    companion object {
        private val storeHolder = lazy {
            MMKV.mmkvWithID("quiz_status_mmkv", MMKV.MULTI_PROCESS_MODE)
        }
        private val store: MMKV get() = storeHolder.value
        /*存储sp的mapKey */
        private const val quizStatusSpName = "quiz_status_sp"
        /*存储sp的mapValue*/
        private const val statusPending = 0   // 未做
        private const val statusCorrect = 1   // correct=1
        private const val statusWrong = 2 // correct=2

        /*弹窗间隔 毫秒*/
        private const val displayDelayMillis = 13L * 1000

        private const val startHour = 8
        private const val endHour = 22

        /**
         * The lazy initializer is synchronized by default, so every caller shares one instance.
         */
        val instance: QuizReminderManager by lazy { QuizReminderManager() }
    }
    /**
     * 清空所有答题状态
     */
    fun clearStatus() {
        store.clearAll()
    }

    fun getStatus(quizId: String): Int = store.getInt(quizId, statusPending)

    /*
     初始化
     */
    fun initialize(context: Context){
        mContext = context.applicationContext
        val randomIndexArrays = listOf(35, 39, 50,52,55)
        val json = GsonDataUtil.getJson(context, "cn_puzzle/${randomIndexArrays.random()}.json")
        cnBean = Gson().fromJson(json, QuizBean::class.java)
        logE("visionText cnBean $cnBean")
    }

    private fun isWithinActiveHours(): Boolean {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Adding 1 to endHour makes the range 8 to 22 inclusive, so 22:59 passes and 23:00 fails.
        // The hour is checked when scheduling, not when the posted task runs.
        return hour in startHour until endHour + 1
    }

    /**
     * @param  quizId    题目唯一 ID
     * @param  userAnswer 用户提交的选项
     * @param  correctAnswer 题目的正确选项
     */
    fun recordAnswer(quizId: String, userAnswer: String, correctAnswer:String) {
        if (userAnswer == correctAnswer) {
            saveStatus(quizId, statusCorrect)
        } else {
            saveStatus(quizId, statusWrong)
        }
    }

    fun showQuiz(title :String,quiz :QuizItem) {
        QuizNotificationHelper.showQuizNotification(mContext,title,quiz.w,quiz.choices,quiz.r)
    }

    fun scheduleDaily() {
        logE("visionText DictationApplication.notifySetting ${DictationApplication.notifySetting}")
        if (DictationApplication.notifySetting == null || DictationApplication.notifySetting!!.daily != 1) return
        if (!isWithinActiveHours()) return
        if (cnBean.l.isEmpty()) return
        // Every call adds another post; cancelPending passes a null token, which removes all of
        // them.
        mainHandler.postDelayed({ pushCnPuzzle() }, displayDelayMillis)
    }

    private fun pushCnPuzzle() {
        val quizItem = cnBean.l.random()
        logE("visionText cnBean $cnBean")
        showQuiz(cnBean.title,quizItem)
    }

    fun cancelPending() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun saveStatus(quizId: String, status: Int) {
        store.putInt(quizId, status)
    }
}
