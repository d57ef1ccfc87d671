/*
 * Builds and posts the app's reminder and multiple-choice quiz notifications, then gives feedback
 * once an answer comes back. showNotification, showQuizNotification and showRemoteQuiz all post
 * under quizNotificationId, so each one replaces whatever is showing. The answer buttons send
 * ACTION_QUIZ_ANSWER broadcasts limited to the app's package, with the chosen and correct answers
 * as extras. showAnswerResult takes such a pair and checks it: it vibrates, plays a sound, bumps a
 * stored score on a match, cancels the shared notification and shows a Toast. One MediaPlayer is
 * kept in currentPlayer across calls, so a new sound releases the previous one.
 */
package top.melmenix.dictation.utils.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.tencent.mmkv.MMKV
import top.melmenix.common.extension.logE
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R

/**
 * Holds no instance state; every member lives in the companion object, so callers use the class
 * name directly without creating an instance.
 */
class QuizNotificationHelper {
    companion object {
        const val defaultChannelId: String = "app_default_channel"
        private const val defaultNotificationId = 10086
        /**
         * Used by all three notify calls and by the cancel in showAnswerResult, so only one of
         * these notifications is visible at a time, and answering dismisses whichever one is
         * shown.
         */
        private const val quizNotificationId = 1001
        /**
         * Every intent built with these actions also gets setPackage, so the broadcast goes only
         * to receivers inside this app.
         */
        private const val ACTION_QUIZ_ANSWER = "top.melmenix.dictation.QUIZ_ANSWER"
        private const val ACTION_QUIZ_TIP = "top.melmenix.dictation.QUIZ_TIP"
        private const val ACTION_QUIZ_COLLECT_WRONG = "top.melmenix.dictation.QUIZ_COLLECT_WRONG"
        private const val EXTRA_USER_ANSWER = "extra_user_answer"
        private const val EXTRA_CORRECT_ANSWER = "extra_correct_answer"
        private const val EXTRA_QUESTION = "extra_question"
        private const val EXTRA_QUESTION_TYPE = "extra_question_type"
        private const val EXTRA_CHANNEL_ID = "extra_channel_id"
        /**
         * Action for tapping the general notification; the tap intent carries EXTRA_TYPE_ID and
         * EXTRA_HW_ID.
         */
        private const val ACTION_HW = "top.melmenix.dictation.HW"
        private const val EXTRA_TYPE_ID = "extra_type_id"
        private const val EXTRA_HW_ID = "extra_hw_id"

        // 题型：1-汉字学习 2-单词练习 3-阅读理解
        private const val questionTypeChinese = 1
        private const val questionTypeWord = 2
        private const val questionTypeReading = 3

        /**
         * Always returns update-current plus immutable; the methods below compute their own flags
         * with an Android 12 check instead of reading this.
         */
        val pendingIntentFlags: Int
            get() = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        /**
         * Shared across calls; playSound releases it before making a new one and the completion
         * listener clears it, so this field never holds more than one live player.
         */
        private var currentPlayer: MediaPlayer? = null

        /**
         * 显示通用推送通知
         * @param context 上下文
         * @param title 通知标题
         * @param content 通知内容
         * @param typeId 类型标识，随点击广播一起发送
         * @param hwId 附带的ID，随点击广播一起发送
         */
        fun showNotification(
            context: Context,
            title: String?,
            content: String?,
            typeId: Int = 0,
            hwId: Int = 0
        ) {
            // Explicit-package broadcast carrying typeId and hwId; a caller that passes neither
            // sends 0 for both.
            val tapIntent = Intent(ACTION_HW).apply {
                putExtra(EXTRA_TYPE_ID, typeId)
                putExtra(EXTRA_HW_ID, hwId)
                setPackage(context.packageName)
            }

            // Android 12 (S) and later require a mutability flag, so FLAG_IMMUTABLE is added only
            // there; older versions get update-current alone.
            val tapFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            // Fixed request code 888 with FLAG_UPDATE_CURRENT: a later call reuses the same
            // PendingIntent and overwrites its extras, so a tap delivers the newest typeId and
            // hwId.
            val tapPendingIntent = PendingIntent.getBroadcast(
                context,
                888,
                tapIntent,
                tapFlags
            )

            // Tapping removes the notification because of setAutoCancel. On Android 8 and later
            // the channel's settings govern sound and vibration, so setDefaults matters only on
            // older versions.
            val builder = NotificationCompat.Builder(context, DictationApplication.notificationChannelId)
                .setSmallIcon(R.mipmap.ic_logo2)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setContentIntent(tapPendingIntent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
            // Any exception from notify is printed and swallowed, so a failed post shows nothing
            // and the caller gets no error.
            try {
                NotificationManagerCompat.from(context).notify(quizNotificationId, builder.build())
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * Posts one action button per option, labelled "A. text", "B. text" and so on. options may
         * hold at most four entries, because letters has only four and letters[index] throws past
         * that.
         */
        fun showQuizNotification(
            context: Context,
            typeTitle: String,
            question: String,
            options: List<String>,
            correctIndex: Int
        ) {
            // correctIndex must be a valid index into options, or this throws. Each button sends
            // its option text, compared with the correct option's text.
            val correctAnswer  = options[correctIndex]
            val builder = NotificationCompat.Builder(context, DictationApplication.notificationChannelId)
                .setSmallIcon(R.mipmap.ic_logo2)
                .setContentTitle(typeTitle)
                .setContentText(question)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .setBigContentTitle(typeTitle)
                        .bigText(question)
                )
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)

            // A/B/C/D 按钮，携带完整上下文
            val letters = listOf("A", "B", "C", "D")
            // Example: options ["cat", "dog"] with correctIndex 1 give the buttons "A. cat" and
            // "B. dog". Both carry "dog" as the correct answer, so only tapping B yields a match
            // in showAnswerResult.
            for ((index, choice) in options.withIndex()) {
                val userAnswer = letters[index]
                val intent = Intent(ACTION_QUIZ_ANSWER).apply {
                    putExtra(EXTRA_USER_ANSWER, choice)
                    putExtra(EXTRA_CORRECT_ANSWER, correctAnswer)
                    putExtra(EXTRA_QUESTION, question)
                    putExtra(EXTRA_QUESTION_TYPE, type)
                    setPackage(context.packageName)
                }
                // Request codes 100 to 103 are the same ones showRemoteQuiz uses with the same
                // action. With FLAG_UPDATE_CURRENT, each newer quiz's extras replace those on the
                // buttons of an earlier quiz.
                val requestCode = 100 + index
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags)
                builder.addAction(0, "${userAnswer}. ${choice}", pendingIntent)
            }

                // Failures are printed and swallowed here as in showNotification, and a successful
                // post replaces any notification already shown under this id.
                try {
                    NotificationManagerCompat.from(context).notify(quizNotificationId, builder.build())
                } catch (e: SecurityException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        }

        /**
         * Uses custom layouts: a collapsed and heads-up view with only the title and question, and
         * an expanded view with up to four option buttons. Each button sends its letter "A" to "D"
         * as the user answer, so correctAnswer must be passed as a letter to match in
         * showAnswerResult. No question extra is sent.
         */
        fun showRemoteQuiz(context: Context, type: Int, question: String, options: List<String>, correctAnswer: String) {
            // Any type outside 1 to 3 falls back to the generic practice title; for example, type
            // 2 gives the word-practice title.
            val title = when (type) {
                questionTypeChinese -> "📝 汉字学习"
                questionTypeWord -> "📚 单词练习"
                questionTypeReading -> "📖 阅读理解"
                else -> "📋 练习题"
            }

            // 1) heads-up 视图（无交互），同时用作折叠时的内容视图
            val headsup = RemoteViews(context.packageName, R.layout.quiz_notification_heads_up).apply {
                setTextViewText(R.id.tv_title, title)
                setTextViewText(R.id.tv_question, question)
            }

            // 2) 展开视图（显示选项按钮）
            val letters = listOf("A","B","C","D")
            val ids = listOf(R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d)
            val remoteViews = RemoteViews(context.packageName, R.layout.quiz_notification).apply {
                setTextViewText(R.id.tv_title, title)
                setTextViewText(R.id.tv_question, question)

                // 隐藏所有按钮
                ids.forEach { setViewVisibility(it, View.GONE) }

                // 填充选项并设置为可见
                options.forEachIndexed { index, option ->
                    if (index < ids.size) {
                        // The index check drops options past the fourth without any error. With
                        // three options, btn_d stays GONE from the hiding step above.
                        val letter = letters[index]
                        setTextViewText(ids[index], "$letter. $option")
                        setViewVisibility(ids[index], View.VISIBLE)
                    }
                }
                // 为按钮绑定回调 Intent（用户点击后主 App 接收）
                options.forEachIndexed { index, _ ->
                    if (index < letters.size && index < ids.size) {
                        // The two bounds checks are equivalent, since letters and ids each have
                        // four entries.
                        val answerIntent = Intent(ACTION_QUIZ_ANSWER).apply {
                            putExtra(EXTRA_USER_ANSWER, letters[index])
                            putExtra(EXTRA_CORRECT_ANSWER, correctAnswer)
                            putExtra(EXTRA_QUESTION_TYPE, type)
                            setPackage(context.packageName)
                        }
                        val requestCode = 100 + index
                        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        val pendingIntent = PendingIntent.getBroadcast(context, requestCode, answerIntent, flags)
                        setOnClickPendingIntent(ids[index], pendingIntent)
                    }
                }
            }

            // With auto-cancel off, tapping a button does not remove the notification; it stays
            // until the user dismisses it or showAnswerResult cancels quizNotificationId. No
            // setDefaults is called, so sound and vibration come from the channel.
            val builder = NotificationCompat.Builder(context, DictationApplication.notificationChannelId)
                .setSmallIcon(R.mipmap.ic_logo2)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomHeadsUpContentView(headsup)   // heads-up 视图（无点击 Intent）
                .setCustomContentView(headsup)          // 折叠时的内容视图
                .setCustomBigContentView(remoteViews)   // 展开视图，带选项按钮
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setAutoCancel(false)

            try {
                NotificationManagerCompat.from(context).notify(quizNotificationId, builder.build())
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun onQuizAction(context: Context, questionType: Int, requestCode: Int) {
            // 空实现
        }

        /**
         * 答题结果反馈：振动、音效，并以 Toast 显示正确/错误及正确答案。
         */
        fun showAnswerResult(
            context: Context,
            originalQuestion: String?,
            userAnswer: String?,
            correctAnswer: String?,
            questionType: Int
        ) {
            // If either answer is null or empty the method returns before any feedback, so the
            // notification is not cancelled either.
            if (userAnswer.isNullOrEmpty() || correctAnswer.isNullOrEmpty()) return
            // The comparison is exact and case-sensitive, so both answers must come in the same
            // form, both option text or both letters.
            val isCorrect = userAnswer == correctAnswer
            logE("visionText question ${originalQuestion}：$correctAnswer")
            if (isCorrect) {
                vibrateSuccess(context)
                playSound(context, R.raw.sound_victory)
                // Reads, increments and writes "study_score" on the default MMKV instance,
                // starting from 0 when the key is absent; for example, a stored 4 becomes 5.
                val count = MMKV.defaultMMKV().getInt("study_score", 0) + 1
                MMKV.defaultMMKV().putInt("study_score", count)
            } else {
                vibrateFail(context)
                playSound(context, R.raw.sound_fail)
            }

            // A null originalQuestion appears as the text "null" in this message, because of how
            // the string template renders it.
            val content = if (isCorrect) {
                "✅ 回答正确！$originalQuestion：$correctAnswer"
            } else {
                "❌ 回答错误，正确答案：$originalQuestion：$correctAnswer"
            }
            val notificationManager = NotificationManagerCompat.from(context)
            // Cancels the shared id, so the quiz, or any other notification posted under it,
            // disappears before the Toast appears.
            notificationManager.cancel(quizNotificationId)
            android.widget.Toast.makeText(context, content, android.widget.Toast.LENGTH_LONG).show()
        }

        /**
         * 记录错题到本地。
         */
        fun addWrongQuestion(
            context: Context,
            question: String,
            correct: String,
            type: Int
        ) {
            // Appends to one growing string, and every entry starts with "|". For example, an
            // empty store plus question "q", correct "x" and type 2 gives "|q|正确答案:x|题型:2".
            val wrongQuestions = (MMKV.defaultMMKV().getString("wrong_question", "") ?: "") + "|$question|正确答案:$correct|题型:$type"
            MMKV.defaultMMKV().putString("wrong_question", wrongQuestions)
            android.widget.Toast.makeText(context, "已加入错题本", android.widget.Toast.LENGTH_SHORT).show()
        }

        /**
         * 播放提示音，播放前释放上一个 currentPlayer。
         */
        private fun playSound(context: Context, soundResId: Int) {
            // Releasing first stops any sound still playing, so two quick answers do not overlap.
            currentPlayer?.release()
            // create returns null if the resource cannot be prepared; the ?. calls then skip start
            // and the listener.
            currentPlayer = MediaPlayer.create(context, soundResId)
            currentPlayer?.start()
            // When playback finishes, the listener releases the player and clears the field, so
            // the next call does not release it a second time.
            currentPlayer?.setOnCompletionListener { mp ->
                mp.release()
                currentPlayer = null
            }
        }

        private fun vibrateSuccess(context: Context) {
            // On Android 8 and later this plays a 100 ms one-shot at the device's default
            // amplitude; older versions use the deprecated overload that takes milliseconds.
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(100)
            }
        }

        /**
         * 触发失败振动反馈（200ms）
         */
        private fun vibrateFail(context: Context) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(200)
            }
        }

    }


}
