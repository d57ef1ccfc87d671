/*
 * Shows the text of a listening exercise as one RecyclerView list, with dialogue lines, word lists
 * and titles each drawn by its own nested holder class. The setters store the source lists,
 * initView builds the adapter and maps data types to holders, and initData then turns the source
 * lists into the flat list of HolderData rows. Dialogue text marks glossary words between ≤ and ≥;
 * parseSpans and buildSpannedText remove the marks and colour those words, and matching words are
 * collected into numbered word rows. Holders read the fragment's translateOpen flag through
 * mBaseV, and the translate button toggles that flag and rebinds every row.
 */
package top.melmenix.dictation.views.en.hearing

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmEnHearingTextBinding
import top.melmenix.dictation.databinding.ItemEnHearingDialogTextBinding
import top.melmenix.dictation.databinding.ItemEnHearingExamBlockBinding
import top.melmenix.dictation.models.EnHearingDialogBean
import top.melmenix.dictation.models.EnHearingTextBean
import top.melmenix.dictation.models.EnHearingTextBlockBean
import top.melmenix.dictation.models.EnHearingTextDialogCenterModel
import top.melmenix.dictation.models.EnHearingTextDialogLeftModel
import top.melmenix.dictation.models.EnHearingTextDialogModel
import top.melmenix.dictation.models.EnHearingTextDialogRightModel
import top.melmenix.dictation.models.EnHearingTextDialogWordModel
import top.melmenix.dictation.models.EnHearingWordBean
import top.melmenix.dictation.models.SpanModel
import java.util.regex.Pattern

/**
 * Callers must use the three setters before initData runs, because initData reads the stored lists
 * once.
 */
class EnHearingTextFragment : SimpleFragment() {

  /**
   * Chooses the source for initData: true uses textBlockList and the preText header, false uses
   * dialogList.
   */
  @ArgName
  private var isBlock = false

  @ArgName
  private var preText: String? = null

  @ArgName
  private var showTranslate: Int = 0

  /**
   * Each inner list is one dialogue group. The non-block branch closes each group with its own
   * word list and marks the group's final row.
   */
  private var dialogList: List<List<EnHearingDialogBean>>? = null

  private var wordList: List<EnHearingWordBean>? = null

  private var textBlockList: List<EnHearingTextBlockBean>? = null

  /**
   * Assigned in initView. initData and the translate click both use it, so initView has to run
   * before either of them.
   */
  private lateinit var adapter: BaseAdapter

  /**
   * Every holder reads this flag on each bind to decide whether its translation view is shown.
   */
  private var translateOpen = false

  private var _binding: FmEnHearingTextBinding? = null

  val viewBinding: FmEnHearingTextBinding
    get() = _binding!!

  override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
    _binding = FmEnHearingTextBinding.inflate(layoutInflater, group, false)
    return _binding?.root
  }

  override fun getLayoutId(): Int = R.layout.fm_en_hearing_text

  // 解析出所有≤≥标记的文本及其位置等信息
  fun parseSpans(text: String): List<SpanModel> {
    val matches: MutableList<SpanModel> = mutableListOf()
    val matcher = Pattern.compile("≤(.*?)≥").matcher(text)

    while (matcher.find()) {
      val openIndex = matcher.start()
      val closeIndex = matcher.end()
      // Each marker is a single char, so one char is dropped at each end to get the inner text.
      val spanText = text.substring(openIndex + 1, closeIndex - 1)

      // 将解析出的内容及其位置等信息存入SpanModel实例（倒序存放）
      matches.add(0, SpanModel(openIndex, closeIndex, spanText))
    }
    return matches
  }

  // 根据存入的模型按顺序解析插入Span(逆向)
  fun buildSpannedText(text: String, spanModels: List<SpanModel>): SpannableString {
    var tempSpannableString = SpannableString(text)
    for (model in spanModels) {
      // 给原始文本设置颜色
      tempSpannableString.setSpan(
        ForegroundColorSpan(Color.parseColor("#FFB553")),
        model.start,
        model.end,
        0
      )
      // 创建一个可以拼接的文本类
      val spannableStringBuilder = SpannableStringBuilder()
      // 将当前文本复制到文本类中
      spannableStringBuilder.append(tempSpannableString, 0, tempSpannableString.length)
      // 用解析出的span文本替换带标记的片段
      spannableStringBuilder.replace(model.start, model.end, model.text)
      // 更新当前文本
      tempSpannableString = SpannableString.valueOf(spannableStringBuilder)
    }
    return tempSpannableString
  }

  /**
   * Builds the flat row list and replaces the adapter data in one step. pos_id 0, 1 and 2 choose
   * centre, left or right rows. Any other pos_id gives no row. The last constructor argument is
   * true only for the first entry of each list.
   */
  override fun initData() {
    val datas = mutableListOf<HolderData>()
    // Block mode: an optional header, then for each block the block row, its text_list rows, its
    // dialogue rows and finally that block's word rows. This branch never sets isBlockEnd or
    // isBlockLast.
    if (isBlock) {
      if (!preText.isNullOrBlank()) {
        val headerView = TextView(mContext)
        headerView.setPadding(getDp(10), getDp(16), getDp(9), getDp(8))
        headerView.textSize = 14f
        headerView.setTextColor(ContextCompat.getColor(App.instance, R.color.black))
        headerView.text = preText
        adapter.addHeaderView(headerView)
      }
      textBlockList?.forEach {
        datas.add(it)
        if (!it.text_list.isNullOrEmpty()) {
          datas.addAll(it.text_list!!)
        }
        // Collects the words for this block only and numbers them from 1.
        val dialogWordDatas = mutableListOf<EnHearingTextDialogWordModel>()
        it.dialog_list?.forEachIndexed { index, bean ->
          var data: EnHearingTextDialogModel? = null
          var vm = ""
          when (bean.pos_id) {
            0 -> {
              data = EnHearingTextDialogCenterModel(bean.speaker, bean.w, bean.w_cn, null, index == 0)
              vm = bean.w ?: ""
            }
            1 -> {
              data = EnHearingTextDialogLeftModel(bean.speaker, bean.w, bean.w_cn, null, index == 0)
              vm = bean.w ?: ""
            }
            2 -> {
              data = EnHearingTextDialogRightModel(bean.speaker, bean.w, bean.w_cn, null, index == 0)
              vm = bean.w ?: ""
            }
          }
          data?.let { de ->
            datas.add(de)
          }
          // A line needs both marker chars before it is parsed. Otherwise the row gets plain text,
          // which is empty when w is null.
          if (vm.isNotBlank() && vm.contains("≤") && vm.contains("≥")) {
            val spans = parseSpans(vm)
            data?.let {
              it.span = buildSpannedText(vm, spans)
            }
            // 有词汇表才显示词汇表
            spans.forEach { span ->
              if (dialogWordDatas.find { it.w == span.text } == null) {
                wordList?.find { w -> w.w == span.text }?.let {
                  dialogWordDatas.add(
                    EnHearingTextDialogWordModel(
                      dialogWordDatas.size + 1,
                      it.w,
                      it.w_cn
                    )
                  )
                }
              }
            }
          } else {
            data?.span = SpannableString(vm)
          }
        }
        if (dialogWordDatas.isNotEmpty()) {
          datas.addAll(dialogWordDatas)
        }
      }
    } else {
      // Non-block mode: each group adds its dialogue rows, then its own numbered word rows.
      dialogList?.forEach { dialogList ->
        val dialogWordDatas = mutableListOf<EnHearingTextDialogWordModel>()
        dialogList.forEachIndexed { index, bean ->
          val data: EnHearingTextDialogModel?
          var vm = ""
          when (bean.pos_id) {
            0 -> {
              data = EnHearingTextDialogCenterModel(bean.speaker, bean.w, bean.w_cn, null, index == 0)
              vm = bean.w ?: ""
            }
            1 -> {
              data = EnHearingTextDialogLeftModel(bean.speaker, bean.w, bean.w_cn, null, index == 0)
              vm = bean.w ?: ""
            }
            2 -> {
              data = EnHearingTextDialogRightModel(bean.speaker, bean.w, bean.w_cn, null, index == 0)
              vm = bean.w ?: ""
            }
            else -> {
              data = null
            }
          }
          data?.let { de ->
            datas.add(de)
          }
          if (vm.isNotBlank() && vm.contains("≤") && vm.contains("≥")) {
            val spans = parseSpans(vm)
            data?.let {
              it.span = buildSpannedText(vm, spans)
            }
            // 有词汇表才显示词汇表
            spans.forEach { span ->
              if (dialogWordDatas.find { it.w == span.text } == null) {
                wordList?.find { w -> w.w == span.text }?.let {
                  dialogWordDatas.add(
                    EnHearingTextDialogWordModel(
                      dialogWordDatas.size + 1,
                      it.w,
                      it.w_cn
                    )
                  )
                }
              }
            }
          } else {
            data?.span = SpannableString(vm)
          }
        }

        // 同一块的词单
        if (dialogWordDatas.isNotEmpty()) {
          datas.addAll(dialogWordDatas)
        }

        // Marks the last row of the shared list, which ends this group. If the group added no
        // rows, the previous group's last row is marked again.
        datas.let { db ->
          when (db.lastOrNull()) {
            is EnHearingTextDialogModel -> {
              (db.last() as EnHearingTextDialogModel).isBlockEnd = true
            }
            is EnHearingTextDialogWordModel -> {
              (db.last() as EnHearingTextDialogWordModel).isBlockLast = true
            }
          }
        }
      }
    }
    adapter.setNewData(datas)
  }

  @SuppressLint("NotifyDataSetChanged")
  override fun initListener() {
    super.initListener()
    // Flips the flag, swaps the button image and rebinds every row, because each holder reads
    // translateOpen only inside convert.
    viewBinding.dvTranslate.delayClick {
      translateOpen = !translateOpen
      val selectBg = if (translateOpen) {
        R.mipmap.ic_en_hearing_translate_open
      } else {
        R.mipmap.ic_en_hearing_translate_close
      }
      viewBinding.dvTranslate.setBackgroundResource(selectBg)
      adapter.notifyDataSetChanged()
    }
  }

  /**
   * Each holder is registered under the hashCode of the class name that ReflectUtils.getTypeClass
   * returns for it. The adapter uses that map to pick a holder for a row's data type.
   */
  override fun initView() {
    viewBinding.rvEnHearingText.layoutManager = LinearLayoutManager(mContext)
    val baseAdapter = BaseAdapter(this)
    // 按各 Holder 的数据类型注册 Holder
    ReflectUtils.getTypeClass(EnHearingDialogTextCenterHolder::class.java, HolderData::class.java)?.let {
      baseAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), EnHearingDialogTextCenterHolder::class.java)
    }
    ReflectUtils.getTypeClass(EnHearingDialogTextLeftHolder::class.java, HolderData::class.java)?.let {
      baseAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), EnHearingDialogTextLeftHolder::class.java)
    }
    ReflectUtils.getTypeClass(EnHearingDialogTextRightHolder::class.java, HolderData::class.java)?.let {
      baseAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), EnHearingDialogTextRightHolder::class.java)
    }
    ReflectUtils.getTypeClass(EnHearingDialogTextWordHolder::class.java, HolderData::class.java)?.let {
      baseAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), EnHearingDialogTextWordHolder::class.java)
    }
    ReflectUtils.getTypeClass(EnHearingDialogTextTitleHolder::class.java, HolderData::class.java)?.let {
      baseAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), EnHearingDialogTextTitleHolder::class.java)
    }
    ReflectUtils.getTypeClass(EnHearingDialogTextHolder::class.java, HolderData::class.java)?.let {
      baseAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), EnHearingDialogTextHolder::class.java)
    }
    viewBinding.rvEnHearingText.adapter = baseAdapter
    adapter = baseAdapter
    // Whether the translate button is visible depends only on showTranslate being 1.
    viewBinding.dvTranslate.setGone(showTranslate == 1)
  }

  /**
   * Only stores the list. Rows are built later in initData.
   */
  fun setDialogList(dialogList: List<List<EnHearingDialogBean>>) {
    this.dialogList = dialogList
  }

  fun setTextBlockList(textBlockList: List<EnHearingTextBlockBean>) {
    this.textBlockList = textBlockList
  }

  fun setWordList(wordList: List<EnHearingWordBean>) {
    this.wordList = wordList
  }

  override fun onUserVisibilityChanged(visible: Boolean) {
  }

  /**
   * Shows an EnHearingTextBean row: its title, an optional translation and a nested list of its
   * dialog_list entries.
   */
  class EnHearingDialogTextHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingTextBean>(
    viewGroup, R.layout.item_en_hearing_dialog_text
  ) {

    private val binding = ItemEnHearingDialogTextBinding.bind(itemView)

    override fun convert(data: EnHearingTextBean) {
      val open = (mBaseV as? EnHearingTextFragment)?.translateOpen ?: false
      binding.apply {
        enText.text = data.title
        cnText.setText("译：${data.title_cn}")
        cnText.setGone(open && !data.title_cn.isNullOrBlank())
        // The adapter position counts header views, but getItem takes a data index. So the header
        // count is subtracted, and the bounds check against itemCount leaves item null on the last
        // row.
        val next = absoluteAdapterPosition + 1
        val item = if (next < (mBaseAdapter?.itemCount ?: 0)) mBaseAdapter?.getItem(next - (mBaseAdapter?.headerLayoutCount
          ?: 0)) as HolderData? else null
        // The divider depends on whether the next row begins a new text block.
        dialogTextLine.setGone(item is EnHearingTextBlockBean)
        // The nested adapter is created once for each holder view and reused when the view is
        // bound again, so only the data is replaced below.
        if (data.dialog_list?.size != 0 && dialogList.adapter == null) {
          dialogList.layoutManager = LinearLayoutManager(mContext)
          dialogList.adapter = createBaseAdapter {
            ReflectUtils.getTypeClass(EnHearingDialogTextChildHolder::class.java, HolderData::class.java)?.let {
              holderManager.mItemType2Holder.put(it.name.hashCode(), EnHearingDialogTextChildHolder::class.java)
            }
          }
        }
        if (dialogList.adapter != null) {
          (dialogList.adapter as? BaseAdapter)?.setNewData(data.dialog_list)
        }
      }
    }

  }


  /**
   * Nested row for one dialog_list entry: the English line, plus its "译：" translation when the
   * flag and the data allow.
   */
  class EnHearingDialogTextChildHolder(viewGroup: ViewGroup) :
    BaseHolder<EnHearingDialogBean>(viewGroup, R.layout.item_en_hearing_dialog_text_child) {

    override fun convert(data: EnHearingDialogBean) {
      val open = (mBaseV as? EnHearingTextFragment)?.translateOpen ?: false
      itemView.findViewById<TextView>(R.id.tvChildEn).text = data.w
      itemView.findViewById<TextView>(R.id.tvChildCn).text = "译：${data.w_cn}"
      itemView.findViewById<View>(R.id.tvChildCn)
        .setGone(open && !data.w_cn.isNullOrBlank())
    }

  }

  /**
   * Header row for a text block. The pre text depends only on having content, while both Chinese
   * lines also depend on translateOpen.
   */
  class EnHearingDialogTextTitleHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingTextBlockBean>(
    viewGroup, R.layout.item_en_hearing_exam_block
  ) {

    private val binding = ItemEnHearingExamBlockBinding.bind(itemView)

    override fun convert(data: EnHearingTextBlockBean) {
      val open = (mBaseV as? EnHearingTextFragment)?.translateOpen ?: false
      binding.apply {
        titleText.text = data.title
        titleCnText.text = data.title_cn
        preText.text = data.pre_text
        preCnText.text = data.pre_cn
        preText.setGone(!data.pre_text.isNullOrBlank())
        titleCnText.setGone(open && !data.title_cn.isNullOrBlank())
        preCnText.setGone(open && !data.pre_cn.isNullOrBlank())
      }

    }

  }


  /**
   * Builds text such as "2【run】 跑" and colours only the word. In that example indexOf finds "run"
   * at 2, so chars 2 to 5 are coloured. The search returns the first match, and the index digits
   * cannot match a word made of letters.
   */
  class EnHearingDialogTextWordHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingTextDialogWordModel>(
    viewGroup, R.layout.item_en_hearing_text_dialog_word
  ) {
    override fun convert(data: EnHearingTextDialogWordModel) {
      val tvWordInfo = itemView.findViewById<TextView>(R.id.tvWordInfo)
      val vLine = itemView.findViewById<View>(R.id.vLine)
      val flTopLine = itemView.findViewById<FrameLayout>(R.id.flTopLine)
      data.w?.let { w ->
        val builder = StringBuilder()
        builder.append(data.index).append("【").append(w).append("】 ").append(data.cn)
        val word = SpannableString(builder.toString())
        val start = builder.toString().indexOf(w)
        word.setSpan(ForegroundColorSpan(Color.parseColor("#FFB553")), start, start + w.length, 0)
        tvWordInfo.text = word
      }
      // The top line depends on this being the group's first word (index 1), and the bottom line
      // on isBlockLast.
      flTopLine.setGone(data.index == 1)
      vLine.setGone(data.isBlockLast)
    }

  }

  class EnHearingDialogTextLeftHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingTextDialogLeftModel>(
    viewGroup, R.layout.item_en_hearing_text_dialog_left
  ) {
    /**
     * The bubble gets 16dp instead of 8dp above the first line of a list and below a group's last
     * line. The speaker badge shows the first char when StringUtils counts it as Chinese,
     * otherwise up to two chars: "Tom" shows "To", "A" shows "A".
     */
    override fun convert(data: EnHearingTextDialogLeftModel) {
      val open = (mBaseV as? EnHearingTextFragment)?.translateOpen ?: false
      val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
      val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
      val vLine = itemView.findViewById<View>(R.id.vLine)
      val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
      val tvName = itemView.findViewById<TextView>(R.id.tvName)
      tvEn.text = data.span
      tvCn.text = data.cn
      tvCn.setGone(open && !data.cn.isNullOrBlank())
      llParent.setPadding(
        getDp(8), if (data.isBlockStart) getDp(16) else getDp(8), 0, if (data.isBlockEnd) getDp(16) else getDp(8)
      )
      vLine.setGone(data.isBlockEnd)
      tvName.setGone(!data.speaker.isNullOrBlank())
      data.speaker?.let { it1 ->
        if (it1.isNotBlank()) {
          val key = it1.substring(0, 1)
          if (StringUtils.isContainChinese(key)) {
            tvName.text = key
          } else {
            tvName.text = it1.substring(0, if (it1.length >= 2) 2 else 1)
          }
        }
      }
    }

  }

  class EnHearingDialogTextRightHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingTextDialogRightModel>(
    viewGroup, R.layout.item_en_hearing_text_dialog_right
  ) {
    /**
     * Same binding as the left bubble, but the padding goes on clParent. Badge: "Tom" shows "To".
     */
    override fun convert(data: EnHearingTextDialogRightModel) {
      val open = (mBaseV as? EnHearingTextFragment)?.translateOpen ?: false
      val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
      val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
      val vLine = itemView.findViewById<View>(R.id.vLine)
      val clParent = itemView.findViewById<ConstraintLayout>(R.id.clParent)
      val tvName = itemView.findViewById<TextView>(R.id.tvName)

      tvEn.text = data.span
      tvCn.text = data.cn
      tvCn.setGone(open && !data.cn.isNullOrBlank())
      clParent.setPadding(
        getDp(8), if (data.isBlockStart) getDp(16) else getDp(8), 0, if (data.isBlockEnd) getDp(16) else getDp(8)
      )
      vLine.setGone(data.isBlockEnd)
      tvName.setGone(!data.speaker.isNullOrBlank())
      data.speaker?.let { it1 ->
        if (it1.isNotBlank()) {
          val key = it1.substring(0, 1)
          if (StringUtils.isContainChinese(key)) {
            tvName.text = key
          } else {
            tvName.text = it1.substring(0, if (it1.length >= 2) 2 else 1)
          }
        }
      }
    }

  }


  class EnHearingDialogTextCenterHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingTextDialogCenterModel>(
    viewGroup, R.layout.item_en_hearing_text_dialog_center
  ) {
    /**
     * Centre lines have no speaker badge and no vertical padding, except 16dp above the first line
     * of a list and below the last line of a group.
     */
    override fun convert(data: EnHearingTextDialogCenterModel) {
      val open = (mBaseV as? EnHearingTextFragment)?.translateOpen ?: false
      val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
      val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
      val vLine = itemView.findViewById<View>(R.id.vLine)
      val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)

      tvEn.text = data.span
      tvCn.text = data.cn
      tvCn.setGone(open && !data.cn.isNullOrBlank())

      llParent.setPadding(
        getDp(16), if (data.isBlockStart) getDp(16) else 0, getDp(16), if (data.isBlockEnd) getDp(16) else 0
      )
      vLine.setGone(data.isBlockEnd)
    }

  }


}
