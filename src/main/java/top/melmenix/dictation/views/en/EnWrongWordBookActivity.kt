/*
 * Hosts a three-page wrong-word book: a ViewPager2 of fragments, a row of tabs whose sliding
 * background follows the page, and buttons that pass the current page's selection to its fragment
 * or to a word-recitation screen. Tab clicks change the pager's item, and onPageSelected both
 * moves the indicator and refreshes the selected count from that page's fragment. The isEbbinghaus
 * value decides which controls show and whether the start button passes the answer and preview
 * toggles into homework creation. Reciting words first makes sure a voice source is chosen, then
 * needs 26 audio files for that source, downloading them in a limited number of rounds before
 * opening ReciteWordsActivity.
 */
package top.melmenix.dictation.views.en

import top.melmenix.common.base.postMain
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Environment
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.aries.ui.view.radius.RadiusTextView
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.BaseDownloadTask
import com.tencent.mmkv.MMKV
import top.melmenix.common.util.removeOnDestroy
import java.io.File
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.getDp
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.util.ScreenUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.ApiClient
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.EnAlphabetVoiceBean
import top.melmenix.dictation.models.EnAlphabetVoiceParams
import top.melmenix.dictation.models.EnChildWordBean
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.views.adapter.PagerAdapter
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog

class EnWrongWordBookActivity : SimpleActivity() {

    /**
     * Number of words selected on the visible page; written by updateSelectedCount and checked by
     * the recite button, which refuses to go on while it is 0.
     */
    private var selectedCount = 0
    /**
     * Pages in pager order as added in setupViewPager: indices 0 and 1 hold
     * EnWrongWordBookFragment and index 2 holds EnCustomWrongWordBookFragment. Lookups go through
     * safeGet and null-check the result.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * The copybook button dereferences this with !!, and its press_id and book_id go into the
     * recite bundle, so it must be set before those buttons are used.
     */
    @ArgName
    private var textbook: TextbookDetailData? = null
    private var childWordBean: EnChildWordBean? = null

    @ArgName
    private var copybookTitle: String? = null

    /**
     * Read in initView to pick which controls show, and in the start click to pick which
     * createHomework overload is called.
     */
    @ArgName
    private var isEbbinghaus = false

    /**
     * Toggled by tvSeeAnswer and tvPreviewHw; both are passed on only in the Ebbinghaus branch of
     * the start button.
     */
    private var showAnswer = false
    private var previewHw = false
    /**
     * Finish events seen in the current download round; reset at each downloadVoices call and
     * compared with 26 to decide when startDictation runs again.
     */
    private var downloadedCount = 0

    override fun getLayoutId(): Int = R.layout.act_en_wrong_word_book

    override fun initListener() {
        super.initListener()

        // Tab indices 0, 1 and 2 here must stay aligned with the order of fragments and with the
        // offsets in animateTabIndicator.
        findViewById<RelativeLayout>(R.id.rlUnRemove)
            .setOnClickListener { findViewById<ViewPager2>(R.id.vp).setCurrentItem(0, true) }
        findViewById<RelativeLayout>(R.id.rlRemoved)
            .setOnClickListener { findViewById<ViewPager2>(R.id.vp).setCurrentItem(1, true) }
        findViewById<TextView>(R.id.tvCustom)
            .setOnClickListener { findViewById<ViewPager2>(R.id.vp).setCurrentItem(2, true) }

        findViewById<RadiusTextView>(R.id.tvStart).delayClick {
            // A false result from canUseVipFunction aborts; with no current user the safe call
            // gives null, null == false is false, and the click goes on.
            if (DictationApplication.curUser
                    ?.canUseVipFunction(supportFragmentManager, true) == false
            ) return@delayClick
            // Dispatch by fragment type: the Ebbinghaus flow passes true plus the two toggles,
            // otherwise the no-argument overloads are used.
            fragments.safeGet(findViewById<ViewPager2>(R.id.vp).currentItem)?.let {
                if (it is EnWrongWordBookFragment) {
                    if (isEbbinghaus) {
                        it.createHomework(true, showAnswer, previewHw)
                    } else {
                        it.createHomework()
                    }
                } else if (it is EnCustomWrongWordBookFragment) {
                    if (isEbbinghaus) {
                        it.createHomework3(true, showAnswer, previewHw)
                    } else {
                        it.createHomework3()
                    }
                }
            }
        }

        findViewById<RadiusTextView>(R.id.rtvCopybook).delayClick {
            if (DictationApplication.curUser
                    ?.canUseVipFunction(supportFragmentManager, true) == false
            ) return@delayClick
            fragments.safeGet(findViewById<ViewPager2>(R.id.vp).currentItem)?.let {
                if (it is EnWrongWordBookFragment) {
                    // Nothing happens when copybookTitle is null; when it is set, textbook!!
                    // throws if textbook is null.
                    copybookTitle?.let { it1 -> it.startCopybookSetting(it1, textbook!!) }
                } else if (it is EnCustomWrongWordBookFragment) {
                    copybookTitle?.let { it1 -> it.openCopybookSetting(it1,textbook!!) }
                }

            }
        }
        findViewById<TextView>(R.id.tvSeeAnswer).delayClick {
            showAnswer = !showAnswer
            // The left drawable mirrors the toggle: ic_select_small_en when on, filter_unselect
            // when off.
            findViewById<TextView>(R.id.tvSeeAnswer).setCompoundDrawablesWithIntrinsicBounds(
                if (showAnswer) R.mipmap.ic_select_small_en else R.drawable.filter_unselect, 0, 0, 0
            )

        }
        findViewById<TextView>(R.id.tvPreviewHw).delayClick {
            previewHw = !previewHw
            findViewById<TextView>(R.id.tvPreviewHw).setCompoundDrawablesWithIntrinsicBounds(
                if (previewHw) R.mipmap.ic_select_small_en else R.drawable.filter_unselect, 0, 0, 0
            )
        }
        findViewById<RadiusTextView>(R.id.rtvReciteWords).delayClick {
            // Checks run in order: sign-in or role binding, VIP access, then a non-empty
            // selection; any failure returns before the voice-source step.
            if (DictationApplication.curUser?.isNeedSignOrBindRoleDialog(this) == true) return@delayClick
            if (DictationApplication.curUser
                    ?.canUseVipFunction(supportFragmentManager, true) == false
            ) return@delayClick
            if (selectedCount == 0) {
                toast("请选择单词")
                return@delayClick
            }

            checkVoiceSourceAndStart()
        }

    }

    /*
    音源
     */
    private fun checkVoiceSourceAndStart() {
        // The dialog is skipped only when the user turned off reminders and both the English and
        // Chinese source ids were saved, with -1 meaning unset.
        val noReminders = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
        val enSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
        val cnSourceId = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
        if (noReminders && enSourceId != -1 && cnSourceId != -1) {
            startDictation()
        } else {
            val user = DictationApplication
            // With no current user nothing happens; otherwise the voice list is fetched and, if it
            // has data, the dialog calls startDictation when confirmed. A failed request is only
            // printed.
            user.curUser?.also {
                val disposable = ApiClient.getApi().voiceList(
                    "en_",
                    ChildIdParams(user.uid, user.childId, 3)
                ).postMain()
                    .subscribe({
                        it.data?.let {
                            SelectVoicesSourceDialog("开始背单词",
                                "select_en_voice_no_reminders",
                                2,
                                it
                            ) {
                                startDictation()
                            }.show(supportFragmentManager, "SelectFollowReadingVoicesDialog")
                        }
                    }, { t -> t.printStackTrace() })
                disposable.removeOnDestroy(this)
            }
        }
    }

    private var retryCount = 0

    /**
     * Collects the current page's selected words, then either opens ReciteWordsActivity if the
     * audio folder is ready or downloads the audio, which calls back into this method after the
     * round.
     */
    private fun startDictation() {
        val selectedList = when (val currentItem = fragments.safeGet(findViewById<ViewPager2>(R.id.vp).currentItem)) {
            is EnWrongWordBookFragment -> {
                currentItem.getSelectedWords()
            }

            is EnCustomWrongWordBookFragment -> {
                currentItem.getSelectedWords()
            }

            else -> null
        }
        val mmkv = MMKV.defaultMMKV()
        // The default here is 0, unlike the -1 used in checkVoiceSourceAndStart, so an unset id
        // resolves to the folder en_alphabet_voice_0.
        val sourceId = mmkv.getInt("en_sound_source_id", 0)
        val file = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "en_alphabet_voice_$sourceId")
        // Ready means the directory exists and listFiles returns exactly 26 entries; a missing
        // directory gives null, and 25 or 27 entries both count as not ready and cause a full
        // re-download.
        if (file.exists() && file.isDirectory && file.listFiles()?.size == 26) {
            // 传递数据
            ActivityFlag.CAN_BACK.setBundle(
                bundleOf(
                    "pressId" to textbook?.press_id,
                    "bookId" to textbook?.book_id,
                    "wordList" to selectedList
                )
            )
            // A successful hand-off resets the retry counter so the next download starts with a
            // full set of rounds.
            retryCount = 0
            go2Next(ReciteWordsActivity::class.java, ActivityFlag.CAN_BACK)
            return
        }
        // The folder is created if missing and then emptied, so the 26-file check after
        // downloading counts only this round's files.
        if (!file.exists()) {
            file.mkdirs()
        }
        // 清空原有文件
        file.listFiles()?.forEach { it.delete() }
        showActionLoading()
        val user = DictationApplication
        val disposable = ApiClient.getApi().enAlphabetVoice(
            EnAlphabetVoiceParams(
                user.uid,
                user.childId,
                sourceId
            )
        )
            .postMain()
            .subscribe({
                // A response without data ends the loading state with the same failure tip as a
                // network error.
                it.data?.let { voiceBean ->
                    downloadVoices(file, voiceBean)
                } ?: run {
                    hideActionLoading()
                    showBottomTipsView("语音下载失败，请检查网络状况后再尝试")
                }
            }, { t ->
                t.printStackTrace()
                hideActionLoading()
                showBottomTipsView("语音下载失败，请检查网络状况后再尝试")
            })
        disposable.removeOnDestroy(this)
    }

    private fun downloadVoices(file: File, bean: EnAlphabetVoiceBean) {
        // Caps download rounds: calls one to three raise retryCount from 0 to 3 and download; a
        // fourth call sees 3, shows the repeated-failure tip and resets the counter to 0.
        if (retryCount >= 3) {
            hideActionLoading()
            showBottomTipsView("语音下载多次失败，请检查网络状况后再尝试")
            retryCount = 0
            return
        }
        retryCount++
        downloadedCount = 0
        val pathPrefix = bean.prefix
        // The queue listener only prints errors; progress toward 26 is tracked through the finish
        // listener below.
        val queueTarget = FileDownloadQueueSet(object : FileDownloadListener() {
            override fun warn(task: BaseDownloadTask?) {

            }

            override fun completed(task: BaseDownloadTask?) {

            }

            override fun pending(task: BaseDownloadTask?, soFar: Int, total: Int) {

            }

            override fun paused(task: BaseDownloadTask?, soFar: Int, total: Int) {

            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                e?.printStackTrace()
            }

            override fun progress(task: BaseDownloadTask?, soFar: Int, total: Int) {

            }

        })
        val tasks = ArrayList<BaseDownloadTask>()
        // Each voice becomes a task that downloads prefix + url into l.mp3 and is tagged with l;
        // two voices sharing the same l write to the same file, leaving fewer than 26 entries.
        bean.voices.forEachIndexed { index, voiceItem ->
            val targetFile = File(file, "${voiceItem.l}.mp3")
            val task = FileDownloader.getImpl().create(pathPrefix + voiceItem.url)
                .setPath(targetFile.absolutePath)
                .setTag(voiceItem.l)
            tasks.add(task)
        }
        queueTarget.disableCallbackProgressTimes()
        // These automatic retries apply to each task inside one round, apart from the three outer
        // rounds counted by retryCount.
        queueTarget.setAutoRetryTimes(3)
        queueTarget.downloadTogether(tasks)
        // Counts every finished task, not only successful ones; after 26 finishes startDictation
        // checks the folder again, which either opens the next screen or starts another round.
        // Events arriving while the activity is finishing are ignored.
        queueTarget.addTaskFinishListener {
            if (isFinishing) return@addTaskFinishListener
            downloadedCount++
            if (downloadedCount >= 26) {
                hideActionLoading()
                startDictation()
            }
        }
        queueTarget.start()
    }

    override fun initView() {
        mImmersionbar?.statusBarDarkFont(false)?.init()
        // The indicator is a third of the screen less 8dp; for example a 1080px screen gives w =
        // 360 and, with 8dp at 3x density, a width of 336px.
        val screenWidth = ScreenUtils.getDisplayMetrics(this).widthPixels
        val w = screenWidth / 3
        findViewById<RadiusTextView>(R.id.rtvBg).let {
            val params = (it.layoutParams as FrameLayout.LayoutParams)
            params.width = w - getDp(8)
            it.layoutParams = params
        }
        findViewById<ViewPager2>(R.id.vp).offscreenPageLimit = 1
        // rtvCopybook and rtvReciteWords get the opposite argument from llEbbinghaus, so the two
        // flows show different sets of controls.
        findViewById<RadiusTextView>(R.id.rtvCopybook).setGone(!isEbbinghaus)
        findViewById<RadiusTextView>(R.id.rtvReciteWords).setGone(!isEbbinghaus)
        findViewById<LinearLayoutCompat>(R.id.llEbbinghaus).setGone(isEbbinghaus)
        if (isEbbinghaus) {
            findViewById<RadiusTextView>(R.id.tvStart).text = "生成复习计划"
        }
    }

    override fun initData() {
        val uid = DictationApplication.curUser?.uid
        val childId = DictationApplication.curUser?.curChild?.child_id
    }

    private fun setupViewPager() {
        // A missing bean or list falls back to a zero count and an empty ArrayList; the lists are
        // copied into ArrayLists before going into the bundles with putSerializable.
        val unRemoveCount = childWordBean?.words?.size ?: 0
        val removedCount = childWordBean?.words2?.size ?: 0
        val unRemoveList = ArrayList(childWordBean?.words ?: emptyList())
        val customRemovedList = ArrayList(childWordBean?.words2 ?: emptyList())
        val customList = ArrayList(childWordBean?.folder_list ?: emptyList())

        findViewById<RadiusTextView>(R.id.tvUnRemoveCount).text = unRemoveCount.toString()
        findViewById<RadiusTextView>(R.id.tvUnRemoveCount).setGone(unRemoveCount > 0)
        findViewById<RadiusTextView>(R.id.tvRemovedCount).text = removedCount.toString()
        findViewById<RadiusTextView>(R.id.tvRemovedCount).setGone(removedCount > 0)

        // Pages 0 and 1 share one fragment class and differ only by isRemoved and their word list;
        // page 2 receives the folder list instead.
        val wrongWordFragment = EnWrongWordBookFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isRemoved", false)
                putSerializable("list", unRemoveList)
            }
        }
        val customFragment = EnWrongWordBookFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isRemoved", true)
                putSerializable("list", customRemovedList)
            }
        }
        val customWrongWordFragment = EnCustomWrongWordBookFragment().apply {
            arguments = Bundle().apply {
                putSerializable("folderList", customList)
            }
        }
        fragments.add(wrongWordFragment)
        fragments.add(customFragment)
        fragments.add(customWrongWordFragment)

        // On each page change the indicator slides and the count is taken from that page:
        // selectedCount for the word pages, selectedWordPosition for the folder page, 0 otherwise.
        findViewById<ViewPager2>(R.id.vp).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                animateTabIndicator(position)
                // 当切换页面时更新选中数量
                val count = when (val fragment = fragments.safeGet(position)) {
                    is EnWrongWordBookFragment -> fragment.selectedCount
                    is EnCustomWrongWordBookFragment -> fragment.selectedWordPosition
                    else -> 0
                }
                updateSelectedCount(count)
            }
        })

        findViewById<ViewPager2>(R.id.vp).adapter = PagerAdapter(this, fragments)

    }

    /**
     * Stores the count that gates reciting and shows it on rtvCount and, outside the Ebbinghaus
     * flow, on rtvCount2.
     */
    fun updateSelectedCount(count: Int) {
        this.selectedCount = count
        findViewById<RadiusTextView>(R.id.rtvCount).setGone(count > 0)
        findViewById<RadiusTextView>(R.id.rtvCount).text = count.toString()
        findViewById<RadiusTextView>(R.id.rtvCount2).setGone(!isEbbinghaus && count > 0)
        findViewById<RadiusTextView>(R.id.rtvCount2).text = count.toString()
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.wrong_word_book))
    }

    // 记录当前选中的索引，初始为 0
    private var currentTabIndex = 0

    /**
     * Slides rtvBg from the old tab's offset to the new one using its measured width; for example
     * width 336 moving from tab 0 to tab 2 animates translationX from 0 to 672 over 300 ms.
     * Positions outside 0..2 map to 0.
     */
    private fun animateTabIndicator(position: Int) {
        val oldPosition = currentTabIndex
        val oldX = when (oldPosition) {
            0 -> 0
            1 -> findViewById<RadiusTextView>(R.id.rtvBg).width
            2 -> findViewById<RadiusTextView>(R.id.rtvBg).width * 2
            else -> 0
        }
        val newX = when (position) {
            0 -> 0
            1 -> findViewById<RadiusTextView>(R.id.rtvBg).width
            2 -> findViewById<RadiusTextView>(R.id.rtvBg).width * 2
            else -> 0
        }

        // 更新当前选中索引
        currentTabIndex = position

        ObjectAnimator.ofFloat(findViewById<RadiusTextView>(R.id.rtvBg), "translationX", oldX.toFloat(), newX.toFloat())
            .apply {
                duration = 300L
                interpolator = LinearInterpolator()
                start()
            }
        // Reapplies the count badges from selectedCount once the slide has started.
        findViewById<RadiusTextView>(R.id.rtvCount).setGone(selectedCount > 0)
        findViewById<RadiusTextView>(R.id.rtvCount2).setGone(!isEbbinghaus && selectedCount > 0)
    }
}
