/*
 * Handles two app-defined broadcast actions and ignores all others. QUIZ_ANSWER reads the
 * question, user answer, correct answer and question type from extras and passes them to
 * QuizNotificationHelper.showAnswerResult. HW reads a type id and an hw id and passes them to
 * QuizNotificationHelper.onQuizAction.
 */
package top.melmenix.dictation.utils.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import top.melmenix.common.extension.logD
import top.melmenix.dictation.DictationApplication

class QuizAnswerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        logD("visionText ACTION_QUIZ_ANSWER ${intent.action} " +
                    "DictationApplication.notificationChannelId ${DictationApplication.notificationChannelId}"
        )
        when (intent.action) {
            "top.melmenix.dictation.QUIZ_ANSWER" -> {
                // Extract quiz question data from intent
                val question = intent.getStringExtra("extra_question")
                // A missing string extra arrives as null and a missing question type as 0; both
                // are passed on unchanged.
                val userAnswer = intent.getStringExtra("extra_user_answer")
                val correctAnswer = intent.getStringExtra("extra_correct_answer")
                val questionType = intent.getIntExtra("extra_question_type", 0)

                logD("visionText ACTION_QUIZ_ANSWER handleQuizAnswer $question")

                QuizNotificationHelper.showAnswerResult(
                    context,
                    question,
                    userAnswer,
                    correctAnswer,
                    questionType
                )
            }

            "top.melmenix.dictation.HW" -> {
                val typeId = intent.getIntExtra("extra_type_id", 0)
                val hwId = intent.getIntExtra("extra_hw_id", 0)
                logD("visionText ACTION_HW type_id $typeId hw_id $hwId")
                // Both ids default to 0 when absent, so the helper is called only when both are
                // present and positive. For example, type_id 3 with hw_id 0 is ignored.
                if (typeId > 0 && hwId > 0) {
                    QuizNotificationHelper.onQuizAction(
                        context,
                        typeId,
                        hwId
                    )
                }
            }
        }
    }
}
