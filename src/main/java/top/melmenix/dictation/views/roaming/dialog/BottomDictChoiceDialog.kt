/*
 * Shows a bottom sheet that lists review functions for a set of Chinese or English review words.
 * It lets the user pick a word count for dictation and returns the choice through callback as a
 * DictChoiceSetting. onViewCreated builds the shared setting, wires the count wheel and the switch
 * to it, registers the row holders and fills the list through loadFunctionItems. A tap on a row
 * closes the sheet and runs the membership and quota checks against DictationApplication. It then
 * either opens a limit or VIP dialog, or sets dictType and calls callback. ReviewFunctionHolder
 * draws each row and, when the row has a review log, nests a list of ReviewTimeLineHolder rows.
 */
package top.melmenix.dictation.views.roaming.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dict.DictChoiceSetting

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.BottomDialogReviewBinding
import top.melmenix.dictation.models.CnReviewWordsBean
import top.melmenix.dictation.models.EnReviewWordsBean
import top.melmenix.dictation.models.GameFunctionItem
import top.melmenix.dictation.models.ReviewLog
import top.melmenix.dictation.views.dialogs.FreeDictTimesDialog
import top.melmenix.dictation.widgets.OpenVipDialog

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener

/**
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class BottomDictChoiceDialog(
    private val baseV: BaseV? = null,
    private val fragmentManager: FragmentManager? = null,
    private val context: Context? = null,
    private val cnReviewWords: CnReviewWordsBean? = null,
    private val enReviewWords: EnReviewWordsBean? = null,
    private val vip: Boolean = false,
    private val selectedType: Int = -1,
    private val title: String = "",
    private val wordCount: Int = 0,
    private val titleHw: String = "",
    private val callback: (DictChoiceSetting) -> Unit = {},
) : BottomSheetDialogFragment() {

    // Null until onCreateView inflates the layout, so requireBinding and the binding!! calls throw
    // if they run earlier.
    private var binding: BottomDialogReviewBinding? = null

    // Starts at 30 to agree with the wheel's default position 2. It follows the wheel even while
    // the switch is off, so turning the switch on applies the last wheel choice.
    private var dictCount = 30
    private var switchChecked = false
    // Made fresh in onViewCreated and shared by the switch, the wheel and the row click handler;
    // reading it before onViewCreated throws.
    private lateinit var setting: DictChoiceSetting
    private lateinit var functionAdapter: BaseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutInflater.inflate(R.layout.bottom_dialog_review, container, false)
        binding = BottomDialogReviewBinding.inflate(layoutInflater, container, false)
        (dialog as? BottomSheetDialog)?.behavior?.peekHeight = getDp(100) + screenHeight() * 2 / 3
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view, 300L)
        setting = DictChoiceSetting()
        setting.title = titleHw
        // dictCount stays 0 until the switch is turned on, so a setting sent with the switch off
        // carries 0, not the wheel value.
        setting.dictCount = 0
        requireBinding().tvNext.delayClick {
            onTvNextClick(it)
        }
        requireBinding().switchPart.setOnCheckedChangeListener { _, isChecked ->
            switchChecked = isChecked
            if (switchChecked) {
                setting.dictCount = dictCount
            } else {
                setting.dictCount = 0
            }
        }
        //构造数据
        val data = arrayListOf("10个", "20个", "30个", "40个", "50个", "60个", "70个", "80个", "90个", "100个")
        binding!!.wheelView.setData(data.toList())
        // Index 2 is the "30个" entry, which matches the starting dictCount.
        binding!!.wheelView.setDefaultPosition(2)
        binding!!.wheelView.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelLoopFinished(view: WheelView?) {
            }

            override fun onWheelScrollStateChanged(view: WheelView?, position: Int) {
            }

            override fun onWheelScrolled(view: WheelView?, position: Int) {
            }

            override fun onWheelSelected(view: WheelView?, position: Int) {
                logE("visionText onWheelSelected position:$position")
                // Wheel indexes run from 0 to 9, so position 4 gives (4 + 1) * 10 = 50, the "50个"
                // entry. The setting changes only while the switch is on; otherwise the value
                // waits in dictCount.
                dictCount = (position + 1) * 10
                if (switchChecked) {
                    setting.dictCount = dictCount
                }
            }

        })

        requireBinding().tvTitle.text = title
        // Registers ReviewFunctionHolder under the hash of the name of the class that ReflectUtils
        // resolves for it against HolderData. If that lookup returns null, no holder is
        // registered.
        functionAdapter = BaseAdapter(baseV!!).apply {
            val typeClass = ReflectUtils.getTypeClass(ReviewFunctionHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder[typeClass.name.hashCode()] = ReviewFunctionHolder::class.java
            }
        }
        requireBinding().rvFunction.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireBinding().rvFunction.adapter = functionAdapter
        // The footer added below counts in itemCount, so itemCount - 2 is the last function row.
        // With the seven rows of the non-vip list plus the footer, itemCount is 8 and position 6
        // gets the bottom-line change.
        requireBinding().rvFunction.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 获取当前位置
                val position = parent.getChildAdapterPosition(view)
                // 只为第一个项设置不同的 padding
                if (position == 0) {
                    outRect.top = getDp(8)
                    // 隐藏第一个 item 的竖线
                    view.findViewById<View>(R.id.itemLineTop)?.setGone(false)
                }
                // 最后一个项（footer 之前）
                if (position == functionAdapter.itemCount - 2) {
                    // 隐藏最后一个 item 的竖线
                    view.findViewById<View>(R.id.itemLineBottom)?.setGone(false)
                }

            }
        })
        functionAdapter.setOnItemClickListener { adapter, view, position ->
            val item = functionAdapter.getItem(position) as? GameFunctionItem ?: return@setOnItemClickListener
            val functionId = item.id
            // The sheet closes before any check runs, so it is gone whether the tap ends in a
            // limit dialog or in callback.
            dismissAllowingStateLoss()
            // 非会员用户需要检查功能、数量和次数限制
            val needCheck = if (vip) {
                val curUser = DictationApplication.curUser
                curUser != null && !curUser.isEnVip()
            } else {
                DictationApplication.curUser?.isVip() == false
            }
            if (needCheck) {
                // The checks run in order, and the first one that matches shows a dialog and
                // returns. Function 2 always leads to OpenVipDialog, built with 2 when vip is true
                // and 1 otherwise. Dialogs go through the fragmentManager given to the
                // constructor, not through this sheet's own.
                if (functionId == 2) {
                    val dialog = OpenVipDialog(if (vip) 2 else 1)
                    dialog.show(fragmentManager!!, "")
                    return@setOnItemClickListener
                }
                // Function 0 is exempt from this rule. With a wordCount of 25, picking function 1
                // stops here, while function 0 falls through to the freeWordCount rule below.
                if (functionId > 0 && functionId != 20 && wordCount > 20) {
                    Toast.makeText(context, "VIP功能，普通用户单次最多20个!", Toast.LENGTH_LONG).show()
                    FreeDictTimesDialog(context!!, "VIP功能，普通用户单次最多20个!", resultCallback = { backInt2 ->
                        onVipTimesCallback(backInt2)
                    }).show(fragmentManager!!, "FreeDictTimesDialog")
                    return@setOnItemClickListener
                }
                // A freeWordCount of 0 or less turns this limit off. With a freeWordCount of 15,
                // any wordCount of 16 or more stops here.
                if (DictationApplication.freeWordCount > 0 && wordCount > DictationApplication.freeWordCount) {
                    val text =
                        "普通用户单次最多${DictationApplication.freeWordCount}个生字词!"
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                    FreeDictTimesDialog(context!!, text, resultCallback = { backInt2 ->
                        onWordTimesCallback(
                            backInt2
                        )
                    }).show(fragmentManager!!, "FreeDictTimesDialog")
                    return@setOnItemClickListener
                }
                if (DictationApplication.dictRemainTimes <= 0) {
                    FreeDictTimesDialog(context!!, resultCallback = { backInt2 ->
                        onDefaultTimesCallback(
                            backInt2
                        )
                    }).show(fragmentManager!!, "FreeDictTimesDialog")
                    return@setOnItemClickListener
                }
                // With 1 to 9 tries left, the user is asked first, and onTimesSelected goes on
                // only if the dialog returns 1.
                if (DictationApplication.dictRemainTimes < 10) {
                    FreeDictTimesDialog(context!!, resultCallback = { backInt2 ->
                        onTimesSelected(
                            functionId, backInt2
                        )
                    }).show(fragmentManager!!, "FreeDictTimesDialog")
                    return@setOnItemClickListener
                }
            }
            // Reached when no check applies; dictType carries the tapped row's id, not its list
            // position.
            setting.dictType = functionId
            callback(setting)
            return@setOnItemClickListener
        }
        // An empty footer 80dp tall leaves room below the last row, and it is the reason the
        // decoration uses itemCount - 2.
        functionAdapter.addFooterView(View(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(80))
        })
        loadFunctionItems()
    }

    fun requireBinding(): BottomDialogReviewBinding = binding!!

    // This handler and the next two only log the dialog result; none of them calls callback.
    private fun onVipTimesCallback(backInt2: Int) {
        logE("visionText backInt2 $backInt2")
    }

    private fun onWordTimesCallback(backInt2: Int) {
        logE("visionText backInt2 $backInt2")
    }

    private fun onDefaultTimesCallback(backInt2: Int) {
        logE("visionText backInt2 $backInt2")
    }

    private fun onTimesSelected(
        functionId: Int, backInt2: Int
    ) {
        logE("visionText backInt2 $backInt2")
        // Only a result of 1 sends the setting; any other value leaves the sheet closed with
        // nothing sent.
        if (backInt2 == 1) {
            setting.dictType = functionId
            callback(setting)
        }
    }

    // Passes false to the setting panel and true to the function list through setGone, switching
    // which of the two panels the sheet presents.
    private fun onTvNextClick(it: View?) {
        requireBinding().llDictationSetting.setGone(false)
        requireBinding().rvFunction.setGone(true)
    }

    // Each function has a fixed id, and that id is what dictType receives. selectedType marks the
    // row whose id equals it, so the default of -1 marks none. For functions 0 to 2 the review log
    // comes from the Chinese words and falls back to the English ones; functions 3 to 5 read only
    // the Chinese logs.
    private fun loadFunctionItems() {
        val items = ArrayList<HolderData>()
        val vip = vip
        items.add(
            GameFunctionItem(
                0,
                R.mipmap.ic_cn_homepage_enter_dictaition,
                0, 0, vip,
                "默写报听", 0,
                reviewLog = cnReviewWords?.type0_log ?: enReviewWords?.type0_log,
                select = selectedType == 0
            )
        )
        items.add(
            GameFunctionItem(
                1,
                R.mipmap.ic_homepage_enter_pinzi,
                0, 0, vip,
                "拼字游戏", 0,
                reviewLog = cnReviewWords?.type1_log ?: enReviewWords?.type1_log,
                select = selectedType == 1
            )
        )
        items.add(
            GameFunctionItem(
                2,
                R.mipmap.ic_homepage_enter_pronun,
                0, 0, vip,
                "发音训练", 0,
                isNew = true,
                reviewLog = cnReviewWords?.type2_log ?: enReviewWords?.type2_log,
                select = selectedType == 2
            )
        )
        items.add(
            GameFunctionItem(
                3,
                R.mipmap.ic_homepage_enter_bingo,
                0, 0, vip,
                "无限Bingo", 0,
                reviewLog = cnReviewWords?.type3_log,
                select = selectedType == 3
            )
        )
        // With vip true the ids are 0, 1, 2, 3, 4, 8, 11, 10; otherwise they are 0, 1, 2, 3, 4, 5,
        // 10. Items 8, 11 and 10 pass no review log or selection, so they keep GameFunctionItem's
        // defaults.
        if (vip) {
            items.add(
                GameFunctionItem(
                    4,
                    R.mipmap.ic_homepage_enter_phone,
                    0, 0, vip,
                    "手写", 0,
                    reviewLog = cnReviewWords?.type4_log,
                    select = selectedType == 4
                )
            )
            items.add(
                GameFunctionItem(
                    8,
                    R.mipmap.ic_tab_page_en_pair_game,
                    0, 0, vip,
                    "单词配对游戏", 0,
                )
            )
            items.add(
                GameFunctionItem(
                    11,
                    R.mipmap.ic_en_homepage_enter_recite_words,
                    0, 0, vip,
                    "用心背单词", 0,
                )
            )
        } else {
            items.add(
                GameFunctionItem(
                    4,
                    R.mipmap.ic_homepage_enter_phone,
                    0, 0, vip,
                    "手写", 0,
                    reviewLog = cnReviewWords?.type4_log,
                    select = selectedType == 4
                )
            )
            items.add(
                GameFunctionItem(
                    5,
                    R.mipmap.ic_homepage_enter_word,
                    0, 0, vip,
                    "练字", 0,
                    reviewLog = cnReviewWords?.type4_log,
                    select = selectedType == 5
                )
            )
        }
        items.add(
            GameFunctionItem(
                10,
                R.mipmap.ic_cn_homepage_enter_copy_book,
                0, 0, vip,
                "生成字帖", 0,
            )
        )

        functionAdapter.setNewData(items)

    }

    class ReviewFunctionHolder(parent: ViewGroup) :
        BaseHolder<GameFunctionItem>(parent, R.layout.item_review_function) {

        /**
         * Rows are told apart by their title text, so the flag image and the dot depend on these
         * strings matching the titles set in loadFunctionItems exactly.
         */
        override fun convert(data: GameFunctionItem) {
            itemView.findViewById<TextView>(R.id.itemTitle).text = data.title
            val itemDot = itemView.findViewById<View>(R.id.itemDot)
            val ivIcon = itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
            val clItem = itemView.findViewById<ConstraintLayout>(R.id.clContainer)
            val ivFree = itemView.findViewById<AppCompatImageView>(R.id.ivFree)!!
            // Only the 默写报听, 发音训练 and 手写 rows pass true here, and only those rows get an image in
            // the when below.
            ivFree.setGone(data.title == "默写报听" || data.title == "发音训练" || data.title == "手写")
            when (data.title) {
                "默写报听" -> {
                    ivFree.setImageResource(if (data.is_en) R.mipmap.ic_en_free_flag else R.mipmap.ic_cn_free_flag)
                }

                "发音训练" -> {
                    ivFree.setImageResource(R.mipmap.text_vip_flag)
                }

                "手写" -> {
                    ivFree.setImageResource(R.mipmap.text_new_red_big)
                }
            }
            ivIcon.setImageResource(data.resId)
            logE("visionText oldDictType ${(mBaseV as? BottomDictChoiceDialog)?.selectedType}")
            // select is compared with true, so a null or false value draws the plain background.
            // is_en picks the English or the Chinese style.
            if (data.select== true) {
                clItem.setBackgroundResource(if (data.is_en) R.drawable.ppw_menu_en_selected else R.drawable.ppw_menu_cn_selected)
            }else {
                clItem.setBackgroundResource(if (data.is_en) R.drawable.ppw_menu_en else R.drawable.ppw_menu_cn)
            }
            // The 手写 row always shows the completed dot and never builds a timeline, even when it
            // has a review log.
            if (data.title == "手写") {
                itemDot.setBackgroundResource(R.drawable.timeline_dot_completed)
            } else if (data.reviewLog == null) {
                itemDot.setBackgroundResource(R.drawable.timeline_dot)
            } else {
                itemDot.setBackgroundResource(R.drawable.timeline_dot_completed)
                // Each log entry becomes a ReviewTimeLineHolder row in a nested vertical list. The
                // adapter and its holder registration are made again each time the row is bound.
                val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView.layoutManager = LinearLayoutManager(mContext)
                val adapter = createBaseAdapter {
                    val typeClass = ReflectUtils.getTypeClass(ReviewTimeLineHolder::class.java, HolderData::class.java)
                    if (typeClass != null) {
                        holderManager.mItemType2Holder[typeClass.name.hashCode()] = ReviewTimeLineHolder::class.java
                    }
                    setNewData(data.reviewLog)
                }
                recyclerView.adapter = adapter
            }

        }
    }

    class ReviewTimeLineHolder(parent: ViewGroup) :
        BaseHolder<ReviewLog>(parent, R.layout.item_review_time_line) {

        /**
         * For right = 8 and wrong = 2, the text is "正确：8，错误：2". Green runs from index 3 to 4, and
         * red runs from index 8 to 9.
         */
        override fun convert(data: ReviewLog) {
            // 创建 SpannableStringBuilder 实例
            val spannableStringBuilder = SpannableStringBuilder("正确：${data.right}")

            // 设置部分文字颜色
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#44A94F")),
                3,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append("，错误：")
            // lengthError is taken after the separator is appended, so the red span covers only
            // the digits of data.wrong.
            val lengthError = spannableStringBuilder.length
            spannableStringBuilder.append("${data.wrong}")
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF6B6B")),
                lengthError,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 将 SpannableStringBuilder 设置给 TextView
            itemView.findViewById<TextView>(R.id.tvResult).text = spannableStringBuilder
            itemView.findViewById<TextView>(R.id.tvDayTime).text =
                TimeUtils.convertTimestampToDateShort(data.ts.toLong())
        }
    }
}
