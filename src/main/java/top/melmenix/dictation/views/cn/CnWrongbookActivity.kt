package top.melmenix.dictation.views.cn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import listener.OnPositionChanged
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnWrongbookBinding
import top.melmenix.dictation.models.EnWrongbookParams
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.adapter.CnWrongbookAdapter

/**
 * 语文错题本 of one kind (wrong words, not sure, handwriting, Ebbinghaus, co-book): the child's
 * words grouped by lesson, to select and hand on as a homework to preview. The own-folders kind
 * (DIY) is the folder page CnWrongbookActivity2.
 */
class CnWrongbookActivity : SimpleActivity() {

    @ArgName
    private var wrongbookType: WrongbookType = WrongbookType.WRONG_BOOK

    @ArgName
    private var dictType: Int = -1

    @ArgName
    private var is_right: Int = 0

    private var binding: ActCnWrongbookBinding? = null
    private val adapter = CnWrongbookAdapter(false, null)
    private var allSelected = false

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActCnWrongbookBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_cn_wrongbook

    private fun pageTitle() = when (wrongbookType) {
        WrongbookType.NOTSURE -> "不熟悉"
        WrongbookType.HAND_WRITE -> "手写错题本"
        WrongbookType.EBBINGHAUS -> "艾宾浩斯复习"
        WrongbookType.CO_BOOK, WrongbookType.CO_BOOK_EDIT -> "共建题库"
        else -> "错题本"
    }

    override fun initView() {
        val b = binding!!
        b.tvTitle.text = pageTitle()
        b.rvWords.layoutManager = LinearLayoutManager(this)
        b.rvWords.adapter = adapter
        b.tvStart.text = "布置作业"
        adapter.setCountListener(OnPositionChanged { count ->
            b.rtvCount.setGone(count > 0)
            b.rtvCount.text = "$count"
        })
        b.rtvCount.setGone(false)
    }

    override fun initListener() {
        super.initListener()
        val b = binding!!
        b.ivBack.delayClick { finish() }
        b.tvAll.delayClick { selectAll(!allSelected) }
        b.tvStart.delayClick { createHomework() }
    }

    override fun initData() {
        if (wrongbookType == WrongbookType.DIY) {
            go2Next(CnWrongbookActivity2::class.java, ActivityFlag.JUST_FINISH.apply { bundle = bundleOf() })
            return
        }
        getApi().cnWrongbookWords(
            EnWrongbookParams(DictationApplication.uid, DictationApplication.childId, wrongbookType.toInt(), 0, is_right)
        ).withActionLoading(this)
            .subscribe({ response ->
                val groups = response.data?.words.orEmpty().mapIndexed { i, item ->
                    WrongWordContentModel(i, item.title, ArrayList(item.words.orEmpty()))
                }
                binding!!.tvTips.setGone(groups.isEmpty())
                binding!!.tvTips.text = "暂无错词"
                @Suppress("UNCHECKED_CAST")
                adapter.setNewData(groups as List<MultiItemEntity>)
            }, { it.printStackTrace() })
            .removeOnDestroy(this)
    }

    private fun groups(): List<WrongWordContentModel> = adapter.data.filterIsInstance<WrongWordContentModel>()

    private fun selectAll(select: Boolean) {
        allSelected = select
        adapter.setAllSelected(select)
        var count = 0
        groups().forEach { group ->
            group.status = if (select) 1 else 0
            group.wordList.forEach { it.select = select; if (select) count++ }
        }
        adapter.notifyDataSetChanged()
        binding!!.tvAll.text = if (select) "取消全选" else "全选"
        binding!!.rtvCount.setGone(count > 0)
        binding!!.rtvCount.text = "$count"
    }

    /** The selected words of each lesson go to the custom homework preview through MMKV. */
    private fun createHomework() {
        val selected = groups().filter { group -> group.wordList.any { it.select } }.map { group ->
            WrongWordContentModel(0, group.title, ArrayList(group.wordList.filter { it.select }), null, true, true, group.tagHeight, group.custom)
        }
        if (selected.isEmpty()) {
            toast("请先选择词语")
            return
        }
        if (MMKV.defaultMMKV().putString("creating_homework_data", Gson().toJson(selected)).commit()) {
            go2Next(CnPreviewCustomHomeworkActivity::class.java, ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("activityTitle" to pageTitle(), "dictType" to dictType)
            })
        }
    }
}
