/*
 * Shows a full-height bottom sheet where words for one custom sub-unit are gathered from the
 * clipboard or from a chosen plain-text file, listed for review and editing, and handed back to
 * the caller. Both sources pass their words to fillWords, which replaces the list and preselects
 * words up to maxCount, the room left in the sub-unit under its 200-word cap. Each
 * CnDiyWordsHolder row writes edits straight back into its CnEnDiyWord. Tapping a row's status
 * icon toggles its selection against the same selectedCount that fillWords sets. Save gathers the
 * selected words in list order, passes them to the callback and closes the sheet.
 */
package top.melmenix.dictation.views.roaming.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.ui.view.radius.RadiusEditText
import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.BufferedReader
import java.io.InputStreamReader

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TextExtractUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.BottomDialogDiyImportWordsBinding
import top.melmenix.dictation.models.EnFolderItem

/**
 * 漫游-自定义单元-导入-底部弹出
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class BottomDiyImportWordsDialog(
    private val baseV: BaseV? = null,
    private val context: Context? = null,
    private val isEn: Boolean = false,
    private val subFolder: EnFolderItem? = null,
    private val callback: (ArrayList<String>) -> Unit = {},
) : BottomSheetDialogFragment() {

    // Built in onViewCreated; the click handlers and fillWords use it only after that.
    private lateinit var wordsAdapter: BaseAdapter
    // Number of rows whose select flag is true; fillWords resets and recounts it, each status-icon
    // tap moves it by one, and the count badge and the tip text show it.
    private var selectedCount = 0

    private var _binding: BottomDialogDiyImportWordsBinding? = null
    // Throws if read before onCreateView has assigned _binding.
    private val binding get() = _binding!!

    // Tags the file-picker request so onActivityResult reacts only to its own result.
    private val requestCode = 1001
    // Starts at the full cap and is lowered in onViewCreated to 200 minus the words already in
    // subFolder; for example, 150 existing words leave 50.
    private var maxCount = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        // The style is set here, before the dialog is built, so that the full-screen dimmed theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutInflater.inflate(R.layout.bottom_dialog_diy_import_words, container, false)
        _binding = BottomDialogDiyImportWordsBinding.inflate(layoutInflater, container, false)
        // A peek height equal to the screen height makes the collapsed state show the whole sheet,
        // so it opens fully expanded instead of half way.
        dialog?.let { dialog2 ->
            (dialog2 as? BottomSheetDialog)?.behavior?.peekHeight = screenHeight()
        }
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view, 300L)
        // subFolder must be non-null here; its title is wrapped in Chinese title marks.
        binding.tvTitle.text = "《${subFolder!!.title}》"
        // English mode only changes the colours of the save and clipboard buttons; the default
        // look is the Chinese one.
        if (isEn) {
            binding.tvSave.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            binding.rtvImportClipBoard.delegate.setBackgroundColor(ContextCompat.getColor(context!!, R.color.en_color2))
        }
        wordsAdapter = BaseAdapter(baseV!!).apply {
            val manager = holderManager
            // 按数据类型注册对应的 Holder
            ReflectUtils.getTypeClass(CnDiyWordsHolder::class.java, HolderData::class.java)?.let { typeClass ->
                manager.mItemType2Holder.put(typeClass.name.hashCode(), CnDiyWordsHolder::class.java)
            }
        }

        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rv.adapter = wordsAdapter
        // The adapter shows this while the list is empty, so the import rules are visible before
        // anything is loaded.
        val emptyView = layoutInflater.inflate(R.layout.text_view, null, false)
        val tv = emptyView.findViewById<TextView>(R.id.tv)
        tv.textSize = 16f
        tv.setTextColor(Color.GRAY)
        tv.gravity = Gravity.LEFT
        tv.setPadding(24.dp, 12.dp, 24.dp, 12.dp)
        tv.text =
            """
            1. 每行一个词语，
            2. 或者以顿号、隔开
            3. 导入后点击词语可编辑
            4. 不需要导入的词语请取消选中
            5. 一次最多导入200个
            """.trimIndent()
        wordsAdapter.setEmptyView(emptyView)
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                parent.getChildAdapterPosition(view)
            }
        })
        wordsAdapter.setOnItemClickListener { _, _, position ->
            (wordsAdapter.getItem(position) as? CnEnDiyWord)?.let {
                when (it.id) {
                    else -> {}
                }
            }
        }
        wordsAdapter.setOnItemChildClickListener { _, childView, position ->
            when (childView.id) {
                // Deselecting is always allowed; selecting is refused once selectedCount has
                // reached maxCount.
                R.id.ivStatus -> {
                    (wordsAdapter.getItem(position) as? CnEnDiyWord)?.let {
                        // With maxCount 50 and 50 rows selected, a tap on an unselected row only
                        // shows the toast (0 left), while a tap on a selected row lowers the count
                        // to 49.
                        if (!it.select && selectedCount >= maxCount) {
                            Toast.makeText(
                                context,
                                "当前子单元还可以导入${maxCount - selectedCount}生字词", Toast.LENGTH_SHORT
                            ).show()
                            // Leaves only this lambda, so the toggle below is skipped.
                            return@let
                        }
                        it.select = !it.select
                        selectedCount += if (it.select) 1 else -1
                        UnreadMsgUtils.show2(binding.rtvCount, selectedCount)
                        // Rebinding the row redraws its status icon from the new select flag.
                        wordsAdapter.notifyItemChanged(position)
                    }
                }

                else -> {}
            }
        }
        // Computed before any list fill so that the toggle and fillWords use the sub-unit's
        // remaining room; if word_count is 200 or more, this is zero or negative, fillWords
        // preselects nothing and every select tap is refused.
        maxCount = 200 - subFolder.word_count
        var span = SpannableStringBuilder("温馨提示：每个子单元最多${200}生字词，此子单元还可添加")
        // Start index of the red part, so only the remaining count and its unit are coloured; with
        // maxCount 50 and nothing selected the red text is 50个.
        val start = span.length
        span.append((maxCount - selectedCount).toString() + "个")
        span.setSpan(ForegroundColorSpan(Color.RED), start, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTips.text = span
        binding.rtvImportTxt.delayClick {
            // 打开文件选择器
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "text/plain"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            this@BottomDiyImportWordsDialog.startActivityForResult(intent, requestCode)


            val mFilePath = "${Environment.getExternalStorageDirectory()}/test.txt"
            val extractedChinese = TextExtractUtils.extractChineseFromTxtFile(mFilePath)
            this@BottomDiyImportWordsDialog.logE("visionText ExtractTest", "TXT文件提取结果：$extractedChinese")
        }
        binding.rtvImportClipBoard.delayClick {
            // The extractor is chosen by language, and whatever it returns replaces the current
            // list.
            val chineseList = if (isEn) {
                TextExtractUtils.extractEnglishFromClipboard(context!!)
            } else {
                TextExtractUtils.extractChineseFromClipboard(context!!)
            }
            this@BottomDiyImportWordsDialog.logE("visionText", "剪贴板提取结果：$chineseList")
            fillWords(chineseList)
        }
        binding.tvSave.delayClick {
            // Reads word.word after any edits, because each row's TextWatcher writes typed text
            // back into its CnEnDiyWord; only rows with select set are kept, in list order.
            val list = arrayListOf<String>()
            wordsAdapter.data.forEach {
                (it as? CnEnDiyWord)?.let { word ->
                    if (word.select) list.add(word.word)
                }
            }
            callback.invoke(list)
            // Closes the sheet even if the host's state has already been saved, where dismiss
            // would throw.
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored, and so is a result without a Uri.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                val chineseList = readWordsFromUri(uri)
                this@BottomDiyImportWordsDialog.logE("visionText chineseList $chineseList")
                fillWords(chineseList)
            }
        }
    }

    // Replaces the whole list rather than appending to it: selection is counted from zero, the
    // first maxCount words come in selected and the rest come in unselected. With maxCount 50 and
    // 60 words, rows 1 to 50 are selected, rows 51 to 60 are not, and the tip shows 0 left.
    private fun fillWords(list: List<String>) {
        UnreadMsgUtils.show2(binding.rtvCount, selectedCount)
        selectedCount = 0
        val words = arrayListOf<HolderData>()
        list.forEach {
            if (selectedCount < maxCount) {
                words.add(CnEnDiyWord(0, it, isEn = isEn, select = true))
                selectedCount++
            } else {
                words.add(CnEnDiyWord(0, it, isEn = isEn))
            }
        }
        wordsAdapter.setNewData(words.toMutableList())
        UnreadMsgUtils.show2(binding.rtvCount, selectedCount)
        // Rebuilt so that the red remaining count matches the new selection.
        var span = SpannableStringBuilder("温馨提示：每个子单元最多200个，此子单元还可添加")
        val start = span.length
        span.append((maxCount - selectedCount).toString() + "个")
        span.setSpan(ForegroundColorSpan(Color.RED), start, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTips.text = span
    }

    /**
     * 从Uri读取单词/词组列表
     * @param uri 文件Uri
     */
    private fun readWordsFromUri(uri: Uri): List<String> {
        // A null stream or any failure while opening or reading the file gives an empty list,
        // which leaves the list showing its empty view.
        return try {
            val inputStream = context!!.contentResolver.openInputStream(uri)
            inputStream?.use { stream ->
                val reader = BufferedReader(InputStreamReader(stream))
                val contentSb = StringBuilder()
                reader.useLines { lines ->
                    lines.forEach {
                        // Lines that contain 、 are split into trimmed, non-empty parts, each put
                        // on its own line, while other lines are kept untrimmed; for example, 苹果、
                        // 香蕉、 becomes the two lines 苹果 and 香蕉.
                        if (it.contains("、")) {
                            it.split("、").forEach { str: String ->
                                if (str.trim().isNotEmpty()) contentSb.append("\n${str.trim()}")
                            }
                        } else {
                            contentSb.append("\n${it}")
                        }
                    }
                }

                this@BottomDiyImportWordsDialog.logE("visionText sb $contentSb")
                val content = contentSb.toString()
                // The newline-joined text is then filtered by the language-specific extractor, and
                // its result is the final word list.
                if (isEn) TextExtractUtils.extractEnglishContent(content, 50)
                else TextExtractUtils.extractValidChineseText(content)
            } ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    // One row of the import list. word is mutable so that edits can be written back, and select is
    // mutable so that the status icon can toggle it; fillWords gives every imported word id 0.
    data class CnEnDiyWord(
        val id: Int,
        var word: String,
        val explain: String = "",
        val isEn: Boolean = false,
        var select: Boolean = false,
    ) : HolderData

    // Binds a CnEnDiyWord to a row that shows its 1-based number, an editable word field and a
    // status icon.
    class CnDiyWordsHolder(parent: ViewGroup) :
        BaseHolder<CnEnDiyWord>(parent, R.layout.item_cn_diy_words) {

        override fun convert(data: CnEnDiyWord) {
            itemView.findViewById<RadiusTextView>(R.id.rtvMark)
                .text = "${layoutPosition + 1}"
            // Views are recycled, so the watcher left by the previous binding is removed first;
            // otherwise setText below and any later typing would also write into the word that was
            // bound to this view before.
            itemView.findViewById<RadiusEditText>(R.id.retWord).also {
                (it.getTag(R.id.retWord) as? TextWatcher)?.let { old -> it.removeTextChangedListener(old) }
                it.setText(data.word)
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(retWord: Editable?) {
                        val text = retWord.toString()
                        this@CnDiyWordsHolder.logE("visionText retWord $text")
                        // Writing into data keeps edits in the adapter's list, which save reads.
                        data.word = text
                    }
                }
                it.addTextChangedListener(watcher)
                // Stored as a tag keyed by the field's id so that the next convert can find it and
                // remove it.
                it.setTag(R.id.retWord, watcher)
            }
            itemView.findViewById<ImageView>(R.id.ivStatus).also {
                // English rows use a different selected icon; the unselected icon is the same in
                // both languages.
                if (data.isEn) it.setImageResource(
                    if (data.select) R.mipmap.ic_status_all_en else R.mipmap.ic_status_empty
                ) else it.setImageResource(
                    if (data.select) R.mipmap.ic_status_all else R.mipmap.ic_status_empty
                )
            }
            // Registers the icon and the word field with the adapter's child-click listener, of
            // which the fragment acts only on ivStatus.
            addOnClickListener(R.id.ivStatus)
            addOnClickListener(R.id.retWord)
        }
    }

    // Binds an EnFolderItem row with its title and word count; the mark shows layoutPosition
    // unchanged, so the first row shows 0, and English items get the English colours.
    class CnDiyUnitHolder(parent: ViewGroup) :
        BaseHolder<EnFolderItem>(parent, R.layout.item_cn_diy_unit) {

        override fun convert(data: EnFolderItem) {
            val rtvMark = itemView.findViewById<RadiusTextView>(R.id.rtvMark)
                .also {
                    it.text = "$layoutPosition"
                }
            itemView.findViewById<TextView>(R.id.tvName).text = "${data.title}【${data.word_count}字词】"
            if (data.isEn) {
                val clParent = itemView.findViewById<RadiusConstraintLayout>(R.id.clParent)
                rtvMark.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.en_color2))
                clParent.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_en_bg))
            }
        }
    }
}
