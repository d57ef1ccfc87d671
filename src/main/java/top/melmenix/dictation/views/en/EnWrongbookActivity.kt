/*
 * Shows a selectable word list for several book kinds (wrong-answer book, custom words,
 * Ebbinghaus, unsure words and shared co-edited units) and starts study, copybook, recitation or
 * review-plan flows from the words the user ticks. initData calls loadWrongbook or loadCoWords,
 * which keep the server's lines in wordsLines and turn them into cards of at most 20 words for
 * wordsAdapter. updateFilterCounts fills each filter item's count and widSet from the local
 * dictation log, and rebuildWordList redraws the cards from the chosen filter's widSet. The
 * adapter reports the selection count into selectedCount, and every start action is blocked while
 * it is zero. The folder state (folderList, selectedFolder, folderId, with the choice saved
 * through SpConstants) and EventBus events both lead back into loadWrongbook.
 */
package top.melmenix.dictation.views.en

import navigation.ActivityUtils
import app.media.ListSplitUtils
import android.graphics.Color
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.skydoves.balloon.Balloon
import com.tencent.mmkv.MMKV
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import imageloader.UrlUtils2
import listener.OnPositionChanged
import app.network.ApiClient
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.SpConstants
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnWrongbookBinding
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.CoBookItem
import top.melmenix.dictation.models.CoBookUnitItem
import top.melmenix.dictation.models.CoUnitUpdateEvent
import top.melmenix.dictation.models.CoWordsUpdateEvent
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnAlphabetVoiceBean
import top.melmenix.dictation.models.EnAlphabetVoiceParams
import top.melmenix.dictation.models.EnCustomWordsGroupModel
import top.melmenix.dictation.models.EnCustomWordsModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel2
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordList
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.models.EnWrongbookParams
import top.melmenix.dictation.models.FolderUpdateEvent
import top.melmenix.dictation.models.HausOrderParams
import top.melmenix.dictation.models.NotSureDict
import top.melmenix.dictation.models.UpdateEbbinghausEvent
import top.melmenix.dictation.models.VideoHelpItem
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.models.WrongbookFolderParams
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.models.coBookUnitParams
import top.melmenix.dictation.models.coCnWordsParams
import top.melmenix.dictation.views.EbbinghausActivity
import top.melmenix.dictation.views.adapter.EnCustomWordsAdapter
import top.melmenix.dictation.views.cn_en.VideoHelpActivity
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.CommonDialog2
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import top.melmenix.dictation.widgets.SignDialog
import top.melmenix.dictation.widgets.WordsFilterDialog
import java.io.File
import java.util.Date

/**
 * initListener uses the lateinit views and the adapters that initView assigns, so it can only run
 * after initView; the data loads in initData fill the adapters that both of them set up.
 */
class EnWrongbookActivity : SimpleActivity() {

    /**
     * Assigned in createContentView; binding uses !!, so reading it before that call throws a
     * NullPointerException.
     */
    private var _binding: ActEnWrongbookBinding? = null

    val binding: ActEnWrongbookBinding
        get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.act_en_wrongbook
    }

    //标题
    private var pageTitle = "错题本"

    // 文件夹列表
    private var folderList = arrayListOf<EnFolderItem>()

    // 选中的文件夹id
    private var folderId = 0

    /**
     * Lines as returned by the server, or for co-book units a single line holding all approved
     * words; updateFilterCounts, rebuildWordList and onEditWordsClick all read it, and
     * rebuildWordList sets select on these same word objects in place.
     */
    private var wordsLines: ArrayList<EnLineModel>? = null
    /**
     * Filled only by loadWrongbook from words2; onEditWordsClick flattens it into the editor's
     * words2 line.
     */
    private var wordsLines2: ArrayList<EnLineModel>? = null
    /**
     * The filter whose widSet decides which words rebuildWordList keeps; while it is null no word
     * passes, so a rebuild gives an empty list.
     */
    private var selectedFilter: WordFilterItem? = null
    /**
     * Id of the game-type menu item chosen in the balloon; for WRONG_BOOK loadWrongbook sends it
     * as the book type, and 1 belongs to tvFilterAll.
     */
    private var filterTypeId = 1

    private var tvFilterAll: TextView? = null
    private var tvDefault: TextView? = null
    private var tvPinzi: TextView? = null
    private var tvBingo: TextView? = null
    private var tvHandwrite: TextView? = null
    private var tvPairGame: TextView? = null
    /**
     * The balloon row that is highlighted now; selectFilterType gives it back its unselected icon
     * before moving the highlight to the new row.
     */
    private var currentFilterView: TextView? = null

    /**
     * Built only for WRONG_BOOK, so for every other type it stays null and the null-safe calls on
     * it do nothing.
     */
    private var filterBalloon: Balloon? = null

    /**
     * The filter list from wordDictLog for this book type; updateFilterCounts overwrites count and
     * widSet on these objects, so showFilterDialog and the filter label read the same instances.
     */
    private var filterItems: List<WordFilterItem> = arrayListOf()

    /**
     * The folder whose words are on screen; loadWrongbook falls back to its id when given 0, and
     * createCopybook puts its title into the PDF title.
     */
    private var selectedFolder: EnFolderItem? = null

    private lateinit var folderAdapter: FolderAdapter

    private lateinit var tvAddFolder: TextView
    private lateinit var etFolderName: EditText
    private lateinit var ivCommit: ImageView
    private lateinit var inputGroup: Group

    private lateinit var wordsAdapter: EnCustomWordsAdapter

    /**
     * Inflated once in initView and attached as the folder list footer only for DIY books with
     * fewer than 20 folders; addFolder removes it and deleteFolder reattaches it.
     */
    private lateinit var footView: View

    /**
     * Both start true to match the checked icons set in initView; they are only used for
     * EBBINGHAUS, where the start button passes them to startStudy as setNotice and setDialog.
     */
    private var seeAnswerVisible = true
    private var previewVisible = true

    /**
     * Toggled by tvAll; loadWrongbook and showFilterDialog set it back to false because the list
     * they build has nothing selected.
     */
    private var allSelected = false
    /**
     * Kept in step by the adapter's count listener and by rebuildWordList; zero blocks the start
     * button, startStudy and createCopybook.
     */
    private var selectedCount = 0

    // 是否对错
    @ArgName
    private var is_right = 0

    // 错题本类型
    @ArgName
    private var wrongbookType = WrongbookType.WRONG_BOOK

    // 听写类型，-1 为未指定
    @ArgName
    private val dictType = -1

    // 重试次数
    var retryCount = 0

    // 共编作业的书id
    private var coBookId = 0

    // 共编作业单元id
    private var coUnitId = 0

    // 共编作业的书信息
    @ArgName
    private var coBookItem: CoBookItem? = null

    /**
     * When present, initView copies its id and title into coUnitId and unitTitle, and loadCoWords
     * reads its status and editAble to choose the bottom controls.
     */
    @ArgName
    private var coUnitItem: CoBookUnitItem? = null

    /**
     * Shown as the page title by updateBtnTitle for the co-book types and named in the submit and
     * audit dialogs; a CoWordsUpdateEvent replaces it.
     */
    private var unitTitle = ""

    /**
     * Inflates with attachToRoot false and hands the root back, so the base class decides where
     * the view is attached.
     */
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActEnWrongbookBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun initView() {
        logD("visionText initView dictType $dictType")
        // The wrong-book filter list is the default; the when below switches to filter_main for
        // DIY and filter_mark for NOTSURE, and the other types keep this one.
        filterItems = DictationApplication.wordDictLog?.filter_wrong ?: arrayListOf()
        binding.tvSeeAnswer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_select_small_en, 0, 0, 0)
        binding.tvPreviewHw.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_select_small_en, 0, 0, 0)
        // A book item with a null id leaves coBookId at 0, and that 0 is sent in the co-book
        // requests.
        coBookItem?.let {
            coBookId = it.id ?: 0
        }
        coUnitItem?.let {
            coUnitId = it.id
            unitTitle = it.title
            // The top buttons are shown only when the signed-in user owns the book and the unit's
            // status is 0 or -2.
            if (coBookItem?.uid == DictationApplication.uid) {
                if (it.status == 0 || it.status == -2) {
                    binding.clTopButtons.setGone(true)
                }
            }
        }
        // The edit entry starts visible only for DIY; updateFolderView later shows it only for
        // folders with status 0, and loadCoWords shows it for editable units.
        binding.dragView.setGone(wrongbookType == WrongbookType.DIY)
        // The game-type filter button is shown only for WRONG_BOOK, the only type for which
        // initFilterBalloon builds the balloon that this button opens.
        binding.tvGroupFilter.setGone(wrongbookType == WrongbookType.WRONG_BOOK)
        when (wrongbookType) {
            WrongbookType.DIY -> {
                pageTitle = "自定义单词"
                filterItems = DictationApplication.wordDictLog?.filter_main ?: arrayListOf()
            }
            WrongbookType.EBBINGHAUS -> {
                pageTitle = "艾宾浩斯"
            }
            WrongbookType.NOTSURE -> {
                binding.cvFolder.setGone(false)
                pageTitle = "不熟悉的单词"
                filterItems = DictationApplication.wordDictLog?.filter_mark ?: arrayListOf()
                // Unsure-word books have no folder card above the list, so the list's top margin
                // is set to 0.
                val lp: ConstraintLayout.LayoutParams =
                    binding.rvWords.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = 0
                binding.rvWords.layoutParams = lp
            }
            WrongbookType.CO_BOOK, WrongbookType.CO_BOOK_EDIT -> {
                binding.cvFolder.setGone(false)
                binding.rlBottom.setGone(false)
                binding.cardView.setGone(false)
                val lp: ConstraintLayout.LayoutParams =
                    binding.rvWords.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = getDp(0)
                binding.rvWords.layoutParams = lp
            }
            else -> {}
        }
        // The Ebbinghaus start button is realigned in its RelativeLayout with a 16dp right margin
        // and an 8dp bottom margin, and llEbbinghaus is shown.
        if (wrongbookType == WrongbookType.EBBINGHAUS) {
            // 艾宾浩斯
            binding.tvStart.text = "生成复习计划"
            binding.llEbbinghaus.setGone(true)
            val lp = binding.tvStart.layoutParams as RelativeLayout.LayoutParams
            lp.alignWithParent = true
            lp.rightMargin = getDp(16)
            lp.bottomMargin = getDp(8)
            binding.tvStart.layoutParams = lp
            binding.tvStart.setBackgroundResource(R.drawable.ppw_menu_en_selected)
        } else if (wrongbookType == WrongbookType.DIY) {
            binding.tvStart.text = "布置作业"
        }
        binding.ivArrow.setColorFilter(ContextCompat.getColor(App.instance, R.color.black))
        // A click opens or closes the folder list under the folder card.
        binding.tvFolder.delayClick {
            toggleFolderList()
        }
        binding.rvFolder.layoutManager = LinearLayoutManager(this)
        // Starts with no data; loadWrongbook fills it on the first response, and loadCoWords never
        // touches it.
        folderAdapter = FolderAdapter(null)
        binding.rvFolder.adapter = folderAdapter
        binding.rvWords.layoutManager = LinearLayoutManager(this)
        wordsAdapter = EnCustomWordsAdapter(
            this,
            supportFragmentManager, false, null
        )
        binding.rvWords.adapter = wordsAdapter
        // Tapping the empty view while the folder list is open closes it, because updateFolderView
        // hides rvFolder.
        val emptyView = layoutInflater.inflate(
            R.layout.view_en_custom_word_empty,
            binding.rvWords,
            false
        )
        emptyView.setOnClickListener {
            if (binding.rvFolder.visibility == View.VISIBLE) {
                updateFolderView()
            }
        }
        val tvEmptyView = emptyView.findViewById<TextView>(R.id.tvWrongbookEmpty)
        // Only WRONG_BOOK and EBBINGHAUS get their own empty text; the other types keep the text
        // from the layout.
        if (wrongbookType == WrongbookType.WRONG_BOOK) {
            tvEmptyView.text = "错题本为空，\n请听写后保存结果，错误的单词就会进入错题本！"
        } else if (wrongbookType == WrongbookType.EBBINGHAUS) {
            tvEmptyView.text = "艾宾浩斯以错题本和自定义词语为基础，\n听写后保存结果，错误的词语就会进入错题本！，\n自定义词语请自己添加，添加后即可制定艾宾浩斯计划"
        }
        wordsAdapter.setEmptyView(emptyView)
        // A blank 150dp footer follows the last card in the word list.
        val view = View(this)
        val lp: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(150))
        view.layoutParams = lp
        wordsAdapter.addFooterView(view)
        // Inflated with no parent so it can later be attached as an adapter footer; its four child
        // views are looked up once here and reused by the add-folder listeners.
        footView = layoutInflater.inflate(R.layout.view_add_en_folder, null, false)
        tvAddFolder = footView.findViewById(R.id.tvAddFolder)
        etFolderName = footView.findViewById(R.id.etFolderName)
        ivCommit = footView.findViewById(R.id.ivCommit)
        inputGroup = footView.findViewById(R.id.inputGroup)
        // Uses the pageTitle chosen in the when above; for the co-book types updateBtnTitle,
        // called next, replaces it with unitTitle.
        findViewById<TextView>(R.id.tvTitle).text = pageTitle
        binding.rtvCount.setGone(false)
        updateBtnTitle()
        // Each tap flips allSelected and rebuilds the cards; with true, every word that passes the
        // current filter is marked selected and counted.
        binding.tvAll.delayClick {
            allSelected = !allSelected
            rebuildWordList(allSelected)
            if (allSelected) {
                binding.tvAll.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.en_color2
                    )
                )
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_all_en,
                    0,
                    0,
                    0
                )
            } else {
                binding.tvAll.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.hint_text
                    )
                )
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_empty,
                    0,
                    0,
                    0
                )
            }
        }
        // Passing false flips and saves the show-record setting; the call with true below only
        // paints the stored state.
        binding.tvShowRecord.delayClick {
            setSearchVisible(binding.tvShowRecord, false)
        }
        setSearchVisible(binding.tvShowRecord, true)
        // 游戏类型筛选菜单
        if (wrongbookType == WrongbookType.WRONG_BOOK) {
            initFilterBalloon()
        }
        initHelpButton()
        if (DictationApplication.isEnEnabled)
            // The banner is loaded only when DictationApplication.isEnEnabled is true.
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
    }

    override fun initListener() {
        binding.tvStart.delayClick {
            // Checked here and again in startStudy, so a direct startStudy call is also blocked
            // when nothing is selected.
            if (selectedCount == 0) {
                toast("请选择单词")
                return@delayClick
            }
            // Only the Ebbinghaus plan reads the two checkbox states; every other type opens the
            // study-type dialog.
            if (wrongbookType == WrongbookType.EBBINGHAUS) {
                startStudy(true, seeAnswerVisible, previewVisible)
            } else {
                startStudy()
            }
        }
        binding.tvSeeAnswer.delayClick {
            // Example: with old true, seeAnswerVisible becomes false and the icon becomes
            // filter_unselect; the next tap turns it back on with the checked icon.
            val old = seeAnswerVisible
            seeAnswerVisible = !old
            val icon = if (!old) R.mipmap.ic_select_small_en else R.drawable.filter_unselect
            binding.tvSeeAnswer.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
        binding.tvPreviewHw.delayClick {
            val old = previewVisible
            previewVisible = !old
            val icon = if (!old) R.mipmap.ic_select_small_en else R.drawable.filter_unselect
            binding.tvPreviewHw.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
        // Guests get the sign-in dialog; other users who already have at least one folder may add
        // more only when canUseVipFunction returns true; then the name input is shown and focused,
        // and tvAddFolder is hidden.
        tvAddFolder.delayClick {
            // 游客需要先登录
            val guest = DictationApplication.curUser
            if (guest != null && guest.is_guest == 1) {
                SignDialog().show(supportFragmentManager, "SignDialog")
                return@delayClick
            }
            // With no current user the tap does nothing.
            val user = DictationApplication.curUser ?: return@delayClick
            if (folderAdapter.data.size >= 1) {
                if (!user.canUseVipFunction(supportFragmentManager, true)) {
                    showBottomTipsView("普通用户最我创建一个自定义文件夹，您当前" + folderAdapter.data.size + "个")
                    return@delayClick
                }
            }
            inputGroup.setGone(true)
            etFolderName.requestFocus()
            tvAddFolder.setGone(false)
        }
        ivCommit.delayClick {
            addFolder()
        }
        folderAdapter.setOnItemClickListener { _, _, position ->
            onFolderItemClick(position)
        }
        // Keeps selectedCount and the badge equal to the number of words the user ticks in the
        // adapter.
        wordsAdapter.setSelectedCountListener(object : OnPositionChanged {
            override fun onChanged(count: Int) {
                updateWordCount(count)
            }
        })
        // Child clicks come only from flDel, which convert registers; the open folder list is
        // closed before the delete confirmation is shown.
        folderAdapter.setOnItemChildClickListener { _, _, position ->
            if (binding.rvFolder.visibility == View.VISIBLE) {
                toggleFolderList()
            }
            val item = folderAdapter.getItem(position) ?: return@setOnItemChildClickListener
            showDeleteFolderDialog(item)
        }
        binding.dragView.delayClick {
            onEditWordsClick()
        }
        // Returns false so the RecyclerView still gets the touch and scrolls; any touch on the
        // list closes an open folder list.
        binding.rvWords.setOnTouchListener { _, _ ->
            if (binding.rvFolder.visibility == View.VISIBLE) {
                updateFolderView()
            }
            false
        }
        binding.ivLeft.delayClick {
            ActivityUtils.finish(this)
        }
        binding.tvWordsFilter.delayClick {
            showFilterDialog()
        }
        // Opens or closes the game-type balloon below the button; the balloon is null for other
        // types, so nothing happens for them.
        binding.tvGroupFilter.delayClick {
            if (filterBalloon != null && filterBalloon!!.isShowing) {
                filterBalloon?.dismiss()
            } else {
                filterBalloon?.showAlignBottom(binding.tvGroupFilter)
            }
        }
    }

    /**
     * The help icon is shown only for DIY and WRONG_BOOK. A click looks through the app's video
     * list for id 47 (DIY) or 49 (WRONG_BOOK); the loop has no break, so the last match wins, and
     * with no match nothing opens.
     */
    private fun initHelpButton() {
        // 帮助视频
        if (wrongbookType == WrongbookType.DIY || wrongbookType == WrongbookType.WRONG_BOOK) {
            binding.ivHelp.setGone(true)
        }
        binding.ivHelp.delayClick {
            // 跳转到教程页面
            val list = DictationApplication.videoBean?.list
            var videoItem: VideoHelpItem? = null
            list?.forEach {
                if ((wrongbookType == WrongbookType.DIY && it.id == 47) ||
                    (wrongbookType == WrongbookType.WRONG_BOOK && it.id == 49)
                ) {
                    videoItem = it
                }
            }
            videoItem?.let { vb ->
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("videoUrl" to vb.url, "videoId" to vb.id, "title" to vb.title)
                go2Next(VideoHelpActivity::class.java, flag)
            }
        }
    }

    // 展开或收起文件夹列表
    private fun toggleFolderList() {
        // Flips the folder list; when it opens, the arrow turns -90 degrees and the card is raised
        // by 4dp, and when it closes, the new-folder input is collapsed and tvAddFolder is shown
        // again, so the footer reopens in its default state.
        binding.rvFolder.setGone(binding.rvFolder.visibility != View.VISIBLE)
        binding.ivArrow.rotation = if (binding.rvFolder.visibility == View.VISIBLE) -90f else 0f
        var elevation = 0f
        if (binding.rvFolder.visibility == View.VISIBLE) {
            elevation = getDp(4).toFloat()
        } else {
            inputGroup.setGone(false)
            tvAddFolder.setGone(true)
        }
        binding.cvFolder.elevation = elevation
    }

    /**
     * Closes the folder list and refreshes the label, e.g. title "Unit 1" with word_count 12 gives
     * "Unit 1【12单词】"; the edit entry is shown only when the selected folder's status is 0. With no
     * selected folder, only the visibility changes happen.
     */
    fun updateFolderView() {
        // The card holds the folder label, the way to the folder list and its 新建单元, so it shows with any number of
        // folders; the unsure-word book has none of its own.
        binding.cvFolder.setGone(wrongbookType != WrongbookType.NOTSURE)
        binding.rvFolder.setGone(false)
        selectedFolder?.let {
            binding.tvFolder.text = it.title + "【" + it.word_count + "单词】"
            if (it.status == 0) {
                binding.dragView.setGone(true)
            } else {
                binding.dragView.setGone(false)
            }
        }
    }

    /**
     * The co-book types show unitTitle as the title; Ebbinghaus fixes the start text; every other
     * type names the button after the dictType passed in, and a value that is not listed (e.g. 5)
     * leaves the text already set.
     */
    private fun updateBtnTitle() {
        logD("visionText updateBtnTitle dictType $dictType")
        when (wrongbookType) {
            WrongbookType.CO_BOOK, WrongbookType.CO_BOOK_EDIT -> {
                binding.tvTitle.text = unitTitle
            }
            WrongbookType.EBBINGHAUS -> {
                binding.tvStart.text = "生成复习计划"
            }
            else -> {
                when (dictType) {
                    -1 -> {
                        binding.tvStart.text = "下一步"
                    }
                    0 -> {
                        binding.tvStart.text = "默写报听"
                    }
                    1 -> {
                        binding.tvStart.text = "拼字游戏"
                    }
                    2 -> {
                        binding.tvStart.text = "发音训练"
                    }
                    3 -> {
                        binding.tvStart.text = "无限Bingo"
                    }
                    4 -> {
                        binding.tvStart.text = "手写"
                    }
                    8 -> {
                        binding.tvStart.text = "单词配对游戏"
                    }
                    10 -> {
                        binding.tvStart.text = "生成字帖"
                    }
                    11 -> {
                        binding.tvStart.text = "用心背单词"
                    }
                    21 -> {
                        binding.tvStart.text = "拼字比赛"
                    }
                    22 -> {
                        binding.tvStart.text = "口语比赛"
                    }
                    24 -> {
                        binding.tvStart.text = "写字比赛"
                    }
                }
            }
        }
    }

    /**
     * With stateChange true it only paints the view from DictationApplication.showRecordEn; with
     * false it first flips that flag, saves it through SpConstants and, when the flag is now on,
     * shows a one-second tip.
     */
    private fun setSearchVisible(view: TextView, stateChange: Boolean) {
        if (!stateChange) {
            DictationApplication.showRecordEn = !DictationApplication.showRecordEn
            SpConstants.saveShowRecord(true, DictationApplication.showRecordEn)
            if (DictationApplication.showRecordEn)
                showBottomTipsView("点击单词查看听写记录", R.mipmap.ic_tips, getDp(90), 1000L)
        }
        if (DictationApplication.showRecordEn) {
            view.setTextColor(ContextCompat.getColor(this, R.color.en_color2))
            view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.btn_record_on,
                0
            )
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
            view.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.mipmap.btn_record_off, 0
            )
        }
    }

    /**
     * The co-book types load their unit's words; every other type reloads the folder last chosen
     * for this user, child and book type.
     */
    override fun initData() {
        if (wrongbookType == WrongbookType.CO_BOOK || wrongbookType == WrongbookType.CO_BOOK_EDIT) {
            loadCoWords()
        } else {
            folderId = SpConstants.getWrongbookFolderId(
                DictationApplication.uid,
                DictationApplication.childId,
                true,
                wrongbookType
            )
            loadWrongbook(folderId)
        }
    }

    // 请求共编单元的单词
    private fun loadCoWords() {
        // Requests the unit's words and builds the cards: each non-empty words2 line becomes a
        // pending card, the approved words become one card or groups of 20, and the unit status
        // decides which submit or audit controls appear.
        ApiClient.getApi().coEnWords(
                coCnWordsParams(
                    DictationApplication.uid,
                    DictationApplication.childId, coBookId, coUnitId
                )
            ).withActionLoading().subscribe({
            val list = arrayListOf<MultiItemEntity>()
            it.data?.apply {
                // All approved words go into one line stored as wordsLines, which onEditWordsClick
                // hands to the editor as words1.
                val tempWords = EnLineModel(0, 0, "")
                this.words?.forEach {
                    tempWords.words?.add(it)
                }
                wordsLines = arrayListOf()
                wordsLines?.add(tempWords)
                if (this.words2?.isNotEmpty() == true) {
                    this.words2?.forEach { item ->
                        if ((item.words?.size ?: 0) > 0) {
                            val oneSub = EnCustomWordsTypeModel2(1, "审核中", 0, false)
                            oneSub.addSubItem(EnCustomWordsModel("", item.words, false, null, 1))
                            list.add(oneSub)
                        }
                    }
                }
                val wordSize = this.words?.size ?: 0
                val status = coUnitItem?.status ?: 0
                // Status 0 or -2: with no words the submit button turns gray and gets no click
                // handler; otherwise it is enabled and opens the apply dialog, and -2 also shows
                // tvTips2. Status 1: the book owner gets clBottom and its audit dialog, and anyone
                // else sees the gray pending label. Other statuses change no controls.
                when (status) {
                    0, -2 -> {
                        // 是否可以编辑
                        if (coUnitItem?.editAble == true) {
                            binding.dragView.setGone(true)
                        }
                        if (wordSize == 0) {
                            binding.tvSubmitUnit.setBackgroundResource(R.drawable.btn_bg_gray26)
                        } else {
                            binding.tvSubmitUnit.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
                            if (status == -2) {
                                binding.tvTips2.setGone(true)
                            }
                            binding.tvSubmitUnit.setGone(true)
                            binding.tvSubmitUnit.delayClick {
                                // 申请完成
                                val commonDialog =
                                    CommonDialog2(
                                        "单元申请完成",
                                        "单元名称：" + unitTitle,
                                        "温馨提示：申请后该单元将无法编辑",
                                        "申请",
                                        "取消"
                                    ) { confirm ->
                                        submitUnit(confirm)
                                    }
                                commonDialog.show(supportFragmentManager, "CommonDialog2")
                            }
                        }
                    }
                    1 -> {
                        if (coBookItem?.uid == DictationApplication.uid) {
                            binding.clBottom.setGone(true)
                            binding.tvAudit.delayClick {
                                // 审核
                                val commonDialog =
                                    CommonDialog2(
                                        "单元审核",
                                        "单元名称：" + unitTitle,
                                        "温馨提示：通过后该单元将无法编辑",
                                        "通过",
                                        "打回"
                                    ) { pass ->
                                        submitUnitAudit(pass)
                                    }
                                commonDialog.show(supportFragmentManager, "CommonDialog2")
                            }
                        } else {
                            // 审核中
                            binding.tvSubmitUnit.setGone(true)
                            binding.tvSubmitUnit.text = "审核中"
                            binding.tvSubmitUnit.setBackgroundResource(R.drawable.btn_bg_gray26)
                        }
                    }
                }
                // Up to 20 words fill one card; more are split into numbered groups under one
                // parent card.
                if (wordSize != 0) {
                    if (wordSize <= 20) {
                        // 只准备一张卡片
                        val wordList = arrayListOf<EnWordItem>()
                        this.words?.forEach { item ->
                            wordList.add(item)
                        }
                        val oneSub = EnCustomWordsTypeModel2(2, "单词表", 0, true)
                        oneSub.addSubItem(
                            EnCustomWordsModel(
                                "单词表",
                                wordList, true, null, 2
                            )
                        )
                        list.add(oneSub)
                    } else {
                        // For chunks of 20, 20 and 5, value runs 20, 40, 45, so the titles are
                        // "单词表 1-20", "单词表 21-40" and "单词表 41-45".
                        val groups = ListSplitUtils.splitByEachSize(this.words.orEmpty(), 20)
                        val oneMain = EnCustomWordsTypeModel(2, "单词表", 0, true)
                        var index = 0
                        var value = 0
                        groups.forEach { data ->
                            index += 1
                            value += data.size
                            val subTitle = "单词表 ${value - data.size + 1}-${value}"
                            val oneSub = EnCustomWordsGroupModel(index, subTitle, 1)
                            val subWordList = arrayListOf<EnWordItem>()
                            subWordList.addAll(data)
                            oneSub.addSubItem(
                                EnCustomWordsModel(
                                    subTitle,
                                    subWordList,
                                    true,
                                    oneSub.id,
                                    2
                                )
                            )
                            oneMain.addSubItem(oneSub)
                        }
                        list.add(oneMain)
                    }
                }
            }
            // Replaces the whole list and expands every card; on failure only the stack trace is
            // printed and the old list stays.
            wordsAdapter.setNewData(list)
            wordsAdapter.expandAll()
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    // 审核单元：通过或打回
    private fun submitUnitAudit(pass: Boolean) {
        // Sends 5 when the owner passes the unit and 6 when it is sent back; the same coBookUnit
        // call as submitUnit, only with a different status.
        var unitStatus = 6
        if (pass) {
            // 通过
            unitStatus = 5
        }
        ApiClient.getApi().coBookUnit(
            coBookUnitParams(
                DictationApplication.uid,
                DictationApplication.childId,
                1,
                coBookId,
                coUnitId,
                unitStatus
            )
        ).subscribe({
            // Only an outer code "1" together with data.code 1 counts as success: the unit list is
            // told to refresh and this page closes; otherwise the server's message, or a fallback
            // text, is shown.
            if (it.code == "1") {
                if (it.data?.code == 1) {
                    EventBusHelper.post(CoUnitUpdateEvent())
                    ActivityUtils.finish(this)
                } else {
                    showBottomTipsView(it.data?.msg ?: "未知错误")
                }
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    // 提交单元
    private fun submitUnit(toSubmit: Boolean) {
        // Does nothing when the user cancels; on confirm it sends status 4 and handles the reply
        // the same way as submitUnitAudit.
        if (toSubmit) {
            ApiClient.getApi().coBookUnit(
                coBookUnitParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    1,
                    coBookId,
                    coUnitId,
                    4
                )
            ).subscribe({
                if (it.code == "1") {
                    if (it.data?.code == 1) {
                        EventBusHelper.post(CoUnitUpdateEvent())
                        ActivityUtils.finish(this)
                    } else {
                        showBottomTipsView(it.data?.msg ?: "未知错误")
                    }
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    // 加载错题本
    private fun loadWrongbook(folderId: Int = 0) {
        // The list is about to be replaced, so select-all, the badge and the adapter's own count
        // are reset before the request.
        allSelected = false
        binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
        binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
        updateWordCount(0)
        wordsAdapter.resetSelectedCount(0)
        var curFolderId = folderId
        // A folderId of 0 or less falls back to the selected folder's id, or 0 when none is
        // selected; callers set selectedFolder first and then pass 0.
        if (curFolderId <= 0) {
            curFolderId = selectedFolder?.id ?: 0
        }
        // WRONG_BOOK sends the chosen game-type menu id instead of its own type value.
        var bookType = wrongbookType.toInt()
        if (wrongbookType == WrongbookType.WRONG_BOOK) {
            bookType = filterTypeId
        }
        ApiClient.getApi().enWrongbookWords(
                EnWrongbookParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    bookType,
                    curFolderId,
                    is_right
                )
            ).withActionLoading().subscribe({ response ->
            val list = arrayListOf<MultiItemEntity>()
            response.data?.let { data ->
                wordsLines = data.words
                wordsLines2 = data.words2
                // A folder_id in the reply overrides the current one; a missing one keeps it.
                this@EnWrongbookActivity.folderId = data.folder_id ?: this@EnWrongbookActivity.folderId
                logE("visionText wrongWords " + DictationApplication.childId)
                logE("visionText wrongWords2 " + DictationApplication.childId)
                // Counts are rebuilt before the default filter is chosen, so its label shows the
                // new count, e.g. title "T" with count 37 gives "T(37)".
                updateFilterCounts()
                // 默认全部
                filterItems.forEach { filterItem ->
                    if (filterItem.id == 1) {
                        selectedFilter = filterItem
                        binding.tvWordsFilter.text =
                            String.format("%s(%d)", filterItem.title, filterItem.count)
                    }
                }
                // On the first load the saved folderId picks the folder, falling back to the first
                // folder; with no folders selectedFolder is null and folderId becomes 0. Each
                // folder is tagged with wrongbookType for the adapter's delete rule, and DIY books
                // below 20 folders get the add footer.
                if (folderList.isEmpty()) {
                    val folders = data.folder_list ?: arrayListOf()
                    folderList = folders
                    if (this@EnWrongbookActivity.folderId > 0) {
                        // 选中的文件夹
                        selectedFolder = folders.firstOrNull { it.id == this@EnWrongbookActivity.folderId }
                        if (selectedFolder == null) {
                            selectedFolder = folderList.safeGet(0)
                        }
                    } else {
                        selectedFolder = folders.safeGet(0)
                    }
                    selectedFolder?.select = true
                    this@EnWrongbookActivity.folderId = selectedFolder?.id ?: 0
                    folderList.forEach {
                        it.wrongbookType = wrongbookType
                    }
                    folderAdapter.setNewData(folderList)
                    if (wrongbookType == WrongbookType.DIY && folderAdapter.data.size < 20) {
                        addFolderFooter()
                    }
                } else {
                    // Later loads keep the current folder list and only copy the selected folder's
                    // new word count into its row and into the label.
                    val curSelectedFolder = data.folder_list?.firstOrNull {
                        it.id == selectedFolder?.id
                    }
                    if (curSelectedFolder != null) {
                        selectedFolder = curSelectedFolder
                        folderAdapter.data.forEachIndexed { index, item ->
                            if (item.id == this@EnWrongbookActivity.folderId && item.word_count != curSelectedFolder.word_count) {
                                item.word_count = curSelectedFolder.word_count
                                binding.tvFolder.text =
                                    item.title + "【" + item.word_count + "字词】"
                                folderAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
                updateFolderView()
                if (data.words2?.isNotEmpty() == true) {
                    data.words2?.forEach { item ->
                        if ((item.words?.size ?: 0) > 0) {
                            val oneSub = EnCustomWordsTypeModel2(1, "审核中", 0, false)
                            oneSub.addSubItem(EnCustomWordsModel("", item.words, false, null, 1))
                            list.add(oneSub)
                        }
                    }
                }
                // Cards are built as in loadCoWords, but group titles are only the range, and the
                // inner card title joins the line title and range with no separator, e.g. line
                // "Unit 3" gives "Unit 31-20"; an empty line title becomes "单词".
                if (wordsLines?.isNotEmpty()!!) {
                    wordsLines!!.forEach { item ->
                        if (item.title.isEmpty()) {
                            item.title = "单词"
                        }
                        val wordSize = item.words?.size!!
                        if (wordSize <= 20) {
                            // 只准备一张卡片
                            val oneSub = EnCustomWordsTypeModel2(2, item.title, 0, true)
                            oneSub.addSubItem(
                                EnCustomWordsModel(
                                    item.title,
                                    item.words, true, null, 2
                                )
                            )
                            list.add(oneSub)
                        } else {
                            val groups = ListSplitUtils.splitByEachSize(item.words, 20)
                            val oneMain = EnCustomWordsTypeModel(2, item.title, 0, true)
                            var index = 0
                            var value = 0
                            groups.forEach { group ->
                                index += 1
                                value += group.size
                                val subTitle = "${value - group.size + 1}-${value}"
                                val oneSub = EnCustomWordsGroupModel(index, subTitle, 1)
                                val subWordList = arrayListOf<EnWordItem>()
                                subWordList.addAll(group)
                                oneSub.addSubItem(
                                    EnCustomWordsModel(
                                        "${item.title}${oneSub.title}",
                                        subWordList,
                                        true,
                                        oneSub.id,
                                        2
                                    )
                                )
                                oneMain.addSubItem(oneSub)
                            }
                            list.add(oneMain)
                        }
                    }
                }
            }
            // The cards show every word of every line; filtering happens only when rebuildWordList
            // runs.
            wordsAdapter.setNewData(list)
            wordsAdapter.expandAll()
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    // 添加文件夹尾部
    private fun addFolderFooter() {
        // Callers check the 20-folder limit and the book type before calling.
        folderAdapter.addFooterView(footView)
    }

    // 新建文件夹
    private fun addFolder() {
        // A blank name is rejected before any request; childId falls back to 0 when the user has
        // no current child.
        val name = etFolderName.text.toString()
        if (name.isBlank()) {
            toast("请输入文件夹名字")
            return
        }
        val user = DictationApplication.curUser ?: return
        val uid = user.uid
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        ApiClient.getApi().wrongbookFolder(
                WrongbookFolderParams(uid, childId, 2, 0, 0, name)
            ).withActionLoading().subscribe({ response ->
            response.data?.let { data ->
                val item = EnFolderItem(data.folder_id, name, 0, false, 0, wrongbookType)
                folderAdapter.addData(item)
                inputGroup.setGone(false)
                tvAddFolder.setGone(true)
                toast("添加成功")
                etFolderName.setText("")
                // 文件夹数量达到上限后去掉添加入口
                if (folderAdapter.data.size >= 20) {
                    folderAdapter.removeFooterView(footView)
                }
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * The folder is deleted only after the user confirms; cancelling leaves it in place.
     */
    private fun showDeleteFolderDialog(item: EnFolderItem) {
        val dialog = CommonDialog(
            "提示",
            "是否删除当前收藏夹，收藏夹里的单词也将会被删除！",
            "确认删除",
            "取消"
        ) {
            deleteFolder(item)
        }
        dialog.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * Sends the folder's id and title in a wrongbookFolder request; the reply's content is not
     * checked, so any successful response removes the row.
     */
    private fun deleteFolder(item: EnFolderItem) {
        val user = DictationApplication.curUser ?: return
        val uid = user.uid
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        ApiClient.getApi().wrongbookFolder(
                WrongbookFolderParams(uid, childId, 2, item.id, 1, item.title)
            ).withActionLoading().subscribe({
            // The row is found by id, not by the clicked position, so a list changed in the
            // meantime still loses the right folder.
            val index = folderAdapter.data.indexOfFirst { folder -> folder.id == item.id }
            if (index >= 0) {
                folderAdapter.data.removeAt(index)
                folderAdapter.notifyItemRemoved(index)
            }
            toast("删除成功")
            // 添加文件尾部
            if (wrongbookType == WrongbookType.DIY && folderAdapter.data.size < 20 && footView.parent == null) {
                addFolderFooter()
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * Marks the current filter as selected in the list passed to the dialog; picking a filter
     * updates the label, clears select-all and rebuilds the cards with nothing selected.
     */
    private fun showFilterDialog() {
        val filterList = arrayListOf<WordFilterItem>()
        filterItems.forEach {
            it.select = selectedFilter != null && it.id == selectedFilter!!.id
            filterList.add(it)
        }
        WordsFilterDialog(
            this,
            baseContext,
            filterList,
            true,
            0
        ) { selectBean ->
            filterItems.forEach { item ->
                if (item.id == selectBean.id) {
                    selectedFilter = item
                    binding.tvWordsFilter.text = String.format("%s(%d)", item.title, item.count)
                    allSelected = false
                    binding.tvAll.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.hint_text
                        )
                    )
                    binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_status_empty,
                        0,
                        0,
                        0
                    )
                    rebuildWordList(false)
                }
            }
        }.show(supportFragmentManager, "WordsFilterDialog")

    }

    // 按听写记录统计每个筛选项包含的单词
    private fun updateFilterCounts() {
        // Resets every filter's count and id set, then checks each word of each line against every
        // filter and adds it wherever the filter's rule holds; the last-log values are also copied
        // onto the word as r_t and w_t.
        filterItems.forEach { item ->
            item.count = 0
            item.widSet = hashSetOf()
        }
        // Whole seconds since the epoch, matching the ts values stored in the log.
        val ts = (System.currentTimeMillis() / 1000).toInt()
        wordsLines?.forEach { line ->
            line.words!!.forEach { word ->
                var oldDay = 0
                var notSureDict: NotSureDict? = null
                // Only unsure-word books look up the word's unsure entry; it feeds oldDay, which
                // filter type 11 compares.
                if (wrongbookType == WrongbookType.NOTSURE) {
                    notSureDict = DictationApplication.wordDictLog?.en_not_sure?.find { dict ->
                        dict.id == word.id
                    }
                    if (notSureDict != null) {
                        // Days are counted from 1: an entry stored 36 hours ago gives 129600 /
                        // 86400 + 1 = 2.
                        oldDay = (ts - notSureDict.ts) / 86400 + 1
                    }
                }
                // Finds the log entry whose wid equals the word's id; with none, r_t and w_t are
                // set to 0 and the filter types that need an entry skip the word.
                val oldWord = DictationApplication.wordDictLog?.en_words?.find { item ->
                    item.wid == word.id
                }
                var day = 0
                if (oldWord != null) {
                    day = (ts - oldWord.ts) / 86400 + 1
                    word.apply {
                        r_t = oldWord.r
                        w_t = oldWord.w
                    }
                } else {
                    word.apply {
                        r_t = 0
                        w_t = 0
                    }
                }
                // Type 0 takes every word, 1 words without a log entry, 2 words with one; 3 to 7
                // compare the entry's w and r with the filter's day or times; 8 tests b, 9 tests m
                // and 11 tests the unsure entry's age. A type not listed here gets a count of 0.
                filterItems.forEach { item ->
                    var add = false
                    when (item.type_id) {
                        0 -> {
                            add = true
                        }
                        1 -> {
                            if (oldWord == null) {
                                add = true
                            }
                        }
                        2 -> {
                            if (oldWord != null) {
                                add = true
                            }
                        }
                        3 -> {
                            // A word logged 2 days ago with w of 1 is added to a filter whose day
                            // is 3, since 3 >= 2.
                            if (oldWord != null && oldWord.w > 0 && item.day >= day) {
                                add = true
                            }
                        }
                        4 -> {
                            if (oldWord != null && oldWord.w > 0 && oldWord.w >= item.times) {
                                add = true
                            }
                        }
                        5 -> {
                            if (oldWord != null && oldWord.w > 0) {
                                add = true
                            }
                        }
                        6 -> {
                            if (oldWord != null && oldWord.r > 0 && oldWord.r > oldWord.w) {
                                add = true
                            }
                        }
                        7 -> {
                            if (oldWord != null && oldWord.w > 0 && oldWord.w >= oldWord.r) {
                                add = true
                            }
                        }
                        8 -> {
                            if (word.b == 1) {
                                add = true
                            }
                        }
                        9 -> {
                            if (oldWord != null && oldWord.m > 0) {
                                add = true
                            }
                        }
                        11 -> {
                            if (notSureDict != null && item.day >= oldDay) {
                                add = true
                            }
                        }
                    }
                    if (add) {
                        item.count += 1
                        // For types 8, 9 and 11 the set gets sid when sid is above 1, otherwise
                        // id; e.g. sid 5 and id 9 store 5, while sid 1 stores 9.
                        val wid =
                            if (item.type_id == 8 || item.type_id == 9 || item.type_id == 11) if (word.sid > 1) word.sid else word.id else word.id
                        item.widSet?.add(wid)
                    }
                }
            }
        }
    }

    private fun initFilterBalloon() {
        // Builds the game-type menu once; its six rows call selectFilterType with 1, 10, 11, 13,
        // 14 and 18, and "all" starts highlighted to match filterTypeId's default of 1.
        filterBalloon = Balloon.Builder(baseContext)
            .setLayout(R.layout.item_wrongbook_balloon_menu)
            .setWidth(Int.MIN_VALUE)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10)
            .setArrowPosition(0.5f)
            .setDismissWhenTouchOutside(false)
            .setCornerRadius(8f)
            .setBackgroundColorResource(R.color.en_color_bg2)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(this)
            .setPadding(-12)
            .build()

        tvFilterAll = filterBalloon!!.getContentView().findViewById(R.id.tvFilterAll)
        tvDefault = filterBalloon!!.getContentView().findViewById(R.id.tvDefault)
        tvPinzi = filterBalloon!!.getContentView().findViewById(R.id.tvPinzi)
        tvBingo = filterBalloon!!.getContentView().findViewById(R.id.tvBingo)
        tvHandwrite = filterBalloon!!.getContentView().findViewById(R.id.tvHandwrite)
        tvPairGame = filterBalloon!!.getContentView().findViewById(R.id.tvPairGame)

        tvFilterAll?.setBackgroundResource(R.drawable.ppw_menu_en_selected)
        tvDefault?.setBackgroundResource(R.drawable.ppw_menu_en)
        tvPinzi?.setBackgroundResource(R.drawable.ppw_menu_en)
        tvBingo?.setBackgroundResource(R.drawable.ppw_menu_en)
        tvPairGame?.setBackgroundResource(R.drawable.ppw_menu_en)
        tvHandwrite?.setBackgroundResource(R.drawable.ppw_menu_en)
        currentFilterView = tvFilterAll
        currentFilterView?.delayClick {
            selectFilterType(1)
        }
        tvDefault?.delayClick { selectFilterType(10) }
        tvPinzi?.delayClick { selectFilterType(11) }
        tvBingo?.delayClick { selectFilterType(13) }
        tvHandwrite?.delayClick { selectFilterType(14) }
        tvPairGame?.delayClick { selectFilterType(18) }
        filterBalloon!!.setOnBalloonClickListener {
        }
        // Automatic dismissal on outside touch is turned off in the builder, so this listener
        // closes the balloon itself.
        filterBalloon!!.setOnBalloonOutsideTouchListener { _, _ ->
            filterBalloon!!.dismiss()
        }
    }

    // 更新选中
    fun updateWordCount(count: Int) {
        // Updates the count badge and shows it only when count is above 0.
        selectedCount = count
        UnreadMsgUtils.show(binding.rtvCount, count)
        binding.rtvCount.setGone(count > 0)
    }

    private fun selectFilterType(newTypeId: Int) {
        logE("visionText newTypeId ${newTypeId}" + " fillterTypeId $filterTypeId")
        // Choosing the type already active only closes the balloon and sends no request.
        if (newTypeId == filterTypeId) {
            filterBalloon?.dismiss()
            return
        }
        // The old row gets back its unselected icon based on the old id; row 1 has no icon, so it
        // only loses its highlight.
        currentFilterView?.let {
            it.setTextColor(Color.BLACK)
            it.setBackgroundResource(R.drawable.ppw_menu_en)
            when (filterTypeId) {
                10 -> it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type0,
                    0,
                    0,
                    0
                )
                11 -> it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type1,
                    0,
                    0,
                    0
                )
                13 -> it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type3,
                    0,
                    0,
                    0
                )
                14 -> it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type4,
                    0,
                    0,
                    0
                )
                18 -> it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.dictation_type8,
                    0,
                    0,
                    0
                )
                else -> {}
            }
        }
        // The new row and tvGroupFilter get the same selected icon and name; id 1 removes the icon
        // from tvGroupFilter.
        filterTypeId = newTypeId
        when (filterTypeId) {
            1 -> {
                currentFilterView = tvFilterAll
                binding.tvGroupFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvGroupFilter.text = "全部类型"
            }
            10 -> {
                //默写报听
                currentFilterView = tvDefault
                tvDefault?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type0_select,
                    0,
                    0,
                    0
                )
                binding.tvGroupFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type0_select,
                    0,
                    0,
                    0
                )
                binding.tvGroupFilter.text = "默写报听"
            }
            11 -> {
                //拼字游戏
                currentFilterView = tvPinzi
                tvPinzi?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type1_select,
                    0,
                    0,
                    0
                )
                binding.tvGroupFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type1_select,
                    0,
                    0,
                    0
                )
                binding.tvGroupFilter.text = "拼字游戏"
            }
            13 -> {
                //bingo
                currentFilterView =
                    tvBingo
                tvBingo?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type3_select,
                    0,
                    0,
                    0
                )
                binding.tvGroupFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type3_select,
                    0,
                    0,
                    0
                )
                binding.tvGroupFilter.text = "无限Bingo"
            }
            14 -> {
                //手写
                currentFilterView =
                    tvHandwrite
                tvHandwrite?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type4_select,
                    0,
                    0,
                    0
                )
                binding.tvGroupFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type4_select,
                    0,
                    0,
                    0
                )
                binding.tvGroupFilter.text = "手写"
            }
            18 -> {
                //单词配对
                currentFilterView =
                    tvPairGame
                tvPairGame?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type8_select,
                    0,
                    0,
                    0
                )
                binding.tvGroupFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_filter_type8_select,
                    0,
                    0,
                    0
                )
                binding.tvGroupFilter.text = "单词配对"
            }
            else -> {}
        }
        currentFilterView?.setTextColor(Color.WHITE)
        currentFilterView?.setBackgroundResource(R.drawable.ppw_menu_en_selected)
        // Clearing folderList makes loadWrongbook rebuild the folder list and its selection for
        // the new type.
        folderList = arrayListOf()
        loadWrongbook(0)
        filterBalloon?.dismiss()
    }

    private fun onFolderItemClick(position: Int) {
        // Clears select on every other folder and, if the clicked one was not yet selected, saves
        // it as this book type's folder and marks it; selectedFolder and folderId are set before
        // loadWrongbook(0), which reads them.
        val item = folderAdapter.getItem(position) ?: return
        folderAdapter.data.forEachIndexed { index, folder ->
            if (folder.select && position != index) {
                folder.select = false
                folderAdapter.notifyItemChanged(index)
            }
            if (index == position && !folder.select) {
                SpConstants.saveWrongbookFolderId(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    folder.id,
                    true,
                    wrongbookType
                )
                folder.select = true
                folderAdapter.notifyItemChanged(index)
            }
        }
        selectedFolder = item
        folderId = item.id
        updateFolderView()
        loadWrongbook(0)
    }

    // 编辑单词
    private fun onEditWordsClick() {
        // Editing needs a signed-in user for whom canUseVipFunction returns true.
        val user = DictationApplication.curUser ?: return
        if (!user.canUseVipFunction(supportFragmentManager, true)) return
        // Co-book editing hands over the unit as a folder built from its id, title and word count,
        // plus its single line of words.
        if (wrongbookType == WrongbookType.CO_BOOK_EDIT) {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "coBookId" to coBookId,
                "coUnitId" to coUnitId,
                "coUnitTitle" to unitTitle,
                "subFolder" to EnFolderItem(coUnitId, unitTitle, wordsLines?.firstOrNull()?.words?.size ?: 0),
                "words1" to wordsLines?.firstOrNull()
            )
            go2Next(EditEnCustomWordsActivity::class.java, flag)
        } else {
            // Every other type needs a folder; its lines are flattened into one words1 line and
            // one words2 line.
            val folder = selectedFolder
            if (folder == null) {
                toast("请先创建，或者选择需要修改的" + pageTitle + "文件夹！")
                return
            }
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "subFolder" to folder,
                // The editor reads one line: all the book's lines go into it, as a bank unit's words do above.
                "words1" to EnLineModel(0, 0, "").apply { wordsLines?.forEach { words.addAll(it.words) } },
                "words2" to EnLineModel(0, 0, "").apply { wordsLines2?.forEach { words.addAll(it.words) } }
            )
            go2Next(EditEnCustomWordsActivity::class.java, flag)
        }
    }

    // 开始
    fun startStudy(isPlan: Boolean = false, setNotice: Boolean = false, setDialog: Boolean = false) {
        // Callers may skip their own check, so an empty selection is rejected here too; an open
        // folder list is closed first.
        if (selectedCount == 0) {
            toast("请先选择单词")
            return
        }
        if (binding.rvFolder.visibility == View.VISIBLE) toggleFolderList()
        // The Ebbinghaus plan path: the selected words are sent to hausOrder under a title made of
        // today's date and "复习计划", and this method returns without opening the study dialog.
        if (isPlan) {
            DictationApplication.curUser?.let { user ->
                val uid = user.uid
                val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
                val title = TimeUtils.getDateFormatChinese().format(Date()) + "复习计划"
                // 选择的单词组
                val wordList = arrayListOf<EnWordItem>()
                for (item in wordsAdapter.data) { // 已选的单词
                    if (item is EnCustomWordsModel) {
                        item.wordList?.filter { it.select }?.let {
                            wordList.addAll(it)
                        }
                    }
                }
                if (wordList.size == 0) {
                    toast("请先选择单词")
                    return
                }
                // The flags are inverted: a checked box (true) is sent as 0 and an unchecked one
                // as 1.
                val params = HausOrderParams(
                    2, uid, childId, title, wordList, null,
                    if (!setNotice) 1 else 0, if (!setDialog) 1 else 0
                )
                val disposable = ApiClient.getApi().hausOrder(params).withActionLoading()
                    .subscribe({
                        val data = it.data
                        if (data != null) {
                            toast("创建成功")
                            EventBusHelper.post(UpdateEbbinghausEvent(data))
                            // After the plan event is posted, the Ebbinghaus page is opened with
                            // CLEAR_TOP_UN_CREATE and isEn set to true.
                            val flag = ActivityFlag.CLEAR_TOP_UN_CREATE
                            flag.bundle = bundleOf("isEn" to true)
                            go2Next(EbbinghausActivity::class.java, flag)
                        }
                    }, { error ->
                        error.printStackTrace()
                        toast("创建失败")
                    })
                disposable.removeOnDestroy(this)
            }
            return
        }
        // Each card that has at least one selected word becomes one group holding only its
        // selected words, under the card's title.
        val groupList = arrayListOf<EnWrongWordContentModel>()
        for (item in wordsAdapter.data) { // 已选的单词
            if (item is EnCustomWordsModel) {
                if (item.wordList?.firstOrNull { it.select } != null) {
                    val group =
                        EnWrongWordContentModel(
                            item.title,
                            arrayListOf(),
                            null,
                            true,
                            true,
                            0,
                            true
                        )
                    item.wordList?.forEach {
                        if (it.select) group.wordList.add(it)
                    }
                    groupList.add(group)
                }
            }
        }
        // 选中的单词转成 JSON
        val wordJson = Gson().toJson(groupList)
        // The JSON is made before the dialog opens, so the selection at that moment is what gets
        // stored; 10 opens the copybook flow, 11 the recitation flow, and any other type is stored
        // in MMKV and opens the preview only when commit returns true.
        val dialog = BottomDictChoiceDialog(
            this, supportFragmentManager,
            this, null, null, true, dictType,
            "选择听写类型",
            selectedCount
        ) { setting ->
            if (setting.dictType == 10) {
                // 生成字帖
                createCopybook()
            } else if (setting.dictType == 11) {
                // 背单词
                selectVoiceSource()
            } else if (MMKV.defaultMMKV().putString("en_creating_homework_data", wordJson)
                    .commit()
            ) {
                // 跳转到预览页面
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "velraRelItem" to VelraRelItem(false, 4, 0, folderId),
                    "dictType" to setting.dictType,
                    "subjectTitle" to selectedFolder?.title,
                    "activityTitle" to pageTitle
                )
                go2Next(EnPreviewWrongWordBookHomeworkActivity::class.java, flag)
            }
        }
        dialog.show(supportFragmentManager, "BottomDictChoiceDialog")
    }

    // 用选中的单词生成字帖
    fun createCopybook() {
        // A selected folder is required because its title goes into the PDF title, e.g.
        // "错题本【folder title】"; the unsure-word book has no folder and gives its page title alone.
        if (selectedCount != 0 && (selectedFolder != null || wrongbookType == WrongbookType.NOTSURE)) {
            if (binding.rvFolder.visibility == View.VISIBLE) toggleFolderList()
            // Copies id, w and cn from every selected word into one unit; the count check below
            // stops an empty copybook even when selectedCount is not 0.
            val words = arrayListOf<EnWord>()
            var count = 0
            for (item in wordsAdapter.data) {
                if (item is EnCustomWordsModel) {
                    item.wordList?.forEach {
                        if (it.select) {
                            words.add(EnWord(it.id, it.w, it.cn))
                            count++
                        }
                    }
                }
            }
            if (count == 0) {
                toast("请选择字帖内容")
                return
            }
            val pdfTitle = selectedFolder?.let { String.format(pageTitle + "【%s】", it.title) } ?: pageTitle
            val unit = EnUnit(null, words)
            val units = arrayListOf<EnUnit>()
            units.add(unit)
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("fromErrorBookPdfData" to EnPdfData(pdfTitle, units))
            go2Next(EnCopybookSettingActivity::class.java, flag)
            return
        }
        toast("请先选择单词")
    }

    private fun selectVoiceSource() {
        // The voice dialog is skipped only when the user turned off its reminder and both sound
        // sources have been chosen before.
        val noReminders =
            MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
        val selectId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
        val selectId2 = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
        if (noReminders && selectId != -1 && selectId2 != -1) {
            // 已选过音源，直接准备背单词
            prepareRecitation()
            return
        }
        // 请求音源
        if (DictationApplication.curUser != null) {
            // With no current user nothing happens; after a source is picked, retryCount is reset
            // so the download gets its full number of tries.
            ApiClient.getApi().voiceList(
                    "en_",
                    ChildIdParams(
                        DictationApplication.uid,
                        DictationApplication.childId
                    )
                ).withActionLoading().subscribe({
                it.data?.let { data ->
                    val voiceSelectDialog = SelectVoicesSourceDialog(
                        "开始背单词",
                        "select_en_voice_no_reminders",
                        2,
                        data
                    ) {
                        retryCount = 0
                        prepareRecitation()
                    }
                    voiceSelectDialog.show(
                        supportFragmentManager,
                        "SelectVoicesSourceDialog"
                    )
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    //准备单词背默
    private fun prepareRecitation() {
        // Only selected words inside entries whose status is 1 are collected, from TypeModel2 and
        // GroupModel entries; with none selected it returns.
        val words = arrayListOf<EnWordItem>()
        val list = wordsAdapter.data
        var selectCount = 0
        list.forEach {
            if (it is EnCustomWordsTypeModel2 && it.status == 1) {
                it.subItems?.forEach {
                    it.wordList?.forEach { item ->
                        if (item.select) {
                            selectCount += 1
                            words.add(item)
                        }
                    }
                }
            } else if (it is EnCustomWordsGroupModel) {
                if (it.status == 1) {
                    it.subItems?.forEach {
                        it.wordList?.forEach { item ->
                            if (item.select) {
                                selectCount += 1
                                words.add(item)
                            }
                        }
                    }
                }
            }
        }
        if (selectCount == 0) return
        // 获取选中的音源
        val voiceId = MMKV.defaultMMKV().getInt("en_sound_source_id", 0)
        // 音源文件夹
        val spellFile =
            File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "en_alphabet_voice_$voiceId")
        // 尚未下载的字母
        val fileSet: HashSet<String> = ('A'..'Z').map { it.toString() }.toHashSet()
        // Each file in the voice folder whose name is a letter A to Z and whose extension is mp3
        // or opus removes that letter from the missing set; any other file is deleted. When no
        // letter is missing, recitation opens.
        if (spellFile.exists() && spellFile.isDirectory) {
            // 遍历已下载的字母音频，不是字母音频的文件删除
            val extensions = listOf("mp3", "opus")
            spellFile.listFiles()?.forEach { file ->
                if (file.extension.lowercase() in extensions && file.nameWithoutExtension.uppercase() in fileSet) {
                    fileSet.remove(file.nameWithoutExtension.uppercase())
                } else {
                    logD("visionText ${file.nameWithoutExtension} ${file.extension} it.name ${file.name} it.absolutePath ${file.absolutePath}")
                    file.delete()
                }
            }
            if (fileSet.isEmpty()) {
                //跳转背默界面
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("enWordsItem" to EnWordList(words))
                go2Next(ReciteWordsActivity::class.java, flag)
                return
            }
        }
        // With letters missing the folder is created if needed, the loading view is shown, and the
        // download addresses are requested; a null data or a failure hides the loading view.
        if (!spellFile.exists()) {
            spellFile.mkdirs()
        }
        showActionLoading()
        // 请求读音下载地址
        ApiClient.getApi().enAlphabetVoice(
            EnAlphabetVoiceParams(
                DictationApplication.uid,
                DictationApplication.childId,
                voiceId
            )
        ).subscribe({
            it.data?.let { data ->
                downloadAlphabetVoices(spellFile, data, fileSet)
            } ?: hideActionLoading()
        }, {
            it.printStackTrace()
            hideActionLoading()
        }).removeOnDestroy(this)
    }

    // 下载缺少的字母读音，下载完后重新准备背单词
    private fun downloadAlphabetVoices(spellFile: File, bean: EnAlphabetVoiceBean, fileSet: HashSet<String>) {
        // retryCount starts at 0 and is increased before each round, so rounds run at 0, 1, 2 and
        // 3 and the fifth call stops with a tip.
        if (retryCount > 3) {
            hideActionLoading()
            showBottomTipsView("语音下载多次失败，请检查网络状况后再尝试")
            return
        }
        retryCount++
        val prefix = bean.prefix
        val downloadManager =
            DownloadCacheManager(spellFile, maxConcurrency = 9)
        val list = arrayListOf<DownloadRequest>()
        bean.voices
            .forEach {
                // Only voices whose letter is still missing are downloaded.
                if (fileSet.contains((it.l))) {
                    it.url?.let { fullUr ->
                        val suffix = fullUr.substringAfterLast('.', "mp3")
                        list.add(
                            DownloadRequest(
                                UrlUtils2.fullUrl(
                                    it.url,
                                    prefix
                                ), "${it.l}.${suffix}"
                            )
                        )
                    }
                }
            }
        // When the downloads finish, the loading view is hidden and prepareRecitation scans the
        // folder again, so any letter still missing starts another round.
        downloadManager.downloadVoices(
            lifecycleScope,
            list
        ) {
            hideActionLoading()
            prepareRecitation()
        }
    }

    /**
     * Returns the selected words of every card, in list order, as one flat list.
     */
    fun getSelectedWords(): ArrayList<EnWordItem> {
        val words = arrayListOf<EnWordItem>()
        for (item in wordsAdapter.data) { // 已选的单词
            if (item is EnCustomWordsModel) {
                if (item.wordList?.firstOrNull { it.select } != null) {
                    item.wordList?.forEach {
                        if (it.select) words.add(it)
                    }
                }
            }
        }
        return words
    }

    // 按当前筛选项重建单词列表
    private fun rebuildWordList(selectAll: Boolean = false) {
        // Keeps only words whose id is in the selected filter's widSet and sets or clears their
        // select flag, so the flags stay on the shared objects in wordsLines; lines with no word
        // left are dropped.
        selectedCount = 0
        val list = arrayListOf<MultiItemEntity>()
        val tempLines = arrayListOf<EnLineModel>()
        wordsLines?.apply {
            if (this.isEmpty()) return@apply
            this.forEach { line ->
                val lineWords = arrayListOf<EnWordItem>()
                line.words?.forEach { word ->
                    if (selectedFilter?.widSet?.contains(word.id) == true) {
                        if (selectAll) {
                            word.select = true
                            selectedCount += 1
                        } else {
                            word.select = false
                        }
                        lineWords.add(word)
                    }
                }
                if (lineWords.isNotEmpty()) {
                    tempLines.add(EnLineModel(line.lessonId, line.index, line.title, lineWords))
                }
            }
        }
        // Cards are built as in loadWrongbook, except the inner card title puts a space between
        // line title and range, e.g. "Unit 3 1-20".
        if (tempLines.isNotEmpty()) {
            tempLines.forEach { item ->
                if (item.title.isEmpty()) {
                    item.title = "单词"
                }
                val wordSize = item.words?.size!!
                if (wordSize <= 20) {
                    // 只准备一张卡片
                    val oneSub = EnCustomWordsTypeModel2(2, item.title, 0, true)
                    oneSub.addSubItem(
                        EnCustomWordsModel(
                            item.title,
                            item.words, true, null, 2
                        )
                    )
                    list.add(oneSub)
                } else {
                    val groups = ListSplitUtils.splitByEachSize(item.words, 20)
                    val oneMain = EnCustomWordsTypeModel(2, item.title, 0, true)
                    var index = 0
                    var value = 0
                    groups.forEach { data ->
                        index += 1
                        value += data.size
                        val subTitle = "${value - data.size + 1}-${value}"
                        val oneSub = EnCustomWordsGroupModel(index, subTitle, 1)
                        val subWordList = arrayListOf<EnWordItem>()
                        subWordList.addAll(data)
                        oneSub.addSubItem(
                            EnCustomWordsModel(
                                "${item.title} ${oneSub.title}",
                                subWordList,
                                true,
                                oneSub.id,
                                2
                            )
                        )
                        oneMain.addSubItem(oneSub)
                    }
                    list.add(oneMain)
                }
            }
        }
        // The list, the badge and the adapter's count are all replaced together, so the three
        // agree after a rebuild.
        wordsAdapter.setNewData(list)
        wordsAdapter.expandAll()
        updateWordCount(selectedCount)
        wordsAdapter.resetSelectedCount(selectedCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is FolderUpdateEvent) {
            if (event.isEn) {
                loadWrongbook(event.folderId)
            }
        } else if (event is CoWordsUpdateEvent) {
            coBookId = event.coBookId
            coUnitId = event.coUnitId
            unitTitle = event.coUnitTitle
            loadCoWords()
        }
    }

    override fun useEventBus(): Boolean {
        // Returning true makes the base class register this page for EventBus, which
        // processMessageEvent needs.
        return true
    }

    /**
     * Draws each folder row from its title, word count, select flag, status and the wrongbookType
     * copied on by loadWrongbook.
     */
    class FolderAdapter(data: List<EnFolderItem>?) :
        BaseQuickAdapter<EnFolderItem, BaseViewHolder>(
            R.layout.item_en_custom_wrong_word_book_folder,
            data
        ) {
        override fun convert(helper: BaseViewHolder, item: EnFolderItem) {
            helper.getView<TextView>(R.id.tvName).apply {
                this.text = item.title + "【" + item.word_count + "单词】"
                // Selected rows get white text, rows with status above 0 dark gray, and the rest
                // en_color2.
                this.setTextColor(
                    ContextCompat.getColor(
                        App.instance,
                        if (item.select)
                            R.color.white
                        else if (item.status > 0)
                            R.color.dark_gray
                        else
                            R.color.en_color2
                    )
                )
            }
            // The delete button is shown only on unselected DIY folders whose status is 0 or less;
            // the selected folder never shows it.
            if (item.status <= 0 && item.wrongbookType == WrongbookType.DIY) {
                // 自定义
                helper.setGone(R.id.flDel, !item.select)
            } else {
                helper.setGone(R.id.flDel, false)
            }
            helper.setBackgroundColor(
                R.id.clParent,
                Color.parseColor(
                    if (item.select) "#9CCFD8" else "#E8F2F3"
                )
            )
            // Sends flDel taps to the item child click listener, which opens the delete
            // confirmation.
            helper.addOnClickListener(R.id.flDel)
        }

    }


}
