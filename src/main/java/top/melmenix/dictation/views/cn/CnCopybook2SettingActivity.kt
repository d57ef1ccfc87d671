/*
 * Builds the print-settings screen for a copybook. It loads question-type templates from the
 * server into buildList, then either marks the one whose tpl_id equals folderId or opens
 * SelectSubjectDialog. It fills four option rows with fixed choices. On Next it packs the selected
 * ids into Copybook2SettingParams and sends them with the textbook to
 * CnCopybook2SelectWordsActivity. buildList is shared by the network callback, the dialog, the
 * grid click handler and the Next button; the grid is handed that same list instance, so adapter
 * positions line up with buildList indexes.
 */
package top.melmenix.dictation.views.cn

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.asOrNull
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCopybookSetting2Binding
import top.melmenix.dictation.models.Copybook2SettingParams
import top.melmenix.dictation.models.CopybookBuildBean
import top.melmenix.dictation.models.CopybookBuildParams
import top.melmenix.dictation.models.CopybookOption
import top.melmenix.dictation.models.CopybookSettingModel
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.views.adapter.CopybookSettingOptionHolder
import top.melmenix.dictation.widgets.copybook2_select_word.SelectSubjectDialog

/*
 * 生字文打印设置
 */
class CnCopybook2SettingActivity : SimpleActivity() {
    /**
     * Source of the toolbar title, the params title and textbook_id; while null, Next does nothing
     * after passing the template check.
     */
    @ArgName
    private var textbook: TextbookDetailData? = null

    /**
     * tpl_id of the template to pre-select after loading; when null, the selection dialog opens
     * instead.
     */
    @ArgName
    private var folderId: Int? = null

    private var _binding: ActCopybookSetting2Binding? = null

    /**
     * Throws if read before createContentView has set _binding.
     */
    val binding: ActCopybookSetting2Binding
        get() = _binding!!

    override fun configToolbar(): ToolbarConfig {

        // Falls back to an empty title when there is no textbook.
        return IToolbar.simpleToolbarConfig(textbook?.book_name ?: "")
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActCopybookSetting2Binding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_copybook_setting2

    /**
     * The loading indicator is cleared in both the success and the error callback.
     */
    override fun initData() {
        showActionLoading()
        api.buildQuery(CopybookBuildParams(2)).subscribe({
            hideActionLoading()
            val buildList = it.data?.list
            // A null or empty list leaves buildList, the grid and the dialog untouched.
            if (!buildList.isNullOrEmpty()) {
                this.buildList.clear()
                this.buildList.addAll(buildList)
                // The elvis only fires when folderId is null, because let returns Unit here, never
                // null. Example: folderId = 7 with no template of tpl_id 7 selects nothing and
                // opens no dialog. return@let stops at the first match, so duplicates after it
                // stay unselected.
                folderId?.let { ids ->
                    this.buildList.forEach { itc->
                        if (itc.tpl_id == ids){
                            itc.select = true
                            return@let
                        }
                    }
                } ?: showSelectSubjectDialog()
                // The grid receives the activity's own buildList, which the click handler relies
                // on when it indexes by position.
                binding.rvSelectSubject.adapter.asOrNull<BaseAdapter>()?.setNewData(this.buildList)
            }
        }, {
            it.printStackTrace()
            hideActionLoading()
            // On failure buildList stays as it was, so Next will stop at the "at least one type"
            // check unless templates were loaded earlier.
            toast("题型加载失败，请稍后重试")
        }).removeOnDestroy(this)

        // Runs right after subscribing, without waiting for the response, so the option rows fill
        // even when the request fails.
        fillOptionLists()
    }

    override fun initListener() {
        super.initListener()
        binding.rtvNext.delayClick {
            //默认黑色
            val tzgColorId = binding.rvTzgColor.adapter.asOrNull<BaseAdapter>()?.data?.firstOrNull { (it as CopybookSettingModel).select }?.asOrNull<CopybookSettingModel>()?.id ?: 1
            //默认黑色
            val textColorId = binding.rvTextColor.adapter.asOrNull<BaseAdapter>()?.data?.firstOrNull { (it as CopybookSettingModel).select }?.asOrNull<CopybookSettingModel>()?.id ?: 1
            //默认偏大
            val textSizeId = binding.rvTextSize.adapter.asOrNull<BaseAdapter>()?.data?.firstOrNull { (it as CopybookSettingModel).select }?.asOrNull<CopybookSettingModel>()?.id ?: 1

            val name = textbook?.book_name

            // Collects tpl_ids in buildList order, which is the order they are sent in.
            val selectedBuildList = mutableListOf<Int>()
            buildList.forEach {
                if (it.select) {
                    selectedBuildList.add(it.tpl_id)
                }
            }
            // Blocks navigation until at least one template is toggled on.
            if (selectedBuildList.size == 0) {
                toast("至少选择一个题型")
                return@delayClick
            }

            // Without a current user or a textbook the click ends silently.
            DictationApplication.curUser?.let { user ->
                textbook?.let { textbook ->
                    val params = Copybook2SettingParams(
                        child_id = DictationApplication.childId,
                        class_id = DictationApplication.curClass?.class_id,
                        color_line = tzgColorId,
                        color_word = textColorId,
                        grid_size = textSizeId,
                        py_item2 = null,
                        textbook_id = textbook.book_id,
                        title = name,
                        tpl_ids = ArrayList(selectedBuildList),
                        uid = user.uid,
                    )

                    // Checked after the params are built; a true result stops navigation.
                    if (DictationApplication.curUser?.isNeedSignOrBindRoleDialog(this) == true) {
                        return@delayClick
                    }

                    go2Next(
                        CnCopybook2SelectWordsActivity::class.java,
                        ActivityFlag.CAN_BACK.apply {
                            // The receiving activity reads these two bundle keys.
                            bundle = bundleOf(
                                "textbook" to this@CnCopybook2SettingActivity.textbook,
                                "params" to params
                            )
                        }
                    )
                }
            }

        }
    }

    /**
     * Replaces the data of the four option rows with fixed entries; the numeric ids, not the
     * labels, are what Next sends. Both colour rows use ids 1–5 with the same palette, and only id
     * 1 (black) is pre-selected and has no colour value. Must run after initView has created the
     * adapters.
     */
    fun fillOptionLists() {
        binding.rvTzgColor.adapter.asOrNull<BaseAdapter>()?.apply {
            val data = mutableListOf<HolderData>()
            data.add(CopybookSettingModel(CopybookOption.TZG_COLOR, 1, "黑色", select = true))
            data.add(
                CopybookSettingModel(
                    CopybookOption.TZG_COLOR,
                    2,
                    "绿色",
                    Color.parseColor("#378539")
                )
            )
            data.add(
                CopybookSettingModel(
                    CopybookOption.TZG_COLOR,
                    3,
                    "蓝色",
                    Color.parseColor("#488BE7")
                )
            )
            data.add(
                CopybookSettingModel(
                    CopybookOption.TZG_COLOR,
                    4,
                    "红色",
                    Color.parseColor("#841E25")
                )
            )
            data.add(
                CopybookSettingModel(
                    CopybookOption.TZG_COLOR,
                    5,
                    "桔色",
                    Color.parseColor("#E06E26")
                )
            )
            setNewData(data)
        }

        binding.rvTextColor.adapter.asOrNull<BaseAdapter>()?.apply {
            val data = mutableListOf<HolderData>()
            data.add(CopybookSettingModel(CopybookOption.TEXT_COLOR, 1, "黑色", select = true))
            data.add(
                CopybookSettingModel(
                    CopybookOption.TEXT_COLOR,
                    2,
                    "绿色",
                    Color.parseColor("#378539")
                )
            )
            data.add(
                CopybookSettingModel(
                    CopybookOption.TEXT_COLOR,
                    3,
                    "蓝色",
                    Color.parseColor("#488BE7")
                )
            )
            data.add(
                CopybookSettingModel(
                    CopybookOption.TEXT_COLOR,
                    4,
                    "红色",
                    Color.parseColor("#841E25")
                )
            )
            data.add(
                CopybookSettingModel(
                    CopybookOption.TEXT_COLOR,
                    5,
                    "桔色",
                    Color.parseColor("#E06E26")
                )
            )
            setNewData(data)
        }

        binding.rvTextSize.adapter.asOrNull<BaseAdapter>()?.apply {
            val data = mutableListOf<HolderData>()
            // Size ids run backwards on screen: 3 is small, 2 medium, 1 large.
            data.add(CopybookSettingModel(CopybookOption.TEXT_SIZE, 3, "偏小"))
            data.add(CopybookSettingModel(CopybookOption.TEXT_SIZE, 2, "适中", select = true))
            data.add(CopybookSettingModel(CopybookOption.TEXT_SIZE, 1, "偏大"))

            setNewData(data)
        }

        binding.rvValidityTime.adapter.asOrNull<BaseAdapter>()?.apply {
            val data = mutableListOf<HolderData>()
            // The validity row has a single choice, and Next never reads it.
            data.add(CopybookSettingModel(CopybookOption.VALIDITY_TIME, 1, "三天", select = true))

            setNewData(data)
        }
    }

    /**
     * The dialog works on the current buildList. Its first callback replaces buildList's contents
     * with the returned list and resets the grid to it; the second callback does nothing.
     */
    fun showSelectSubjectDialog() {
        SelectSubjectDialog(buildList, {
            buildList.clear()
            buildList.addAll(it)
            binding.rvSelectSubject.adapter.asOrNull<BaseAdapter>()?.setNewData(buildList)
        }, {

        }).show(supportFragmentManager, "SelectSubjectDialog")
    }

    /**
     * Declared as val, so the instance handed to the grid and the dialog never changes; only its
     * contents are replaced.
     */
    val buildList = mutableListOf<CopybookBuildBean>()

    /**
     * Creates the adapters that fillOptionLists and the network callback later fill. Four rows
     * scroll horizontally with CopybookSettingOptionHolder, and the template grid uses
     * SelectSubjectHolder.
     */
    override fun initView() {
        binding.rvTzgColor.apply {
            layoutManager = LinearLayoutManager(
                this@CnCopybook2SettingActivity,
                LinearLayoutManager.HORIZONTAL, false
            )
            adapter = BaseAdapter(this@CnCopybook2SettingActivity).apply {
                // Registers the holder under the hash code of the class name that
                // ReflectUtils.getTypeClass returns for it; when that is null, nothing is
                // registered for this row.
                val typeClass = ReflectUtils.getTypeClass(CopybookSettingOptionHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CopybookSettingOptionHolder::class.java)
                }
            }
        }

        binding.rvTextColor.apply {
            layoutManager = LinearLayoutManager(
                this@CnCopybook2SettingActivity,
                LinearLayoutManager.HORIZONTAL, false
            )
            adapter = BaseAdapter(this@CnCopybook2SettingActivity).apply {
                val typeClass = ReflectUtils.getTypeClass(CopybookSettingOptionHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CopybookSettingOptionHolder::class.java)
                }
            }
        }

        binding.rvTextSize.apply {
            layoutManager = LinearLayoutManager(
                this@CnCopybook2SettingActivity,
                LinearLayoutManager.HORIZONTAL, false
            )
            adapter = BaseAdapter(this@CnCopybook2SettingActivity).apply {
                val typeClass = ReflectUtils.getTypeClass(CopybookSettingOptionHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CopybookSettingOptionHolder::class.java)
                }
            }
        }

        binding.rvValidityTime.apply {
            layoutManager = LinearLayoutManager(
                this@CnCopybook2SettingActivity,
                LinearLayoutManager.HORIZONTAL, false
            )
            adapter = BaseAdapter(this@CnCopybook2SettingActivity).apply {
                val typeClass = ReflectUtils.getTypeClass(CopybookSettingOptionHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CopybookSettingOptionHolder::class.java)
                }
            }
        }

        binding.rvSelectSubject.apply {
            // Templates are laid out two per row.
            layoutManager = GridLayoutManager(this@CnCopybook2SettingActivity, 2)
            adapter = BaseAdapter(this@CnCopybook2SettingActivity).apply {
                val typeClass = ReflectUtils.getTypeClass(SelectSubjectHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), SelectSubjectHolder::class.java)
                }

                // Flips the template's select flag by index into buildList; this matches the grid
                // only because the grid shows the same list.
                setOnItemClickListener { adapter, view, position ->
                    buildList[position].select = !buildList[position].select
                    notifyItemChanged(position)
                }
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Adds an 8 dp gap under every template cell.
                    outRect.bottom = 8.dp
                }
            })
        }

        // Lets the user reopen the template dialog at any time, whether or not folderId was set.
        binding.tvSelectSubject.delayClick {
            showSelectSubjectDialog()
        }
    }
}
