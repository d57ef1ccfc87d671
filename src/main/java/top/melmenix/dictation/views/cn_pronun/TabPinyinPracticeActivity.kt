/*
 * Runs a pronunciation practice screen that shows one to three paged grids of pinyin,
 * phonetic-symbol or letter items, chosen by typeId 1, 2 or 3. The activity takes a cached list,
 * sends its version to the server, then either keeps the cached list with fresh scores or stores
 * the new one, copies scores onto the items and builds the pages. Each page reads its items and
 * prefix from the activity's listBean in its own initView, so pages are only built after that
 * response. Item taps and the practice-all button pass VIP checks, then open a detail or training
 * screen with a bundle of words. A game dialog calls back into the activity, which owns the
 * SoundPool and ExoAudioPlayer shared by every page and releases them in onDestroy.
 */
package top.melmenix.dictation.views.cn_pronun

import android.graphics.Color
import android.media.SoundPool
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.network.api
import app.storage.SpConstants
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import navigation.ActivityUtils
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.base.go2Next
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmPinyinPracticeBinding
import top.melmenix.dictation.databinding.FmTabPinyinPracticeBinding
import top.melmenix.dictation.databinding.PronunItemPinyinBinding
import top.melmenix.dictation.models.CnPhWord
import top.melmenix.dictation.models.CnPinyinItem
import top.melmenix.dictation.models.CnPinyinListBean
import top.melmenix.dictation.models.CnPinyinListParams
import top.melmenix.dictation.models.CnPyDetailParams
import top.melmenix.dictation.models.DubUsersBean
import top.melmenix.dictation.models.EnPhDetailParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.TrainUnitResultItem
import top.melmenix.dictation.models.UserBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.PagerAdapter
import top.melmenix.dictation.views.en_pronun.EnPhDetailActivity
import top.melmenix.dictation.views.en_pronun.EnPronunTrainActivity
import top.melmenix.dictation.views.en_pronun.PronunGameBottomDialog
import top.melmenix.dictation.widgets.OpenVipDialog
import java.io.File
import top.melmenix.common.extension.dp

class TabPinyinPracticeActivity : SimpleActivity() {
    /**
     * Mode switch read across the file: 1 builds CnPhWord lists for PronunTrainActivity or
     * PinyinDetailActivity, while 2 and 3 build EnWordItem lists for EnPronunTrainActivity; it
     * also picks the title, how many pages exist and the tab labels. Defaults to 1.
     */
    @ArgName
    var typeId: Int = 1
    var label: String = ""
    /**
     * Loaded from SpConstants in initData, then either replaced by the response or given fresh
     * py_scores; null until then, and pages read py_list1..py_list4 and prefix from it when they
     * build their views.
     */
    var listBean: CnPinyinListBean? = null
    /**
     * Updated by the page-change callback and reapplied by setCurrentItem in setupPages; starts at
     * the first page.
     */
    private var currentPage: Int = 0
    /**
     * Holds the pages built in setupPages, in tab order; PagerAdapter is given this same list.
     */
    private val fragments = ArrayList<PinyinPracticeFragment>()
    /**
     * Created in initSoundPool from initView and released in onDestroy; playSoundEffect must not
     * run before initView or after onDestroy.
     */
    lateinit var soundPool: SoundPool
    /**
     * Sample IDs returned by SoundPool.load; playSoundEffect maps raw resource IDs coming from the
     * game dialog onto these.
     */
    var continueSoundId: Int = 0
    var resetSoundId: Int = 0
    var waterDownSoundId: Int = 0
    var success2SoundId: Int = 0
    var failSoundId: Int = 0

    /**
     * One page of the pager. Its level and optional unit result come through arguments, but its
     * items, prefix and typeId come from the host activity through as? casts; with any other host
     * typeId becomes 0, pinyinItems stays null and neither practice-all branch runs.
     */
    class PinyinPracticeFragment() : SimpleFragment() {
        /**
         * Per-unit summary (right and wrong counts, training times, average score); when present
         * it fills the badge, title and pie chart.
         */
        var unitResult: TrainUnitResultItem? = null
        /**
         * Items for this page, one of py_list1..py_list4 picked by levelId; null when the level
         * has no list or listBean is not loaded.
         */
        var pinyinItems: List<CnPinyinItem>? = null
        var prefix: String? = null
        private lateinit var pyAdapter: BaseAdapter
        private var typeId = 1
        /**
         * Assigned only when unitResult is present, so every access must be guarded by
         * chartAnimated.
         */
        lateinit var chart: PieChart
        /**
         * Set to true only right after chart is assigned, which lets onUserVisibilityChanged tell
         * whether chart was initialized.
         */
        private var chartAnimated = false

        companion object {
            /**
             * Builds a page whose arguments hold the dub user under "dbUser"; setupPages builds
             * pages itself with "levelId" and "unit_result" arguments instead.
             */
            fun newInstance(dub: DubUsersBean): PinyinPracticeFragment {
                val fragment = PinyinPracticeFragment()
                val args = Bundle().apply {
                    putSerializable("dbUser", dub)
                }
                fragment.arguments = args
                return fragment
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.fm_pinyin_practice
        }

        override fun createContentView(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?
        ): View? {
            // Keeps the binding so the binding getter works; reading binding before this runs
            // throws from the !! below.
            _binding = FmPinyinPracticeBinding.inflate(layoutInflater, viewGroup, false)
            return _binding?.root
        }

        private var _binding: FmPinyinPracticeBinding? = null
        val binding: FmPinyinPracticeBinding get() = _binding!!

        override fun initData() {

        }

        override fun initView() {
            // Copied once from the host so the click handlers and PinyinBlockHolder.convert, which
            // reads it through mBaseV, see the same mode.
            val typeIdAc = (mActivity as? TabPinyinPracticeActivity)?.typeId ?: 0
            this.typeId = typeIdAc
            // Level 0..3 picks py_list1..py_list4; any other value leaves pinyinItems null.
            // setupPages only passes 0, 1 and 3, so the third pinyin tab shows py_list4.
            val levelId = arguments?.getInt("levelId", 0) ?: 0
            unitResult = arguments?.getSerializable("unit_result") as? TrainUnitResultItem
            when (levelId) {
                0 -> pinyinItems = (mActivity as? TabPinyinPracticeActivity)?.listBean?.py_list1
                1 -> pinyinItems = (mActivity as? TabPinyinPracticeActivity)?.listBean?.py_list2
                2 -> pinyinItems = (mActivity as? TabPinyinPracticeActivity)?.listBean?.py_list3
                3 -> pinyinItems = (mActivity as? TabPinyinPracticeActivity)?.listBean?.py_list4
            }
            prefix = (mActivity as? TabPinyinPracticeActivity)?.listBean?.prefix
            // Only the pinyin mode gives the game button its own fixed background color; the other
            // modes keep the layout's color.
            if (typeId == 1) {
                binding.rtvPronunGame.getDelegate()
                    .setBackgroundColor(Color.parseColor("#FA9956"))
            }
            // Opens the game dialog with this page's items and prefix; the dialog reports back
            // through the callback, whose type_id picks the action.
            binding.rtvPronunGame.delayClick {
                activity?.let { activity ->
                    PronunGameBottomDialog(this, typeId, levelId, unitResult, pinyinItems, prefix) {
                        // 1 plays a bundled sound effect by raw resource ID, 2 refreshes the
                        // right/wrong badge from the counts, 3 plays a voice URL; other values do
                        // nothing.
                        when (it.type_id) {
                            1 -> {
                                (mActivity as? TabPinyinPracticeActivity)?.playSoundEffect(it.soundId)
                            }
                            2 -> {
                                setRightWrongCount(it.right_times ?: 0, it.wrong_times ?: 0)
                            }
                            3 -> {
                                (mActivity as? TabPinyinPracticeActivity)?.playUrl(it.voice_url)
                            }
                        }
                    }.show(activity.supportFragmentManager, "")
                }
            }
            binding.rtvPracticeAll.delayClick {
                // The bundles built below always send phId 0, unlike the single-item paths, which
                // send the item's own id.
                val phId = 0
                // Comparing with == false means a null curUser skips the gate and goes on; only an
                // explicit false from canUseVipFunction stops the click.
                if (typeId == 1) {
                    if (DictationApplication.curUser?.canUseVipFunction(parentFragmentManager) == false) {
                        return@delayClick
                    }
                }
                // Modes 2 and 3 use the two-argument form with true; mode 1 uses the one-argument
                // form above.
                if (typeId != 1) {
                    if (DictationApplication.curUser?.canUseVipFunction(parentFragmentManager, true) == false) {
                        return@delayClick
                    }
                }

                // Turns every item into a CnPhWord with the item's url in both URL slots, so
                // PronunTrainActivity gets the whole page at once; a null pinyinItems sends an
                // empty list.
                if (typeId == 1) {
                    val words = ArrayList<CnPhWord>()
                    pinyinItems?.forEach {
                        logE("visionText it.img_list " + it.img_list)
                        words.add(
                            CnPhWord(
                                null,
                                it.id,
                                it.ph,
                                "",
                                it.url,
                                1,
                                it.img_list,
                                0,
                                it.url,
                                main_points = it.main_points,
                            )
                        )
                    }
                    val b = bundleOf(
                        "prefix" to prefix,
                        "cnPhWordList" to words,
                        "phId" to phId,
                        "typeId" to 1,
                    )
                    val flag = ActivityFlag.CAN_BACK.apply {
                        bundle = b
                    }
                    go2Next<PronunTrainActivity>(flag)
                } else if (typeId == 2) {
                    // Phonetic-symbol mode keeps ph as the fourth argument with an empty third,
                    // and also passes main_points, tricks and mistakes so the training screen can
                    // show them.
                    val words = ArrayList<EnWordItem>()
                    pinyinItems?.forEach {
                        words.add(
                            EnWordItem(
                                it.id,
                                0,
                                "",
                                it.ph,
                                "",
                                0,
                                img_list = it.img_list,
                                voiceUrl = it.url,
                                type_id = 1,
                                main_points = it.main_points,
                                tricks = it.tricks,
                                mistakes = it.mistakes,
                            )
                        )
                    }
                    val b = bundleOf(
                        "prefix" to prefix,
                        "wordList" to words,
                        "phId" to phId,
                        "typeId" to 2,
                    )
                    val flag = ActivityFlag.CAN_BACK.apply {
                        bundle = b
                    }
                    go2Next<EnPronunTrainActivity>(flag)
                } else if (typeId == 3) {
                    // Letter mode puts ph and ph2 in the third and fourth positions, matching the
                    // letters/ph order used by the detail-based lists below.
                    val words = ArrayList<EnWordItem>()
                    pinyinItems?.forEach {
                        words.add(
                            EnWordItem(
                                it.id,
                                0,
                                it.ph,
                                it.ph2,
                                "",
                                0,
                                img_list = it.img_list,
                                voiceUrl = it.url,
                            )
                        )
                    }
                    val b = bundleOf(
                        "prefix" to prefix,
                        "wordList" to words,
                        "phId" to phId,
                        "typeId" to 3,
                    )
                    val flag = ActivityFlag.CAN_BACK.apply {
                        bundle = b
                    }
                    go2Next<EnPronunTrainActivity>(flag)
                }

            }
            // Only runs when the activity stored a unit result for this level; with none, the
            // badge, title and chart keep their layout defaults and chart stays unassigned.
            unitResult?.let { ug ->
                ug?.let { unit ->
                    setRightWrongCount(unit.r, unit.w)
                    // Title shows how many times the unit was trained (t_times), followed by the
                    // label for the average shown in the chart.
                    binding.tvTitle.text = "训练${unit.t_times}次，平均分："
                    chart = binding.chart1
                    // Must come after chart is assigned; onUserVisibilityChanged uses this flag to
                    // know the chart exists.
                    chartAnimated = true
                    setChartScore(unit.score.toFloat())
                }
            }
            // Two-column grid of item cards.
            binding.rv.layoutManager = GridLayoutManager(mContext, 2)
            // Passing the fragment makes it the adapter's baseV, which the click listener and
            // PinyinBlockHolder (through mBaseV) cast back to read typeId.
            pyAdapter = BaseAdapter(this)
            // register the holder under the hash of its data type's class name
            val typeClass = ReflectUtils.getTypeClass(PinyinBlockHolder::class.java, HolderData::class.java)
            // When no type class comes back, no holder is registered for the item type.
            if (typeClass != null) {
                pyAdapter.holderManager.mItemType2Holder.put(
                    typeClass.name.hashCode(), PinyinBlockHolder::class.java
                )
            }
            // getItem results that are not a CnPinyinItem are ignored, so taps on non-item rows do
            // nothing.
            pyAdapter.setOnItemClickListener { _, _, position ->
                val item = pyAdapter.getItem(position) as? CnPinyinItem ?: return@setOnItemClickListener
                // The VIP gate only applies to items marked is_vip == 1; other items always open,
                // and a null curUser also passes as in the practice-all gate.
                if (item.is_vip == 1 && typeId == 1) {
                    if (DictationApplication.curUser?.canUseVipFunction(childFragmentManager) == false) {
                        return@setOnItemClickListener
                    }
                }
                if (item.is_vip == 1 && typeId != 1) {
                    if (DictationApplication.curUser?.canUseVipFunction(childFragmentManager, true) == false) {
                        return@setOnItemClickListener
                    }
                }
                // Reads typeId back from the adapter's owner, falling back to 1 when baseV is not
                // this fragment.
                val tyId = ((pyAdapter.baseV as? PinyinPracticeFragment)?.typeId ?: 1).apply {
                    pyAdapter.logE("visionText  typeId $this")
                }
                // Modes 1 and 2 open a detail screen with just the item id and its ph title; the
                // detail screen loads the rest.
                if (tyId == 1) {
                    val b = bundleOf(
                        "phId" to item.id,
                        "phTitle" to item.ph,
                    )
                    val flag = ActivityFlag.CAN_BACK.apply {
                        bundle = b
                    }
                    go2Next<PinyinDetailActivity>(flag)
                } else if (tyId == 2) {
                    val b = bundleOf(
                        "phId" to item.id,
                        "phTitle" to item.ph,
                    )
                    val flag = ActivityFlag.CAN_BACK.apply {
                        bundle = b
                    }
                    go2Next<EnPhDetailActivity>(flag)
                } else if (tyId == 3) {
                    // Letter mode skips a detail screen: it fetches the item's detail and goes
                    // straight to training, with the action loading shown on the fragment when it
                    // implements IActionLoading.
                    api.en_ph_detail(EnPhDetailParams(DictationApplication.uid, DictationApplication.childId, item.id))
                        .withActionLoading(pyAdapter.baseV as? IActionLoading)
                        .subscribe({ resp ->
                            if (resp.code == "1") {
                                // The list starts with the letter itself (letters and ph), then
                                // words, phrases and sentences in that order; a null data gives an
                                // empty list.
                                val data = resp.data
                                val words = ArrayList<EnWordItem>()
                                data?.let { dtPh ->
                                    words.add(
                                        EnWordItem(
                                            dtPh.ph_wid,
                                            0,
                                            dtPh.letters,
                                            dtPh.ph,
                                            "",
                                            0,
                                            img_list = dtPh.img_list,
                                            voiceUrl = dtPh.voice_url,
                                        )
                                    )
                                }
                                // Square brackets are stripped from each text, so "[a]pple"
                                // becomes "apple"; null urls become empty strings.
                                data?.let { dt ->
                                    dt.words?.forEach { w ->
                                        words.add(
                                            EnWordItem(
                                                w.wid,
                                                0,
                                                w.ph,
                                                w.w?.replace("[", "")?.replace("]", ""),
                                                w.cn,
                                                0,
                                                voiceUrl = w.url ?: "",
                                            )
                                        )
                                    }
                                    dt.phrases?.forEach { p ->
                                        words.add(
                                            EnWordItem(
                                                p.wid,
                                                0,
                                                p.ph,
                                                p.w?.replace("[", "")?.replace("]", ""),
                                                p.cn,
                                                0,
                                                voiceUrl = p.url ?: "",
                                            )
                                        )
                                    }
                                    // Sentences differ from words and phrases only by passing 1 as
                                    // the sixth argument instead of 0.
                                    dt.sentences?.forEach { p ->
                                        words.add(
                                            EnWordItem(
                                                p.wid,
                                                0,
                                                p.ph,
                                                p.w?.replace("[", "")?.replace("]", ""),
                                                p.cn,
                                                1,
                                                voiceUrl = p.url ?: "",
                                            )
                                        )
                                    }
                                }
                                // Uses the prefix and id returned by the server, not the tapped
                                // item's, and fixes typeId at 3.
                                val b = bundleOf(
                                    "prefix" to data?.prefix,
                                    "wordList" to words,
                                    "phId" to data?.id,
                                    "typeId" to 3,
                                )
                                val flag = ActivityFlag.CAN_BACK.apply {
                                    bundle = b
                                }
                                go2Next<EnPronunTrainActivity>(flag)
                            } else {
                                // Any code other than "1" shows the server's message and stays on
                                // this page.
                                Toast.makeText(context, resp.msg, Toast.LENGTH_SHORT).show()
                            }
                        }) {
                            // Network errors are only printed; no toast is shown on this path.
                            it.printStackTrace()
                        }.removeOnDestroy(activity)
                }

            }
            // A null pinyinItems leaves the grid empty.
            pyAdapter.setNewData(pinyinItems)
            // A 100dp blank footer so the last row can scroll clear of whatever sits at the bottom
            // of the screen.
            pyAdapter.addFooterView(View(context).apply {
                this.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100.dp)
            })
            binding.rv.adapter = pyAdapter
        }

        override fun onResume() {
            super.onResume()

        }

        /**
         * Replays the pie chart animation each time the page becomes visible; without the
         * chartAnimated guard this would touch an unassigned lateinit chart and throw.
         */
        override fun onUserVisibilityChanged(isVisible: Boolean) {
            if (isVisible && chartAnimated) {
                chart.animateY(1100, Easing.EaseInCubic)
                chart.invalidate()
                chartAnimated = true
            }
        }

        /**
         * Card for one CnPinyinItem showing the symbol, an optional second line, the last score
         * and a free or VIP flag.
         */
        class PinyinBlockHolder(parent: ViewGroup) :
            BaseHolder<CnPinyinItem>(parent, R.layout.pronun_item_pinyin) {
            private var _binding: PronunItemPinyinBinding?
            val binding: PronunItemPinyinBinding get() = _binding!!


            init {
                _binding = PronunItemPinyinBinding.bind(itemView)
            }

            /**
             * Cards are recycled, so every field that depends on data is set again here.
             */
            override fun convert(data: CnPinyinItem) {
                binding.tvTitle.text = data.ph
                val typeId = (mBaseV as? PinyinPracticeFragment)?.typeId ?: 1
                // Only letter mode fills and shows the second line with ph2.
                if (typeId == 3) {
                    binding.tvSubTitle.text = data.ph2
                    binding.tvSubTitle.setGone(true)
                }
                // Score bands: 0 calls setGone(false) and sets no text; below 60 uses the bad
                // color, 60 to 84 the normal color, 85 and up the good color. For example, 72
                // shows "72%" in the normal color.
                binding.tvScore.setGone(true)
                if (data.score == 0) {
                    binding.tvScore.setGone(false)
                } else if (data.score < 60) {
                    binding.tvScore.text = data.score.toString() + "%"
                    binding.tvScore.setTextColor(
                        ContextCompat.getColor(
                            mContext, R.color.color_result_bad
                        )
                    )
                } else if (data.score < 85) {
                    binding.tvScore.text = data.score.toString() + "%"
                    binding.tvScore.setTextColor(
                        ContextCompat.getColor(
                            mContext, R.color.color_result_normal
                        )
                    )
                } else {
                    binding.tvScore.text = data.score.toString() + "%"
                    binding.tvScore.setTextColor(
                        ContextCompat.getColor(
                            mContext, R.color.color_result_good
                        )
                    )
                }
                // is_vip == 0 shows the free flag, and modes 2 and 3 swap in the English free
                // image; any other value calls setGone(false) on it.
                if (data.is_vip == 0) {
                    binding.ivFree.setGone(true)
                    if (typeId != 1) {
                        binding.ivFree.setImageResource(R.mipmap.ic_en_free_flag)
                    }
                } else {
                    binding.ivFree.setGone(false)
                }
            }
        }


        /**
         * Draws the score as a two-slice ring: the score slice in the good color and the remainder
         * in the secondary color. Center text uses Float formatting, so 72f shows "72.0%" with
         * slices 72 and 28. Callers must assign chart first.
         */
        fun setChartScore(score: Float) {
            chart.setHoleColor(Color.TRANSPARENT)
            chart.centerText = "$score%"
            chart.setCenterTextColor(
                ContextCompat.getColor(
                    mContext!!, R.color.color_result_good
                )
            ) // 设置中心文字颜色
            chart.setBackgroundColor(Color.TRANSPARENT)
            chart.description.isEnabled = false
            // A hole radius of 90 percent leaves a thin ring around the center text.
            chart.holeRadius = 90f // 设置中心孔的半径
            chart.rotationAngle = 270f // 旋转饼图，使得0度在12点钟位置
            chart.legend.isEnabled = false
            chart.animateY(1100, Easing.EaseInCubic)
            val entries = ArrayList<PieEntry>()
            entries.add(PieEntry(score, ""))
            // Assumes a 0..100 score so both slices stay non-negative.
            entries.add(PieEntry(100 - score, ""))

            val dataSet = PieDataSet(entries, "")

            dataSet.setSliceSpace(0f)

            // Colors map to entries in order: the score first, then the remainder.
            dataSet.setColors(
                ContextCompat.getColor(
                    mContext!!, R.color.color_result_good
                ), ContextCompat.getColor(
                    mContext!!, R.color.color_secondary
                )
            )

            val data = PieData(dataSet)
            // Values are not drawn on the slices; only the center text shows the number.
            data.setDrawValues(false)
            chart.data = data

            chart.invalidate()
        }

        /**
         * Shows right/total in the badge and colors it by the rounded-down pass percentage: below
         * 60 red, 85 and up green, otherwise yellow.
         */
        fun setRightWrongCount(rightCount: Int, wrongCount: Int) {
            // With nothing counted, the badge gets setGone(false) and the early return avoids
            // dividing by a zero total.
            if (rightCount <= 0 && wrongCount <= 0) {
                binding.rtvCount.setGone(false)
                return
            }
            val total = rightCount + wrongCount
            // Integer math rounds down: 2 right and 1 wrong gives 200 / 3 = 66, so the badge reads
            // "2/3" in yellow; 7 right and 3 wrong gives 70, also yellow.
            val passScore = (100 * rightCount) / total
            UnreadMsgUtils.showText(binding.rtvCount, "$rightCount/$total")
            // The color is skipped when the fragment is detached, though the text above is still
            // set.
            activity?.let {
                binding.rtvCount.setBackgroundColor(
                    ContextCompat.getColor(
                        it.baseContext,
                        if (passScore < 60) R.color.color_google_red else if (passScore >= 85) R.color.color_google_green else R.color.color_google_yellow
                    )
                )
            }
        }
    }

    private var _binding: FmTabPinyinPracticeBinding? = null
    val binding: FmTabPinyinPracticeBinding get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        _binding = FmTabPinyinPracticeBinding.inflate(layoutInflater, viewGroup, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_tab_pinyin_practice
    }

    /**
     * Loads the cached list for this mode and asks the server for changes, sending the cached
     * version (0 when nothing is cached). Pages are only built in the success branch, so a failed
     * request leaves the pager empty.
     */
    override fun initData() {
        listBean = SpConstants.getPinyinList(typeId)
        val version = listBean?.ver ?: 0
        logE("visionText respBean ${listBean?.py_scores}")
        api.cnPinyinList(CnPinyinListParams(DictationApplication.uid, DictationApplication.childId, typeId, version)).withActionLoading()
            .subscribe({ resp ->
                if (resp.code == "1") {
                    // not_modify == 1 means the cached list is still current: only the scores are
                    // taken from the response, and nothing happens when no cache exists. Otherwise
                    // the new list replaces the cache and is saved under this typeId.
                    if (resp.data?.not_modify == 1) {
                        listBean?.py_scores = resp.data?.py_scores
                        logE("visionText respBean222 ${listBean?.py_scores}")
                    } else {
                        listBean = resp.data
                        SpConstants.savePinyinList(typeId, listBean)
                    }
                    // Scores must be copied onto items before setupPages, because the pages read
                    // the item objects when they build their views.
                    refreshScores()
                    setupPages()
                } else {
                    Toast.makeText(baseContext, resp.msg, Toast.LENGTH_SHORT).show()
                }
            }) {
                // Errors are printed and their message is shown as a toast.
                it.printStackTrace()
                Toast.makeText(baseContext, it.message, Toast.LENGTH_SHORT).show()
            }.removeOnDestroy(this)
    }

    /**
     * Opens training for one symbol. Mode 1 fetches the pinyin detail for PronunTrainActivity;
     * modes 2 and 3 fetch the English detail for EnPronunTrainActivity. Each path first checks its
     * own VIP flag.
     */
    fun loadPhDetail(phId: Int) {
        if (typeId == 1) {
            val user: UserBean? = DictationApplication.curUser
            // A null user passes the gate; only a known user without the matching VIP flag gets
            // the dialog.
            if (user != null && !user.isVip()) {
                val dialog: BaseDialogFragment = OpenVipDialog(1)
                dialog.show(supportFragmentManager, "OpenVipDialog")
                return
            }
            api.cnPyDetail(CnPyDetailParams(DictationApplication.uid, DictationApplication.childId, phId)).withActionLoading()
                .subscribe({ resp ->
                    if (resp.code == "1") {
                        val data = resp.data
                        val words = ArrayList<CnPhWord>()
                        // Symbol entries get type_id 1 and share the detail's img_list, words get
                        // 2 and sentences 3, so the training screen can tell the three kinds apart
                        // in one list.
                        data?.ph_list?.forEach {
                            it.img_list = data.img_list
                            it.type_id = 1
                            words.add(it)
                        }
                        data?.words?.forEach {
                            it.type_id = 2
                            words.add(it)
                        }
                        data?.sentences?.forEach {
                            it.type_id = 3
                            words.add(it)
                        }
                        // Stops any voice still playing before leaving for the training screen.
                        exoPlayer.stopPlayback()
                        val b = bundleOf(
                            "prefix" to data?.prefix,
                            "cnPhWordList" to words,
                            "phId" to phId,
                        )
                        val flag = ActivityFlag.CAN_BACK.apply {
                            bundle = b
                        }
                        go2Next<PronunTrainActivity>(flag)
                    } else {
                        Toast.makeText(baseContext, resp.msg, Toast.LENGTH_SHORT).show()
                    }
                }) {
                    it.printStackTrace()
                }.removeOnDestroy(this)
            return
        }
        // Modes 2 and 3 check isEnVip and open the English VIP dialog instead.
        val user: UserBean? = DictationApplication.curUser
        if (user != null && !user.isEnVip()) {
            val dialog: BaseDialogFragment = OpenVipDialog(2)
            dialog.show(supportFragmentManager, "")
            return
        }
        api.en_ph_detail(EnPhDetailParams(DictationApplication.uid, DictationApplication.childId, phId)).withActionLoading()
            .subscribe({ resp ->
                if (resp.code == "1") {
                    val data = resp.data
                    val words = ArrayList<EnWordItem>()
                    // Mode 2 leaves the letters slot empty and marks the symbol entry type_id 1;
                    // mode 3 puts the letters in the third slot, as in the fragment's letter path.
                    data?.let { dtPh ->
                        if (typeId == 2) {
                            words.add(
                                EnWordItem(
                                    dtPh.ph_wid,
                                    0,
                                    "",
                                    dtPh.ph,
                                    "",
                                    0,
                                    img_list = dtPh.img_list,
                                    voiceUrl = dtPh.voice_url,
                                    type_id = 1,
                                )
                            )
                        } else {
                            words.add(
                                EnWordItem(
                                    dtPh.ph_wid,
                                    0,
                                    dtPh.letters,
                                    dtPh.ph,
                                    "",
                                    0,
                                    img_list = dtPh.img_list,
                                    voiceUrl = dtPh.voice_url,
                                )
                            )
                        }
                    }
                    // Same order and bracket stripping as the fragment's letter path: words, then
                    // phrases, then sentences flagged with 1.
                    data?.words?.forEach { w ->
                        words.add(
                            EnWordItem(
                                w.wid,
                                0,
                                w.ph,
                                w.w?.replace("[", "")?.replace("]", ""),
                                w.cn,
                                0,
                                voiceUrl = w.url ?: "",
                            )
                        )
                    }
                    data?.phrases?.forEach { p ->
                        words.add(
                            EnWordItem(
                                p.wid,
                                0,
                                p.ph,
                                p.w?.replace("[", "")?.replace("]", ""),
                                p.cn,
                                0,
                                voiceUrl = p.url ?: "",
                            )
                        )
                    }
                    data?.sentences?.forEach { p ->
                        words.add(
                            EnWordItem(
                                p.wid,
                                0,
                                p.ph,
                                p.w?.replace("[", "")?.replace("]", ""),
                                p.cn,
                                1,
                                voiceUrl = p.url ?: "",
                            )
                        )
                    }
                    // typeId is passed through unchanged, so the training screen sees 2 or 3 here.
                    val b = bundleOf(
                        "prefix" to data?.prefix,
                        "wordList" to words,
                        "phId" to data?.id,
                        "typeId" to typeId,
                    )
                    val flag = ActivityFlag.CAN_BACK.apply {
                        bundle = b
                    }
                    go2Next<EnPronunTrainActivity>(flag)
                } else {
                    Toast.makeText(baseContext, resp.msg, Toast.LENGTH_SHORT).show()
                }
            }) {
                it.printStackTrace()
            }.removeOnDestroy(this)
    }

    /**
     * Copies each item's score from py_scores by item id into all four lists; ids with no entry
     * keep their current score. It also sets the mode's title again.
     */
    private fun refreshScores() {
        listBean?.py_list1?.forEach { item ->
            listBean?.py_scores?.get(item.id)?.let { item.score = it }
        }
        listBean?.py_list2?.forEach { item ->
            listBean?.py_scores?.get(item.id)?.let { item.score = it }
        }
        listBean?.py_list3?.forEach { item ->
            listBean?.py_scores?.get(item.id)?.let { item.score = it }
        }
        listBean?.py_list4?.forEach { item ->
            listBean?.py_scores?.get(item.id)?.let { item.score = it }
        }
        listBean?.unit_results
        if (typeId == 1) {
            binding.titleTextView.text = "拼音发音训练"
        } else if (typeId == 2) {
            binding.titleTextView.text = "English音标发音训练"
        } else if (typeId == 3) {
            binding.titleTextView.text = "英语26个字母发音训练"
        }
    }

    /**
     * Builds the pages by mode: type 1 gets levels 0, 1 and 3; type 2 gets levels 0 and 1; type 3
     * gets only level 0. Each page also receives the unit result at the same index as its level.
     */
    private fun setupPages() {
        val frag0 = PinyinPracticeFragment()
        val bd0 = Bundle()
        bd0.putInt("levelId", 0)
        bd0.putSerializable("unit_result", listBean?.unit_results?.get(0))
        frag0.arguments = bd0
        fragments.add(frag0)
        if (typeId != 3) {
            val frag1 = PinyinPracticeFragment()
            val bd1 = Bundle()
            bd1.putInt("levelId", 1)
            bd1.putSerializable("unit_result", listBean?.unit_results?.get(1))
            frag1.arguments = bd1
            fragments.add(frag1)
        }
        if (typeId == 1) {
            val frag2 = PinyinPracticeFragment()
            val bd2 = Bundle()
            bd2.putInt("levelId", 3)
            bd2.putSerializable("unit_result", listBean?.unit_results?.get(3))
            frag2.arguments = bd2
            fragments.add(frag2)
        }
        // The adapter gets the same list instance that the builds above filled.
        binding.viewPager.adapter = PagerAdapter(this, fragments)
        // Keeps currentPage in step with swipes and tab taps.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
            }
        })
        // Reapplies the stored page after the adapter is set; on first load it is 0.
        binding.viewPager.setCurrentItem(currentPage)
        // Letter mode has one page, so the tab strip gets setGone(false) and no mediator is
        // attached.
        if (typeId == 3) {
            binding.tabLayout.setGone(false)
        } else {
            TabLayoutMediator(
                binding.tabLayout, binding.viewPager, object : TabLayoutMediator.TabConfigurationStrategy {
                    // Labels follow page order: type 1 names positions 0, 1 and 2 (the last one
                    // holds level 3); type 2 names 0 and 1.
                    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                        if (typeId == 1) {
                            if (position == 0) {
                                tab.text = "声母"
                            } else if (position == 1) {
                                tab.text = "韵母"
                            } else if (position == 2) {
                                tab.text = "整体认读"
                            }
                        } else if (typeId == 2) {
                            if (position == 0) {
                                tab.text = "元音"
                            } else if (position == 1) {
                                tab.text = "辅音"
                            }
                        }
                    }
                }).attach()
        }
    }

    override fun initListener() {
        binding.backImage.delayClick {
            // Back button closes the screen through ActivityUtils.
            ActivityUtils.finish(this)
        }
    }

    /**
     * Resolves voice URLs to files under the app's cache "audio" folder; built in initView.
     */
    lateinit var cacheManager: DownloadCacheManager
    lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Sets up players, title, tabs, sounds and the ad before initData's response builds the pages.
     */
    override fun initView() {
        setEnableGesture(false)
        // The player and cache must exist before initPlayerListener and before any playUrl or
        // onPause/onResume call, since both are lateinit.
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        initPlayerListener()
        if (typeId == 1) {
            binding.titleTextView.text = "拼音发音训练"
        } else if (typeId == 2) {
            binding.titleTextView.text = "English音标发音训练"
        } else if (typeId == 3) {
            binding.titleTextView.text = "英语26个字母发音训练"
        }
        // tab
        binding.tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
        // Keeps all pages (at most three) alive, so a page is not rebuilt and its chart, grid and
        // state stay in place while swiping.
        binding.viewPager.offscreenPageLimit = 4
        // sound
        initSoundPool()
        // The banner is shown only when the application flag isCnEnabled is true.
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(this, binding.adFrame, DictationApplication.adHengfuId, screenWidth())
        }
    }

    /**
     * Empty URLs are ignored. Any current playback is stopped first, then the URL is resolved to a
     * file and played inside lifecycleScope, so the work is cancelled when the activity is
     * destroyed.
     */
    private fun playUrl(url: String) {
        if (url.isEmpty()) return
        logE("visionText play url $url")
        exoPlayer.stopPlayback()
        lifecycleScope.launch {
            val cachedFile = cacheManager.resolveFile(url)
            exoPlayer.playFile(cachedFile)
        }
    }

    /**
     * Maps the raw resource ID sent by the game dialog onto the matching loaded sample and plays
     * it once at full volume and normal rate; IDs not listed here play nothing.
     */
    private fun playSoundEffect(soundId: Int) {
        when (soundId) {
            R.raw.fail -> {
                soundPool.play(failSoundId, 1f, 1f, 1, 0, 1f)
            }

            R.raw.reset -> {
                soundPool.play(resetSoundId, 1f, 1f, 1, 0, 1f)
            }

            R.raw.success2 -> {
                soundPool.play(success2SoundId, 1f, 1f, 1, 0, 1f)
            }

            R.raw.water_down -> {
                soundPool.play(waterDownSoundId, 1f, 1f, 1, 0, 1f)
            }

            else -> {}
        }
    }

    /**
     * Configures repeat behavior and a listener; only item errors reach the user, as a bottom tip
     * saying the voice file can't be found, while the other callbacks only log.
     */
    private fun initPlayerListener() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, 15.dp
                )
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }
        })
    }

    /**
     * Each load returns the sample ID that playSoundEffect later passes to play; called once from
     * initView.
     */
    fun initSoundPool() {
        soundPool = SoundPool.Builder().build()
        continueSoundId = soundPool.load(baseContext, R.raw.continue1, 1)
        resetSoundId = soundPool.load(baseContext, R.raw.reset, 1)
        waterDownSoundId = soundPool.load(baseContext, R.raw.water_down, 1)
        success2SoundId = soundPool.load(baseContext, R.raw.success2, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
    }

    /**
     * Releases both players; neither may be used after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
        soundPool.release()
    }

    /**
     * Pauses voice playback while the screen is hidden; onResume resumes it.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }
}
