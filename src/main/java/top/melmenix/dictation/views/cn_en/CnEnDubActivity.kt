/*
 * Runs the dubbing hub for either the English or the Chinese side, chosen by the isEn argument.
 * initView sets up the audio player, the language colours, the help button, the recent-book list
 * and the banner. initData then loads the dub word lists, which are cached through SpConstants
 * under a version number, and fills the two counters and the opening-remarks header from them. The
 * recent books are fetched in initView and again on every onResume, and their rows open the
 * Chinese or English dubbing screen or remove the book. dubVoicesWords, the counters and
 * userOpeningUrl are written by loadDubWords and read by the click handlers, and an
 * UpdateCnDubbingEvent runs loadDubWords again.
 */
package top.melmenix.dictation.views.cn_en

import app.ads.ADLoad
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi
import app.media.DownloadCacheManager
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.launch
import navigation.ActivityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.logW
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDubBinding
import top.melmenix.dictation.models.CnEnLineListItem
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DubVoicesWordsBean
import top.melmenix.dictation.models.DubVoicesWordsParams
import top.melmenix.dictation.models.RecentBookListBean
import top.melmenix.dictation.models.RecentBookListParams
import top.melmenix.dictation.models.SelectDubBookEvent
import top.melmenix.dictation.models.UpdateCnDubbingEvent
import top.melmenix.dictation.models.UpdateRecentBookBean
import top.melmenix.dictation.models.UpdateRecentBookParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.DubbingOpenRemarksActivity
import top.melmenix.dictation.views.cn.CnDictationDubActivity
import top.melmenix.dictation.views.cn_pronun.CnWrongPronunActivity
import top.melmenix.dictation.views.en.EnDictationDubActivity
import top.melmenix.dictation.views.en_pronun.EnWrongPronunActivity
import imageloader.UrlUtils2

class CnEnDubActivity : SimpleActivity() {
    /**
     * Created in initView over an "audio" folder inside the cache directory, and used only by
     * playOpening to get a File for the opening URL.
     */
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * lateinit, so initView must assign it before playOpening or onDestroy touch it; initExoPlayer
     * configures it, and onDestroy releases it.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Total number of words across every dub group of the current language, rebuilt in each
     * loadDubWords reply; while it is 0, the all-dubs button shows a toast instead of opening a
     * screen.
     */
    var dubWordCount = 0
    /**
     * Same kind of total as dubWordCount, but over the training groups; while it is 0, the
     * all-training button shows a toast instead of opening a screen.
     */
    var trainingWordCount = 0
    /**
     * Set from SpConstants at the start of each loadDubWords, then replaced by the server reply
     * unless the reply has not_modify equal to 1; it can stay null, and every screen opened from
     * here gets it as it stands.
     */
    var dubVoicesWords: DubVoicesWordsBean? = null
    /**
     * Full URL of the recorded opening remark, or empty when there is none; an empty value makes
     * playOpening return at once.
     */
    var userOpeningUrl: String = ""

    override fun getLayoutId() = R.layout.act_dub

    private var _binding: ActDubBinding? = null
    /**
     * Reads _binding with !!, so it throws if used before createContentView has run.
     */
    val binding: ActDubBinding get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActDubBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    /**
     * Defaults to false, which sends every language-dependent branch below down the Chinese path.
     */
    @ArgName
    private var isEn: Boolean = false

    override fun initData() {
        // Only the dub words are loaded here; the recent books are loaded from initView and
        // onResume.
        loadDubWords()
    }

    override fun initImmersionBar() {
        // A colour int of 0 is fully transparent ARGB, so the header colour shows through the
        // status bar.
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initListener() {
        super.initListener()
        binding.ivLeft.delayClick {
            ActivityUtils.finish(this)
        }
        binding.tvNewDub.delayClick {
            // Passes the language, the fixed dictType of 12 and the current dubVoicesWords, which
            // may still be the cached copy or null if loadDubWords has not replied yet.
            go2Next(
                CnEnSelectDictActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "isEn" to isEn,
                        "dictType" to dictType,
                        "dubVoicesWords" to dubVoicesWords
                    )
                }
            )
        }
        binding.rclAllDub.delayClick {
            // The gate is dubWordCount, which is only set in the loadDubWords reply, so before the
            // first reply this toast shows even when cached dub words exist.
            if (dubWordCount == 0) {
                toast("还没有配音数据，请先进行配音，或者稍候再试")
            } else {
                logE("visionText rclAllDub dubVoicesWords $dubVoicesWords")
                go2Next(
                    if (isEn) EnWrongPronunActivity::class.java else CnWrongPronunActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        // English lists go in through the named enList argument, while Chinese
                        // lists go in as the first positional argument.
                        bundle = bundleOf(
                            "cnenLineList" to if (isEn) CnEnLineListItem(
                                enList = dubVoicesWords?.en_dub_words
                            ) else CnEnLineListItem(
                                dubVoicesWords?.cn_dub_words
                            ),
                            "dubVoicesWords" to dubVoicesWords,
                            "dictType" to 2,
                            "title" to "全部配音",
                            "voiceCid" to DictationApplication.childId,
                            "isDub" to 1
                        )
                    }
                )
            }
        }
        // Works like the all-dubs button, but over the training lists, with isDub 0 instead of 1
        // and a title that depends on the language.
        binding.rclAllTraining.delayClick {
            if (trainingWordCount == 0) {
                toast("还没有发音训练数据，请先进行发音训练，或者稍候再试")
            } else {
                logE("visionText rclAllDub dubVoicesWords $dubVoicesWords")
                go2Next(
                    if (isEn) EnWrongPronunActivity::class.java else CnWrongPronunActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "cnenLineList" to if (isEn) CnEnLineListItem(
                                enList = dubVoicesWords?.en_training_words
                            ) else CnEnLineListItem(
                                dubVoicesWords?.cn_training_words
                            ),
                            "dubVoicesWords" to dubVoicesWords,
                            "dictType" to 2,
                            "title" to if (isEn) "全部发音训练单词" else "全部发音训练词语",
                            "voiceCid" to DictationApplication.childId,
                            "isDub" to 0
                        )
                    }
                )
            }
        }
        binding.llHeader.delayClick {
            // playOpening ignores the tap while no opening remark URL is known.
            playOpening()
        }
        binding.rtvOpenVoice.delayClick {
            // Hands the current opening URL to the remarks screen; the URL is empty when nothing
            // is recorded yet.
            go2Next(
                DubbingOpenRemarksActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "isEn" to isEn,
                        "userOpeningUrl" to userOpeningUrl
                    )
                }
            )
        }
    }

    /**
     * The event is delivered on the main thread. An upload (UpdateCnDubbingEvent) reloads the
     * counts, since the hub is brought back (singleTop) rather than created again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is SelectDubBookEvent -> {
                onDubBookSelected(event.isEn, event.typeId, event.pressId, event.bookId)
            }

            is UpdateCnDubbingEvent -> loadDubWords()

            else -> {}
        }
    }

    /**
     * Returning true opts this activity into the event-bus handling in processMessageEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Reloads the recent books each time the screen comes back, so changes made on screens
        // opened from here show on return; together with the call in initView, the first show
        // sends two requests.
        loadRecentBooks()
    }

    override fun onDestroy() {
        // The player is released before the base class tears the activity down.
        exoPlayer.release()
        super.onDestroy()
    }

    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        // initExoPlayer configures exoPlayer, so it has to come after the player is created on the
        // line above.
        initExoPlayer()

        // Sets the starting colours by language. When its reply arrives, loadDubWords recolours
        // llHeader again, depending on whether an opening remark exists.
        if (isEn) {
            binding.llHeader.setBackgroundColor(
                ContextCompat.getColor(
                    App.instance,
                    R.color.en_color2
                )
            )
            binding.tvNewDub.setBackgroundResource(R.drawable.btn_en_gradient)
        } else {
            binding.llHeader.setBackgroundColor(
                ContextCompat.getColor(
                    App.instance,
                    R.color.cn_color
                )
            )
            binding.tvNewDub.setBackgroundResource(R.drawable.btn_cn_gradient)
        }
        val helpDrawable = ContextCompat.getDrawable(baseContext, R.mipmap.ic_en_help)
        // SRC_IN keeps the icon's alpha shape and fills it with the language colour, so one bitmap
        // serves both sides.
        val colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                baseContext,
                if (isEn) R.color.en_color2 else R.color.cn_color
            ), PorterDuff.Mode.SRC_IN
        )
        helpDrawable?.colorFilter = colorFilter
        binding.ivHelp.setImageDrawable(helpDrawable)
        binding.ivHelp.delayClick {
            // the last matching help video wins
            val item = DictationApplication.videoBean?.list?.lastOrNull {
                (isEn && it.id == 106) || (!isEn && it.id == 105)
            }
            // Nothing happens when videoBean is null or no entry matches the language.
            if (item != null) {
                go2Next(
                    VideoHelpActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "videoUrl" to item.url,
                            "videoId" to item.id,
                            "title" to item.title
                        )
                    }
                )
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = BaseAdapter(this)
        // Registers RecentDubBookHolder under the hashCode of the name of the class returned by
        // ReflectUtils.getTypeClass; if that call returns null, no holder is registered.
        ReflectUtils.getTypeClass(RecentDubBookHolder::class.java, HolderData::class.java)
            ?.let {
                adapter.holderManager.mItemType2Holder.put(
                    it.name.hashCode(),
                    RecentDubBookHolder::class.java
                )
            }
        binding.recyclerView.adapter = adapter
        loadRecentBooks()
        // Only the first row gets a top inset, and every row gets a 16dp inset on each side and an
        // 8dp inset below. So the list starts 8dp down and rows sit 8dp apart, since each gap is
        // only the bottom inset of the row above.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val adapterPosition = parent.getChildAdapterPosition(view)
                if (adapterPosition == 0) {
                    outRect.top = 8.dp
                }
                outRect.left = 16.dp
                outRect.right = 16.dp
                outRect.bottom = 8.dp
            }
        })
        // A row click records the book as recent on the server and opens the dubbing screen
        // straight away, without waiting for the reply. The reply is only logged, and errors are
        // only printed.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.let {
                // Rows that are not VelraRelItem are ignored.
                val book = it as? VelraRelItem
                book?.let {
                    getApi().updateRecentBook(
                        UpdateRecentBookParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            it.type_id,
                            it.press_id,
                            it.book_id,
                            if (isEn) 1 else 0,
                            1,
                        )
                    ).subscribe({
                        val data = it.data as? UpdateRecentBookBean
                        data?.let {
                            logE("visionText updateRecentBook $data")
                        }
                    }) { it ->
                        it.printStackTrace()
                    }.removeOnDestroy(this)

                    // Both branches pass the same bundle; only the target screen changes with the
                    // language.
                    if (isEn) {
                        go2Next(
                            EnDictationDubActivity::class.java,
                            ActivityFlag.CAN_BACK.apply {
                                bundle = bundleOf(
                                    "typeId" to it.type_id,
                                    "pressId" to it.press_id,
                                    "bookId" to it.book_id,
                                    "classItem" to DictationApplication.curClass,
                                    "dubVoicesWords" to dubVoicesWords,
                                    "title" to it.title,
                                    "velraRelItem" to it,
                                    "voiceCid" to DictationApplication.childId
                                )
                            }
                        )
                    } else {
                        go2Next(
                            CnDictationDubActivity::class.java,
                            ActivityFlag.CAN_BACK.apply {
                                bundle = bundleOf(
                                    "typeId" to it.type_id,
                                    "pressId" to it.press_id,
                                    "bookId" to it.book_id,
                                    "classItem" to DictationApplication.curClass,
                                    "dubVoicesWords" to dubVoicesWords,
                                    "title" to it.title,
                                    "velraRelItem" to it,
                                    "voiceCid" to DictationApplication.childId
                                )
                            }
                        )
                    }
                }
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            logE("visionText child position $position ${view.id}")
            // Only VelraRelItem rows react here. Tapping clLine opens the book, and tapping swipe
            // removes it from the recent list.
            when (val item = adapter.getItem(position)) {
                is VelraRelItem -> {
                    // Opens the same screen as a plain row click, but unlike that path it sends no
                    // updateRecentBook call.
                    if (view.id == R.id.clLine) {
                        if (isEn) {
                            go2Next(
                                EnDictationDubActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf(
                                        "typeId" to item.type_id,
                                        "pressId" to item.press_id,
                                        "bookId" to item.book_id,
                                        "classItem" to DictationApplication.curClass,
                                        "dubVoicesWords" to dubVoicesWords,
                                        "title" to item.title,
                                        "velraRelItem" to item,
                                        "voiceCid" to DictationApplication.childId
                                    )
                                }
                            )
                        } else {
                            go2Next(
                                CnDictationDubActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf(
                                        "typeId" to item.type_id,
                                        "pressId" to item.press_id,
                                        "bookId" to item.book_id,
                                        "classItem" to DictationApplication.curClass,
                                        "dubVoicesWords" to dubVoicesWords,
                                        "title" to item.title,
                                        "velraRelItem" to item,
                                        "voiceCid" to DictationApplication.childId
                                    )
                                }
                            )
                        }
                    } else if (view.id == R.id.swipe) {
                        // Compared with the row-click call, this one passes one more trailing
                        // argument of 1.
                        getApi().updateRecentBook(
                            UpdateRecentBookParams(
                                DictationApplication.uid,
                                DictationApplication.childId,
                                item.type_id,
                                item.press_id,
                                item.book_id,
                                if (isEn) 1 else 0,
                                1,
                                1,
                            )
                        ).subscribe({
                            val data = it.data as? UpdateRecentBookBean
                            data?.let {
                                // The row is removed only when the reply carries
                                // UpdateRecentBookBean data, so on failure or an empty reply it
                                // stays. The position is looked up again when the reply arrives.
                                val index = (0 until adapter.itemCount).indexOfFirst { i -> adapter.getItem(i) === item }
                                if (index >= 0) adapter.remove(index)
                            }

                        }) { it ->
                            it.printStackTrace()
                        }.removeOnDestroy(this)
                    }
                }

                else -> {}
            }
        }
        if (!isEn) {
            // The banner appears only when the flag for the current language is set; both branches
            // fill flAD with the same ad id at full screen width.
            if (DictationApplication.isCnEnabled) {
                ADLoad.showBanner(
                    this,
                    binding.flAD,
                    DictationApplication.adHengfuId,
                    screenWidth()
                )
            }
        }
        if (isEn) {
            if (DictationApplication.isEnEnabled) {
                ADLoad.showBanner(
                    this,
                    binding.flAD,
                    DictationApplication.adHengfuId,
                    screenWidth()
                )
            }
        }
    }

    /**
     * Sent only by the new-dub button; the two all-words buttons send a dictType of 2 instead.
     */
    private val dictType = 12

    private lateinit var adapter: BaseAdapter

    /**
     * Binds a VelraRelItem into select_dub_item. Holders are reused, so convert resets the icon,
     * the title size and the title margin on every bind, not only when they differ from the
     * layout.
     */
    class RecentDubBookHolder(parent: ViewGroup) :
        BaseHolder<VelraRelItem>(parent, R.layout.select_dub_item) {

        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val ivFree: ImageView = itemView.findViewById(R.id.ivFree)
        /**
         * Size and margin are read from the inflated layout before any bind changes them, so a row
         * with an image can undo what an earlier no-image row left on the same holder.
         */
        private val defaultTitleSize = tvTitle.textSize
        private val defaultTitleMargin = (tvTitle.layoutParams as ConstraintLayout.LayoutParams).marginStart

        override fun convert(data: VelraRelItem) {
            tvTitle.text = data.title
            if (data.img_url2.isBlank()) {
                ivIcon.visibility = View.GONE
                // setTextSize(float) takes sp, while defaultTitleSize comes from textSize in
                // pixels, which is why the restore below uses COMPLEX_UNIT_PX.
                tvTitle.textSize = 18f
                tvTitle.layoutParams = (tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = 12.dp
                }
            } else {
                ivIcon.visibility = View.VISIBLE
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize)
                tvTitle.layoutParams = (tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = defaultTitleMargin
                }
                // The same logo serves as placeholder and error image, so a failed load shows it
                // too; SIZE_ORIGINAL asks Glide to decode at the image's own size.
                GlideApp.with(mContext)
                    .load(data.img_url2)
                    .override(Target.SIZE_ORIGINAL)
                    .error(R.mipmap.ic_logo1)
                    .placeholder(R.mipmap.ic_logo1)
                    .into(ivIcon)
            }
            // Whether the flag shows depends on is_vip being 0, and which image it shows depends
            // on the is_en value set in loadRecentBooks.
            ivFree.setGone(data.is_vip == 0)
            ivFree.setImageResource(if (data.is_en) R.mipmap.ic_en_free_flag else R.mipmap.ic_cn_free_flag)
            // These two ids are the child views whose taps reach setOnItemChildClickListener in
            // initView, where swipe removes the book and clLine opens it.
            addOnClickListener(R.id.swipe)
            addOnClickListener(R.id.clLine)
        }
    }

    private fun loadRecentBooks() {
        // Each call builds a new list and hands it to setNewData, so a reload replaces the rows
        // rather than appending to them.
        val cnenLineList: ArrayList<HolderData> = arrayListOf()
        getApi().recentBookList(
            RecentBookListParams(
                DictationApplication.uid,
                DictationApplication.childId,
                if (isEn) 1 else 0,
                1
            )
        )
            .withActionLoading()
            .subscribe({
                val data = it.data as? RecentBookListBean
                data?.let {
                    // Non-empty image paths are made full with the reply's prefix; an empty
                    // img_url2 stays empty, and convert then hides the icon. If there is an error
                    // or the reply has no RecentBookListBean, the rows stay as they were.
                    it.list?.forEach {
                        if (it.img_url.isNotEmpty()) {
                            it.img_url = UrlUtils2.fullUrl(it.img_url, data.prefix)
                        }
                        if (it.img_url2.isNotEmpty()) {
                            it.img_url2 = UrlUtils2.fullUrl(it.img_url2, data.prefix)
                        }
                        // is_en is set from this screen's language so that the holder can pick the
                        // right flag image.
                        it.is_en = isEn
                        cnenLineList.add(it)
                    }
                    adapter.setNewData(cnenLineList)
                }
            }) { it ->
                it.printStackTrace()
            }.removeOnDestroy(this)
    }

    private fun loadDubWords() {
        // The cached copy supplies the version sent to the server, which is 0 when nothing is
        // cached. For example, if the cache holds ver 5 and the reply has not_modify 1, the cached
        // lists stay and only prefix is updated.
        dubVoicesWords = SpConstants.getDubVoicesWords(DictationApplication.uid, DictationApplication.childId, isEn)
        val ver = dubVoicesWords?.ver ?: 0
        getApi().dubVoicesWords(
            DubVoicesWordsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                if (isEn) 2 else 1,
                ver
            )
        )
            .withActionLoading()
            .subscribe({
                val data = it.data as? DubVoicesWordsBean
                data?.let {
                    // When the cache was empty and the reply is still marked not_modify,
                    // dubVoicesWords stays null, and both counters end at 0.
                    if (it.not_modify != 1) {
                        SpConstants.saveDubVoicesWords(DictationApplication.uid, DictationApplication.childId, isEn, it)
                        dubVoicesWords = it
                    } else {
                        logW("使用本地缓存数据")
                        dubVoicesWords?.prefix = it.prefix
                    }
                    // Both counters are reset before summing, so a reload triggered by
                    // UpdateCnDubbingEvent does not add onto the previous totals. For example, dub
                    // groups of 3 and 4 words give 7.
                    dubWordCount = 0
                    trainingWordCount = 0
                    if (isEn) {
                        dubVoicesWords?.en_dub_words?.forEach {
                            dubWordCount += it.words.size
                        }
                        dubVoicesWords?.en_training_words?.forEach {
                            trainingWordCount += it.words.size
                        }
                    } else {
                        dubVoicesWords?.cn_dub_words?.forEach {
                            // Chinese groups can have a null words list, and such a group adds 0.
                            dubWordCount += it.words?.size ?: 0
                        }
                        dubVoicesWords?.cn_training_words?.forEach {
                            trainingWordCount += it.words?.size ?: 0
                        }
                    }
                    binding.tvCountDub.text = dubWordCount.toString()
                    binding.tvCountTraining.text = trainingWordCount.toString()
                    // With no opening remark, the header shows the language colour, a recording
                    // prompt and white text. With one, it shows a lighter background, a play
                    // prompt and black text, and userOpeningUrl is built from the opening path and
                    // prefix.
                    if (dubVoicesWords?.openning.isNullOrEmpty()) {
                        userOpeningUrl = ""
                        binding.llHeader.setBackgroundColor(
                            ContextCompat.getColor(
                                App.instance,
                                if (isEn) R.color.en_color2 else R.color.cn_color
                            )
                        )
                        binding.tvOpeningRemarks.text = "请为您的配音录制开场白"
                        binding.rtvOpenVoice.text = "去完成"
                        binding.tvOpeningRemarks.setTextColor(Color.WHITE)
                        binding.tvOpeningRemarks.setCompoundDrawablesWithIntrinsicBounds(
                            R.mipmap.ic_voice,
                            0,
                            0,
                            0
                        )
                    } else {
                        userOpeningUrl =
                            dubVoicesWords?.openning?.let { opening ->
                                UrlUtils2.fullUrl(opening, dubVoicesWords?.prefix)
                            }.toString()
                        binding.llHeader.setBackgroundColor(
                            ContextCompat.getColor(
                                App.instance,
                                if (isEn) R.color.en_color_bg else R.color.cn_color_light
                            )
                        )
                        binding.tvOpeningRemarks.text = "点击播放开场白"
                        binding.rtvOpenVoice.text = "修改开场白"
                        binding.tvOpeningRemarks.setTextColor(Color.BLACK)
                        binding.tvOpeningRemarks.setCompoundDrawablesWithIntrinsicBounds(
                            R.mipmap.ic_dub_opening,
                            0,
                            0,
                            0
                        )
                    }
                }
            }) { it ->
                it.printStackTrace()
            }.removeOnDestroy(this)
    }

    /**
     * Returns when no URL is set. Otherwise it resolves the cached file and plays it inside a
     * coroutine tied to this activity's lifecycleScope.
     */
    fun playOpening() {
        val url = userOpeningUrl
        if (url.isEmpty()) return
        lifecycleScope.launch {
            val file: File = cacheManager.resolveFile(userOpeningUrl)
            exoPlayer.playFile(file)
        }
    }

    /**
     * Progress, duration and finish callbacks are only logged; a failed item shows a bottom tip
     * with the voice-file-not-found message.
     */
    private fun initExoPlayer() {
        exoPlayer.apply {
            setRepeatConfig(
                repeatTime = 1,
                intervalMill = 1000,
                autoPrepare = true,
                needDuration = false
            )

            listener = (object : ExoAudioPlayer.PlaybackListener {
                override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                    logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
                }

                override fun onTotalDuration(totalDurationMs: Long) {
                    logE("visionText totalDurationMs $totalDurationMs")
                }

                override fun onItemError(totalFiles: Int) {
                    logE("visionText onLoadFailed $totalFiles")
                    showBottomTipsView(
                        getString(R.string.can_not_find_voice_file),
                        R.mipmap.ic_not_find,
                        15.dp
                    )

                }

                override fun onFinished() {
                    logD("visionText onPlaylistComplete")
                }
            })
        }
    }

    private fun onDubBookSelected(isEn: Boolean, typeId: Int, pressId: Int, bookId: Int) {

        logE("visionText isEn $isEn typeId $typeId pressId $pressId bookId $bookId")

    }
}
