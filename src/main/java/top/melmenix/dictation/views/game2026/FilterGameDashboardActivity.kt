package top.melmenix.dictation.views.game2026

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.network.getApi
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.Observable
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFilterGameDashboardBinding
import top.melmenix.dictation.models.CnDictWordsBean
import top.melmenix.dictation.models.CnDictWordsParams
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnDictWordsParams
import top.melmenix.dictation.models.FilterGameWordLog2Params
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.views.adapter.PagerAdapter

/**
 * 单词游戏: loads the game's word log and the words of bookItem, then shows the lesson list, the
 * bookmarked words and the known words of the game gameType (1 filter, 2 handwriting,
 * 3 pronunciation, 4 assembling) as three tabs.
 */
class FilterGameDashboardActivity : SimpleActivity() {

    @ArgName
    private var isEn: Boolean = false

    @ArgName
    private var bookItem: VelraRelItem? = null

    @ArgName
    private var gameType: Int = 1

    private var binding: ActFilterGameDashboardBinding? = null

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActFilterGameDashboardBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_filter_game_dashboard

    override fun initView() {
        binding!!.title.text = bookItem?.title ?: ""
    }

    override fun initListener() {
        super.initListener()
        binding!!.back.delayClick { finish() }
    }

    override fun initData() {
        val book = bookItem ?: return
        val uid = DictationApplication.uid
        val childId = DictationApplication.childId
        if (isEn) {
            gameLog().flatMap { getApi().enDictWords(EnDictWordsParams(uid, childId, book.type_id, book.press_id, book.book_id, 0)) }
                .withActionLoading(this)
                .subscribe({ showPages(null, it.data) }, { showLoadError(it) })
                .removeOnDestroy(this)
        } else {
            gameLog().flatMap { getApi().cnDictWords(CnDictWordsParams(uid, childId, book.type_id, book.press_id, book.book_id, 0)) }
                .withActionLoading(this)
                .subscribe({ showPages(it.data, null) }, { showLoadError(it) })
                .removeOnDestroy(this)
        }
    }

    /** This game's word log as the server keeps it, its starred and known words among them, which the tabs read. */
    private fun gameLog(): Observable<Unit> {
        val params = FilterGameWordLog2Params(DictationApplication.uid, DictationApplication.childId, if (isEn) 1 else 0)
        return when (gameType) {
            1 -> getApi().filterGameWordLog2(params).map { DictationApplication.filterGameLogBean = it.data }
            2 -> getApi().handwriteGameWordLog(params).map { DictationApplication.writeGameLogBean = it.data }
            3 -> getApi().pronunceGameWordLog(params).map { DictationApplication.pronunceGameLogBean = it.data }
            else -> getApi().pinziGameWordLog(params).map { DictationApplication.pinziGameLogBean = it.data }
        }
    }

    private fun showLoadError(e: Throwable) {
        e.printStackTrace()
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage("加载失败")
            .setPositiveButton("重试") { _, _ -> initData() }
            .setNegativeButton("返回") { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    private fun showPages(cnDictWords: CnDictWordsBean?, enDictWords: EnDictWordsBean?) {
        val fragments = listOf<Fragment>(
            FilterGameLessonListFragment(this, supportFragmentManager, isEn, bookItem, cnDictWords, enDictWords, gameType),
            FilterGameBookmarksFragment(supportFragmentManager, isEn, bookItem, cnDictWords, enDictWords, gameType = gameType),
            FilterGameKnowFragment(supportFragmentManager, isEn, bookItem, cnDictWords, enDictWords, gameType)
        )
        // Made anew, e.g. after the phone turns, the pager shows the pages it kept, under their
        // tags f0, f1 and f2, in place of the new ones, so those pages get the new ones' book.
        (supportFragmentManager.findFragmentByTag("f0") as? FilterGameLessonListFragment)?.takeBookOf(fragments[0] as FilterGameLessonListFragment)
        (supportFragmentManager.findFragmentByTag("f1") as? FilterGameBookmarksFragment)?.takeBookOf(fragments[1] as FilterGameBookmarksFragment)
        (supportFragmentManager.findFragmentByTag("f2") as? FilterGameKnowFragment)?.takeBookOf(fragments[2] as FilterGameKnowFragment)
        val titles = listOf("课程", "生词本", "已掌握")
        val pager = findViewById<ViewPager2>(R.id.vp2)
        pager.adapter = PagerAdapter(this, fragments)
        TabLayoutMediator(binding!!.tabs, pager) { tab, position -> tab.text = titles[position] }.attach()
    }
}
