/*
 * Shows one word group of a lesson as colored tags and, below it, a list of practice functions;
 * tapping a function either opens copybook settings or starts a lesson round. The intent arguments
 * (lesson, round, group words, book) feed every later step. initView binds the tags, registers the
 * function row holder, fills the list and wires clicks. startLessonRound creates homework on the
 * server, loads its detail and hands the result to navigateToMode, which picks the practice screen
 * by game type.
 */
package top.melmenix.dictation.views.roaming.activity

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.ui.view.radius.RadiusLinearLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StatusBarColors
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActLessonWordsBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnGroupWords
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnHwDetailParams
import top.melmenix.dictation.models.CnHwParams
import top.melmenix.dictation.models.CnLessonItem2
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CnWordLineBean
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.GameFunctionItem
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.views.cn.CnCopybookSettingActivity
import top.melmenix.dictation.views.cn.CnDictationActivity
import top.melmenix.dictation.views.cn.CnDictationBingoActivity
import top.melmenix.dictation.views.cn.CnDictationPhoneActivity
import top.melmenix.dictation.views.cn.CnDictationPinziActivity
import top.melmenix.dictation.views.cn.CnDictationWordActivity
import top.melmenix.dictation.views.cn_pronun.CnDictationPronunActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.views.word_game.WordGameDetailActivity

import app.network.getApi
import top.melmenix.common.extension.dp

/**
 * 课程词语页面
 */
class CnLessonWordsActivity : SimpleActivity() {

    /**
     * Sent as the lesson id both inside the CnLessonItem2 and in the CnHwParams that
     * startLessonRound builds.
     */
    @field:ArgName
    private var lessonId: Int = 0

    /**
     * Used as the id of the single CnWordLineBean and as the round in the homework request.
     */
    @field:ArgName
    private var roundId: Int = 0

    /**
     * Not sent in the request; navigateToMode copies it into the returned detail's total_round.
     */
    @field:ArgName
    private var totalRound: Int = 0

    //词语组
    @field:ArgName
    private var groupWords: CnGroupWords? = null

    /**
     * Supplies the title prefix, type, press and book ids for requests; press_id and book_id fall
     * back to 0 when it is null.
     */
    @field:ArgName
    private var bookItem: VelraRelItem? = null

    /**
     * Set in createContentView; reading binding before then throws because of the non-null
     * assertion.
     */
    private var _binding: ActLessonWordsBinding? = null
    val binding: ActLessonWordsBinding
        get() = _binding!!
    lateinit var functionAdapter: BaseAdapter

    override fun createContentView(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): View? {
        _binding = ActLessonWordsBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_lesson_words

    override fun initData() {
    }

    override fun initImmersionBar() {
        // A transparent status bar with dark icons and fitsSystemWindows(false) lets the layout
        // draw under the status bar.
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(Color.TRANSPARENT)?.fitsSystemWindows(false)?.init()
        StatusBarColors.setDarkStatusBarIcons(this)
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick { back2Pre(true) }
    }

    override fun initView() {
        binding.tvTitle.text = groupWords?.title
        // Each CnWordItem2 in the group becomes one tag; a null group gives the adapter a null
        // list.
        binding.tagFlow.adapter = object : TagAdapter<CnWordItem2>(groupWords?.words) {
            override fun onSelected(position: Int, view: View) {
            }

            override fun unSelected(position: Int, view: View) {
            }

            override fun getView(
                parent: FlowLayout,
                position: Int,
                item: CnWordItem2
            ): View {
                // Inflating without a parent drops the XML layout params, so margins of 8dp on top
                // and right are set in code.
                val view = LayoutInflater.from(baseContext).inflate(R.layout.item_cn_py_words, null, false)
                val mlp = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                mlp.setMargins(0, 8.dp, 8.dp, 0)
                view.layoutParams = mlp
                val testStart = view.findViewById<RadiusLinearLayout>(R.id.rllTest) //测试开始
                val testLayout = view.findViewById<RadiusLinearLayout>(R.id.rllWords) //词语
                // The two branches toggle rllTest and rllWords in opposite ways; only the branch
                // for ids other than -1 binds text and colors.
                if (item.id == -1) {
                    testStart.setGone(true)
                    testLayout.setGone(false)
                } else {
                    testStart.setGone(false)
                    testLayout.setGone(true)
                    val cnText = view.findViewById<TextView>(R.id.tvCn)
                    val pyText = view.findViewById<TextView>(R.id.tvPy)
                    val enText = view.findViewById<TextView>(R.id.tvEn)
                    cnText.text = item.w
                    pyText.text = item.py
                    enText.text = item.en
                    enText.setGone(!item.en.isNullOrEmpty())
                    val cnOriginColor = Color.parseColor("#24394D")
                    val pyOriginColor = Color.parseColor("#708096")
                    val rightWordColor = Color.parseColor("#207BCC8C")
                    val rightStroke = Color.parseColor("#7BCC8C")

                    val errorWordColor = Color.parseColor("#F26C6C")
                    val wrongStroke = Color.parseColor("#20F26C6C")

                    //控制测试默认色和错误色
                    val rllBg = testLayout.delegate
                    // r_t and w_t are checked separately: r_t > 0 gives the tinted background and
                    // green stroke, otherwise a transparent background and the pinyin gray stroke;
                    // w_t > 0 only changes the character color, so a word can show both.
                    rllBg.setBackgroundColor(
                        if (item.r_t > 0)
                            rightWordColor
                        else 0x00000000
                    )
                    rllBg.setStrokeColor(
                        if (item.r_t > 0)
                            rightStroke
                        else pyOriginColor
                    )
                    cnText.setTextColor(
                        if (item.w_t > 0)
                            ContextCompat.getColor(
                                App.instance,
                                R.color.word_error_color
                            )
                        else
                            ContextCompat.getColor(
                                App.instance,
                                R.color.color_thirdly
                            )
                    )
                }
                return view
            }

        }
        // Returns false when no word exists at the tapped position; otherwise it only logs the
        // word and consumes the tap.
        binding.tagFlow.setOnTagClickListener { view, position, parent ->
            val item = groupWords?.words?.safeGet(position)
            if (item == null) {
                return@setOnTagClickListener false
            }
            logE("visionText setOnTagClickListener $item")
            true
        }

        val adapter = BaseAdapter(this)
        // 注册功能项的 Holder
        val holderManager = adapter.holderManager
        // Maps the hash of the class name that getTypeClass resolves for GameFunctionHolder to
        // that holder class; this happens before the adapter is attached and filled, and a null
        // result leaves the holder unregistered.
        val typeClass = ReflectUtils.getTypeClass(
            WordGameDetailActivity.GameFunctionHolder::class.java,
            HolderData::class.java
        )
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(
                typeClass.name.hashCode(),
                WordGameDetailActivity.GameFunctionHolder::class.java
            )
        }
        functionAdapter = adapter

        binding.rvFunction.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvFunction.adapter = functionAdapter
        binding.rvFunction.addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Row 0 gets an 8dp top gap and shows its top line; the last row, found through
                // the adapter's current count, shows its bottom line.
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = 8.dp
                    val itemLineTop = view.findViewById<View>(R.id.itemLineTop)
                    itemLineTop?.setGone(false)
                }
                if (position == (functionAdapter.itemCount - 1)) {
                    val itemLineBottom = view.findViewById<View>(R.id.itemLineBottom)
                    itemLineBottom?.setGone(false)
                }
            }
        })
        functionAdapter.setOnItemClickListener { _, _, position ->
            val item = functionAdapter.getItem(position) as? GameFunctionItem ?: return@setOnItemClickListener
            // The id comes from setupFunctionItems: 10 opens copybook settings, 0 through 5 start
            // a round with that id as the game type, and other ids such as 7 and 9 fall through
            // with no action.
            when (item.id) {
                10 -> {
                    goToCopybookSetting()
                }

                1, 2, 3, 4, 5 -> {
                    startLessonRound(item.id)
                }

                0 -> {
                    startLessonRound(item.id)
                }
            }
        }
        setupFunctionItems()
    }

    private fun goToCopybookSetting() {
        // Builds a single course with an empty name holding every group word as Word(id, py, w).
        val params = CopybookCourseParams("", ArrayList())
        groupWords?.words?.forEach {
            params.words.add(Word(it.id, it.py, it.w))
        }
        // Joined with a full-width dash, e.g. book "Grade 3" and group "Lesson 2" give "Grade
        // 3－Lesson 2"; a null book or group puts "null" into the text.
        val title = "${bookItem?.title}－${groupWords?.title}"
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf(
            "fromErrorBookPyItem" to PyItem(arrayListOf(params), title), "textbookId" to bookItem?.book_id
        )
        go2Next(CnCopybookSettingActivity::class.java, flag)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    //初始化 功能：默写报听，拼字游戏，手写，记忆闪卡，生成字帖，分段测试
    private fun setupFunctionItems() {
        // List order sets row order on screen, and each first argument is the id that the click
        // listener switches on.
        val items = mutableListOf<GameFunctionItem>()
        items.add(GameFunctionItem(0, R.drawable.dp24_contract_edit, 0, 0, false, "默写报听", 0))
        items.add(GameFunctionItem(1, R.drawable.dp24_toys_and_games, 0, 0, false, "拼字游戏", 0))
        items.add(GameFunctionItem(4, R.drawable.dp24_stylus_note, 0, 0, false, "手写", 0))
        items.add(GameFunctionItem(7, R.drawable.dp32_flash_card1_fill, 0, 0, false, "记忆闪卡", 0))
        items.add(GameFunctionItem(10, R.mipmap.ic_pdf, 0, 0, false, "生成字帖", 0))
        items.add(GameFunctionItem(9, R.drawable.dp32_test_advanced, 0, 0, false, "分段测试", 0))
        functionAdapter.setNewData(items)
    }

    private fun startLessonRound(gameType: Int) {
        // Wraps the whole group as one line of one lesson; the !! throws if groupWords or its
        // words are null.
        val lessonItem = CnLessonItem2(
            lessonId, "", 0,
            arrayListOf(CnWordLineBean(roundId, "", 0, 0, 0, groupWords?.words!!))
        )
        // Same title format as the copybook; type_id passes through as possibly null while press
        // and book ids default to 0.
        val params = CnHwParams(
            DictationApplication.uid, DictationApplication.childId, 0, 0, null, 0, null, null, null,
            1, 2, gameType, bookItem?.type_id,
            bookItem?.press_id ?: 0, bookItem?.book_id ?: 0,
            lessonId, roundId,
            "${bookItem?.title}－${groupWords?.title}", 1, listOf(lessonItem),
            0, 0, 0, 1
        )
        // The first onErrorReturn turns a failed create call into a response with null data, so no
        // id is found and no detail request is made; the second onErrorReturn maps any error from
        // this stage to a null-data response, which navigateToMode sends to TabPagesActivity.
        getApi().cnHw(params).withActionLoading()
            .onErrorReturn { BaseResponse("0", null, "请求失败请重试") }
            .flatMap { response ->
                response.data?.id?.let {
                    // Stored app-wide before the detail request; a missing value becomes 0.
                    DictationApplication.dictRemainTimes = response.data?.dict_remain_times ?: 0
                    response.data?.let { hwBean ->
                        getApi().cnHwDetail(
                            CnHwDetailParams(
                                DictationApplication.uid, DictationApplication.childId, hwBean.id,
                                round_review_id = 1
                            )
                        )
                    }
                }
            }
            .onErrorReturn { BaseResponse("0", null, "请求失败请重试") }
            .subscribe({
                navigateToMode(gameType, it)
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    /**
     * Null data, from any failed or empty step above, leaves this flow for TabPagesActivity with
     * CLEAR_TOP_UN_CREATE and an empty bundle.
     */
    private fun navigateToMode(gameType: Int, response: BaseResponse<CnHwDetailBean>) {
        if (response.data == null) {
            go2Next(
                TabPagesActivity::class.java,
                ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()),
            )
        } else {
            val data = response.data ?: return
            // Overrides the server values with this activity's round count and review id 1 before
            // the bean is handed on.
            data.total_round = totalRound
            data.round_review_id = 1
            // Game types 1 to 5 open their own screens with CAN_BACK; anything else, including 0
            // from the first function row, opens CnDictationActivity with CAN_CLOSE, e.g. tapping
            // the row with id 0 leads here.
            when (gameType) {
                1 -> {
                    //拼字
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("cnHwDetail" to data)
                    go2Next(CnDictationPinziActivity::class.java, flag)
                }
                2 -> {
                    //口语
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("cnHwDetail" to data)
                    go2Next(CnDictationPronunActivity::class.java, flag)
                }
                3 -> {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("cnHwDetail" to data)
                    go2Next(CnDictationBingoActivity::class.java, flag)
                }
                4 -> {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("cnHwDetail" to data)
                    go2Next(CnDictationPhoneActivity::class.java, flag)
                }
                5 -> {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("cnHwDetail" to data)
                    go2Next(CnDictationWordActivity::class.java, flag)
                }
                else -> {
                    //默写
                    val flag = ActivityFlag.CAN_CLOSE
                    flag.bundle = bundleOf("cnHwDetail" to data)
                    go2Next(CnDictationActivity::class.java, flag)
                }
            }
        }
    }
}
