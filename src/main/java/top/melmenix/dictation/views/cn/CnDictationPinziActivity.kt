/*
 * Runs a Chinese character-assembly dictation: the homework's lessons are flattened into a list of
 * exam blocks, each block's voice clip is played, and the learner taps shuffled parts (text or
 * image URLs) from a pool into an answer row. initData builds the blocks and starts loadVoices,
 * whose response fills the voice-id-to-URL map, restores the saved position and only then calls
 * showCurrentWord. showCurrentWord rebuilds displayWords, radicalPool and selectedRadicals and
 * binds two tag adapters to those very lists. Click handlers then move entries between the lists
 * in place, and updateResultView grades them. Right, wrong and undone word ids collect in three
 * sets, which submitHomework passes to the result screen together with the elapsed time.
 */
package top.melmenix.dictation.views.cn

import app.ads.ADLoad
import android.annotation.SuppressLint
import android.graphics.Color
import android.media.SoundPool
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.Random
import kotlinx.coroutines.launch
import navigation.ActivityUtils
import app.network.api
import timer.CountDownListener
import timer.CountDownTimer2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationCnPinziBinding
import top.melmenix.dictation.models.CnDictationWord
import top.melmenix.dictation.models.CnDisplayWord
import top.melmenix.dictation.models.CnFlowWord
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnWordItem
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceParams
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.models.WordOrWordsModel
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CnDisplayWordHolder
import top.melmenix.dictation.views.en.EnDictationActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.BigPictureDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import imageloader.UrlUtils2

class CnDictationPinziActivity : SimpleActivity() {
    /**
     * Backing field for the view binding, set in createContentView; the binding getter throws if
     * it is read before that.
     */
    private var _binding: ActDictationCnPinziBinding? = null
    val binding: ActDictationCnPinziBinding get() = _binding!!
    @ArgName
    private var cnHwDetail: CnHwDetailBean? = null
    private var adapter: BaseAdapter? = null
    /**
     * Index into examBlocks of the block on screen. It is saved under "homework_id_<id>" each time
     * a block is shown and reset to 0 on submit.
     */
    private var currentIndex = 0
    /**
     * Number of blocks answered right in a row. It is reset to 0 on a wrong answer, and the streak
     * label appears only once it is above 1.
     */
    private var continuousCount = 0
    /**
     * Counts the order-rule tips shown by updateResultView; after two, no more are shown for the
     * life of the activity.
     */
    private var tipCount = 0

    @ArgName
    private var isTest = false
    private var isFinished = false
    private lateinit var soundPool: SoundPool
    /**
     * Ids returned by SoundPool.load in initData; playSound hands them back to the same pool.
     */
    private var upSoundId = 0
    private var downSoundId = 0
    private var successSoundId = 0
    private var failSoundId = 0
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Stopwatch value in milliseconds. Each timer tick adds 1000, and the total is sent to the
     * result screen as "secs".
     */
    private var elapsedMs = 0L
    private var countDownTimer: CountDownTimer2? = null
    private var voiceUserBean: VoiceUserBean? = null
    // voice_id to url
    private var voiceUrlMap = HashMap<Int, String>()
    /**
     * Flattened answer list: each top-level word of each line, followed directly by its nested
     * words, so words [A(a1, a2), B] give [A, a1, a2, B].
     */
    private var examBlocks = ArrayList<WordOrWordsModel>()

    /**
     * Outcome sets keyed by word id. A word graded right is removed from errorIds and vice versa,
     * and any undo puts its id in timeoutIds, which submitHomework finally moves into errorIds.
     */
    private val rightIds = HashSet<Int>()
    private val errorIds = HashSet<Int>()
    private val timeoutIds = HashSet<Int>()

    private var colors = ArrayList<Int>()
    /**
     * Maps a part string to an index in colors. It is kept for the life of the activity, so a part
     * that appears again in a later word keeps its color.
     */
    private var radicalColorIndex = HashMap<String, Int>()
    private var curWord: CnDictationWord? = null
    /**
     * Parts the learner has tapped, in tap order. The tagFlow adapter holds this same list, so
     * between showCurrentWord calls it must be changed in place, not replaced.
     */
    var selectedRadicals = ArrayList<CnFlowWord>()
    /**
     * Shuffled parts still to be tapped, shared in the same way with the tagFlow0 adapter. When it
     * becomes empty, updateResultView scores the block.
     */
    var radicalPool = ArrayList<String>()
    private val cheerTexts = ArrayList<String>()
    private val failTexts = ArrayList<String>()
    private val startTexts = ArrayList<String>()
    private var banner: Banner<String, EnDictationActivity.ImageAdapter>? = null
    /**
     * One entry per character of the current word, each holding its expected parts in order;
     * updateResultView writes each card's s state into these.
     */
    private var displayWords = ArrayList<CnDisplayWord>()
    /**
     * Full-size image URLs built from origin_list and looked up by banner position in
     * onImageClick; the banner itself shows img_list.
     */
    private var imageUrls = ArrayList<String>()

    override fun getLayoutId() = R.layout.act_dictation_cn_pinzi

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        _binding = ActDictationCnPinziBinding.inflate(layoutInflater, viewGroup, false)
        return _binding?.root
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    /**
     * Order matters here: the palette and messages come first, then sound loading, then examBlocks
     * flattening, then the progress max, which needs the blocks. loadVoices is started after that,
     * so its response finds the blocks ready.
     */
    override fun initData() {
        // Seven chip background colors, handed out in turn through radicalColorIndex.
        colors.add(Color.parseColor("#C8F7FF"))
        colors.add(Color.parseColor("#FFC7BC"))
        colors.add(Color.parseColor("#FFFFFF"))
        colors.add(Color.parseColor("#B8BFFF"))
        colors.add(Color.parseColor("#E5B8FF"))
        colors.add(Color.parseColor("#FFD9BE"))
        colors.add(Color.parseColor("#E8FFB8"))
        // A random entry is shown when moving on to the next block; failTexts and cheerTexts are
        // picked from after a wrong or right result.
        startTexts.add("按顺序拼汉字")
        startTexts.add("这次一定要做对")
        startTexts.add("看我的十三连击！")
        startTexts.add("好好学习，天天向上")
        startTexts.add("今天目标是50个生字词")
        startTexts.add("每天牢记15个生字词")
        startTexts.add("今天天气不错")
        startTexts.add("今天心情不错")
        startTexts.add("人是人他妈生的 妖是妖他妈生的")
        failTexts.add("继续加油！")
        failTexts.add("你是不是没吃干饭")
        failTexts.add("不要气馁，再接再厉")
        failTexts.add("失败是成功之母")
        failTexts.add("此生字词已加入错题本")
        cheerTexts.add("你真棒！")
        cheerTexts.add("你是世界第一等！")
        cheerTexts.add("能不能出个难点的？")
        cheerTexts.add("Sooooo Easy~")
        cheerTexts.add("张飞吃豆芽--小菜一碟")
        cheerTexts.add("你真牛！")
        cheerTexts.add("哇，真是生字词小能手")
        cheerTexts.add("我对阁下的景仰有如滔滔江水......")
        cheerTexts.add("你肯定能当外交官！！！")
        cheerTexts.add("你这么优秀，要不要来我公司上班？")

        soundPool = SoundPool.Builder().build()
        upSoundId = soundPool.load(baseContext, R.raw.up, 1)
        downSoundId = soundPool.load(baseContext, R.raw.down, 1)
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)

        // Only two levels are read: a line's word and that word's own words. Anything nested
        // deeper is not added.
        cnHwDetail!!.lessons!!.forEach { lesson ->
            lesson.lines?.forEach { line ->
                line.words?.forEach {
                    examBlocks.add(it)
                    it.words?.forEach { word ->
                        examBlocks.add(word)
                    }
                }
            }
        }

        // The bar's progress is the 0-based index, while the counter text is 1-based.
        binding.pbWord.max = examBlocks.size
        binding.tvTotalCount.text = "1/${examBlocks.size}"
        loadVoices()
        if (DictationApplication.isShowAd()) {
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
        }
        // The stopwatch starts at once, before the voice response arrives.
        initCountDown()
    }

    override fun initView() {
        setEnableGesture(false)
        exoPlayer = ExoAudioPlayer(baseContext)
        // Voice files are cached in an "audio" folder under the app cache directory; playWordVoice
        // resolves URLs to files through this manager.
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        initExoListener()
        binding.tvHomeworkTitle.text = cnHwDetail?.title
        // The banner starts with an empty adapter; showCurrentWord fills it with setDatas when a
        // word has images.
        banner = binding.banner as Banner<String, EnDictationActivity.ImageAdapter>
        banner?.let {
            it.addBannerLifecycleObserver(this)
            it.setIndicator(CircleIndicator(this))
            it.setPageTransformer(DepthPageTransformer())
            it.addPageTransformer(AlphaPageTransformer())
            it.setIndicatorSelectedColor(Color.RED)
            it.setAdapter(EnDictationActivity.ImageAdapter(ArrayList<String>()))
            it.setOnBannerListener { data, position ->
                onImageClick(data, position)
            }
        }

        // Character cards are laid out in one horizontal row, each with the 16dp bottom space from
        // BottomSpaceDecoration.
        binding.rvWords.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvWords.addItemDecoration(BottomSpaceDecoration())
        val baseAdapter = BaseAdapter(this)
        val holderManager = baseAdapter.holderManager
        // The holder is registered by hand under the hash of the class name that ReflectUtils
        // returns for its HolderData type; if that lookup returns null, nothing is registered.
        val typeClass = ReflectUtils.getTypeClass(CnDisplayWordHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnDisplayWordHolder::class.java)
        }
        adapter = baseAdapter
        binding.rvWords.adapter = adapter
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // Both restart controls go back to the first block, and the saved position is overwritten
        // as soon as that block is shown.
        binding.ivReStart.delayClick {
            showRateTips(it)
        }
        binding.tvReStart.delayClick {
            showRateTips(it)
        }
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        binding.ivSound.delayClick {
            onSoundClick(it)
        }
        binding.rtvContinue.delayClick {
            onContinueClick(it)
        }
        binding.tvVoice.delayClick {
            onSettingClick(it)
        }
    }

    private fun onSettingClick(view: View) {
        // Picking a source in the dialog re-requests voices through updateVoice; a null pick is
        // ignored.
        SelectVoicesSourceDialog("开始听写", "", 11, null) {
            onVoicePicked(it)
        }.show(supportFragmentManager, "SelectVoicesSourceDialog")
    }

    private fun onVoicePicked(it: VoiceListItem?) {
        logE("visionText voiceItem $it")
        it?.let {
            updateVoice(it)
        }
    }

    /**
     * Advances to the next block, or submits once past the last one. The result panel is hidden
     * and a random start message is shown. The streak label appears only for two or more in a row,
     * so continuousCount 3 shows it with 3.
     */
    private fun onContinueClick(it: View) {
        binding.llResult.setGone(false)
        if (++currentIndex >= examBlocks.size) {
            submitHomework()
        } else {
            showCurrentWord()
            val random = Random()
            binding.tvMsgbox.text = startTexts[random.nextInt(startTexts.size)]
            binding.llPlaceholder.setGone(true)
            binding.llPlaceholder0.setGone(false)
            binding.llResult.setGone(false)
            if (continuousCount > 1) {
                binding.tvContinuous.text = "连对${continuousCount}题"
                binding.tvContinuous.setGone(true)
            } else {
                binding.tvContinuous.setGone(false)
            }
        }
    }

    private fun onSoundClick(view: View) {
        // Replays the current word's clip; playWordVoice returns silently when the id has no URL.
        playWordVoice(curWord?.id ?: 0)
    }

    /** Without images the word box spans the width on its own background, and the banner hides. */
    private fun showPlainWordBox() {
        // Zero margins let the box span the full width; the image case in showCurrentWord sets
        // 16dp instead.
        val layoutParams = binding.llWord.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = 0.dp
        layoutParams.marginEnd = 0.dp
        binding.llWord.layoutParams = layoutParams
        binding.llWord.setBackgroundResource(R.mipmap.bg_dictation_pinzi_box)
        binding.banner.setGone(false)
    }

    private fun showCurrentWord() {
        // Indexes out of range do nothing, so a call past the last block leaves the screen
        // unchanged.
        if (currentIndex in 0..examBlocks.size - 1) {
            binding.pbWord.progress = currentIndex
            binding.tvTotalCount.text = "${currentIndex + 1}/${examBlocks.size}"
            // Saving here lets a later launch resume at this block through loadVoices.
            MMKV.defaultMMKV().putInt("homework_id_" + cnHwDetail!!.id, currentIndex)
            val model = examBlocks[currentIndex]
            // Only these two block types set curWord and the word box.
            when (model) {
                is CnWordItem -> {
                    val item = model as CnWordItem
                    curWord =
                        CnDictationWord(item.id, item.w, item.py)
                    showPlainWordBox()
                }
                is CnWordItem2 -> {
                    val item = model as CnWordItem2
                    curWord =
                        CnDictationWord(item.id, item.w, item.py)
                    val imgList = item.img_list
                    // With images, the banner shows img_list made absolute with the homework
                    // prefix, and the box gets 16dp margins and a rounded background. An empty or
                    // missing list falls back to the plain box.
                    if (imgList != null && imgList.size > 0) {
                        binding.banner.setGone(true)
                        val urls = ArrayList<String>()
                        imgList.forEach {
                            urls.add(UrlUtils2.fullUrl(it, cnHwDetail?.prefix))
                        }
                        imageUrls.clear()
                        item.origin_list?.forEach {
                            imageUrls.add(UrlUtils2.fullUrl(it, cnHwDetail?.prefix))
                        }
                        banner?.setDatas(urls)
                        val layoutParams = binding.llWord.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.marginStart = 16.dp
                        layoutParams.marginEnd = 16.dp
                        binding.llWord.layoutParams = layoutParams
                        binding.llWord.setBackgroundResource(R.drawable.shape_radius_linearlayout)
                    } else {
                        showPlainWordBox()
                    }
                }
            }
            // Playback is started before the lists below are rebuilt; it only reads curWord and
            // voiceUrlMap.
            playWordVoice(curWord?.id ?: 0)
            // New list objects are created here, which is why both tag adapters are rebuilt below
            // to point at them.
            displayWords = ArrayList()
            selectedRadicals = ArrayList()
            radicalPool = ArrayList()
            // Colors start at a random palette slot and advance one slot for each part not yet
            // colored, wrapping at the end. With 7 colors and a start of 5, three new parts get 5,
            // 6 and 0.
            var colorIndex = Random().nextInt(colors.size)
            // Pinyin is split on single spaces and matched to characters by position, so "ming
            // tian" gives "ming" to the first character and "tian" to the second.
            val pyArray = curWord?.py?.split(" ")
            curWord?.w?.forEachIndexed { index, c ->
                val wordRadical = cnHwDetail?.radicals?.find {
                    it.w == c.toString()
                }
                val pool = ArrayList<String>()
                if (wordRadical != null) {
                    wordRadical.rs.forEach {
                        radicalPool.add(it)
                        pool.add(it)
                        if (radicalColorIndex[it] == null) {
                            radicalColorIndex[it] = colorIndex
                            colorIndex += 1
                            if (colorIndex >= colors.size) {
                                colorIndex = 0
                            }
                        }
                    }
                } else {
                    radicalPool.add(c.toString())
                    pool.add(c.toString())
                    if (radicalColorIndex[c.toString()] == null) {
                        radicalColorIndex[c.toString()] = colorIndex
                        colorIndex += 1
                        if (colorIndex >= colors.size) {
                            colorIndex = 0
                        }
                    }
                }
                // Each card starts with state 0 and the homework difficulty. Its pool holds the
                // expected parts in order, which updateResultView compares with the taps.
                displayWords.add(
                    CnDisplayWord(
                        0,
                        c.toString(),
                        pyArray?.get(index) ?: "",
                        cnHwDetail?.difficult_type ?: 0,
                        pool,
                    )
                )
            }
            adapter?.setNewData(displayWords)
            // Only the shared pool is shuffled; each card's own list keeps the expected order.
            Collections.shuffle(radicalPool)
            // A pool part that starts with "http" is an image loaded by Glide and colored by its
            // palette slot; otherwise it is shown as text. Either way, a tap passes the adapter
            // position to onRadicalPoolClick, which indexes radicalPool directly.
            binding.tagFlow0.adapter = object : TagAdapter<String>(radicalPool) {
                override fun getView(parent: FlowLayout, position: Int, radical: String): View {
                    val inflater = LayoutInflater.from(activity)
                    val layout = inflater.inflate(R.layout.dictation_pinzi_cn, null, false)
                    val layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(0.dp, 0.dp, 4.dp, 4.dp)
                    layout.layoutParams = layoutParams
                    val rtvWord = layout.findViewById<RTextView>(R.id.rtvWord)
                    if (radical.startsWith("http")) {
                        val iv = layout.findViewById<ImageView>(R.id.ivWord)
                        val rll = layout.findViewById<RLinearLayout>(R.id.rllWord)
                        GlideApp.with(baseContext)
                            .asDrawable()
                            .load(radical)
                            .into(WordImageTarget(iv))
                        // In this class setGone(false) hides a view and setGone(true) shows it, as
                        // with the banner in showPlainWordBox.
                        rtvWord.setGone(false)
                        rll.setGone(true)
                        rll.helper.setBackgroundColorNormal(colors[radicalColorIndex[radical] ?: 0])
                        rll.delayClick {
                            onRadicalPoolClick(position, it)
                        }
                    } else {
                        rtvWord.text = radical
                        rtvWord.helper.setBackgroundColorNormal(colors[radicalColorIndex[radical] ?: 0])
                        rtvWord.delayClick {
                            onRadicalPoolClickText(position, it)
                        }
                    }
                    return layout
                }
            }
            // Image parts in the selection are tinted white by RadicalImageTarget. A chip whose s
            // is -1, meaning it belongs to a wrongly assembled character, gets the red background,
            // and tapping a chip undoes it through onSelectedClick.
            binding.tagFlow.adapter = object : TagAdapter<CnFlowWord>(selectedRadicals) {
                override fun getView(parent: FlowLayout, position: Int, flowRadical: CnFlowWord): View {
                    val inflater = LayoutInflater.from(activity)
                    val layout = inflater.inflate(R.layout.dictation_pinzi_cn_selected, null, false)
                    val layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(0.dp, 0.dp, 2.dp, 2.dp)
                    layout.layoutParams = layoutParams
                    val rtvWord = layout.findViewById<RTextView>(R.id.rtvWord)
                    if (flowRadical.radical.startsWith("http")) {
                        val iv = layout.findViewById<ImageView>(R.id.ivWord)
                        val rll = layout.findViewById<RLinearLayout>(R.id.rllWord)
                        GlideApp.with(baseContext)
                            .asDrawable()
                            .load(flowRadical.radical)
                            .into(RadicalImageTarget(iv))
                        rtvWord.setGone(false)
                        rll.setGone(true)
                        if (flowRadical.s == -1) {
                            rll.helper.setBackgroundColorNormal(ContextCompat.getColor(baseContext, R.color.app_red))
                        }
                        rll.delayClick {
                            onSelectedClick(position, flowRadical, it)
                        }
                    } else {
                        rtvWord.text = flowRadical.radical
                        if (flowRadical.s == -1) {
                            rtvWord.setTextColor(Color.WHITE)
                            rtvWord.helper.setBackgroundColorNormal(ContextCompat.getColor(baseContext, R.color.app_red))
                        }
                        rtvWord.delayClick {
                            onSelectedClickText(position, flowRadical, it)
                        }
                    }
                    return layout
                }
            }
        }
    }

    private fun onRadicalPoolClickText(position: Int, it: View?) {
        onRadicalPoolClick(position, it)
    }

    /**
     * Moves the tapped part from the pool to the end of the selection, plays the up sound and
     * regrades; the adapter refresh in updateResultView rebinds positions to the changed list.
     */
    private fun onRadicalPoolClick(position: Int, it: View?) {
        selectedRadicals.add(CnFlowWord(radicalPool[position]))
        radicalPool.removeAt(position)
        playSound(upSoundId)
        updateResultView()
    }

    private fun onSelectedClickText(position: Int, flowRadical: CnFlowWord, it: View?) {
        onSelectedClick(position, flowRadical, it)
    }

    /**
     * Undo limits by difficulty: 1 allows three undos per word, 2 allows one, and 3 allows none;
     * any other value has no limit. revokeTimes lives on curWord, so it starts again with each new
     * block.
     */
    private fun onSelectedClick(position: Int, flowRadical: CnFlowWord, it: View?) {
        when (cnHwDetail?.difficult_type ?: 0) {
            1 -> {
                if (curWord?.revokeTimes!! >= 3) {
                    showBottomTipsView("容易模式最多撤销3次")
                    return
                }
            }
            2 -> {
                if (curWord?.revokeTimes!! >= 1) {
                    showBottomTipsView("普通模式最多撤销1次")
                    return
                }
            }
            3 -> {
                showBottomTipsView("困难模式不能撤销")
                return
            }
        }
        // The count rises only after the check passes, so in mode 1 the third undo is allowed and
        // the fourth is refused.
        curWord?.revokeTimes = (curWord?.revokeTimes ?: 0) + 1
        // 只要发生了撤销就是错
        val key = curWord?.id ?: 0
        // Only ids above 0 are recorded.
        if (key > 0) {
            timeoutIds.add(key)
        }
        selectedRadicals.removeAt(position)
        // The part goes back to the end of the pool, not to its old slot. The result panel is
        // hidden again because the block is no longer complete.
        radicalPool.add(flowRadical.radical)
        playSound(downSoundId)
        updateResultView()
        binding.llResult.setGone(false)
        binding.llPlaceholder0.setGone(false)
    }

    /**
     * Grades the selection against displayWords in order: each card takes as many selected parts
     * as it expects, starting where the previous card stopped. A card with enough parts becomes 1
     * or -1 and stamps that state on its parts. The first card without enough parts, and every
     * selected part after it, gets 0 and the loop stops. When the pool is empty the block is
     * scored.
     */
    private fun updateResultView() {
        // The placeholder is shown only while nothing is selected.
        binding.llPlaceholder.setGone(selectedRadicals.isEmpty())
        val difficultType = cnHwDetail?.difficult_type ?: 0
        logE("difficultyType $difficultType")
        val isSingle = displayWords.size == 1
        var startIndex = 0
        // Exact order is required for single-character words or difficulty 2 and 3; otherwise only
        // membership is checked.
        var isAdvanced = (difficultType == 2 || difficultType == 3)
        run breaking1@{
            displayWords.forEach { wordItem ->
                if (selectedRadicals.size >= startIndex + wordItem.radicals.size) {
                    val selectedInput = ArrayList<String>()
                    selectedRadicals.subList(startIndex, startIndex + wordItem.radicals.size).forEach {
                        selectedInput.add(it.radical)
                    }
                    wordItem.s = 1
                    // Characters with a single part skip the ordered check and use the membership
                    // check below.
                    if ((isSingle || isAdvanced) && wordItem.radicals.size > 1) {
                        for (index in 0 until wordItem.radicals.size) {
                            if ((wordItem.radicals[index] ?: "") != (selectedInput[index] ?: ".")) {
                                wordItem.s = -1
                                break
                            }
                        }
                        if (wordItem.s == -1 && tipCount < 2) {
                            tipCount += 1
                            if (isSingle) {
                                showBottomTipsView("单字时，汉字书写顺序必须正确", 0, 130.dp)
                            } else {
                                showBottomTipsView("普通、困难模式时，汉字书写顺序必须正确", 0, 130.dp)
                            }
                        }
                    } else {
                        // Each expected part only has to appear somewhere among this card's
                        // selected parts, so [月, 日] matches [日, 月].
                        wordItem.radicals.forEach {
                            if (!selectedInput.contains(it)) {
                                wordItem.s = -1
                            }
                        }
                    }
                    selectedRadicals.subList(startIndex, startIndex + wordItem.radicals.size).forEach {
                        it.s = wordItem.s
                    }
                    startIndex += wordItem.radicals.size
                } else {
                    wordItem.s = 0
                    selectedRadicals.subList(startIndex, selectedRadicals.size).forEach {
                        it.s = wordItem.s
                    }
                    // Leaves the whole run block, so later cards keep whatever state an earlier
                    // call gave them.
                    return@breaking1
                }
            }
        }
        // Both flow layouts and the card row are redrawn from the lists changed above.
        binding.tagFlow.adapter.notifyDataChanged()
        binding.tagFlow0.adapter.notifyDataChanged()
        adapter?.notifyDataSetChanged()
        // A block is scored only once every part has left the pool, and it counts as right only if
        // every card is 1.
        if (radicalPool.isEmpty()) {
            val isRight = displayWords.all { it.s == 1 }
            val key = curWord?.id ?: 0
            if (isRight && key > 0) {
                errorIds.remove(key)
                rightIds.add(key)
                continuousCount += 1
                playSound(successSoundId)
                binding.tvResult.text = "正确"
                binding.tvResult.setTextColor(ContextCompat.getColor(baseContext, R.color.word_right_color))
                binding.tvResult.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_result_right, 0, 0, 0)
            } else if (key > 0) {
                rightIds.remove(key)
                errorIds.add(key)
                continuousCount = 0
                playSound(failSoundId)
                binding.tvResult.text = "错误"
                binding.tvResult.setTextColor(ContextCompat.getColor(baseContext, R.color.word_error_color))
                binding.tvResult.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_result_wrong, 0, 0, 0)
            }
            // Before the last block, a random cheer or fail message is shown with the continue
            // panel. On the last block, the bar is filled and the homework is submitted at once.
            if (currentIndex < examBlocks.size - 1) {
                val random = Random()
                if (isRight) {
                    binding.tvMsgbox0.text = cheerTexts[random.nextInt(cheerTexts.size)]
                } else {
                    binding.tvMsgbox0.text = failTexts[random.nextInt(failTexts.size)]
                }
                binding.llPlaceholder0.setGone(true)
                binding.llResult.setVisible(true)
            } else {
                binding.pbWord.progress = currentIndex + 1
                submitHomework()
            }
        }
    }

    /**
     * A confirmation is asked only after the first block; on the first block, back exits at once.
     */
    private fun onBackClick(view: View) {
        if (currentIndex > 0) {
            CommonDialog(
                "提示",
                "是否退出当前听写",
                "结束听写"
            ) {
                exitDictation()
            }.show(supportFragmentManager, "CommonDialog")
        } else {
            exitDictation()
        }
    }

    /**
     * Test runs only finish; otherwise the app returns to TabPagesActivity with a clear-top flag
     * and an empty bundle.
     */
    private fun exitDictation() {
        if (isTest) {
            ActivityUtils.finish(this)
        } else {
            go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
        }
    }

    /**
     * Restarts at the first block, and showCurrentWord then saves 0 as the progress.
     */
    private fun showRateTips(view: View) {
        currentIndex = 0
        showCurrentWord()
    }

    /**
     * Builds the voice request. With no voice_cid on the homework, the saved "sound_source_id"
     * (default 0) goes in the user id list. With haus_id above 0, the ids of each line's top-level
     * words are sent, but not the nested words. The first voice list in the response fills
     * voiceUrlMap and its clips are queued for download. Then the saved position is restored and a
     * block is shown, and this also happens when the request fails.
     */
    private fun loadVoices() {
        val bufferSourceId = cnHwDetail?.voice_cid ?: 0
        val bufferUserIdArray = ArrayList<Int>()
        if (bufferSourceId == 0) {
            bufferUserIdArray.add(
                MMKV.defaultMMKV().getInt("sound_source_id", 0)
            )
        }
        val bufferIdArray = ArrayList<Int>()
        if ((cnHwDetail?.haus_id ?: 0) > 0) {
            cnHwDetail?.lessons?.forEach { lesson ->
                lesson.lines?.forEach { line ->
                    line.words.forEach {
                        bufferIdArray.add(it.id)
                    }
                }
            }
        }
        api.voice(
                VoiceParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    0,
                    bufferSourceId,
                    cnHwDetail!!.is_dub,
                    cnHwDetail!!.id,
                    170,
                    bufferUserIdArray,
                    bufferIdArray,
                    cnHwDetail?.round_review_id,
                )
            ).withActionLoading().subscribe({ resp ->
                voiceUserBean = resp.data?.voice_list?.firstOrNull()
                binding.tvVoice.text = voiceUserBean?.title
                val tasks = ArrayList<DownloadRequest>()
                voiceUserBean?.voices?.forEach {
                    val url = it.url?.let { UrlUtils2.fullUrl(it, voiceUserBean?.prefix) } ?: ""
                    // Blank URLs are skipped, and an id already in the map keeps its first URL.
                    if (!voiceUrlMap.containsKey(it.id) && !url.isBlank()) {
                        voiceUrlMap[it.id] = url
                        tasks.add(DownloadRequest(url))
                    }
                }
                logD("visionText CnDictationPhoneeActivity tasks ${tasks.size}")
                // The download is not awaited; playback resolves files through cacheManager
                // whenever it is asked.
                cacheManager.downloadVoices(
                    lifecycleScope,
                    tasks
                ) { success ->
                    // 预载完成回调（可选）
                }
                // When resuming at a saved index other than 0, the counter is updated and a
                // "located at" tip is shown; it hides after 3 seconds unless the activity is
                // finishing.
                currentIndex = MMKV.defaultMMKV().getInt("homework_id_" + cnHwDetail!!.id, 0)
                if (currentIndex != 0) {
                    binding.tvTotalCount.text = "${currentIndex + 1}/${examBlocks.size}"
                    binding.pbWord.progress = currentIndex + 1
                    binding.tvTipsRate.text = "已为您定位到第${currentIndex + 1}个"
                    binding.rllRateTips.setGone(true)
                    App.post(3000L) {
                        if (!isFinishing) {
                            binding.rllRateTips.setGone(false)
                        }
                    }
                }
                showCurrentWord()
            }, {
                // On failure, the position is still restored and the block shown; voiceUrlMap
                // stays empty, so no clip plays.
                it.printStackTrace()
                currentIndex = MMKV.defaultMMKV().getInt("homework_id_" + cnHwDetail!!.id, 0)
                showCurrentWord()
            }).removeOnDestroy(this)
    }

    private fun onImageClick(data: String?, position: Int) {
        // Banner positions index into imageUrls; a position past its end does nothing.
        if (imageUrls.size > position) {
            val url = imageUrls[position]
            BigPictureDialog(url, null, null, null, null).show(supportFragmentManager, "")
        }
    }

    /**
     * With is_user 1, the chosen uid goes in the same request slot that loadVoices fills from
     * voice_cid; otherwise it goes in the user id list. The old URL map is cleared before the new
     * clips are stored, and the current word is replayed with the new voice.
     */
    private fun updateVoice(voiceListItem: VoiceListItem) {
        logE("visionText updateVoice voiceUserBean $voiceUserBean")
        val bufferUserIdArray = ArrayList<Int>()
        var userIds = 0
        if (voiceListItem.is_user == 1) {
            userIds = voiceListItem.uid
        } else {
            bufferUserIdArray.add(voiceListItem.uid)
        }
        val bufferIdArray = ArrayList<Int>()
        if ((cnHwDetail?.haus_id ?: 0) > 0) {
            cnHwDetail?.lessons?.forEach { lesson ->
                lesson.lines?.forEach { line ->
                    line.words.forEach {
                        bufferIdArray.add(it.id)
                    }
                }
            }
        }
        api.voice(
                VoiceParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    0,
                    userIds,
                    cnHwDetail?.is_dub,
                    cnHwDetail!!.id,
                    170,
                    bufferUserIdArray,
                    bufferIdArray,
                    cnHwDetail?.round_review_id,
                )
            ).withActionLoading().subscribe({ resp ->
                voiceUserBean = resp.data?.voice_list?.firstOrNull()
                binding.tvVoice.text = voiceUserBean?.title
                val tasks = ArrayList<DownloadRequest>()
                voiceUrlMap.clear()
                voiceUserBean?.voices?.forEach {
                    val url = it.url?.let { UrlUtils2.fullUrl(it, voiceUserBean?.prefix) } ?: ""
                    if (!voiceUrlMap.containsKey(it.id) && !url.isBlank()) {
                        voiceUrlMap[it.id] = url
                        tasks.add(DownloadRequest(url))
                    }
                }
                logD("visionText CnDictationBingoActivity tasks ${tasks.size}")
                cacheManager.downloadVoices(
                    lifecycleScope,
                    tasks
                ) { success ->
                    // 预载完成回调（可选）
                }
                playWordVoice(curWord?.id ?: 0)
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    private fun initExoListener() {
        exoPlayer.setRepeatConfig(2, 1000L, true, false)
        // Only item errors reach the learner, as the voice-file-not-found tip; the other callbacks
        // only log.
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }

            override fun onItemError(errorCode: Int) {
                logE("visionText onLoadFailed $errorCode")
                getString(R.string.can_not_find_voice_file).let {
                    showBottomTipsView(
                        it,
                        R.mipmap.ic_not_find,
                        15.dp
                    )
                }
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }
        })
    }

    private fun playWordVoice(voiceId: Int) {
        // Ids missing from voiceUrlMap return silently. A blank URL shows the not-found tip and,
        // after 3 seconds, shows the current block again only if the learner has not moved on;
        // playback is still attempted.
        val voiceUrl = voiceUrlMap[voiceId] ?: return
        if (voiceUrl.isBlank()) {
            getString(R.string.can_not_find_voice_file).let {
                showBottomTipsView(
                    it,
                    R.mipmap.ic_not_find,
                    15.dp
                )
            }
            val index = currentIndex
            App.post(3000L) {
                if (index == currentIndex) {
                    showCurrentWord()
                }
            }
        }
        // The file is resolved and played inside lifecycleScope, so the work is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(voiceUrl)
            exoPlayer.playFile(file)
        }
    }

    private fun playSound(soundId: Int) {
        // Plays once at full volume on both channels, with priority 1, no loop and normal rate.
        soundPool.play(soundId, 1F, 1F, 1, 0, 1F)
    }

    /**
     * Renders elapsedMs with the minutes-seconds format.
     */
    private fun setElapsedText() {
        binding.tvSecs.text = TimeUtils.getDataFormatMinsSecs().format(Date(elapsedMs))
    }

    /**
     * The 24-hour countdown is used as a stopwatch: each 1-second tick adds 1000 ms to elapsedMs
     * whatever leftTime says, and ticks are ignored once the activity is finishing.
     */
    private fun initCountDown() {
        // 初始化计时器，总时间为24小时，间隔为1000毫秒（1秒）
        countDownTimer = CountDownTimer2(86400000L, 1000L)
        countDownTimer!!.setListener(object : CountDownListener {
            override fun onTick(leftTime: Long) {
                if (isFinishing) return
                elapsedMs += 1000
                setElapsedText()
            }

            override fun onCancel() {
            }

            override fun onFinish() {
            }
        })
        countDownTimer?.start()
    }

    /**
     * Runs only at or past the last block. It resets the saved position to 0, turns every undone
     * word into an error, and then packs the three id lists, the homework, isTest and elapsedMs
     * for CnDictationResultActivity with JUST_FINISH.
     */
    private fun submitHomework() {
        if (currentIndex < examBlocks.size - 1) return
        MMKV.defaultMMKV().putInt("homework_id_" + cnHwDetail!!.id, 0)
        // For example, a word answered right after one undo ends up in errorIds and timeoutIds,
        // not in rightIds.
        timeoutIds.forEach {
            rightIds.remove(it)
            errorIds.add(it)
        }
        val flag = ActivityFlag.JUST_FINISH
        flag.bundle = bundleOf(
            "homeworkBean" to cnHwDetail,
            "errorIdList" to ArrayList(errorIds),
            "isTest" to isTest,
            "dictType" to 1,
            "rightIdList" to ArrayList(rightIds),
            "timeoutIdList" to ArrayList(timeoutIds),
            "secs" to elapsedMs,
        )
        go2Next(CnDictationResultActivity::class.java, flag)
    }

    override fun onDestroy() {
        // Stops the timer and releases the player and the sound pool; exoPlayer is set in initView
        // and soundPool in initData.
        countDownTimer?.stop()
        countDownTimer = null
        exoPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        super.onDestroy()
    }

    override fun onPause() {
        // The stopwatch and audio stop while paused, and onResume continues both.
        super.onPause()
        countDownTimer?.pause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        countDownTimer?.resume()
        exoPlayer.resume()
    }
}
