package top.melmenix.dictation.views.game2026

import android.content.Context
import androidx.appcompat.app.AlertDialog
import stats.SpellingStats

/**
 * Shows a word list's counts: all words, mastered and wrong ones. Its button closes the window
 * and runs onStart.
 */
class SpellingStatsWindow(private val context: Context) {

    fun show(stats: SpellingStats, onStart: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle("学习统计")
            .setMessage("单词总数：${stats.total}\n已掌握：${stats.mastered}\n错误：${stats.wrong}")
            .setPositiveButton("开始") { dialog, _ ->
                dialog.dismiss()
                onStart()
            }
            .setNegativeButton("关闭", null)
            .show()
    }
}
